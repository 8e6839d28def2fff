/*
 * Declares the push-notification client contract: setup and custom login, device endpoint
 * creation, custom data updates, topic subscription and message sending. Endpoint creation, custom
 * data and topic calls each come in two forms, one that throws IOException and one that reports to
 * a listener instead. sendPush has only listener forms, taking one device token or a list of them.
 */
package cloud.fenvomex.client.listener;

import java.io.IOException;
import java.util.List;

public interface IPushManager {

    // Initialize push notifications.
    void initialize();

    void loginWithCustomAuthentication(CustomAuthenticationListener listener);
    boolean isForceRefreshRequired();
    void refreshFcmTokenIfNeeded();
    void createEndpoint() throws IOException;
    void createEndpoint(EndpointCreationListener listener);

    /**
     * Update custom data.
     */
    void setCustomData(String customData) throws IOException;
    void setCustomData(String customData, UpdateAttributesListener listener);

    /**
     * Clear custom data.
     */
    void clearCustomData() throws IOException;
    void clearCustomData(UpdateAttributesListener listener);

    /**
     * Subscribe to a topic.
     */
    void subscribeToTopic(String topicName) throws IOException;
    void subscribeToTopic(String topicName, TopicSubscriptionListener listener);

    /**
     * Unsubscribe the subscribed topic.
     */
    void unSubscribeFromTopic() throws IOException;
    /**
     * Takes no topic name, unlike subscribeToTopic.
     */
    void unSubscribeFromTopic(TopicUnSubscriptionListener listener);

    /**
     * Send push message to one or more devices.
     */
    void sendPush(String deviceToken, String message, PublishMessageListener listener);
    void sendPush(List<String> deviceTokens, String message, PublishMessageListener listener);
}
