/*
 * Wraps one named FirebaseApp and exposes Realtime Database reads, writes and priorities,
 * long-lived child and value observers, custom-token sign-in and sign-out, and callable Cloud
 * Functions. Configuration is collected through the chained with* setters and only read when
 * initialize or initializeAndAuthenticate creates an app under appName. Every other operation
 * looks the app up by appName through getFirebaseApp, so initialization must come first.
 * Long-lived observers are kept in two maps keyed by path or by rootObserverKey, and registering a
 * new observer under a key first detaches the old one. The three create*Query methods turn a
 * FirebaseQuery's optional bounds and limits into a database Query, which the buildQuery* methods
 * then observe.
 */
package firebase.mobile.client;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.functions.FirebaseFunctions;

import firebase.mobile.client.listener.ChildListener;
import firebase.mobile.client.listener.DataListener;
import firebase.mobile.client.listener.FirebaseListener;
import firebase.mobile.client.listener.InitializationListener;
import firebase.mobile.client.model.FirebaseQuery;
import firebase.mobile.client.model.Snapshot;
import firebase.mobile.client.observer.ChildObserver;
import firebase.mobile.client.observer.ValueObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds its configuration and observer maps in public fields, so callers can read or replace them
 * directly.
 */
public class FirebaseClient implements FirebaseListener
{
    /**
     * Each key maps to at most one attached ChildObserver, because putChildObserver detaches any
     * previous entry before storing a new one.
     */
    public Map<String, ChildObserver> childObservers;

    /**
     * Same contract as childObservers, but holds ValueObservers.
     */
    public Map<String, ValueObserver> valueObservers;

    /**
     * Android context.
     */
    public final Context context;

    /**
     * Firebase configuration properties.
     */
    public String apiKey, applicationId, databaseUrl, projectId, jwtToken;

    /**
     * Name for the {@link FirebaseApp}.
     */
    public String appName;

    /**
     * Shared key for observers on the root and for every query-based observer. A second root or
     * query observer of the same kind therefore replaces the first. A query observer on a real
     * path cannot be removed by passing that path.
     */
    public String rootObserverKey = "root_observer_key";

    /**
     This class uses Builder Pattern
     @param context is needed for({@link FirebaseApp#initializeApp(Context, FirebaseOptions, String)})
     @param appName Name to give to the app.
     */
    public FirebaseClient (final Context context, final String appName) {
        this.context = context;
        this.appName = appName;
        // Both maps start empty. The configuration strings stay null until the with* setters
        // assign them.
        childObservers = new HashMap<>();
        valueObservers = new HashMap<>();
    }

    /**
     Registers a child observer for the given path, detaching any observer previously mapped to it.
     @param path The child path (parent path + child key) that is observed.
     @param observer The observer to be registered, for internal management, we map the path with the observer,
                     to detach it later.
     */
    public final void putChildObserver(String path, ChildObserver observer){
        // Detaching first removes the old listener from the database before the map entry is
        // overwritten. Without this, the old observer would keep firing with no remaining handle
        // to remove it. It also means a null or empty path is rejected here.
        detachChildObserver(path);
        childObservers.put(path, observer);
    }

    @Override
    public void addChildObserver(ChildListener listener) {

        if (listener == null)
            throw new IllegalArgumentException("Listener cannot be null!");

        // A null path resolves to the database root.
        DatabaseReference databaseReference = getDatabaseReference(null);
        ChildObserver childObserver = new ChildObserver(databaseReference, listener);
        // The new observer is attached before the old root observer is detached, so for a moment
        // both can deliver events.
        childObserver.addObserver();
        putChildObserver(rootObserverKey, childObserver);
    }

    @Override
    public void addValueObserver(DataListener listener) {

        if (listener == null)
            throw new IllegalArgumentException("Listener cannot be null!");

        // Observes the whole root. It is stored under rootObserverKey, so it competes with the
        // query observers for that slot.
        DatabaseReference databaseReference = getDatabaseReference(null);
        ValueObserver valueObserver = new ValueObserver(databaseReference, listener);
        valueObserver.addObserver();
        putValueObserver(rootObserverKey, valueObserver);
    }

    /**
     Registers a value observer for the given path, detaching any observer previously mapped to it.
     @param path The child path (parent path + child key) that is observed.
     @param observer The observer to be registered, for internal management, we map the path with the observer,
     to detach it later.
     */
    public final void putValueObserver(String path, ValueObserver observer){
        detachValueObserver(path);
        valueObservers.put(path, observer);
    }

