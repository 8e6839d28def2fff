package com.ixrino.basemediaapp.common.asynctasks;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.activities.base.AppCommonDetailActivity;
import com.ixrino.basemediaapp.common.encryption.EncryptionAndDownloadManager;
import com.ixrino.basemediaapp.common.enums.Errors;
import com.ixrino.basemediaapp.common.storage.ExternalStorageHandler;
import com.ixrino.basemediaapp.common.utility.AppFolders;
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog;
import com.ixrino.basemediaapp.fragments.base.AppCommonDetailFragment;
import com.ixrino.customasynctask.CustomAsyncTask;

import java.io.File;

/**
 * Decrypts a source file into a destination path while showing the
 * progress in a dialog.
 */
public class AsyncDecryptFile extends CustomAsyncTask<Void, Integer, Void> {

    /** The dialog. */
    public Dialog progressDialog;

    /** The detail text. */
    public TextView detailText;

    /** The progress bar. */
    public ProgressBar progressBar;

    /** The fragment. */
    public AppCommonDetailFragment fragment;

    /** The activity. */
    public Context context;

    /** The source file path. */
    public String sourceFilePath;

    /** The destination file path. */
    public String destinationFilePath;

    /** The force stop. */
    public boolean forceStop;

    /** The active flag. */
    public final boolean active = true;

    /** The which message to display. */
    public int whichMessageToDisplay = 0;

    /** The progress. */
    public int progress = 0;

    /** The file size. */
    public long fileSize  = -1;


