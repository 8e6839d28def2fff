/*
 * Downloads one file from an S3 bucket in the background into a "temp_" file in the target folder,
 * and renames it to its real name once the download succeeds. onPreExecute records the start and
 * notifies the BgDownload caller. doInBackground builds the request from the AppCommonData, asks
 * SMNetworkUtility for the remote size and hands off to ResumableDownload. ResumableDownload
 * requests a byte range when a large enough temp file exists, checks free space and streams the
 * content through SMNetworkUtility. Failures are recorded in the static whichMessageToDisplay and
 * dmErrors instead of being thrown. onPostExecute reads those fields to choose the error passed to
 * the caller, and because they are static, every instance shares them.
 */
package com.ixrino.basemediaapp.common.download;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.GetObjectRequest;
import com.amazonaws.services.s3.model.S3Object;
import com.amazonaws.services.s3.model.S3ObjectInputStream;
import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.analytics.AnalyticsTracker;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.data.DataMangerErrors;
import com.ixrino.basemediaapp.common.db.DBAdapter;
import com.ixrino.basemediaapp.common.encryption.EncryptionAndDownloadManager;
import com.ixrino.basemediaapp.common.enums.Errors;
import com.ixrino.basemediaapp.common.storage.ExternalStorageHandler;
import com.ixrino.basemediaapp.common.utility.AppFolders;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.SMUtility;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog;
import com.ixrino.basemediaapp.listeners.CommonListeners;
import com.ixrino.customasynctask.CustomAsyncTask;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * AsyncTask to download file
 */
@SuppressWarnings("unused")
public class AsyncFileDownloader extends CustomAsyncTask<Void, Integer, Boolean> {
	
	/**
	 * Shared by all instances. It is reset to this default in onPreExecute and again after each
	 * failure in onPostExecute.
	 */
	public static Errors whichMessageToDisplay = Errors.UNABLE_TO_DOWNLOAD_FILE;
	/**
	 * Replaced with a new NO_ERROR instance by the two-argument constructor and passed into the
	 * stream download. onPostExecute uses it only when no explicit message was set.
	 */
	public static DataMangerErrors dmErrors;
	public Context mContext;
	
	public BgDownload mCaller;

	/**
	 * Written only through updateProgress and the setter. updateProgress keeps it within 0 to 100.
	 */
	public int currentCompletedProgress;
	public String urlStr;
	public AppCommonData ltdCommonData;
	public String downloadingFileNameOrignalName;
	public String downloadingFileNameTempName;
	public String downloadingFileDirectory;
	public boolean stopDownloading;
	/**
	 * Tells updateStatusAndDeletFile whether to delete the temp file or keep it as a possible
	 * partial download.
	 */
	public boolean shouldDeleteFile;
	/**
	 * Stays -1 until doInBackground stores the remote size. A negative value there skips the
	 * download.
	 */
	public long fileSize = -1;

	public AsyncFileDownloader() {
	}

	/**
	 * Public constructor for <code>AsyncFileDownloader</code>
	 * @param mContext mContext app context for preferences
	 * @param caller to notify the components about the progress
	 */
	public AsyncFileDownloader(final Context mContext, final BgDownload caller) {
		this.mContext = mContext;
		mCaller = caller;
		// The caller must be non-null here, even though later methods check mCaller for null
		// before using it.
		ltdCommonData = caller.getDownloadingRequester();
		dmErrors = new DataMangerErrors();
		dmErrors.setCurrentError(Errors.NO_ERROR);
	}

	@Override
	public void onPreExecute() {
		// Clears any message left in the static field by an earlier download, so a stale error is
		// not shown for this one.
		whichMessageToDisplay = Errors.UNABLE_TO_DOWNLOAD_FILE;
		AnalyticsTracker.getInstance().trackDownloadStartedEvent(getmContext(), ltdCommonData);
		if (mCaller != null)
			mCaller.onDownloadStart();
	}

