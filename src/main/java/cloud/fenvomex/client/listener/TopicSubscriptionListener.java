/*
 * Callback for subscribing: the subscribed topic name on success, or an error message.
 */
package cloud.fenvomex.client.listener;

public interface TopicSubscriptionListener {
    void onTopicSubscribed(String topic);
    void onError(String message);
}
