// Told when the Cognito credentials provider has been built (spelled as GenerateEndpointArn calls it).
package cloud.fenvomex.client.listener;

public interface CredentialsProviderListener {
    void onCredentailsProviderCreationSuccessful();
}
