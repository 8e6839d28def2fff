// Stand-in for the Firebase Realtime Database client (not served): a location in the in-memory tree, written at once.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path);
    }

    /** The last part of the path, or null for the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public FirebaseDatabase getDatabase() {
        return database;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, childPath(path, pathString));
    }

    public DatabaseReference push() {
        return child(FirebaseDatabase.nextPushId());
    }

    public Task<Void> setValue(Object value) {
        database.write(path, value, false, null);
        return Tasks.forResult(null);
    }

    public Task<Void> setValue(Object value, Object priority) {
        database.write(path, value, true, priority);
        return Tasks.forResult(null);
    }

    public Task<Void> setPriority(Object priority) {
        database.writePriority(path, priority);
        return Tasks.forResult(null);
    }

    @Override
    public String toString() {
        return "stand-in:/" + String.join("/", path);
    }
}
