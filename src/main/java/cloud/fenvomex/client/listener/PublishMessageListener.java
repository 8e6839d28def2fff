/*
 * Callback for sending a push: success, or failure passed as an Error.
 */
package cloud.fenvomex.client.listener;

public interface PublishMessageListener {
    void onPushSuccessfullySent();
    void onError(Error e);
}
