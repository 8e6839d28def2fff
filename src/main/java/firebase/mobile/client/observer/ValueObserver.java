/*
 * Turns Firebase value events into DataListener calls: an anonymous ValueEventListener converts
 * each DataSnapshot into a Snapshot and each DatabaseError into its message. The listener is
 * attached to the reference, to a query, or to the reference limited to its last n children, and
 * removed from the reference. The listener instance is created once in the constructor and reused,
 * so adding and removal refer to the same object.
 */
package firebase.mobile.client.observer;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import firebase.mobile.client.listener.DataListener;
import firebase.mobile.client.model.Snapshot;

public class ValueObserver extends BaseObserver {

    public DataListener listener;
    public ValueEventListener eventListener;
    public Query query;

    /**
     * Create a {@link ValueObserver} object.
     *
     * @param reference Firebase {@link DatabaseReference} object
     * @param listener  Observer listener
     */
    public ValueObserver(DatabaseReference reference, DataListener listener) {
        super(reference);
        this.listener = listener;
        createListener();
    }

    public ValueObserver(Query query, DataListener listener) {
        // query must not be null, since getRef is called on it first.
        super(query.getRef());
        this.query = query;
        this.listener = listener;
        createListener();
    }

    @Override
    public void addObserver() {
        // With a null listener nothing is attached, though the wrapper was still built in the
        // constructor.
        if (getReference() != null && listener != null) {
            getReference().addValueEventListener(eventListener);
        }
    }

    @Override
    public void addObserverWithQuery() {
        // Does nothing unless the Query constructor was used, since only it sets query.
        if (query != null && listener != null) {
            query.addValueEventListener(eventListener);
        }
    }

    public final void createListener() {
        // The anonymous class reads the outer listener field at each callback, so reassigning that
        // public field later redirects events that are already registered.
        eventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A new Snapshot is built for every change, so callers holding an earlier one keep
                // the old values.
                listener.onDataRetrieved(new Snapshot(dataSnapshot));
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Only the message text reaches the caller; the error code and details are
                // dropped.
                listener.onError(databaseError.getMessage());
            }
        };
    }

    @Override
    public void removeObserver() {
        if (getReference() != null && eventListener != null) {
            getReference().removeEventListener(eventListener);
        }
    }

    @Override
    public void addObserver(int limit) {
        if (getReference() != null && listener != null) {
            // limitToLast creates a new Query each call; with limit 10, each event carries a
            // snapshot of only the last ten children.
            getReference().limitToLast(limit).addValueEventListener(eventListener);
        }
    }
}
