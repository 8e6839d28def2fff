/*
 * Declares file upload and download, each reporting to an S3TransferListener. Transfers can be
 * cancelled all at once or by id, and paused or resumed by id.
 */
package cloud.fenvomex.client.listener;

import java.io.File;

public interface S3TransferInterface {
    void uploadFile(String filePath, String awsKey, File file, S3TransferListener listener);
    void downloadFile(String filePath, String awsKey, File file, S3TransferListener listener);

    // Util methods.
    void cancelAllUploads();
    void cancelAllDownloads();
    void cancelAllTransfers();
    void cancelTransfer(String transferId);
    void pauseTransfer(String transferId);
    void resumeTransfer(String transferId);
}
