package cloud.fenvomex.client.utils;

import android.content.Context;

import cloud.fenvomex.client.config.Keys;
import cloud.fenvomex.client.prefs.ClientPreference;

import com.amazonaws.AmazonClientException;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.sns.AmazonSNSClient;
import com.amazonaws.services.sns.model.CreatePlatformEndpointRequest;
import com.amazonaws.services.sns.model.CreatePlatformEndpointResult;
import com.amazonaws.services.sns.model.SetEndpointAttributesRequest;
import com.amazonaws.services.sns.model.SubscribeRequest;
import com.amazonaws.services.sns.model.SubscribeResult;
import com.amazonaws.services.sns.model.UnsubscribeRequest;

import java.io.IOException;
import java.util.Map;

/**
 * *************************************************************************
 *  Contains Utility methods to enable PUSH
 *
 * *************************************************************************
 */
public class AWSUtility {

    /**
     * These are shared static state. The client is built once and then reused, so later changes to
     * the Cognito flag, the stored keys or the credentials provider do not reach an existing
     * client.
     */
    public static AmazonSNSClient snsClient;
    public static AWSCredentials credentials;
    public static CognitoCachingCredentialsProvider credentialsProvider;
    /**
     * Creates an Endpoint for this app in AWS SNS and returns the Endpoint ARN
     * @param applicationArn
     * @param deviceToken
     * @return the Endpoint ARN
     */
    public static String createEndpointArn(Context context, String applicationArn, String deviceToken)
            throws AmazonClientException, IOException {

        // A null or empty application ARN returns null without a network call and leaves the
        // stored ENDPOINT_ARN unchanged.
        if(applicationArn != null && !applicationArn.isEmpty()) {
            CreatePlatformEndpointRequest pe_request = new CreatePlatformEndpointRequest();
            pe_request.setToken(deviceToken);
            pe_request.setPlatformApplicationArn(applicationArn);

            CreatePlatformEndpointResult pe_response = getAmazonSNSClient(context).
                    createPlatformEndpoint(pe_request);

            // The ARN is stored so that createEndpointARNIfNeeded reuses it instead of creating
            // another endpoint.
            ClientPreference.getInstance().putString(context, Keys.ENDPOINT_ARN.getKey(),
                    pe_response.getEndpointArn());

            return pe_response.getEndpointArn();
        }

        return null;
    }

    /**
     * Create client configuration by setting TIME OUTs
     * @return the client configuration
     */
    public static ClientConfiguration createClientConfiguration()  {
        ClientConfiguration configuration = new ClientConfiguration();
        // Both timeouts are 15000 ms, that is 15 seconds, for connecting and for socket reads.
        configuration.setConnectionTimeout(15000);// in milliseconds
        configuration.setSocketTimeout(15000);
        return configuration;
    }


    /**
     * Subscribe to a topic.
     * @param endpointArn
     * @param topicName
     * @param protocol
     * @return subscriptionArn
     */
    public static String createSubscription(Context context, String endpointArn, String topicName,
                                            String protocol)
            throws AmazonClientException, IOException {

        // topicName is passed as the topic ARN, so callers must give a full ARN.
        SubscribeRequest subscribeRequest = new SubscribeRequest();
        subscribeRequest.setEndpoint(endpointArn);
        subscribeRequest.setTopicArn(topicName);
        subscribeRequest.setProtocol(protocol);

        SubscribeResult subscribeResult = getAmazonSNSClient(context)
                .subscribe(subscribeRequest);

        //update into shared preferences
        ClientPreference.getInstance().putString(context, Keys.SUBSCRIPTION_ARN.getKey(),
                subscribeResult.getSubscriptionArn());

        return subscribeResult.getSubscriptionArn();
    }

    /**
     * Create an Endpoint and save it into shared preferences
     *
     * @param context
     * @param applicationArn
     * @param token
     * @return Endpoint ARN
     * @throws AmazonClientException
     * @throws IOException
     */
    public static String createEndpointARNIfNeeded(final Context context, String applicationArn,
                                          String token, String region)
            throws AmazonClientException, IOException {

        // A stored endpoint ARN takes precedence. When one exists, applicationArn and token are
        // not used.
        String endpointArn = ClientPreference.getInstance()
                .getString(context, Keys.ENDPOINT_ARN.getKey());

        //Set Region
        getAmazonSNSClient(context).setRegion(Region.getRegion(Regions.valueOf(region)));
        // setRegion points the client at the region's endpoint: a stored endpoint goes back on.
        applySnsEndpoint(context);

        if(endpointArn == null){
            endpointArn = createEndpointArn(context, applicationArn, token);
        }

        return endpointArn;
    }

