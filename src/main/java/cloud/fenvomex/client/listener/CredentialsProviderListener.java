package cloud.fenvomex.client.listener;

/**
 * Told when the Cognito credentials provider has been built (spelled as GenerateEndpointArn calls
 * it).
 */
public interface CredentialsProviderListener {
    void onCredentailsProviderCreationSuccessful();
}