	/**
	 * Downloads the file from S3, resuming a partially downloaded file when possible
	 */
	public Boolean doInBackground(final Void... params) {
		Boolean result = false;
		// Must run first, because it sets the temp name, original name and directory that the
		// later steps and onPostExecute read.
		String tempFileName = intializeStrings(ltdCommonData.getFileNameLocal(), ltdCommonData.getFileLocalFolderPath());
		try {
			// Returns an empty string when the bucket, folder or server name is missing.
			// createGetObjectRequest then returns null.
			urlStr = getFileServerUrl();
			if (SMNetworkUtility.isNetworkAvailable(mContext)) {
				AmazonS3Client s3Client = getAmazonS3Client();
				GetObjectRequest request = createGetObjectRequest();
				boolean isRangeSet = false;
				// A negative size skips the transfer and leaves result false with the default
				// message.
				fileSize = SMNetworkUtility.downloadFile(urlStr);
				if (fileSize >= 0) {
					File localFile = new File(ltdCommonData.getFileLocalFolderPath(), tempFileName);
					// This value is passed as ResumableDownload's fileSize argument. There it
					// feeds the range start and the free-space check, while the outer fileSize
					// field keeps the remote size.
					long startPoint = EncryptionAndDownloadManager.getIncreasedFileSize(localFile);
					ResumableDownload resumable = new ResumableDownload(result, isRangeSet, tempFileName, s3Client, request, startPoint, localFile).downloadObject();
					// A skip means free space was too small. checkAvailableSpace has already set
					// EXTERNAL_STORAGE_INSUFFICIENT_SPACE, so false is returned.
					if (resumable.isSkipped()) {
						return result;
					}
					result = resumable.getResult();
				}
			} else
				whichMessageToDisplay = Errors.NETWORK_WEAK;
		} catch (AmazonServiceException e) {
			// Service exceptions are caught before client exceptions because
			// AmazonServiceException extends AmazonClientException. The reverse order would not
			// compile.
			handleAmazonServiceExcepiton(e);
		} catch (AmazonClientException e) {
			handleAmazonClientException(e);
		} catch (IOException e) {
			// An IOException is only logged, so whichMessageToDisplay keeps the
			// UNABLE_TO_DOWNLOAD_FILE default.
			DebugHelper.printAndTrackException(e);
		}
		return result;
	}

	/**
	 * Holds the state of one download attempt. downloadObject returns the same instance, so the
	 * caller reads isSkipped and getResult from it.
	 */
	public class ResumableDownload {

        public boolean skipped;

        public Boolean result;

        public boolean resumed;
        public final String tempName;
        public final AmazonS3Client s3Client;
        public final GetObjectRequest request;
        /**
         * Holds the value doInBackground got from getIncreasedFileSize, not the remote object size
         * kept in the outer field.
         */
        public final long fileSize;
        public final File file;

        public ResumableDownload(final Boolean result, final boolean resumed, final String tempName, final AmazonS3Client s3Client, final GetObjectRequest request, final long fileSize, final File file) {
            this.result = result;
            this.resumed = resumed;
            this.tempName = tempName;
            this.s3Client = s3Client;
            this.request = request;
            this.fileSize = fileSize;
            this.file = file;
        }

        public boolean isSkipped() {
            return this.skipped;
        }

        public Boolean getResult() {
            return this.result;
        }

        public ResumableDownload downloadObject() {
            // Stays -1 when no temp file exists. In that case the full object is requested and -1
            // is passed to downloadToStream as the start offset.
            long startPoint = -1;
            if (file.exists()) {
                startPoint = file.length();
                // A range is requested only when the existing temp file is longer than 307200
                // bytes (300 KiB). Shorter files leave resumed false.
                resumed = applyRange(resumed, request, fileSize, startPoint, 307200L);
            }
            // Uses the range set by applyRange if there was one. Otherwise the whole object is
            // fetched.
            S3Object s3Object = s3Client.getObject(request);
            if (s3Object != null) {
            	S3ObjectInputStream objectContent = s3Object.getObjectContent();
                // Stop if there is not enough free space for the download
                if (checkAvailableSpace(fileSize)) {
                    // Aborts the open HTTP stream instead of reading it, so no content is
                    // transferred once the space check fails.
                    objectContent.abort();
                    skipped = true;
                    return this;
                }
                result = downloadToStream(resumed, tempName, startPoint, objectContent);
            }
            // Also reached when getObject returns null. In that case result keeps the value it was
            // constructed with.
            skipped = false;
            return this;
        }

    }