    @Override
    public void buildQuery(FirebaseQuery firebaseQuery, String path, final DataListener listener) {

        if (listener == null)
            throw new IllegalArgumentException("Listener cannot be null!");

        // A null path queries from the root, because getDatabaseReference treats null as the root
        // reference.
        Query firebaseQ = createPriorityQuery(firebaseQuery, path);
        ValueObserver fOrder = new ValueObserver(firebaseQ, listener);
        // addObserverWithQuery is used here because the observer was built from a Query rather
        // than a plain reference.
        fOrder.addObserverWithQuery();
        // Stored under rootObserverKey whatever the path is, so buildQueryOrderByChild,
        // buildQueryOrderByKey and the root addValueObserver all replace this observer.
        putValueObserver(rootObserverKey, fOrder);
    }

    @Override
    public void buildQueryOrderByChild(FirebaseQuery firebaseQuery, String path, String child, final DataListener listener) {

        if (listener == null)
            throw new IllegalArgumentException("Listener cannot be null!");

        Query firebaseQ = createChildQuery(firebaseQuery, path, child);
        ValueObserver fOrder = new ValueObserver(firebaseQ, listener);
        fOrder.addObserverWithQuery();
        putValueObserver(rootObserverKey, fOrder);
    }

    @Override
    public void buildQueryOrderByKey(FirebaseQuery firebaseQuery, String path, final DataListener listener) {

        if (listener == null)
            throw new IllegalArgumentException("Listener cannot be null!");

        Query firebaseQ = createKeyQuery(firebaseQuery, path);
        ValueObserver fOrder = new ValueObserver(firebaseQ, listener);
        fOrder.addObserverWithQuery();
        putValueObserver(rootObserverKey, fOrder);
    }

    /**
     * Orders by priority, then applies each bound or limit that is non-null; absent ones leave the
     * query unchanged. For example, startAt 100 and limitToLast 10 give
     * orderByPriority().startAt(100).limitToLast(10): the last ten children whose priority is at
     * least 100.
     */
    public final Query createPriorityQuery(FirebaseQuery firebaseQuery, String path) {
        Query fQ = getDatabaseReference(path).orderByPriority();
        if (firebaseQuery.getStartAt() != null) {
            // Bounds are passed as long values, so they are compared against numeric priorities.
            fQ = fQ.startAt(firebaseQuery.getStartAt().longValue());
        }
        if (firebaseQuery.getEndAt() != null) {
            fQ = fQ.endAt(firebaseQuery.getEndAt().longValue());
        }
        if (firebaseQuery.getLimitToFirst() != null) {
            fQ = fQ.limitToFirst(firebaseQuery.getLimitToFirst());
        }
        if (firebaseQuery.getLimitToLast() != null) {
            fQ = fQ.limitToLast(firebaseQuery.getLimitToLast().intValue());
        }
        return fQ;
    }

    /**
     * Same chain as createPriorityQuery, but ordered by the named child's value, so the numeric
     * bounds are compared against that child.
     */
    public final Query createChildQuery(FirebaseQuery firebaseQuery, String path, String child) {
        Query fQ = getDatabaseReference(path).orderByChild(child);
        if (firebaseQuery.getStartAt() != null) {
            fQ = fQ.startAt(firebaseQuery.getStartAt().longValue());
        }
        if (firebaseQuery.getEndAt() != null) {
            fQ = fQ.endAt(firebaseQuery.getEndAt().longValue());
        }
        if (firebaseQuery.getLimitToFirst() != null) {
            fQ = fQ.limitToFirst(firebaseQuery.getLimitToFirst());
        }
        if (firebaseQuery.getLimitToLast() != null) {
            fQ = fQ.limitToLast(firebaseQuery.getLimitToLast().intValue());
        }
        return fQ;
    }
    /**
     * Keys are strings, so each bound is passed in its toString form. For example, a startAt of 5
     * becomes the key bound "5".
     */
    public final Query createKeyQuery(FirebaseQuery firebaseQuery, String path) {
        Query fQ = getDatabaseReference(path).orderByKey();
        if (firebaseQuery.getStartAt() != null) {
            fQ = fQ.startAt(firebaseQuery.getStartAt().toString());
        }
        if (firebaseQuery.getEndAt() != null) {
            fQ = fQ.endAt(firebaseQuery.getEndAt().toString());
        }
        if (firebaseQuery.getLimitToFirst() != null) {
            fQ = fQ.limitToFirst(firebaseQuery.getLimitToFirst());
        }
        if (firebaseQuery.getLimitToLast() != null) {
            fQ = fQ.limitToLast(firebaseQuery.getLimitToLast().intValue());
        }
        return fQ;
    }

