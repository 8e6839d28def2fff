package firebase.mobile.client.observer;

import com.google.firebase.database.DatabaseReference;

/**
 * Subclasses built from a Query store query.getRef() here, so reference is the query's underlying
 * location and not the query with its constraints.
 */
public abstract class BaseObserver {

    public DatabaseReference reference;

    /**
     * Create a new {@link BaseObserver} object.
     *
     * @param reference Firebase {@link DatabaseReference} object
     */
    public BaseObserver(DatabaseReference reference) {
        this.reference = reference;
    }

    /**
     * Get the Firebase {@link DatabaseReference} object.
     *
     * @return Firebase {@link DatabaseReference} object
     */
    public DatabaseReference getReference() {
        return reference;
    }

    /**
     * Attach the observer to the {@link DatabaseReference} object.
     */
    public abstract void addObserver();

    /**
     * Attach the observer to its {@link com.google.firebase.database.Query} object.
     */
    public abstract void addObserverWithQuery();

    /**
     * Detach the observer from the {@link DatabaseReference} object.
     */
    public abstract void removeObserver();

    /**
     * Attach the observer to the {@link DatabaseReference} with a limit.
     *
     * @param limit limitToLast
     */
    public abstract void addObserver(int limit);

}
