/*
 * Decrypts an encrypted media file into a destination path on a background task and reports the
 * outcome to AppPlayerService by starting it with intents whose "action" extra is a PlayerActions
 * ordinal. doInBackground records the source size and compares it with free external storage, then
 * either sets message code 1 or hands itself to EncryptionAndDownloadManager for the decryption;
 * updateProgress forwards clamped percentages. onPostExecute reads serviceMessageCode: 0 sends
 * DECRYPTION_COMPLETE, while any other value sends DECRYPTION_FAILED and removes the destination,
 * unless the task was force-stopped.
 */
package com.ixrino.basemediaapp.player;

import android.content.Context;
import android.content.Intent;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.common.asynctasks.AsyncDecryptFile;
import com.ixrino.basemediaapp.common.encryption.EncryptionAndDownloadManager;
import com.ixrino.basemediaapp.common.storage.ExternalStorageHandler;
import com.ixrino.basemediaapp.common.utility.AppFolders;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog;

import java.io.File;

/**
 * Background task for decrypting encrypted video or audio file before playing in service.
 * 
 */
public class AsyncDecryptFileForService extends AsyncDecryptFile
{
	/**
	 * Last percentage sent to the service; it starts at 0, so a first update of 0 sends nothing.
	 */
	public int lastSentProgress;
	/**
	 * 0 means success and leads to the completion intent, 1 means insufficient space, and any
	 * other nonzero value is also treated as failure in onPostExecute.
	 */
	public int serviceMessageCode;
	/**
	 * Stays -1 until doInBackground records the source file length.
	 */
	public long serviceFileSize = -1;
	public final Context serviceContext;
	public final String sourcePath, destinationPath;

	/**
	 * Constructor.
	 * 
	 * @param context
	 *            The Context to use.
	 * @param sourcePath
	 *            The encrypted file path.
	 * @param destinationPath
	 *            The destination file path.
	 */
	public AsyncDecryptFileForService(final Context context, final String sourcePath, final String destinationPath)
	{
		serviceContext = context;
		this.sourcePath = sourcePath;
		this.destinationPath = destinationPath;
	}

	@Override
	public long getFileSize()
	{
		return serviceFileSize;
	}

	public int getWhichMessageToDisplay()
	{
		return serviceMessageCode;
	}

	public final void sendDecryptionComplete()
	{
		final Intent intent = new Intent(serviceContext, AppPlayerService.class);
		intent.putExtra("action", AppPlayerUtility.PlayerActions.DECRYPTION_COMPLETE.ordinal());
		serviceContext.startService(intent);
	}

	public final void sendDecryptionFailed()
	{
		final Intent intent = new Intent(serviceContext, AppPlayerService.class);
		intent.putExtra("action", AppPlayerUtility.PlayerActions.DECRYPTION_FAILED.ordinal());
		serviceContext.startService(intent);
	}

	public final void sendDecryptionProgress(final int progress)
	{
		final Intent intent = new Intent(serviceContext, AppPlayerService.class);
		intent.putExtra("action", AppPlayerUtility.PlayerActions.DECRYPTION_UPDATE_PROGRESS.ordinal());
		intent.putExtra("progress", progress);
		serviceContext.startService(intent);
	}

	@Override
	public void onPreExecute()
	{
		// Creates the hidden folder before decryption; mkdirs returns false without error when the
		// folder already exists, so the result is ignored.
		final File upload = ExternalStorageHandler.getFile(SMNetworkUtility.getHiddenFolderPath());
		upload.mkdirs();
	}

	@Override
	public void setFileSize(final long fileSize)
	{
		serviceFileSize = fileSize;
	}

	@Override
	public void setWhichMessageToDisplay(final int whichMessageToDisplay)
	{
		serviceMessageCode = whichMessageToDisplay;
	}

	@Override
	public void updateProgress(int progress)
	{
		// Clamps to 0–100, so for example 105 is sent as 100 and -3 as 0.
		if (progress < 0)
			progress = 0;
		else if (progress > 100)
			progress = 100;

		// Only changed values are sent, so repeated percentages from the decryptor do not start
		// the service again.
		if (lastSentProgress != progress)
		{
			lastSentProgress = progress;
			sendDecryptionProgress(progress);
		}
	}

	@Override
	public Void doInBackground(final Void... params)
	{
		// Example: 50 MB free with a 60 MB source sets code 1 and skips decryption entirely.
		final long userSpace = ExternalStorageHandler.getExternalStorageAvailableSpace();
		final long size = new File(sourcePath).length();

		setFileSize(size);

		// check available external storage for user data
		if (userSpace < size)
			serviceMessageCode = 1;
		else
		{
			final EncryptionAndDownloadManager encryptionAndDownloadManager = new EncryptionAndDownloadManager();
			// Passes this task as the callback, so progress reaches the service through
			// updateProgress.
			encryptionAndDownloadManager.fixedSizedDecryption(sourcePath, destinationPath, this);
		}

		return null;
	}

	@Override
	public void onPostExecute(final Void result)
	{
		if (serviceMessageCode == 0)
			sendDecryptionComplete();
		else
		{
			// The space dialog appears only for code 1, but the failure intent and deletion of the
			// destination are skipped whenever isForceStop() is true.
			if (serviceMessageCode == 1)
				UtilityToastAndDialog.showInsufficientSpaceDailog(serviceContext, serviceContext.getString(R.string.error_msg_external_storage_insufficient_space_vault), serviceContext.getString(R.string.dlg_title_insufficient_space), serviceFileSize);

			if (!isForceStop())
			{
				sendDecryptionFailed();

				// delete the files along with the directory
				AppFolders.removeDirectory(destinationPath);
			}
		}
	}
}