    /** The handler. */
    public Handler handler = new Handler() {

        // This handler belongs to the thread that builds the task, so progress reaches the views
        // on that thread and not on the background thread.
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            // The key must match the one written in updateProgress, including its spelling.
            progress = bundle.getInt("parogressValue");
            // The views stay null until onPreExecute has inflated the dialog, so an early message
            // is ignored.
            if (progressBar != null) {
                progressBar.setProgress(progress);
                if (detailText != null) {
                    detailText.setText(progress + "% ");
                }
            }
        }
    };

    /**
     * Instantiates a new async decrypt file.
     */
    public AsyncDecryptFile() {
    }

    /**
     * Instantiates a new async decrypt file.
     * @param fragment
     *            the fragment
     * @param context
     *            the context
     * @param sourceFilePath
     *            the source file path
     * @param destinationFilePath
     *            the destination file path
     */
    public AsyncDecryptFile(AppCommonDetailFragment fragment,
                            Context context, String sourceFilePath, String destinationFilePath) {
        this.fragment = fragment;
        this.context = context;
        this.sourceFilePath = sourceFilePath;
        this.destinationFilePath = destinationFilePath;
    }

    /**
     * Instantiates a new async decrypt file.
     *
     * @param fragment
     *            the fragment
     * @param context
     *            the context
     * @param sourceFilePath
     *            the source file path
     * @param destinationFilePath
     *            the destination file path
     */
    public AsyncDecryptFile(AppCommonDetailFragment fragment, Context context,
                            String sourceFilePath, String destinationFilePath, boolean forceStart) {
        this.fragment = fragment;
        this.context = context;
        this.sourceFilePath = sourceFilePath;
        this.destinationFilePath = destinationFilePath;
    }

    @Override
    public void onPreExecute() {
        // The title feature has to be requested before setContentView; Android rejects window
        // features requested after content is added.
        progressDialog = new Dialog(this.context);
        progressDialog.getWindow();
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.ui_dec_dailog);
        detailText = (TextView) progressDialog
                .findViewById(R.id.ui_dec_txt_detail);
        progressBar = (ProgressBar) progressDialog
                .findViewById(R.id.ui_dec_progress_bar);
        if (detailText != null) {
            detailText.setText("0% ");
        }

        if (progressBar != null) {
            progressBar.setProgress(0);
        }
        // The dialog cannot be dismissed with back or an outside tap, so it stays up until
        // onPostExecute closes it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public Void doInBackground(Void... params) {

        // The free external space is compared with the encrypted source size, so the decrypted
        // output is taken to need about as much room. For example, a 500 MB source with 400 MB
        // free sets code 1, and decryption never starts.
        long fsize = ExternalStorageHandler.getExternalStorageAvailableSpace();
        long sourceFileSize = new File(sourceFilePath).length();
        // Stored so the insufficient-space dialog in onPostExecute can show the size that was
        // needed.
        this.setFileSize(sourceFileSize);

        if (fsize < sourceFileSize) {
            whichMessageToDisplay = 1;
        } else {
            EncryptionAndDownloadManager fileManager = new EncryptionAndDownloadManager();
            // Runs on the background thread and receives this task, which exposes updateProgress,
            // isForceStop and setWhichMessageToDisplay.
            fileManager.fixedSizedDecryption(sourceFilePath, destinationFilePath, this);
        }

        return null;
    }

    @Override
    public void onPostExecute(Void param) {

        if (progressDialog != null) {
            progressDialog.hide();
            progressDialog.dismiss();
        }

        // Code 0 opens the decrypted file. Codes 1 and 2 show an error. Every code other than 0
        // deletes the hidden folder.
        switch (whichMessageToDisplay) {
            case 0 :
                if (fragment != null) {
                    // The fragment takes precedence. Without one, the context must be an
                    // AppCommonDetailActivity, or the cast throws.
                    fragment.executeEncryptedFile();
                } else if (context != null) {
                    ((AppCommonDetailActivity) context).executeEncryptedFile();
                }
                break;
            case 1:
                if (context != null) {
                    UtilityToastAndDialog.showInsufficientSpaceDailog(
                            context, context.getString(R.string.error_msg_external_storage_insufficient_space_vault), context
                                    .getString(R.string.dlg_title_insufficient_space), fileSize);
                }
                AppFolders.deleteHiddenFolder();
                break;
            case 2:
                if (fragment != null) {
                    fragment.errorOccured(context, Errors.VERY_OLD_FILE_NOT_DECRYPTED);
                } else if (context != null) {
                    ((AppCommonDetailActivity) context).errorOccured(context, Errors.VERY_OLD_FILE_NOT_DECRYPTED);
                }
                AppFolders.deleteHiddenFolder();
                break;
            default:
                AppFolders.deleteHiddenFolder();
                break;
        }

    }

    /**
     * This only raises the flag. The task stops only if the decryption loop polls isForceStop.
     */
    public void forceCancel() {
        this.forceStop = true;
    }

    /**
     * Gets the file size.
     *
     * @return the file size
     */
    public long getFileSize() {
        return fileSize;
    }

    /**
     * Gets the handler.
     *
     * @return the handler
     */
    public Handler getHandler() {
        return handler;
    }

    /**
     * Checks if is force stop.
     *
     * @return true, if is force stop
     */
    public boolean isForceStop() {
        return forceStop;
    }

    /**
     * Sets the file size.
     *
     * @param fileSize
     *            the new file size
     */
    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * Sets the force stop.
     *
     * @param forceStop
     *            the new force stop
     */
    public void setForceStop(boolean forceStop) {
        this.forceStop = forceStop;
    }

    /**
     * Sets the handler.
     *
     * @param handler
     *            the new handler
     */
    public void setHandler(Handler handler) {
        // A replacement handler must read the same "parogressValue" key, or progress will not be
        // shown.
        this.handler = handler;
    }

    /**
     * Update progress.
     */
    public void updateProgress(int progress) {
        // Clamps the value to 0..100 for the progress bar, so 105 becomes 100 and -3 becomes 0.
        if (progress < 0) {
            progress = 0;
        } else if (progress > 100) {
            progress = 100;
        }
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putInt("parogressValue", progress);
        msg.setData(bundle);
        // A message is posted instead of touching the views, because this is called from the
        // background thread.
        handler.sendMessage(msg);
    }

    public void setWhichMessageToDisplay(int whichMessageToDisplay) {
        this.whichMessageToDisplay = whichMessageToDisplay;
    }

}