    /**
     Trigger a Firebase Cloud Function with the given data
     @param functionName The name of the Cloud Function to be triggered
     */
    public final void callCloudFunction(String functionName, Map<String, Object> data, OnSuccessListener<Object> onSuccessListener, OnFailureListener onFailureListener){
        // Uses the Functions instance tied to this client's app. The call is asynchronous and its
        // outcome reaches only the supplied listeners. There are no argument checks here;
        // triggerFirebaseCloudFunction adds them.
        FirebaseFunctions mFunctions = FirebaseFunctions.getInstance(getFirebaseApp());
        mFunctions.getHttpsCallable(functionName)
            .call(data)
            .addOnSuccessListener(onSuccessListener)
            .addOnFailureListener(onFailureListener);
    }

    public final FirebaseApp getFirebaseApp() {
        // The app is looked up by name on every call. Until initialize has created or found an app
        // with this name, getInstance throws IllegalStateException.
        return FirebaseApp.getInstance(appName);
    }

    /**
     Gets an instance of Firebase Database for this app
     @param path The database reference to fetch for the specific path, or null for the root
     @return a DatabaseReference for the instance for the given path
     */
    public DatabaseReference getDatabaseReference(String path) {
        FirebaseDatabase database = FirebaseDatabase.getInstance(getFirebaseApp());
        // The null check selects the root reference; any other string is used as a child path.
        return path == null ? database.getReference() : database.getReference(path);
    }

    @Override
    public Object getServerTimestamp () {
        // A placeholder value that the server replaces with its own time when the write is
        // applied.
        return ServerValue.TIMESTAMP;
    }

    public final boolean isNullOrEmpty(String string){
        // Used for every path check. A whitespace-only string is not treated as empty and passes.
        return string == null || string.isEmpty();
    }

    /**
     Detach a Firebase child observer.
     @param path The corresponding path fot the observer to be detached.
     @see #childObservers
     @see ChildObserver
     */
    public final void detachChildObserver (String path) {
        // Rejects a null or empty path even when the caller only wants to replace an observer.
        if (isNullOrEmpty(path)){
            throw new IllegalArgumentException("Path cannot be null!");
        }
        // A path with no registered observer is a no-op.
        if (childObservers.containsKey(path)){
            ChildObserver obs = childObservers.remove(path);
            // Removed from the map first, then told to stop receiving database events.
            obs.removeObserver();
        }
    }

    @Override
    public void initialize(String appName) {

        FirebaseApp app = null;
        try {
            // getInstance throws IllegalStateException when no app has this name. The exception is
            // swallowed so that app stays null and a new app is created below.
            app = FirebaseApp.getInstance(appName);
        } catch (IllegalStateException ignored) {}

        // An existing app of this name is reused unchanged, so configuration set after its first
        // creation does not reach it.
        if (app == null){
            FirebaseOptions fbOps;
            // projectId is set on the options only when it is non-null; the other three values are
            // always passed as they stand.
            if (projectId == null){
                fbOps = new FirebaseOptions.Builder()
                        .setApiKey(apiKey)
                        .setApplicationId(applicationId)
                        .setDatabaseUrl(databaseUrl)
                        .build();
            }else{
                fbOps = new FirebaseOptions.Builder()
                        .setApiKey(apiKey)
                        .setApplicationId(applicationId)
                        .setDatabaseUrl(databaseUrl)
                        .setProjectId(projectId)
                        .build();
            }
            // Registering under appName is what lets later getFirebaseApp calls find this app.
            FirebaseApp.initializeApp(context, fbOps, appName);

        }
        // The name passed here replaces the one given to the constructor, so all later lookups use
        // it.
        this.appName = appName;
    }