    /**
     * This is used after {@link #doInBackground(Void...) doInBackground}. It
     * saves the download status, renames the finished file and notifies the
     * listener.
     */
	public void onPostExecute(final Boolean result) {
		// The saved flag is set before the database update below, so the stored status reflects
		// this outcome.
		ltdCommonData.setSaved(result);
		// Runs before the rename below, so it still finds the temp file after a success as well as
		// after a failure.
		updateStatusAndDeletFile(shouldDeleteFile);
		DBAdapter.getInstance(mContext).updateFileExistanceStatusInDB(ltdCommonData);
		if (result) {
			AnalyticsTracker.getInstance().trackDownloadFinishedEvent(mContext, ltdCommonData);
			File tempFile = new File(downloadingFileDirectory, downloadingFileNameTempName);
			if (tempFile.exists()) {
				// The rename result is only logged. onComplete is called whether or not the rename
				// worked.
				boolean renamed = tempFile.renameTo(new File(downloadingFileDirectory, downloadingFileNameOrignalName));
				if (renamed) {
					DebugHelper.printData("AsyncFileDownloader", "File successfully renamed to " + downloadingFileNameOrignalName);
				}
			}
			mCaller.onComplete();
		} else {
			// An explicit message wins. The DataMangerErrors error is used only when the message
			// is still the UNABLE_TO_DOWNLOAD_FILE default.
			if (whichMessageToDisplay == Errors.UNABLE_TO_DOWNLOAD_FILE && dmErrors.getCurrentError() != Errors.NO_ERROR)
				whichMessageToDisplay = dmErrors.getCurrentError();
			ltdCommonData.setDownloading(false);
			// Insufficient space also shows a dialog that reports the remote file size, and then
			// reports the same error to the caller.
			if (whichMessageToDisplay == Errors.EXTERNAL_STORAGE_INSUFFICIENT_SPACE) {
				UtilityToastAndDialog.showInsufficientSpaceDailog(mContext, mContext.getString(R.string.error_msg_external_storage_insufficient_space), mContext.getString(R.string.dlg_title_insufficient_space), fileSize);
				mCaller.onErrorOccurred(whichMessageToDisplay);
			} else {
				mCaller.onErrorOccurred(whichMessageToDisplay);
			}
			// Resets the static message after it is reported, so the next download does not
			// inherit it.
			whichMessageToDisplay = Errors.UNABLE_TO_DOWNLOAD_FILE;
		}
	}

	/**
	 * Writes the S3 object content to the temporary file.
	 */
	public final Boolean downloadToStream( boolean resumed, String tempName, long startPoint, InputStream objectContent) {
		Boolean result;
		// Passes dmErrors along. onPostExecute falls back to the error it holds when no explicit
		// message was set.
		result = SMNetworkUtility.downloadFile(objectContent, fileSize, tempName, AsyncFileDownloader.this, mContext, ltdCommonData, resumed, startPoint, dmErrors);
		return result;
	}

	public final boolean applyRange(boolean resumed, GetObjectRequest request, final long fileSize, long startPoint, long rangeValue) {
		if (isRangeNeeded(request, startPoint, rangeValue)){
			// The `fileSize` parameter shadows the field. The range starts at startPoint minus the
			// parameter and ends at the remote size in `this.fileSize`. Example: a temp file of
			// 500000 bytes, a parameter of 1000 and a remote size of 900000 request bytes 499000
			// to 900000.
			request.setRange(startPoint - fileSize, this.fileSize);
			resumed = true;
		}
		return resumed;
	}

	/**
	 * Whether the already downloaded part is large enough to resume from.
	 */
	public final boolean isRangeNeeded(final GetObjectRequest request, final long startPoint, long rangeValue) {
		// A null request never gets a range. Example: exactly 307200 bytes gives false, and 307201
		// gives true.
		return startPoint > rangeValue && request != null;
	}
	
	/**
	 * Returns true and sets the error message if the free space is not
	 * enough for the file.
	 */
	public boolean checkAvailableSpace(final long transferedBytes) {
		// Needs the remote size plus the argument. Example: 1000000 free bytes, a remote size of
		// 800000 and 300000 passed in gives 1100000 > 1000000, so the method returns true and sets
		// the space error.
		long freeSpace = ExternalStorageHandler.getExternalStorageAvailableSpace();
		if (freeSpace < fileSize + transferedBytes) {
			whichMessageToDisplay = Errors.EXTERNAL_STORAGE_INSUFFICIENT_SPACE;
			return true;
		}
		return false;
	}
	
	public int getCurrentCompletedProgress() {
		return currentCompletedProgress;
	}

	public String getFileServerUrl() {
		String fileServerUrl = "";
		if (isNotEmptyLtdCommanData(ltdCommonData)) {
			fileServerUrl = AppFolders.createFileUrl(mContext, ltdCommonData).toString();
		}
		return fileServerUrl;
	}

	public String getTempFilelocationAndName() {
		// Plain concatenation, so the directory must end with a separator. "/a/b/" and "temp_x"
		// give "/a/b/temp_x".
		return downloadingFileDirectory + downloadingFileNameTempName;
	}

