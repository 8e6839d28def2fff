/*
 * Adapts Firebase child events to the library's ChildListener, converting each DataSnapshot into a
 * Snapshot and each DatabaseError into its message string before passing it on.
 */
package firebase.mobile.client.model;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

import firebase.mobile.client.listener.ChildListener;

public class CustomChildEventListener implements ChildEventListener {

    /**
     * Every callback calls this without a null check, so it must be set before events arrive.
     */
    public ChildListener listener;

    public CustomChildEventListener(ChildListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        listener.onCancelled(databaseError.getMessage());
    }

    @Override
    public void onChildAdded(DataSnapshot dataSnapshot, String s) {
        // s is passed through unchanged; in the Firebase API it is the key of the previous
        // sibling, or null for the first child.
        listener.onChildAdded(new Snapshot(dataSnapshot), s);
    }

    @Override
    public void onChildChanged(DataSnapshot dataSnapshot, String s) {
        listener.onChildChanged(new Snapshot(dataSnapshot), s);
    }

    @Override
    public void onChildMoved(DataSnapshot dataSnapshot, String s) {
        listener.onChildMoved(new Snapshot(dataSnapshot), s);
    }

    @Override
    public void onChildRemoved(DataSnapshot dataSnapshot) {
        // Removal carries no previous-sibling key, so only the snapshot is forwarded.
        listener.onChildRemoved(new Snapshot(dataSnapshot));
    }
}
