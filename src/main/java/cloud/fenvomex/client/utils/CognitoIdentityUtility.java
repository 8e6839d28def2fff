/*
 * Obtains a Cognito developer-authenticated identity and OpenID token, stores them in preferences,
 * and then builds the caching Cognito credentials provider that AWSUtility uses for its SNS
 * client. getIdentityIdFromServer signs its request with the static access-key credentials from
 * AWSUtility.getCredentials, writes IDENTITY_ID and OPENID_TOKEN, and, unless called for the
 * welcome stage, continues into createCredentialsProvider. Both steps read region, account, pool,
 * provider and alias from ClientPreference. They report an AmazonClientException as its message
 * instead of throwing, so null means success. Both getIdentityIdFromServer overloads are
 * synchronized on the class; createCredentialsProvider is not.
 */
package cloud.fenvomex.client.utils;

import android.content.Context;

import cloud.fenvomex.client.cognitomodel.GetOpenIdTokenForDeveloperIdentityRequest;
import cloud.fenvomex.client.cognitomodel.GetOpenIdTokenForDeveloperIdentityResult;
import cloud.fenvomex.client.config.Keys;
import cloud.fenvomex.client.login.AndroidCognitoIdentityClient;
import cloud.fenvomex.client.login.CognitoIdentityProvider;
import cloud.fenvomex.client.prefs.ClientPreference;

import com.amazonaws.AmazonClientException;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Regions;

import java.util.HashMap;
import java.util.Map;

/**
 * *************************************************************************
 *  Contains Utility methods for Cognito identities
 *
 * *************************************************************************
 */
public class CognitoIdentityUtility {



    /**
     * Create a Cognito Credentials provider.
     * @param context
     * @return An error message.
     */
    public static String createCredentialsProvider(Context context) {

        String errorMessage = null;
        // Only AmazonClientException is caught; any other exception propagates to the caller, for
        // example when no valid Regions constant name is stored.
        try{

            //Get Region from shared preference
            String region = ClientPreference.getInstance().getString(context,
                    Keys.REGION.getKey());

            //Create Regions enum
            Regions regions = Regions.fromName(Regions.valueOf(region).getName());

            //Create Cognito Credentials Provider
            CognitoIdentityProvider cognitoIdentityProvider =
                    new CognitoIdentityProvider(
                            ClientPreference.getInstance().getString(context, Keys.ACCOUNT_ID.getKey()),
                            ClientPreference.getInstance().getString(context, Keys.AMAZON_COGNITO_IDENTITY_POOL_ID.getKey()),
                            regions, context);

            // The caching provider wraps the custom identity provider for the same region, so both
            // talk to one regional Cognito service.
            CognitoCachingCredentialsProvider credentialsProvider =
                    new CognitoCachingCredentialsProvider(context,
                            cognitoIdentityProvider,
                            regions);

            // A single login entry maps the stored provider id to the stored user alias, the same
            // shape as the map sent in getIdentityIdFromServer.
            Map<String, String> logins = new HashMap<>();
            logins.put( ClientPreference.getInstance().getString(context, Keys.PROVIDER_ID
                    .getKey()), ClientPreference.getInstance().getString(context, Keys.USER_ALIAS.getKey()));
            // Logins must be set before refresh so that the credentials fetched belong to that
            // login.
            credentialsProvider.setLogins(logins);
            // refresh makes the network call; if it throws, the next line is skipped and
            // AWSUtility keeps its previous provider.
            credentialsProvider.refresh();
            // AWSUtility.getAmazonSNSClient uses this provider only when IS_COGNITO_ENABLED is set
            // and only when it first builds the cached client.
            AWSUtility.setCredentialsProvider(credentialsProvider);

        }catch (AmazonClientException amazonClientException){
            errorMessage = amazonClientException.getMessage();
        }

        return errorMessage;
    }


    /**
     * Get a Cognito Identity id from server and create a credentials provider.
     * @param context
     * @return An error message if any.
     */
    public static synchronized String getIdentityIdFromServer(Context context){
        // Passing false means a successful fetch also goes on to build the credentials provider.
        return getIdentityIdFromServer(context, false);
    }

    /**
     * Get a Cognito Identity id from server and create a credentials provider.
     * @param context
     * @param cpsWelcomeStage
     * @return An error message if any.
     */
    public static synchronized String getIdentityIdFromServer(final Context context, boolean cpsWelcomeStage){
        String errorMessage = null;
        try{

            //Credentials provider
            AWSCredentialsProvider credentialsProvider =
                    new AWSCredentialsProvider() {
                        // Credentials are the access and secret keys from preferences, built once
                        // and cached in AWSUtility.credentials.
                        @Override
                        public AWSCredentials getCredentials() {
                            return AWSUtility.getCredentials(context);
                        }

                        // Nothing to refresh, since the static keys are not reloaded here.
                        @Override
                        public void refresh() {

                        }
                    };

            //Create Android Cognito Identity Client
            AndroidCognitoIdentityClient androidCognitoIdentityClient =
                    new AndroidCognitoIdentityClient(credentialsProvider);

            //Setup GetOpenIdTokenForDeveloperIdentityRequest
            GetOpenIdTokenForDeveloperIdentityRequest request =
                    new GetOpenIdTokenForDeveloperIdentityRequest();
            // The identity pool id is the same one later given to CognitoIdentityProvider.
            request.setIdentityPoolId(ClientPreference.getInstance().getString(context,
                    Keys.AMAZON_COGNITO_IDENTITY_POOL_ID.getKey()));

            Map<String, String> logins = new HashMap<>();
            logins.put( ClientPreference.getInstance().getString(context, Keys
                    .PROVIDER_ID.getKey()),
                    ClientPreference.getInstance().getString(context, Keys
                            .USER_ALIAS.getKey()));

            // The logins map holds one entry, keyed by the stored provider id.
            request.setLogins(logins);

            //Get result
            GetOpenIdTokenForDeveloperIdentityResult result =
                    androidCognitoIdentityClient.getOpenIdTokenForDeveloperIdentity(request);

            // Identity id and token are saved in every successful case, including the welcome
            // stage.
            ClientPreference.getInstance().putString(context, Keys.IDENTITY_ID.getKey(),
                    result.getIdentityId());

            ClientPreference.getInstance().putString(context, Keys.OPENID_TOKEN.getKey(),
                    result.getToken());

            //Create Credentials Provider
            if(!cpsWelcomeStage) {
                // Returns the provider step's own error message, null on success; in the welcome
                // stage control falls through and null is returned.
                return createCredentialsProvider(context);
            }

        }catch (AmazonClientException amazonClientException){
            errorMessage = amazonClientException.getMessage();
        }

        return errorMessage;
    }
}
