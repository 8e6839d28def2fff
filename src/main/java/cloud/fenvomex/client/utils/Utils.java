package cloud.fenvomex.client.utils;

import android.content.Context;

import cloud.fenvomex.client.config.Attributes;
import cloud.fenvomex.client.config.Keys;
import cloud.fenvomex.client.prefs.ClientPreference;

import com.amazonaws.AmazonClientException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * *************************************************************************
 * Central place to register token , enable push and subscribe.
 *
 * *************************************************************************
 */
public class Utils {

    /**
     * Utility method register Endpoint ARN with its attributes
     *
     * @param context
     * @param deviceToken
     * @param applicationArn
     * @return
     * @throws AmazonClientException
     */
    public static String registerToken(Context context, String deviceToken, String applicationArn,
                                        String region)
            throws AmazonClientException, IOException {

        // Creates the endpoint if none is stored, then sets the Token and Enabled attributes.
        // Returns null when there is no endpoint ARN, that is, no stored ARN and an empty
        // application ARN.
        String endpointArn = null;

        // Generate Endpoint Attributes
        Map<String, String> attributes = new HashMap<>();

        //the device token
        attributes.put(Attributes.TOKEN.getKey(), deviceToken);

        //set end point arn
        String colonSeperatedEndpointArn = AWSUtility.createEndpointARNIfNeeded(context, applicationArn,
                deviceToken, region);

        //Set Attributes
        endpointArn =  AWSUtility.
                setEndpointAttributes(context, colonSeperatedEndpointArn, attributes);

        return endpointArn;
    }

    /**
     * @param context
     * @param endpointArn
     * @param topicArn
     * @param protocol
     * @throws AmazonClientException
     */
    public static String subscribeEndpointToTopic(Context context, String endpointArn,
                                                  String topicArn, String protocol)
            throws AmazonClientException, IOException{

        //OPTIONALLY subscribe to a channel
        return AWSUtility.subscribeToTopicIfNeeded(context, endpointArn, topicArn, protocol);
    }

    /**
     * Set Custom Key-Value Pairs as operating (OS) specific end point attributes.
     * @param context
     * @param endpointArn
     * @param customUserData
     * @return
     * @throws AmazonClientException
     * @throws IOException
     */
    public static String setCustomUserData(Context context, String endpointArn, String customUserData)
            throws AmazonClientException, IOException{

        String endpoint;
        // Generate Endpoint Attributes
        Map<String, String> attributes = new HashMap<>();

        //the custom user data
        attributes.put(Attributes.CUSTOM_USER_DATA.getKey(), customUserData);

        ////Set Attributes
        endpoint = AWSUtility.setEndpointAttributes(context, endpointArn, attributes);
        // Custom data is saved locally even when no endpoint ARN existed and nothing was sent.
        ClientPreference.getInstance().putString(context, Attributes.CUSTOM_USER_DATA.getKey(),
                customUserData);

        return endpoint;
    }

    /**
     * Fetches the token over the network, so call it off the main thread. On repeat calls the
     * stored ENDPOINT_ARN is reused and only its attributes are updated.
     */
    public static String createEndpoint(Context context)throws AmazonClientException, IOException{

        String deviceToken;
        String endpoint;

        //Generate device token
        deviceToken = FCMUtility.generateDeviceToken(context);

        //Get Application Arn from shared preference
        String applicationArn = ClientPreference.getInstance().getString(context,
                Keys.APPLICATION_ARN.getKey());

        //Get Region from shared preference
        String region = ClientPreference.getInstance().getString(context,
                Keys.REGION.getKey());


        //Create endpoint
        endpoint = registerToken(context, deviceToken, applicationArn, region);

        return endpoint;
    }

    /**
     * Checks for a given force refresh flag.
     * @param context
     * @return Returns true if a force refresh is required or false otherwise.
     */
    public static boolean isForceRefreshRequired(Context context) {
        // Reads the flag that onNewToken sets after a token change.
        return ClientPreference.getInstance().getBoolean(context,
                Attributes.IS_FORCE_REFRESH_REQUIRED.getKey());
    }

    /**
     * Set a flag to force refresh next time.
     * @param context
     * @param isForceRefreshRequired
     */
    public static void setIsForceRefreshRequiredFlag(Context context, boolean isForceRefreshRequired){
        ClientPreference.getInstance().putBoolean(context,
                Attributes.IS_FORCE_REFRESH_REQUIRED.getKey(), isForceRefreshRequired);
    }


    /**
     * Subscribe to a topic identified by a topic ARN
     * @param context
     * @param topicArn
     * @param protocol
     * @return
     * @throws AmazonClientException
     * @throws IOException
     */
    public static String subscribeToTopic(Context context, String topicArn, String protocol) throws AmazonClientException,
            IOException{

        // Despite its name, this variable holds the stored endpoint ARN, which is the endpoint to
        // subscribe.
        String subscriptionArn = ClientPreference.getInstance()
                .getString(context, Keys.ENDPOINT_ARN.getKey());
        // If a subscription ARN is already stored, it is returned and no new request is made.
        return subscribeEndpointToTopic(context, subscriptionArn, topicArn, protocol);
    }

    /**
     * UnSubscribe from Topic
     * @param context
     * @throws AmazonClientException
     * @throws IOException
     */
    public static void unSubscribeFromTopic(Context context) throws AmazonClientException,
            IOException{

        String subscriptionArn = ClientPreference.getInstance()
                .getString(context, Keys.SUBSCRIPTION_ARN.getKey());

        // Without a stored subscription ARN, no request is sent.
        if(subscriptionArn != null){
            AWSUtility.unSubscribeFromTopic(context, subscriptionArn);
        }
    }

    /**
     * Update to set new custom attribute and value
     * @param context
     * @param customUserData
     * @return
     * @throws AmazonClientException
     * @throws IOException
     */
    public static String updateCustomUserDataAttributes(Context context,
                                                        String customUserData) throws AmazonClientException
            , IOException{
        String endpoint;

        String endpointArn = ClientPreference.getInstance()
                .getString(context, Keys.ENDPOINT_ARN.getKey());

        // With no stored endpoint ARN this returns null, but the custom data is still saved
        // locally.
        endpoint = setCustomUserData(context, endpointArn, customUserData);

        return endpoint;
    }
}
