// Receives the SNS endpoint ARN once createEndpoint has it, or an error key.
package cloud.fenvomex.client.listener;

public interface EndpointCreationListener {
    void onEndpointCreated(String endpointArn);
    void onError(String message);
}