	public boolean isNotEmptyLtdCommanData(AppCommonData ibCommonData) {
		// The bucket, folder and server file name must each be non-null and non-empty, or no URL
		// or request is built.
		boolean notNullStreamBucket = ibCommonData.getStreamBucket() != null && !ibCommonData.getStreamBucket().equalsIgnoreCase("");
		boolean notNullStreamFolder = ibCommonData.getStreamFolder() != null && !ibCommonData.getStreamFolder().equalsIgnoreCase("");
		boolean notNullObjectKey = ibCommonData.getFileNameServer() != null && !ibCommonData.getFileNameServer().equalsIgnoreCase("");
		return notNullStreamBucket && notNullStreamFolder && notNullObjectKey;
	}
	
	@Nullable
	public final GetObjectRequest createGetObjectRequest() {
		if (isNotEmptyLtdCommanData(ltdCommonData)) {
			// The key is the folder and file name joined directly. Example: "media/" + "a.mp3"
			// gives "media/a.mp3".
			return new GetObjectRequest(ltdCommonData.getStreamBucket(), ltdCommonData.getStreamFolder() + ltdCommonData.getFileNameServer());
		}
		return null;
	}

	@NonNull
	public AmazonS3Client getAmazonS3Client() {
		// The cast throws ClassCastException if SMUtility returns some other client type.
		return (AmazonS3Client) SMUtility.getAWSInstance(mContext);
	}
	
	@NonNull
	public String intializeStrings(String fileName, String filePath) {
		downloadingFileNameOrignalName = fileName;
		// Example: "song.mp3" gives the temp name "temp_song.mp3" in the same folder.
		downloadingFileNameTempName = "temp_" + downloadingFileNameOrignalName;
		downloadingFileDirectory = filePath;
		return downloadingFileNameTempName;
	}

	public void updateStatusAndDeletFile(final boolean fileDeletedFlag) {
		ltdCommonData.setDownloading(false);
		String mDownloadingItemStr = getTempFilelocationAndName();
		if (mDownloadingItemStr != null && mDownloadingItemStr.length() > 0) {
			File mDownloadingItem = new File(mDownloadingItemStr);
			if (mDownloadingItem.exists() && mDownloadingItem.isFile()) {
				if (!fileDeletedFlag) {
					// Uses the same 307200-byte threshold as isRangeNeeded, so a file flagged as
					// partial is one that a later download would resume from.
					if (mDownloadingItem.length() > 307200L) {
						ltdCommonData.setPartialDownloaded(true);
						DBAdapter.getInstance(mContext).updateFileExistanceStatusInDB(ltdCommonData);
					}
				} else {
					mDownloadingItem.delete();
					ltdCommonData.setPartialDownloaded(false);
					DBAdapter.getInstance(mContext).updateFileExistanceStatusInDB(ltdCommonData);
				}
				// List listeners are notified whenever a temp file was found, whether it was kept
				// or deleted.
				CommonListeners.getInstance().notifyListDataChanged(ltdCommonData.getType());
			}
		}
	}

	/**
	 * Handles the exception raised if an error occurred on the client side
	 * (Amazon S3 could not be contacted for a response, or the client was
	 * having trouble parsing the response), or something without the client
	 * 
	 * @param e
	 */
	public void handleAmazonClientException(final AmazonClientException e) {
		DebugHelper.printAndTrackException(mContext, e);
		String causeString = String.valueOf(e.getCause());
		// A certificate validation failure whose cause mentions both the current and the
		// validation time is reported as time skew. Every other client error counts as a weak
		// network.
		if (causeString.contains("ExtCertPathValidatorException") && causeString.contains("current time") && causeString.contains("validation time"))
			whichMessageToDisplay = Errors.S3_TIME_SKEW;
		else
			whichMessageToDisplay = Errors.NETWORK_WEAK;
	}

	/**
	 * Handle the exception I get from Amazon Server
	 * 
	 * @param e
	 */
	public void handleAmazonServiceExcepiton(final AmazonServiceException e) {
		String errorCode = e.getErrorCode();
		SMNetworkUtility.logException(mContext, e);
		// Error codes not listed here leave whichMessageToDisplay unchanged. The exception is
		// logged either way.
		if ("RequestTimeout".equalsIgnoreCase(errorCode))
			whichMessageToDisplay = Errors.NETWORK_NO_AVILABLE;
		else if ("AccessDenied".equalsIgnoreCase(errorCode) || "AccountProblem".equalsIgnoreCase(errorCode) || "InvalidAccessKeyId".equalsIgnoreCase(errorCode))
			whichMessageToDisplay = Errors.UNABLE_TO_DOWNLOAD_FILE;
		else if ("RequestTimeTooSkewed".equalsIgnoreCase(errorCode))
			whichMessageToDisplay = Errors.S3_TIME_SKEW;
		DebugHelper.printAndTrackException(mContext, e);
	}

