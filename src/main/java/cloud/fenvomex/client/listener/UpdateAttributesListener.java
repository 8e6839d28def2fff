// Receives the outcome of an endpoint attribute update; onError matches EndpointCreationListener's so one class can implement both.
package cloud.fenvomex.client.listener;

public interface UpdateAttributesListener {
    void onAttributesUpdated();
    void onError(String message);
}
