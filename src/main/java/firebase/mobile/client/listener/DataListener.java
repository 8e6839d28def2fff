package firebase.mobile.client.listener;

import firebase.mobile.client.model.Snapshot;

/**
 * Receives a location's value as a Snapshot, or the database's error message.
 */
public interface DataListener {
    void onDataRetrieved(Snapshot snapshot);

    void onError(String message);
}