	public String getUrlStr() {
		return urlStr;
	}

	public String getDownloadingFileDirectory() {
		return downloadingFileDirectory;
	}

	public String getDownloadingFileNameOrignalName() {
		return downloadingFileNameOrignalName;
	}

	public String getDownloadingFileNameTempName() {
		return downloadingFileNameTempName;
	}

	public void setCurrentCompletedProgress(final int currentCompletedProgress) {
		this.currentCompletedProgress = currentCompletedProgress;
	}

	public void setUrlStr(final String urlStr) {
		this.urlStr = urlStr;
	}

	public void setDownloadingFileNameOrignalName(final String downloadingFileNameOrignalName) {
		this.downloadingFileNameOrignalName = downloadingFileNameOrignalName;
	}

	public void setDownloadingFileNameTempName(final String downloadingFileNameTempName) {
		this.downloadingFileNameTempName = downloadingFileNameTempName;
	}

	public void setDownloadingFileDirectory(final String downloadingFileDirectory) {
		this.downloadingFileDirectory = downloadingFileDirectory;
	}

	public Context getmContext() {
		return mContext;
	}

	public void setmContext(final Context mContext) {
		this.mContext = mContext;
	}

	public void setmCaller(final BgDownload mCaller) {
		this.mCaller = mCaller;
	}

	public boolean isShouldDeleteFile() {
		return shouldDeleteFile;
	}

	public void setShouldDeleteFile(final boolean shouldDeleteFile) {
		this.shouldDeleteFile = shouldDeleteFile;
	}

	public BgDownload getmCaller() {
		return mCaller;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(final long fileSize) {
		this.fileSize = fileSize;
	}


	public void updateDownloadingDetails(final String[] timeAndSpeed) {
		// Estimates are forwarded only when a caller is attached and are dropped otherwise.
		if (mCaller != null)
			mCaller.updateDownloadingEstimates(timeAndSpeed);
	}

	public void updateProgress(int progress) {
		// Values are clamped before they are stored or forwarded. For example, 105 becomes 100 and
		// -3 becomes 0.
		if (progress < 0) {
			progress = 0;
		} else if (progress > 100) {
			progress = 100;
		}
		currentCompletedProgress = progress;
		if (mCaller != null)
			mCaller.updateProgress(progress);
	}

	/**
	 * Returns the currently downloading file is requested for Background
	 * download then CommanData has value else its null
	 * 
	 * @return CommanData object of the requester
	 */
	public AppCommonData getLtdCommonData() {
		return ltdCommonData;
	}

	/**
	 * Sets the CommanData of the requester
	 * 
	 * @param ltdCommonData object of the requester
	 */
	public void setLtdCommonData(final AppCommonData ltdCommonData) {
		this.ltdCommonData = ltdCommonData;
	}

	/**
	 * Sets the flag stopDownloading true and calls onCancelled of the super
	 * class.
	 */
	@Override
	public void onCancelled() {
		// The flag is set before the superclass runs its cancel handling.
		stopDownloading = true;
		super.onCancelled();
	}

	/**
	 * @return the stopDownloading
	 */
	public boolean isStopDownloading() {
		return stopDownloading;
	}

	/**
	 * @param stopDownloading the stopDownloading to set
	 */
	public void setStopDownloading(final boolean stopDownloading) {
		this.stopDownloading = stopDownloading;
	}

	/**
	 * Use When user cancelled the download by using the CANCEL button then This
	 * work need to be done
	 */
	public void doWorkForCancel() {
		// Sets the stop flag and applies the delete-or-keep-partial rule to the temp file. It does
		// not cancel the task itself.
		stopDownloading = true;
		updateStatusAndDeletFile(shouldDeleteFile);
	}

	/**
	 * @return the whichMessageToDisplay
	 */
	public static Errors getWhichMessageToDisplay() {
		return whichMessageToDisplay;
	}
	
	/**
	 * @return the dmErrors
	 */
	public static DataMangerErrors getDmErrors() {
		return dmErrors;
	}
	
	/**
	 * @param whichMessageToDisplay the whichMessageToDisplay to set
	 */
	public static void setWhichMessageToDisplay(final Errors whichMessageToDisplay) {
		// The field is static, so this changes the message for every instance, including a
		// download already running.
		AsyncFileDownloader.whichMessageToDisplay = whichMessageToDisplay;
	}
	
	/**
	 * @param dmErrors the dmErrors to set
	 */
	public static void setDmErrors(final DataMangerErrors dmErrors) {
		AsyncFileDownloader.dmErrors = dmErrors;
	}

	public String getTAG() {
		return "AsyncFileDownloader";
	}
}
