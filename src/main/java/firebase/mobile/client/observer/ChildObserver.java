/*
 * Wraps a ChildListener in a CustomChildEventListener and attaches it to a DatabaseReference, to a
 * Query, or to the reference cut to its last n children, and can later detach it. Each constructor
 * builds the adapter once, so the instance that is added is the same one removeObserver passes to
 * the reference.
 */
package firebase.mobile.client.observer;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;

import firebase.mobile.client.listener.ChildListener;
import firebase.mobile.client.model.CustomChildEventListener;

public class ChildObserver extends BaseObserver {

    public ChildListener listener;
    public CustomChildEventListener eventListener;
    public Query query;

    /**
     * Create a {@link ChildObserver} object.
     *
     * @param reference Firebase {@link DatabaseReference} object
     * @param listener  Observer listener
     */
    public ChildObserver(DatabaseReference reference, ChildListener listener) {
        super(reference);
        this.listener = listener;
        createListener();
    }

    public ChildObserver(Query query, ChildListener listener) {
        // query must not be null, since getRef is called on it before anything else.
        super(query.getRef());
        this.query = query;
        this.listener = listener;
        createListener();
    }

    @Override
    public void addObserver() {
        if (getReference() != null && listener != null) {
            getReference().addChildEventListener(eventListener);
        }
    }

    @Override
    public void addObserverWithQuery() {
        // Only the Query constructor sets query, so for an observer built from a reference this
        // does nothing.
        if (query != null && listener != null) {
            query.addChildEventListener(eventListener);
        }
    }

    /**
     * Final because both constructors call it; an override would run before a subclass had set its
     * own fields.
     */
    public final void createListener() {
        eventListener = new CustomChildEventListener(listener);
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
            // limitToLast returns a new Query; with limit 5, only the last five children raise
            // events, and the listener is added to that query rather than to the reference.
            getReference().limitToLast(limit).addChildEventListener(eventListener);
        }
    }
}