    /**
     * Lazily creates the shared SNS client.
     * @param context
     * @return the SNS client
     */
    public static AmazonSNSClient getAmazonSNSClient(Context context) {
        // The choice between the Cognito provider and the static keys is made only on the first
        // call.
        if(snsClient == null){
            //Check for cognito enabled
            if(ClientPreference.getInstance().getBoolean(context, Keys.IS_COGNITO_ENABLED.getKey())){
               snsClient = new AmazonSNSClient(credentialsProvider, createClientConfiguration());
            } else {
                snsClient = new AmazonSNSClient(getCredentials(context), createClientConfiguration());
            }
            applySnsEndpoint(context);
        }

        return snsClient;
    }

    /**
     * Points the SNS client at the endpoint stored under SNS_ENDPOINT, if any (a full URL such as
     * http://host:port). Without one the client keeps the region's AWS endpoint.
     */
    public static void applySnsEndpoint(Context context) {
        String endpoint = ClientPreference.getInstance().getString(context, Keys.SNS_ENDPOINT.getKey());
        if (snsClient != null && endpoint != null && !endpoint.isEmpty()) {
            snsClient.setEndpoint(endpoint);
        }
    }

    public static AWSCredentials getCredentials(Context context) {
        // The keys are read from preferences once and cached. Later changes to the stored keys are
        // not picked up.
        if(credentials == null) {
            credentials = new BasicAWSCredentials(
                    ClientPreference.getInstance().getString(context, Keys.ACCESS_KEY.getKey()),
                    ClientPreference.getInstance().getString(context, Keys.SECRET_KEY.getKey()));
        }
        return credentials;
    }

    public static CognitoCachingCredentialsProvider getCredentialsProvider() {
        return credentialsProvider;
    }

    public static void setCredentialsProvider(CognitoCachingCredentialsProvider credentialsProvider) {
        AWSUtility.credentialsProvider = credentialsProvider;
    }

    /**
     * Set Endpoint attributes
     * @param endpointArn
     * @return the endpoint ARN, or null if none was given
     * @throws AmazonClientException
     * @throws IOException
     */
    public static String setEndpointAttributes(Context context, String endpointArn,
                                               Map<String, String> attributes)
            throws AmazonClientException, IOException {

        // A null or empty ARN returns null and no request is sent.
        if(endpointArn != null && !endpointArn.isEmpty()) {
            SetEndpointAttributesRequest setEndpointAttributesRequest =
                    new SetEndpointAttributesRequest();
            setEndpointAttributesRequest.setEndpointArn(endpointArn);
            // This adds Enabled=true to the caller's map, so every attribute update also
            // re-enables the endpoint.
            attributes.put("Enabled","true");
            setEndpointAttributesRequest.setAttributes(attributes);

            getAmazonSNSClient(context).setEndpointAttributes(setEndpointAttributesRequest);

            return endpointArn;
        }
        return null;
    }

    /**
     * Subscribe to a topic if required
     * @param context
     * @param endpointArn
     * @param topicArn
     * @param protocol
     * @return
     * @throws AmazonClientException
     * @throws IOException
     */
    public static String subscribeToTopicIfNeeded(Context context, String endpointArn, String topicArn,
                                                  String protocol)
            throws AmazonClientException, IOException {

        // Only one subscription ARN is kept. While one is stored, no new subscription is made,
        // even for a different topic.
        String subscriptionArn = ClientPreference.getInstance()
                .getString(context, Keys.SUBSCRIPTION_ARN.getKey());

        if(subscriptionArn == null){
            subscriptionArn = createSubscription(context, endpointArn, topicArn, protocol);
        }

        return subscriptionArn;
    }

    /**
     * UnSubscribe from a topic
     * @param context
     * @param subscriptionArn
     * @throws AmazonClientException
     * @throws IOException
     */
    public static void unSubscribeFromTopic(Context context, String subscriptionArn)
            throws AmazonClientException, IOException {

        UnsubscribeRequest request = new UnsubscribeRequest();
        request.setSubscriptionArn(subscriptionArn);
        getAmazonSNSClient(context).unsubscribe(request);

        // The stored ARN is removed only after the unsubscribe call returns. If that call throws,
        // the ARN stays.
        ClientPreference.getInstance().remove(context, Keys.SUBSCRIPTION_ARN.getKey());
    }
}
