// Stand-in for the Firebase Realtime Database client (not served): an ordered, bounded and limited view of a location's children.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class Query {
    static final int ORDER_NONE = 0;
    static final int ORDER_KEY = 1;
    static final int ORDER_PRIORITY = 2;
    static final int ORDER_CHILD = 3;

    final FirebaseDatabase database;
    final List<String> path;
    int orderBy = ORDER_NONE;
    String orderChild;
    Object start;
    Object end;
    int limit;
    boolean limitFirst;

    Query(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    private Query copy() {
        Query query = new Query(database, path);
        query.orderBy = orderBy;
        query.orderChild = orderChild;
        query.start = start;
        query.end = end;
        query.limit = limit;
        query.limitFirst = limitFirst;
        return query;
    }

    boolean isDefault() {
        return orderBy == ORDER_NONE && start == null && end == null && limit == 0;
    }

    /** The value a child is ordered by; children of an unordered query go by priority. */
    Object orderValue(String key, FirebaseDatabase.Node node) {
        switch (orderBy) {
            case ORDER_KEY:
                return key;
            case ORDER_CHILD:
                return FirebaseDatabase.childValue(node, orderChild);
            default:
                return node.priority;
        }
    }

    private Query ordered(int order, String child) {
        if (orderBy != ORDER_NONE) {
            throw new IllegalArgumentException("You can't combine multiple orderBy calls!");
        }
        Query query = copy();
        query.orderBy = order;
        query.orderChild = child;
        return query;
    }

    public Query orderByKey() {
        return ordered(ORDER_KEY, null);
    }

    public Query orderByPriority() {
        return ordered(ORDER_PRIORITY, null);
    }

    public Query orderByChild(String path) {
        // Only a null path is rejected here, while the real client also refuses paths such as $key
        // or $priority and paths with invalid characters.
        if (path == null) {
            throw new NullPointerException("Key can't be null");
        }
        return ordered(ORDER_CHILD, path);
    }

    private Query bounded(Object value, boolean isStart) {
        if (isStart ? start != null : end != null) {
            throw new IllegalArgumentException((isStart ? "Start" : "End") + " at was already set");
        }
        // This check runs only when orderByKey was called before the bound; the real client also
        // checks bounds that are already set at the time orderByKey is called.
        if (orderBy == ORDER_KEY && !(value instanceof String)) {
            throw new IllegalArgumentException("You must use startAt(String value), endAt(String value) or equalTo(String value) in combination with orderByKey(). Other type of values or using the version with 2 parameters is not supported");
        }
        Query query = copy();
        if (isStart) {
            query.start = value;
        } else {
            query.end = value;
        }
        return query;
    }

    public Query startAt(double value) {
        return bounded(value, true);
    }

    public Query startAt(String value) {
        return bounded(value, true);
    }

    public Query endAt(double value) {
        return bounded(value, false);
    }

    public Query endAt(String value) {
        return bounded(value, false);
    }

    private Query limited(int limit, boolean first) {
        if (limit <= 0) {
            throw new IllegalArgumentException("Limit must be a positive integer!");
        }
        if (this.limit > 0) {
            throw new IllegalArgumentException("Can't call limitToLast on query with previously set limit!");
        }
        Query query = copy();
        query.limit = limit;
        query.limitFirst = first;
        return query;
    }

    public Query limitToFirst(int limit) {
        return limited(limit, true);
    }

    public Query limitToLast(int limit) {
        return limited(limit, false);
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(database, path);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addValueListener(this, listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.addValueListener(this, listener, true);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.addChildListener(this, listener);
        return listener;
    }

    /** Detaches the listener from every query on this location, as the client does for a reference. */
    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(path, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        database.removeListener(path, listener);
    }

    static List<String> childPath(List<String> parent, String child) {
        List<String> path = new ArrayList<>(parent);
        path.addAll(FirebaseDatabase.parsePath(child));
        return path;
    }
}
