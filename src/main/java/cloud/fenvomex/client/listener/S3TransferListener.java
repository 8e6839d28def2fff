/*
 * Reports progress as an id and a current amount, then completion or an exception.
 */
package cloud.fenvomex.client.listener;

public interface S3TransferListener {
    void onError(Exception e);
    void onProgressChanged(long id, long current);
    void onComplete();
}
