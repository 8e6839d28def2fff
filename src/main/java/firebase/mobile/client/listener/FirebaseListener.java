/*
 * Declares what a database client exposes: setup with or without authentication, logout, writes at
 * the root or at a path, priority setting, value and child observers with optional counts, one-off
 * reads, and queries shaped by a FirebaseQuery with optional ordering by child or key. Callbacks
 * go through DataListener or ChildListener, and observers are removed by a string or all at once.
 */
package firebase.mobile.client.listener;

import firebase.mobile.client.model.FirebaseQuery;

public interface FirebaseListener {

    void removeChildObserver(String path);

    void removeValueObserver(String name);

    void initialize(String ref);

    void initializeAndAuthenticate(String ref, InitializationListener listener);

    void logoutUser();

    void writeData(Object object);

    void writeData(String path, Object object);

    String writeDataByAutoId(Object object);

    String writeDataByAutoId(String path, Object object);

    void setPriority(String path, Object object);

    void setPriority(Object object);

    String writeDataByAutoIdAndSetPriority(String path, Object object, Object priority);

    void addValueObserver(DataListener listener);

    void addChildObserver(ChildListener listener);

    void addValueObserver(String path, DataListener listener);

    void addValueObserver(String path, int limit, DataListener listener);

    void addChildObserver(String path, ChildListener listener);

    void addChildObserver(String path, int n, ChildListener listener);

    void readData(String path, DataListener listener);

    void readDataFromRoot(DataListener listener);

    /**
     * Overloaded on the listener type, so one query model can feed either whole-value callbacks or
     * per-child callbacks.
     */
    void buildQuery(FirebaseQuery firebaseQueryModel, String path, DataListener listener);

    void buildQuery(FirebaseQuery firebaseQueryModel, String path, ChildListener listener);

    void buildQueryOrderByChild(FirebaseQuery firebaseQueryModel, String path, String key, DataListener dataListener);

    void buildQueryOrderByChild(FirebaseQuery firebaseQueryModel, String path, String key, ChildListener childListener);

    void buildQueryOrderByKey(FirebaseQuery query, String path, DataListener listener);

    void removeAllObservers();

    Object getServerTimestamp();

    void setServerTimeAsPriority(String key);
}
