package firebase.mobile.client.listener;

import firebase.mobile.client.model.Snapshot;

/**
 * Receives the child events of an observed location or query, each child as a Snapshot.
 */
public interface ChildListener {
    void onChildAdded(Snapshot snapshot, String previousChildKey);

    void onChildChanged(Snapshot snapshot, String previousChildKey);

    void onChildMoved(Snapshot snapshot, String previousChildKey);

    void onChildRemoved(Snapshot snapshot);

    void onCancelled(String message);
}