    @Override
    public synchronized void initializeAndAuthenticate(String appName, final InitializationListener listener) {
        initialize(appName);

        // With a token the listener is reached from the sign-in completion. With a null or empty
        // token it is told of success at once, as no sign-in is needed.
        if (isNullOrEmpty(jwtToken)){
            listener.onInitializationSuccessful(appName);
        } else {
            FirebaseAuth auth = FirebaseAuth.getInstance(getFirebaseApp());
            auth.signInWithCustomToken(jwtToken).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                @Override
                public void onComplete(@NonNull Task<AuthResult> task) {
                    // A failed sign-in forwards the task's exception. A successful one reports the
                    // appName parameter, which initialize has just copied into the field.
                    if (!task.isSuccessful()){
                        listener.onInitializationFailed(task.getException());
                    }else{
                        listener.onInitializationSuccessful(appName);
                    }
                }
            });
        }
    }

    /**
     Detach a Firebase value observer.
     @param path The corresponding path fot the observer to be detached.
     @see #valueObservers
     @see ValueObserver
     */
    public final void detachValueObserver (String path) {
        if (isNullOrEmpty(path)){
            throw new IllegalArgumentException("Path cannot be null!");
        }
        if (valueObservers.containsKey(path)){
            ValueObserver obs = valueObservers.remove(path);
            obs.removeObserver();
        }
    }

    @Override
    public void logoutUser(){
        // Signs out only the auth instance of this client's app.
        FirebaseAuth auth = FirebaseAuth.getInstance(getFirebaseApp());
        // sign out the current user
        auth.signOut();
    }

    @Override
    public void readData(String path, final DataListener listener) {

        if (isNullOrEmpty(path)) {
            throw new IllegalArgumentException("Path cannot be null!");
        }
        if (listener == null) {
            throw new IllegalArgumentException("Listener cannot be null!");
        }

        // The callbacks are an anonymous adapter that forwards database errors as message strings
        // and data as Snapshot objects.
        ValueEventListener valueEventListener = new ValueEventListener () {
            @Override
            public void onCancelled (@NonNull DatabaseError databaseError) {
                listener.onError(databaseError.getMessage());
            }

            @Override
            public void onDataChange (@NonNull DataSnapshot dataSnapshot) {
                // A NullPointerException from building the Snapshot or from the listener is
                // printed and does not escape the database callback; other exceptions are not
                // caught.
                try {
                    Snapshot snapshot = new Snapshot(dataSnapshot);
                    listener.onDataRetrieved(snapshot);
                } catch (NullPointerException npe){
                    npe.printStackTrace();
                }
            }
        };

        // A single-value read delivers once and then detaches itself, so it is never stored in the
        // observer maps.
        getDatabaseReference(path).addListenerForSingleValueEvent(valueEventListener);
    }

    @Override
    public void readDataFromRoot(final DataListener listener) {

        if (listener == null) {
            throw new IllegalArgumentException("Listener cannot be null!");
        }

        ValueEventListener valueEventListener = new ValueEventListener () {
            @Override
            public void onCancelled (@NonNull DatabaseError databaseError) {
                listener.onError(databaseError.getMessage());
            }

            @Override
            public void onDataChange (@NonNull DataSnapshot dataSnapshot) {
                // Unlike readData, no NullPointerException is caught here.
                Snapshot snapshot = new Snapshot(dataSnapshot);
                listener.onDataRetrieved(snapshot);
            }
        };

        // Reads the entire root in one delivery.
        getDatabaseReference(null).addListenerForSingleValueEvent(valueEventListener);
    }

    @Override
    public void removeAllObservers(){
        //removing child events observable items
        if (childObservers != null && !childObservers.isEmpty()){
            // Each observer stops listening before the map is cleared; the maps stay usable for
            // new registrations afterwards.
            for (ChildObserver listener : childObservers.values()) {
                listener.removeObserver();
            }
            childObservers.clear();
        }
        //removing value events observable items
        if (valueObservers != null && !valueObservers.isEmpty()){
            for (ValueObserver listener : valueObservers.values()) {
                listener.removeObserver();
            }
            valueObservers.clear();
        }
    }

    @Override
    public void removeChildObserver(String path){
        if (isNullOrEmpty(path)){
            throw new IllegalArgumentException("Path cannot be null!");
        }
        // detachChildObserver repeats the path check and ignores unknown paths, so this emptiness
        // test only skips the lookup.
        if (childObservers != null && !childObservers.isEmpty()){
            detachChildObserver(path);
        }
    }

    @Override
    public void removeValueObserver(String path){
        if (isNullOrEmpty(path)){
            throw new IllegalArgumentException("Path cannot be null!");
        }
        // Same shortcut as removeChildObserver, applied to the value map.
        if (valueObservers != null && !valueObservers.isEmpty()){
            detachValueObserver(path);
        }
    }

    @Override
    public void setPriority(Object priority){

        if (priority == null) {
            throw new IllegalArgumentException("Priority value cannot be null!");
        }
        // Sets the priority of the root location itself.
        getDatabaseReference(null).setPriority(priority);
    }

    @Override
    public void setServerTimeAsPriority(String path) {

        if (isNullOrEmpty(path)){
            throw new IllegalArgumentException("Path cannot be null!");
        }
        // Children stamped this way get the server's write time as their priority.
        // createPriorityQuery can then select them by time with its numeric bounds.
        getDatabaseReference(path).setPriority(ServerValue.TIMESTAMP);
    }

    public void triggerFirebaseCloudFunction(String functionName, Map<String, Object> data, OnSuccessListener<Object> onSuccessListener, OnFailureListener onFailureListener){
        // Both listeners must be present because callCloudFunction attaches them unconditionally.
        // data may be null and is passed on as is.
        if (onSuccessListener == null || onFailureListener == null){
            throw new IllegalArgumentException("Listener cannot be null!");
        }
        if (functionName == null){
            throw new IllegalArgumentException("Function name cannot be null!");
        }
        callCloudFunction(functionName, data, onSuccessListener, onFailureListener);
    }

    /**
     * Each with* setter stores a value and returns this for chaining. initialize reads the values
     * later, so they must be set before it runs.
     */
    public FirebaseClient withApiKey (String apiKey) {
        this.apiKey = apiKey;
        return this;
    }

    public FirebaseClient withApplicationId (String applicationId) {
        this.applicationId = applicationId;
        return this;
    }

    public FirebaseClient withDatabaseUrl (String databaseUrl) {
        this.databaseUrl = databaseUrl;
        return this;
    }

    /**
     * jwtToken is read at each initializeAndAuthenticate call, not at initialize, so it can change
     * between sign-ins.
     */
    public FirebaseClient withJwtToken (String jwtToken) {
        this.jwtToken = jwtToken;
        return this;
    }

    public FirebaseClient withProjectId (String projectId) {
        this.projectId = projectId;
        return this;
    }

    @Override
    public void writeData(Object object){
        if (object == null) {
            throw new IllegalArgumentException("Data passed to be written cannot be null!");
        }
        // Overwrites the whole database root with the object.
        getDatabaseReference(null).setValue(object);
    }

    @Override
    public String writeDataByAutoId(Object object){
        if (object == null) {
            throw new IllegalArgumentException("Data passed to be written cannot be null!");
        }
        DatabaseReference dbRef = getDatabaseReference(null);
        // push creates a new unique child key on the client. The key is returned at once, before
        // the asynchronous write is confirmed.
        DatabaseReference newId = dbRef.push();
        newId.setValue(object);
        return newId.getKey();
    }

    @Override
    public String writeDataByAutoIdAndSetPriority(String path, Object object, Object priority){
        if (object == null) {
            throw new IllegalArgumentException("Data passed to be written cannot be null!");
        }
        if (priority == null) {
            throw new IllegalArgumentException("Priority value cannot be null!");
        }
        if (isNullOrEmpty(path)){
            throw new IllegalArgumentException("Path cannot be null!");
        }
        DatabaseReference dbRef = getDatabaseReference(path);
        DatabaseReference newId = dbRef.push();
        // Value and priority are written together in one setValue call, so the new child never
        // exists without its priority.
        newId.setValue(object, priority);
        return newId.getKey();
    }

    @Override
    public void setPriority(String path, Object priority){

        if (priority == null) {
            throw new IllegalArgumentException("Priority value cannot be null!");
        }

        if (isNullOrEmpty(path)){
            throw new IllegalArgumentException("Path cannot be null!");
        }

        // Unlike the one-argument overload, this targets the given path rather than the root.
        getDatabaseReference(path).setPriority(priority);
    }

    @Override
    public void writeData(String path, Object object){

        if (object == null) {
            throw new IllegalArgumentException("Data passed to be written cannot be null!");
        }

        if (isNullOrEmpty(path)){
            throw new IllegalArgumentException("Path cannot be null!");
        }

        // Replaces whatever is stored at the path with the object.
        getDatabaseReference(path).setValue(object);
    }

    @Override
    public void addChildObserver(String path, ChildListener listener) {

        if (isNullOrEmpty(path)){
            throw new IllegalArgumentException("Path cannot be null!");
        }

        if (listener == null) {
            throw new IllegalArgumentException("Listener cannot be null!");
        }

        DatabaseReference databaseReference = getDatabaseReference(path);
        ChildObserver childObserver = new ChildObserver(databaseReference, listener);
        childObserver.addObserver();
        // Keyed by its own path, so removeChildObserver(path) can later find it.
        putChildObserver(path, childObserver);
    }

    @Override
    public void addValueObserver(String path, int maxResultsLimit, DataListener listener) {
        if (isNullOrEmpty(path)){
            throw new IllegalArgumentException("Path cannot be null!");
        }

        if (listener == null)
            throw new IllegalArgumentException("Listener cannot be null!");

        DatabaseReference databaseReference = getDatabaseReference(path);
        ValueObserver valueObserver = new ValueObserver(databaseReference, listener);
        // A limit of zero or less falls back to 25. For example, passing 0 or -3 attaches the
        // observer with a limit of 25, while 40 is used as given.
        if (maxResultsLimit > 0) {
            valueObserver.addObserver(maxResultsLimit);
        } else {
            valueObserver.addObserver(25);
        }
        putValueObserver(path, valueObserver);
    }

    @Override
    public void buildQuery(FirebaseQuery firebaseQuery, String path, final ChildListener listener) {

        if (listener == null)
            throw new IllegalArgumentException("Listener cannot be null!");

        // A null path starts the query from the root, as in createPriorityQuery.
        final Query query = createPriorityQuery(firebaseQuery, path);
        ChildObserver fChild = new ChildObserver(query, listener);
        fChild.addObserverWithQuery();
        // Shares rootObserverKey in childObservers with the root addChildObserver and
        // buildQueryOrderByChild, so these replace each other.
        putChildObserver(rootObserverKey, fChild);
    }

    @Override
    public void buildQueryOrderByChild(FirebaseQuery firebaseQuery, String path, String child, final ChildListener listener) {

        if (listener == null)
            throw new IllegalArgumentException("Listener cannot be null!");

        Query fQ = createChildQuery(firebaseQuery, path, child);
        ChildObserver fChild = new ChildObserver(fQ, listener);
        fChild.addObserverWithQuery();
        // Replaces any earlier child query or root child observer under the shared key.
        putChildObserver(rootObserverKey, fChild);
    }

    @Override
    public String writeDataByAutoId(String path, Object object){
        if (object == null) {
            throw new IllegalArgumentException("Data passed to be written cannot be null!");
        }
        if (isNullOrEmpty(path)){
            throw new IllegalArgumentException("Path cannot be null!");
        }
        DatabaseReference dbRef = getDatabaseReference(path);
        // Same as the root overload, except that the generated key is created under the given
        // path.
        DatabaseReference newId = dbRef.push();
        newId.setValue(object);
        return newId.getKey();
    }

    @Override
    public void addChildObserver(String path, int maxResultsLimit, ChildListener listener) {

        if (isNullOrEmpty(path)){
            throw new IllegalArgumentException("Path cannot be null!");
        }

        if (listener == null) {
            throw new IllegalArgumentException("Listener cannot be null!");
        }

        DatabaseReference databaseReference = getDatabaseReference(path);
        ChildObserver childObserver = new ChildObserver(databaseReference, listener);

        // Same fallback as the value overload: a non-positive limit becomes 25.
        if (maxResultsLimit > 0) {
            childObserver.addObserver(maxResultsLimit);
        } else {
            childObserver.addObserver(25);
        }
        putChildObserver(path, childObserver);
    }

    @Override
    public void addValueObserver(String path, DataListener listener) {
        if (isNullOrEmpty(path)){
            throw new IllegalArgumentException("Path cannot be null!");
        }

        if (listener == null)
            throw new IllegalArgumentException("Listener cannot be null!");

        DatabaseReference	databaseReference = getDatabaseReference(path);
        ValueObserver valueObserver = new ValueObserver(databaseReference, listener);
        // Attached without a limit, unlike the overload that takes maxResultsLimit.
        valueObserver.addObserver();
        putValueObserver(path, valueObserver);
    }
}
