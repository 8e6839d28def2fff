/*
 * Settings are kept in ClientPreference under Keys entries rather than in fields, and each setter
 * returns this so a configuration chains before initialize(). Every push operation comes in two
 * forms. The blocking form calls Utils directly and rethrows AmazonClientException as IOException.
 * The listener form hands the work to an async task class through execute() or trigger() and
 * reports through the listener. Values are read from storage at call time, so a setting changed
 * between calls takes effect on the next call.
 */
package cloud.fenvomex.client;

import android.content.Context;

import cloud.fenvomex.client.async.GenerateEndpointArn;
import cloud.fenvomex.client.async.GetCognitoCredentialsProvider;
import cloud.fenvomex.client.async.PublishMessage;
import cloud.fenvomex.client.async.SubscribeToTopic;
import cloud.fenvomex.client.async.UnSubscribeFromTopic;
import cloud.fenvomex.client.async.UpdateCustomAttributes;
import cloud.fenvomex.client.config.Keys;
import cloud.fenvomex.client.listener.CustomAuthenticationListener;
import cloud.fenvomex.client.listener.EndpointCreationListener;
import cloud.fenvomex.client.listener.IPushManager;
import cloud.fenvomex.client.listener.PublishMessageListener;
import cloud.fenvomex.client.listener.TopicSubscriptionListener;
import cloud.fenvomex.client.listener.TopicUnSubscriptionListener;
import cloud.fenvomex.client.listener.UpdateAttributesListener;
import cloud.fenvomex.client.prefs.ClientPreference;
import cloud.fenvomex.client.utils.FCMUtility;
import cloud.fenvomex.client.utils.Utils;

import com.amazonaws.AmazonClientException;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Push client of the app: stores its settings in ClientPreference and runs the push calls through
 * the async/ and utils/ classes.
 * Settings are written through to ClientPreference at once, so the async tasks and utilities,
 * which read them from there, see them. Region and scope get defaults in initialize() when none
 * was set.
 */
public class CloudMobileClient implements IPushManager {

    /** Region read by Regions.valueOf, so an enum constant name. */
    public static final String DEFAULT_REGION = "US_EAST_1";
    /** Scope of the Firebase token request. */
    public static final String DEFAULT_SCOPE = "FCM";
    /**
     * Stored by initialize() when no protocol is set, then passed to Utils.subscribeToTopic by the
     * blocking subscribe.
     */
    public static final String DEFAULT_PROTOCOL = "application";

    /**
     * The application context when one is available, so keeping it in this client does not hold on
     * to an Activity.
     */
    public final Context context;

    public CloudMobileClient(Context context, boolean isCognitoEnabled) {
        // Falls back to the given context only when getApplicationContext() returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Written at construction, before any setter runs, so the tasks and utilities reading it
        // later always find a value.
        ClientPreference.getInstance().putBoolean(this.context, Keys.IS_COGNITO_ENABLED.getKey(), isCognitoEnabled);
    }

    /**
     * Writes at once and returns this, e.g. new CloudMobileClient(ctx,
     * false).setRegion("US_EAST_1").setScope("FCM") leaves both values stored.
     */
    public final CloudMobileClient store(Keys key, String value) {
        ClientPreference.getInstance().putString(context, key.getKey(), value);
        return this;
    }

    /**
     * Returns whatever ClientPreference gives for the key; initialize() treats only null as unset.
     */
    public final String read(Keys key) {
        return ClientPreference.getInstance().getString(context, key.getKey());
    }

    public CloudMobileClient setAccessKey(String accessKey) {
        return store(Keys.ACCESS_KEY, accessKey);
    }

    public CloudMobileClient setSecretKey(String secretKey) {
        return store(Keys.SECRET_KEY, secretKey);
    }

    public CloudMobileClient setApplicationArn(String applicationArn) {
        return store(Keys.APPLICATION_ARN, applicationArn);
    }

    public CloudMobileClient setSenderId(String senderId) {
        return store(Keys.SENDER_ID, senderId);
    }

    public CloudMobileClient setFcmProjectId(String fcmProjectId) {
        return store(Keys.FCM_PROJECT_ID, fcmProjectId);
    }

    public CloudMobileClient setFcmApplicationId(String fcmApplicationId) {
        return store(Keys.FCM_APPLICATION_ID, fcmApplicationId);
    }

    public CloudMobileClient setFirebaseAppName(String firebaseAppName) {
        return store(Keys.FCM_APP_NAME, firebaseAppName);
    }

    public CloudMobileClient setFcmApiKey(String fcmApiKey) {
        return store(Keys.FCM_API_KEY, fcmApiKey);
    }

    public CloudMobileClient setProtocol(String protocol) {
        return store(Keys.PROTOCOL, protocol);
    }

    public CloudMobileClient setRegion(String region) {
        return store(Keys.REGION, region);
    }

