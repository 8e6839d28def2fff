/*
 * Runs one queued download as an asynchronous task. onPreExecute tells the queue listener that the
 * download has started. doInBackground checks the network, reads the remote size from the file
 * URL, then fetches the object from S3 into a temp file, using a byte range when a partial file
 * over 300 KB exists. onPostExecute records sizes and file state in the database, renames the temp
 * file on success, and reports completion or the chosen error to the queue by the request key.
 * Cancelling keeps or deletes the partial file and updates the stored sizes to match.
 */
package com.ixrino.basemediaapp.common.download;

import android.content.Context;

import androidx.annotation.Nullable;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.GetObjectRequest;
import com.amazonaws.services.s3.model.S3Object;
import com.amazonaws.services.s3.model.S3ObjectInputStream;
import com.ixrino.basemediaapp.analytics.AnalyticsTracker;
import com.ixrino.basemediaapp.common.data.DataMangerErrors;
import com.ixrino.basemediaapp.common.db.DBAdapter;
import com.ixrino.basemediaapp.common.encryption.EncryptionAndDownloadManager;
import com.ixrino.basemediaapp.common.enums.Errors;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.listeners.CommonListeners;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class AsyncFileDownloaderForQueue extends AsyncFileDownloader {

    public final BgDownloadQueue queue;
    public final DownloadRequest request;

    /**
     * The error tracker starts at NO_ERROR so onPostExecute can tell whether the transfer recorded
     * a specific error; the request's object becomes the common data that every later step reads.
     */
    public AsyncFileDownloaderForQueue(Context context, DownloadRequest request, BgDownloadQueue listener) {
        setmContext(context);
        setLtdCommonData(request.getRequestedObject());
        this.request = request;
        queue = listener;
        setDmErrors(new DataMangerErrors());
        getDmErrors().setCurrentError(Errors.NO_ERROR);
    }

    @Override
    public void doWorkForCancel() {
        setStopDownloading(true);
        // Passes the task's own delete flag, so a cancel keeps a partial file over 300 KB unless
        // deletion was requested.
        updateStatusAndDeletFile(isShouldDeleteFile());
    }

    @Override
    public String getTempFilelocationAndName() {
        // Plain concatenation with no separator added; onPostExecute joins the same directory and
        // temp name as a File when renaming.
        return getDownloadingFileDirectory() + getDownloadingFileNameTempName();
    }

    public final Boolean downloadFromStream(boolean resume, String tempFilelocationAndName, long saved, InputStream stream) {
        // The size read in doInBackground is stored on the request and reported to the queue,
        // truncated to int. Only then is the stream handed to the network utility with the resume
        // flag and saved count.
        request.setTotalSize(getFileSize());
        queue.onDownloadStart(request.getKey(), (int) getFileSize());
        return SMNetworkUtility.downloadFile(stream, getFileSize(), tempFilelocationAndName, this, getmContext(), getLtdCommonData(), resume, saved, getDmErrors());
    }

    @Nullable
    public final GetObjectRequest buildObjectRequest() {
        // Returns null when the common data is empty. Otherwise the key is the stream folder with
        // doubled slashes collapsed plus the server file name, e.g. folder "media//a/" and name
        // "x.mp4" give "media/a/x.mp4".
        GetObjectRequest getObjectRequest = null;
        if (isNotEmptyLtdCommanData(getLtdCommonData())) {
            String folder = getLtdCommonData().getStreamFolder().replace("//", "/");
            getObjectRequest = new GetObjectRequest(getLtdCommonData().getStreamBucket(), folder + getLtdCommonData().getFileNameServer());
        }
        return getObjectRequest;
    }

    @Override
    public void onPreExecute() {
        // The default message can be replaced during the run, e.g. by NETWORK_WEAK. onPostExecute
        // uses the error tracker's error only when this message is still this default.
        setWhichMessageToDisplay(Errors.UNABLE_TO_DOWNLOAD_FILE);
        if (queue != null)
            queue.onDownloadStart(request.getKey());
    }

    public final boolean isRegularFile(File file) {
        return file.exists() && file.isFile();
    }

    @Override
    public Boolean doInBackground(Void... params) {
        String tempFileName;
        Boolean result = false;

        tempFileName = intializeStrings(getLtdCommonData().getFileNameLocal(),
                getLtdCommonData().getFileLocalFolderPath());

        try {
            setUrlStr(getFileServerUrl());

            if (SMNetworkUtility.isNetworkAvailable(getmContext())) {
                AmazonS3Client s3Client = getAmazonS3Client();
                GetObjectRequest getObjectRequest = buildObjectRequest();
                // The size comes from the file URL, not from S3; a negative value ends the run
                // with false before any S3 request is made.
                setFileSize(SMNetworkUtility.downloadFile(getUrlStr()));
                if (getFileSize() < 0) {
                    return result;
                } else {
                    File tempFile = new File(getLtdCommonData().getFileLocalFolderPath(), tempFileName);
                    // This value is passed on as requiredSpace. It is checked against free space
                    // and is also subtracted from the temp file length to form the start of the
                    // resume range.
                    long saved = EncryptionAndDownloadManager.getIncreasedFileSize(tempFile);
                    // Result and resume both start false, so download only sets resume when a
                    // large enough partial file exists; the task returns itself so the checks
                    // below can query it.
                    S3DownloadTask s3DownloadTask = new S3DownloadTask(result, false, tempFileName, s3Client, getObjectRequest, saved, tempFile).download();
                    if (s3DownloadTask.isInsufficientSpace()) {
                        return result;
                    }
                    result = s3DownloadTask.getResult();
                }

            } else {
                // Without a network only the message changes, and the result stays false.
                setWhichMessageToDisplay(Errors.NETWORK_WEAK);
            }
        } catch (AmazonServiceException ase) {
            handleAmazonServiceExcepiton(ase);
        } catch (AmazonClientException ace) {
            handleAmazonClientException(ace);
        } catch (IOException e) {
            DebugHelper.printAndTrackException(e);
        }

        return result;
    }

    public class S3DownloadTask {
        public final GetObjectRequest request;
        public boolean insufficientSpace;
        public final AmazonS3Client s3Client;
        public final long requiredSpace;
        public Boolean result;
        public final String localFileName;
        public boolean resume;
        public final File file;

        public S3DownloadTask(Boolean result, boolean resume, String localFileName, AmazonS3Client s3Client, GetObjectRequest request, long requiredSpace, File file) {
            this.result = result;
            this.resume = resume;
            this.localFileName = localFileName;
            this.s3Client = s3Client;
            this.request = request;
            this.requiredSpace = requiredSpace;
            this.file = file;
        }

        public boolean isInsufficientSpace() {
            return insufficientSpace;
        }

        public Boolean getResult() {
            return result;
        }

        public S3DownloadTask download() {
            // -1 means no temp file exists; downloadFromStream receives it as the saved byte
            // count.
            long saved = -1;
            // A smaller existing file still passes its length on as saved, while resume stays as
            // given.
            if (fileExists(file)) {
                saved = file.length();
                // resume only partial files larger than 300 KB
                resume = setRangeIfIncomplete(resume, request, requiredSpace, saved, 307200L);
            }

            trackDownloadStarted(resume);
            S3Object s3Object = null;
            // An IllegalArgumentException is logged with bucket and key. s3Object then stays null,
            // so result keeps its initial value and insufficientSpace ends false.
            try {
                s3Object = s3Client.getObject(request);
            } catch (IllegalArgumentException e) {
                HashMap<String, Object> eventParams = new HashMap<>();
                eventParams.put("Bucket", request.getBucketName());
                eventParams.put("Key", request.getKey());
                DebugHelper.printAndTrackExceptionWithCustomData(e, eventParams);
            }
            if (s3Object != null) {
                S3ObjectInputStream stream = s3Object.getObjectContent();
                // A true result here means there is not enough room: the stream is aborted unread,
                // and insufficientSpace makes doInBackground return false.
                if (checkAvailableSpace(requiredSpace)) {
                    stream.abort();
                    insufficientSpace = true;
                    return this;
                }
                result = downloadFromStream(resume, localFileName, saved, stream);
            }
            insufficientSpace = false;
            return this;
        }
    }

    /**
     * Sets a range only when saved exceeds garbageBuffer. The range runs from saved minus
     * requiredSpace to the file size. E.g. with a 307200 buffer, 400000 saved bytes set the range
     * and return true, while 200000 leaves both request and resume unchanged.
     */
    public final boolean setRangeIfIncomplete(boolean resume, GetObjectRequest request, long requiredSpace, long saved, long garbageBuffer) {
        if (saved > garbageBuffer) {
            request.setRange(saved - requiredSpace, getFileSize());
            resume = true;
        }
        return resume;
    }

    public final boolean fileExists(File file) {
        return file != null && file.exists();
    }

    public final void trackDownloadStarted(boolean resume) {
        AnalyticsTracker.getInstance().trackDownloadStartedEvent(getmContext(), getLtdCommonData());
    }

    /**
     * Sends both sizes unconditionally, so the zeros written in the delete path reach the queue
     * manager, unlike updateSizesIfPositive.
     */
    public final void updateDownloadSizes() {
        DownloadingQueueManager.getInstance(getmContext()).updateDownloadTotalSize(request, getmContext());
        DownloadingQueueManager.getInstance(getmContext()).updateDownloadedSize(request, getmContext());
    }

    @Override
    public void onPostExecute(Boolean result) {
        // Order matters: updateRequestStatus copies the temp file length into the request before
        // updateSizesIfPositive pushes it and the database row is updated.
        getLtdCommonData().setDownloading(false);
        getLtdCommonData().setSaved(result);
        updateRequestStatus();
        updateSizesIfPositive();
        DBAdapter.getInstance(getmContext()).updateFileExistanceStatusInDB(getLtdCommonData());
        if (result) {
            AnalyticsTracker.getInstance().trackDownloadFinishedEvent(getmContext(), getLtdCommonData());
            // The temp file is renamed to the original name only if it exists; onComplete is sent
            // either way.
            File file = new File(getDownloadingFileDirectory(), getDownloadingFileNameTempName());
            if (fileExists(file)) {
                file.renameTo(new File(getDownloadingFileDirectory(), getDownloadingFileNameOrignalName()));
            }
            queue.onComplete(request.getKey());
        } else {
            // E.g. a tracked error replaces UNABLE_TO_DOWNLOAD_FILE, but NETWORK_WEAK is reported
            // as set.
            if (getWhichMessageToDisplay() == Errors.UNABLE_TO_DOWNLOAD_FILE) {
                if (getDmErrors().getCurrentError() != Errors.NO_ERROR) {
                    setWhichMessageToDisplay(getDmErrors().getCurrentError());
                }
            }
            queue.onErrorOccurred(request.getKey(), getWhichMessageToDisplay());
        }
    }

    public final void updateSizesIfPositive() {
        // Zero or negative sizes are skipped rather than sent to the queue manager.
        if (request.getTotalSize() > 0)
            DownloadingQueueManager.getInstance(getmContext()).updateDownloadTotalSize(request, getmContext());
        if (request.getDownloadedSize() > 0)
            DownloadingQueueManager.getInstance(getmContext()).updateDownloadedSize(request, getmContext());
    }

    @Override
    public void updateDownloadingDetails(String[] strings) {
        if (queue != null)
            queue.updateDownloadingEstimates(request.getKey(), strings);
    }

    @Override
    public void updateProgress(int progress) {
        int toShowProgress;
        // The shown value is clamped to 0–100, e.g. 130 shows as 100 and -5 as 0. The request
        // keeps the raw value, and only when a queue is set.
        if (progress < 0) {
            toShowProgress = 0;
        } else if (progress > 100) {
            toShowProgress = 100;
        } else {
            toShowProgress = progress;
        }
        setCurrentCompletedProgress(toShowProgress);
        if (queue != null) {
            queue.updateProgress(request.getKey(), toShowProgress);
            request.setProgress(progress);
        }
    }

    public void updateRequestStatus() {
        String fileName = getTempFilelocationAndName();
        if (fileName != null && fileName.length() > 0) {
            File file = new File(fileName);
            // Only a regular temp file over 307200 bytes that is not marked for deletion counts as
            // partial progress; the total is copied only when it is known to be positive.
            if (isRegularFile(file) && !isShouldDeleteFile() && (file.length() > 307200L)) {
                request.setDownloadedSize(file.length());
                if (getFileSize() > 0)
                    request.setTotalSize(getFileSize());
            }
        }
    }

    @Override
    public void updateStatusAndDeletFile(boolean shouldDeleteFile) {
        getLtdCommonData().setDownloading(false);
        String fileName = getTempFilelocationAndName();
        if (fileName != null && fileName.length() > 0) {
            File file = new File(fileName);
            if (isRegularFile(file)) {
                // When keeping, a file of 300 KB or less stays on disk but is neither marked
                // partial nor recorded.
                if (!shouldDeleteFile) {
                    if (file.length() > 307200L) {
                        getLtdCommonData().setPartialDownloaded(true);
                        DBAdapter.getInstance(getmContext()).updateFileExistanceStatusInDB(getLtdCommonData());
                        request.setDownloadedSize(file.length());
                        updateSizesIfPositive();
                    }
                } else {
                    // When deleting, the file is removed, the partial flag cleared and both sizes
                    // zeroed before updateDownloadSizes persists them.
                    file.delete();
                    getLtdCommonData().setPartialDownloaded(false);
                    DBAdapter.getInstance(getmContext()).updateFileExistanceStatusInDB(getLtdCommonData());
                    request.setTotalSize(0);
                    request.setDownloadedSize(0);
                    updateDownloadSizes();
                }
                // Listeners for the item's type are notified in either branch, as long as the temp
                // file existed.
                CommonListeners.getInstance().notifyListDataChanged(getLtdCommonData().getType());
            }
        }
    }
}
