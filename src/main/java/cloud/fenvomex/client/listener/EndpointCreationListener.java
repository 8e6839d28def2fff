package cloud.fenvomex.client.listener;

/**
 * Receives the SNS endpoint ARN once createEndpoint has it, or an error key.
 */
public interface EndpointCreationListener {
    void onEndpointCreated(String endpointArn);
    void onError(String message);
}
