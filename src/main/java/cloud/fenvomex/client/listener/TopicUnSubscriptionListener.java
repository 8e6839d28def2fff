/*
 * Callback for unsubscribing: a bare success signal, or an error message.
 */
package cloud.fenvomex.client.listener;

public interface TopicUnSubscriptionListener {
    void onTopicUnSubscribed();
    void onError(String message);
}
