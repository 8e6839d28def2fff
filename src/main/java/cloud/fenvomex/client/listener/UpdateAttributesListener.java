package cloud.fenvomex.client.listener;

/**
 * Receives the outcome of an endpoint attribute update; onError matches EndpointCreationListener's
 * so one class can implement both.
 */
public interface UpdateAttributesListener {
    void onAttributesUpdated();
    void onError(String message);
}
