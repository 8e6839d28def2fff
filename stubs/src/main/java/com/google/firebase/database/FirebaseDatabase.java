// Stand-in for the Firebase Realtime Database client (not served): one in-memory tree of values per database URL, with listeners fired (on the main looper) when a write changes what they observe.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static final Map<String, FirebaseDatabase> instances = new HashMap<>();

    private final FirebaseApp app;
    /**
     * Values live only in this process's memory and are never sent to or read from a server,
     * unlike the real client, which syncs with the backend; all data is lost when the process
     * ends, and another device never sees it.
     */
    private final Node root = new Node();
    private final List<Registration> registrations = new ArrayList<>();
    private Handler handler;

    private FirebaseDatabase(FirebaseApp app) {
        this.app = app;
    }

    /** Apps with the same database URL share one tree, as they would share one server. */
    public static synchronized FirebaseDatabase getInstance(FirebaseApp app) {
        String url = app.getOptions().getDatabaseUrl();
        String key = url != null ? url : "app:" + app.getName();
        FirebaseDatabase database = instances.get(key);
        if (database == null) {
            database = new FirebaseDatabase(app);
            instances.put(key, database);
        }
        return database;
    }

    public static FirebaseDatabase getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public FirebaseApp getApp() {
        return app;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, parsePath(path));
    }

    /**
     * Segments are not checked for the characters Firebase forbids in keys, such as '.', '#', '$',
     * '[' and ']', while the real getReference throws a DatabaseException for such a path.
     */
    static List<String> parsePath(String path) {
        List<String> segments = new ArrayList<>();
        if (path != null) {
            for (String segment : path.split("/")) {
                if (!segment.isEmpty()) {
                    segments.add(segment);
                }
            }
        }
        return segments;
    }

    // ---- the tree ----

    static final class Node {
        Object leaf;
        TreeMap<String, Node> children;
        Object priority;

        boolean isEmpty() {
            return leaf == null && (children == null || children.isEmpty());
        }
    }

    /** Firebase key order: keys that are 32-bit integers first, in numeric order, then the others. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = asInt(a);
        Integer ib = asInt(b);
        if (ia != null && ib != null) {
            int c = ia.compareTo(ib);
            return c != 0 ? c : a.compareTo(b);
        }
        if (ia != null) {
            return -1;
        }
        if (ib != null) {
            return 1;
        }
        return a.compareTo(b);
    };

    private static Integer asInt(String s) {
        try {
            return Integer.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private Node find(List<String> path) {
        Node node = root;
        for (String segment : path) {
            if (node.children == null) {
                return null;
            }
            node = node.children.get(segment);
            if (node == null) {
                return null;
            }
        }
        return node;
    }

    synchronized void write(List<String> path, Object value, boolean withPriority, Object priority) {
        Node built = toNode(value);
        if (built != null && withPriority) {
            built.priority = normalizePriority(priority);
        }
        if (path.isEmpty()) {
            root.leaf = built == null ? null : built.leaf;
            root.children = built == null ? null : built.children;
            root.priority = built == null ? null : built.priority;
        } else if (built == null || built.isEmpty()) {
            remove(root, path, 0);
        } else {
            Node parent = root;
            for (int i = 0; i < path.size() - 1; i++) {
                parent = childFor(parent, path.get(i));
            }
            if (parent.children == null) {
                parent.leaf = null;
                parent.children = new TreeMap<>(KEY_ORDER);
            }
            parent.children.put(path.get(path.size() - 1), built);
        }
        dispatchChanges();
    }

    synchronized void writePriority(List<String> path, Object priority) {
        Node node = find(path);
        if (node != null && !node.isEmpty()) {
            node.priority = normalizePriority(priority);
            dispatchChanges();
        }
    }

    private static Node childFor(Node parent, String key) {
        if (parent.children == null) {
            parent.leaf = null;
            parent.children = new TreeMap<>(KEY_ORDER);
        }
        Node child = parent.children.get(key);
        if (child == null) {
            child = new Node();
            parent.children.put(key, child);
        }
        return child;
    }

    private static boolean remove(Node node, List<String> path, int index) {
        if (node.children == null) {
            return node.isEmpty();
        }
        String key = path.get(index);
        if (index == path.size() - 1) {
            node.children.remove(key);
        } else {
            Node child = node.children.get(key);
            if (child != null && remove(child, path, index + 1)) {
                node.children.remove(key);
            }
        }
        return node.isEmpty();
    }

    private static Object normalizePriority(Object priority) {
        // A ServerValue.TIMESTAMP priority becomes this device's clock here, while the real server
        // writes its own time in its place.
        if (isServerTimestamp(priority)) {
            return (double) System.currentTimeMillis();
        }
        if (priority instanceof Number) {
            return ((Number) priority).doubleValue();
        }
        return priority;
    }

    private static boolean isServerTimestamp(Object value) {
        return value instanceof Map && ((Map<?, ?>) value).size() == 1
                && "timestamp".equals(((Map<?, ?>) value).get(".sv"));
    }

    /** Java value to tree node: maps, lists, scalars and the public properties of other objects. */
    private static Node toNode(Object value) {
        if (value == null) {
            return null;
        }
        Node node = new Node();
        // ServerValue.TIMESTAMP is stored as this device's current time in milliseconds, not as
        // the server's time as in the real database.
        if (isServerTimestamp(value)) {
            node.leaf = System.currentTimeMillis();
        } else if (value instanceof String || value instanceof Boolean) {
            node.leaf = value;
        } else if (value instanceof Character || value instanceof Enum) {
            node.leaf = value.toString();
        } else if (value instanceof Number) {
            node.leaf = normalizeNumber((Number) value);
        } else if (value instanceof Map) {
            node.children = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Any key type is turned into a string here, while the real client's class mapper
                // rejects maps whose keys are not strings.
                String key = String.valueOf(entry.getKey());
                if (".priority".equals(key)) {
                    node.priority = normalizePriority(entry.getValue());
                    continue;
                }
                Node child = toNode(entry.getValue());
                if (child != null && !child.isEmpty()) {
                    node.children.put(key, child);
                }
            }
        } else if (value instanceof Collection) {
            node.children = new TreeMap<>(KEY_ORDER);
            int i = 0;
            for (Object item : (Collection<?>) value) {
                Node child = toNode(item);
                if (child != null && !child.isEmpty()) {
                    node.children.put(Integer.toString(i), child);
                }
                i++;
            }
        } else {
            return toNode(beanProperties(value));
        }
        return node;
    }

    private static Object normalizeNumber(Number number) {
        if (number instanceof Double || number instanceof Float) {
            double d = number.doubleValue();
            if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 9.0E15) {
                return (long) d;
            }
            return d;
        }
        if (number instanceof Integer || number instanceof Long || number instanceof Short || number instanceof Byte) {
            return number.longValue();
        }
        return normalizeNumber(number.doubleValue());
    }

    private static Map<String, Object> beanProperties(Object bean) {
        Map<String, Object> properties = new LinkedHashMap<>();
        for (Field field : bean.getClass().getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                try {
                    properties.put(field.getName(), field.get(bean));
                } catch (IllegalAccessException ignored) {
                }
            }
        }
        for (Method method : bean.getClass().getMethods()) {
            String name = method.getName();
            if (Modifier.isStatic(method.getModifiers()) || method.getParameterTypes().length != 0
                    || method.getDeclaringClass() == Object.class) {
                continue;
            }
            String property = null;
            if (name.startsWith("get") && name.length() > 3) {
                property = name.substring(3);
            } else if (name.startsWith("is") && name.length() > 2 && method.getReturnType() == boolean.class) {
                property = name.substring(2);
            }
            if (property != null) {
                property = Character.toLowerCase(property.charAt(0)) + property.substring(1);
                try {
                    properties.put(property, method.invoke(bean));
                } catch (ReflectiveOperationException ignored) {
                }
            }
        }
        return properties;
    }

    /** Tree node to the value a snapshot gives: null, a Map or List of children, or the scalar. */
    static Object export(Node node) {
        if (node == null || node.isEmpty()) {
            return null;
        }
        if (node.children == null) {
            return node.leaf;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<String, Node> entry : node.children.entrySet()) {
            map.put(entry.getKey(), export(entry.getValue()));
        }
        return listOrMap(map);
    }

    /**
     * Children as Firebase gives them: a List (null where an index has no value) when every key is an index 0, 1, ...
     * and more than half of the indexes up to the largest hold a value, else the Map.
     */
    static Object listOrMap(Map<String, Object> map) {
        int largest = -1;
        for (String key : map.keySet()) {
            if (!key.matches("0|[1-9][0-9]{0,8}")) {
                return map;
            }
            largest = Math.max(largest, Integer.parseInt(key));
        }
        if (map.isEmpty() || map.size() * 2 <= largest + 1) {
            return map;
        }
        List<Object> list = new ArrayList<>();
        for (int i = 0; i <= largest; i++) {
            list.add(map.get(Integer.toString(i)));
        }
        return list;
    }

    // ---- queries ----

    /** The value and priority that a query sees, with its children in query order. */
    static final class View {
        final Object value;
        final Object priority;
        final LinkedHashMap<String, Node> children;

        View(Object value, Object priority, LinkedHashMap<String, Node> children) {
            this.value = value;
            this.priority = priority;
            this.children = children;
        }

        boolean sameAs(View other) {
            return other != null && Objects.equals(value, other.value) && Objects.equals(priority, other.priority);
        }
    }

    private View view(Query query) {
        Node node = find(query.path);
        LinkedHashMap<String, Node> children = new LinkedHashMap<>();
        if (node != null && node.children != null) {
            List<Map.Entry<String, Node>> entries = new ArrayList<>(node.children.entrySet());
            if (query.isDefault()) {
                for (Map.Entry<String, Node> entry : entries) {
                    children.put(entry.getKey(), entry.getValue());
                }
                return new View(export(node), node.priority, children);
            }
            entries.sort((a, b) -> {
                int c = compareValues(query.orderValue(a.getKey(), a.getValue()), query.orderValue(b.getKey(), b.getValue()));
                return c != 0 ? c : KEY_ORDER.compare(a.getKey(), b.getKey());
            });
            List<Map.Entry<String, Node>> kept = new ArrayList<>();
            for (Map.Entry<String, Node> entry : entries) {
                Object orderValue = query.orderValue(entry.getKey(), entry.getValue());
                if (query.start != null && compareValues(orderValue, query.start) < 0) {
                    continue;
                }
                if (query.end != null && compareValues(orderValue, query.end) > 0) {
                    continue;
                }
                kept.add(entry);
            }
            if (query.limit > 0 && kept.size() > query.limit) {
                kept = query.limitFirst ? kept.subList(0, query.limit) : kept.subList(kept.size() - query.limit, kept.size());
            }
            for (Map.Entry<String, Node> entry : kept) {
                children.put(entry.getKey(), entry.getValue());
            }
        } else if (query.isDefault()) {
            return new View(export(node), node == null ? null : node.priority, children);
        }
        Map<String, Object> value = new LinkedHashMap<>();
        for (Map.Entry<String, Node> entry : children.entrySet()) {
            value.put(entry.getKey(), export(entry.getValue()));
        }
        return new View(value.isEmpty() ? null : listOrMap(value), null, children);
    }

    /** Firebase value order: null, false, true, numbers, strings, then objects. */
    static int compareValues(Object a, Object b) {
        int ra = rank(a);
        int rb = rank(b);
        if (ra != rb) {
            return Integer.compare(ra, rb);
        }
        switch (ra) {
            case 1:
                return Boolean.compare((Boolean) a, (Boolean) b);
            case 2:
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            case 3:
                return ((String) a).compareTo((String) b);
            default:
                return 0;
        }
    }

    private static int rank(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof Boolean) {
            return 1;
        }
        if (value instanceof Number) {
            return 2;
        }
        if (value instanceof String) {
            return 3;
        }
        return 4;
    }

    static Object childValue(Node node, String childPath) {
        Node current = node;
        for (String segment : parsePath(childPath)) {
            if (current == null || current.children == null) {
                return null;
            }
            current = current.children.get(segment);
        }
        if (current == null || current.isEmpty()) {
            return null;
        }
        return current.children != null ? export(current) : current.leaf;
    }

    // ---- listeners ----

    static final class Registration {
        final Query query;
        final ValueEventListener valueListener;
        final ChildEventListener childListener;
        View last;
        volatile boolean active = true;

        Registration(Query query, ValueEventListener valueListener, ChildEventListener childListener) {
            this.query = query;
            this.valueListener = valueListener;
            this.childListener = childListener;
        }
    }

    /**
     * No security rules are checked and nothing here ever calls onCancelled, so listeners never
     * see the permission errors the real client can report.
     */
    synchronized void addValueListener(Query query, ValueEventListener listener, boolean once) {
        View now = view(query);
        DataSnapshot snapshot = new DataSnapshot(query.getRef(), now.value, now.priority);
        post(() -> listener.onDataChange(snapshot));
        if (!once) {
            Registration registration = new Registration(query, listener, null);
            registration.last = now;
            registrations.add(registration);
        }
    }

    synchronized void addChildListener(Query query, ChildEventListener listener) {
        Registration registration = new Registration(query, null, listener);
        List<Runnable> events = new ArrayList<>();
        childEvents(registration, null, view(query), events);
        registrations.add(registration);
        postAll(events);
    }

    synchronized void removeListener(List<String> path, Object listener) {
        Iterator<Registration> it = registrations.iterator();
        while (it.hasNext()) {
            Registration registration = it.next();
            if (registration.query.path.equals(path)
                    && (registration.valueListener == listener || registration.childListener == listener)) {
                registration.active = false;
                it.remove();
            }
        }
    }

    private void dispatchChanges() {
        List<Runnable> events = new ArrayList<>();
        for (Registration registration : registrations) {
            View now = view(registration.query);
            if (registration.valueListener != null) {
                if (!now.sameAs(registration.last)) {
                    registration.last = now;
                    ValueEventListener listener = registration.valueListener;
                    DataSnapshot snapshot = new DataSnapshot(registration.query.getRef(), now.value, now.priority);
                    events.add(() -> {
                        if (registration.active) {
                            listener.onDataChange(snapshot);
                        }
                    });
                }
            } else {
                childEvents(registration, registration.last, now, events);
            }
        }
        postAll(events);
    }

    private void childEvents(Registration registration, View before, View now, List<Runnable> events) {
        registration.last = now;
        ChildEventListener listener = registration.childListener;
        DatabaseReference ref = registration.query.getRef();
        Map<String, Object[]> old = new LinkedHashMap<>();
        if (before != null) {
            for (Map.Entry<String, Node> entry : before.children.entrySet()) {
                old.put(entry.getKey(), new Object[]{export(entry.getValue()), entry.getValue().priority});
            }
        }
        Map<String, Object[]> current = new LinkedHashMap<>();
        for (Map.Entry<String, Node> entry : now.children.entrySet()) {
            current.put(entry.getKey(), new Object[]{export(entry.getValue()), entry.getValue().priority});
        }
        for (Map.Entry<String, Object[]> entry : old.entrySet()) {
            if (!current.containsKey(entry.getKey())) {
                DataSnapshot snapshot = new DataSnapshot(ref.child(entry.getKey()), entry.getValue()[0], entry.getValue()[1]);
                events.add(() -> {
                    if (registration.active) {
                        listener.onChildRemoved(snapshot);
                    }
                });
            }
        }
        List<String> oldCommon = new ArrayList<>();
        for (String key : old.keySet()) {
            if (current.containsKey(key)) {
                oldCommon.add(key);
            }
        }
        List<String> newCommon = new ArrayList<>();
        String previous = null;
        for (Map.Entry<String, Object[]> entry : current.entrySet()) {
            String key = entry.getKey();
            String previousKey = previous;
            DataSnapshot snapshot = new DataSnapshot(ref.child(key), entry.getValue()[0], entry.getValue()[1]);
            Object[] was = old.get(key);
            if (was == null) {
                events.add(() -> {
                    if (registration.active) {
                        listener.onChildAdded(snapshot, previousKey);
                    }
                });
            } else {
                String oldPredecessor = oldCommon.indexOf(key) > 0 ? oldCommon.get(oldCommon.indexOf(key) - 1) : null;
                String newPredecessor = newCommon.isEmpty() ? null : newCommon.get(newCommon.size() - 1);
                if (!Objects.equals(was[0], entry.getValue()[0]) || !Objects.equals(was[1], entry.getValue()[1])) {
                    events.add(() -> {
                        if (registration.active) {
                            listener.onChildChanged(snapshot, previousKey);
                        }
                    });
                }
                if (!Objects.equals(oldPredecessor, newPredecessor)) {
                    events.add(() -> {
                        if (registration.active) {
                            listener.onChildMoved(snapshot, previousKey);
                        }
                    });
                }
                newCommon.add(key);
            }
            previous = key;
        }
    }

    private void post(Runnable event) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(event);
    }

    private void postAll(List<Runnable> events) {
        if (!events.isEmpty()) {
            post(() -> {
                for (Runnable event : events) {
                    event.run();
                }
            });
        }
    }

    // ---- push ids ----

    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final Random random = new Random();
    private static long lastPushTime;
    private static final int[] lastRandomChars = new int[12];

    /** Time-ordered unique keys, as push() makes them: 8 characters of time, 12 of randomness. */
    static synchronized String nextPushId() {
        long now = System.currentTimeMillis();
        boolean duplicateTime = now == lastPushTime;
        lastPushTime = now;
        char[] timeChars = new char[8];
        for (int i = 7; i >= 0; i--) {
            timeChars[i] = PUSH_CHARS.charAt((int) (now % 64));
            now = now / 64;
        }
        StringBuilder id = new StringBuilder(new String(timeChars));
        if (!duplicateTime) {
            for (int i = 0; i < 12; i++) {
                lastRandomChars[i] = random.nextInt(64);
            }
        } else {
            int i = 11;
            while (i >= 0 && lastRandomChars[i] == 63) {
                lastRandomChars[i] = 0;
                i--;
            }
            if (i >= 0) {
                lastRandomChars[i]++;
            }
        }
        for (int i = 0; i < 12; i++) {
            id.append(PUSH_CHARS.charAt(lastRandomChars[i]));
        }
        return id.toString();
    }
}