    public CloudMobileClient setScope(String scope) {
        return store(Keys.SCOPE, scope);
    }

    /**
     * Full URL of the SNS service (http://host:port); without it the region's AWS endpoint is used.
     */
    public CloudMobileClient setSnsEndpoint(String snsEndpoint) {
        return store(Keys.SNS_ENDPOINT, snsEndpoint);
    }

    /**
     * Fills the region, scope and protocol left unset, then registers the Firebase app that gives
     * the device token. Firebase settings that FirebaseOptions refuses leave the app to be built on
     * the first token request, where the failure reaches the listener.
     */
    @Override
    public void initialize() {
        // Only null triggers a default: a region stored as "" by setRegion("") stays "" and is not
        // replaced.
        if (read(Keys.REGION) == null) {
            setRegion(DEFAULT_REGION);
        }
        if (read(Keys.SCOPE) == null) {
            setScope(DEFAULT_SCOPE);
        }
        if (read(Keys.PROTOCOL) == null) {
            setProtocol(DEFAULT_PROTOCOL);
        }
        // Firebase is registered here only when an app name has been stored; otherwise this method
        // does not touch Firebase.
        if (read(Keys.FCM_APP_NAME) != null) {
            try {
                FCMUtility.initializeFirebaseApp(context);
            } catch (RuntimeException e) {
                // Refused options (no application id): retried when the token is fetched.
            }
        }
    }

    @Override
    public void loginWithCustomAuthentication(CustomAuthenticationListener listener) {
        // Runs asynchronously; the credentials result reaches the caller only through the
        // listener.
        new GetCognitoCredentialsProvider(context, listener).execute();
    }

    @Override
    public boolean isForceRefreshRequired() {
        return Utils.isForceRefreshRequired(context);
    }

    @Override
    public void refreshFcmTokenIfNeeded() {
        if (isForceRefreshRequired()) {
            // No listener is given, so the outcome of this refresh is not reported; the flag is
            // true here and false in createEndpoint(listener).
            new GenerateEndpointArn(context, null, true).trigger();
        }
    }

    @Override
    public void createEndpoint() throws IOException {
        try {
            // The blocking form runs on the calling thread, so it must not be called from the main
            // thread if Utils does network work.
            Utils.createEndpoint(context);
        } catch (AmazonClientException e) {
            // The AmazonClientException is kept as the cause, so callers of this IOException
            // method still see the SDK error.
            throw new IOException(e);
        }
    }

    @Override
    public void createEndpoint(EndpointCreationListener listener) {
        new GenerateEndpointArn(context, listener, false).trigger();
    }

    @Override
    public void setCustomData(String customData) throws IOException {
        try {
            Utils.updateCustomUserDataAttributes(context, customData);
        } catch (AmazonClientException e) {
            throw new IOException(e);
        }
    }

    @Override
    public void setCustomData(String customData, UpdateAttributesListener listener) {
        new UpdateCustomAttributes(context, customData, listener).execute();
    }

    @Override
    public void clearCustomData() throws IOException {
        // Clearing is an update to the empty string, so it fails in the same way as setCustomData.
        setCustomData("");
    }

    @Override
    public void clearCustomData(UpdateAttributesListener listener) {
        setCustomData("", listener);
    }

    @Override
    public void subscribeToTopic(String topicName) throws IOException {
        try {
            // The protocol is read from storage and stays null unless setProtocol or initialize()
            // ran first.
            Utils.subscribeToTopic(context, topicName, read(Keys.PROTOCOL));
        } catch (AmazonClientException e) {
            throw new IOException(e);
        }
    }

    @Override
    public void subscribeToTopic(String topicName, TopicSubscriptionListener listener) {
        // The endpoint ARN is read when this is called, so a subscription started before an ARN
        // was stored passes the unset value.
        new SubscribeToTopic(context, read(Keys.ENDPOINT_ARN), topicName, listener).execute();
    }

    @Override
    public void unSubscribeFromTopic() throws IOException {
        try {
            Utils.unSubscribeFromTopic(context);
        } catch (AmazonClientException e) {
            throw new IOException(e);
        }
    }

    @Override
    public void unSubscribeFromTopic(TopicUnSubscriptionListener listener) {
        new UnSubscribeFromTopic(context, listener).execute();
    }

    @Override
    public void sendPush(String deviceToken, String message, PublishMessageListener listener) {
        // Wraps one token in a one-element immutable list, e.g. "abc" becomes ["abc"], then takes
        // the list path.
        sendPush(Collections.singletonList(deviceToken), message, listener);
    }

    @Override
    public void sendPush(List<String> deviceTokens, String message, PublishMessageListener listener) {
        // Runs PublishMessage asynchronously; success or failure reaches the caller only through
        // the listener.
        new PublishMessage(context, listener, deviceTokens, message, true).execute();
    }
}
