/*
 * Base detail activity that builds on the common activity to report download and playback progress
 * and errors to subclasses. A Handler receives messages: what 1 refreshes the button text, and any
 * other value carries two text lines for showUpdatedData. errorOccured shows a retry dialog for
 * missing files, weak network or failed downloads. It only resets the button for low storage, and
 * shows a plain message dialog for any other error. The hidden folder is deleted on window attach,
 * back press and destroy, and back press closes the screen only when indicator is 5.
 */
package com.ixrino.basemediaapp.activities.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.activities.DownloadingQueueActivity;
import com.ixrino.basemediaapp.analytics.AnalyticsTracker;
import com.ixrino.basemediaapp.base.AppMediaApplication;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.enums.Errors;
import com.ixrino.basemediaapp.common.utility.AppFolders;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog;

public class AppCommonDetailActivity extends AppCommonActivity {

    /**
     * Created without an explicit Looper, so it is bound to the looper of the thread that builds
     * the activity.
     */
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 1) {
                setButtonText();
            } else {
                // Messages other than what 1 must carry a data bundle with the keys line1 and
                // line2.
                Bundle bundle = msg.getData();
                String text1 = bundle.getString("line1");
                String text2 = bundle.getString("line2");

                // A first line that contains the text null anywhere, for example null%, drops the
                // message without updating the screen.
                if (text1.contains("null")) {
                    return;
                }
                showUpdatedData(text1, text2);

            }

        }
    };
    public AlertDialog alert;
    public AppCommonData ltdCommonDataOfDetail;
    /**
     * Only the value 5 lets finishThis close the activity.
     */
    public int indicator;

    private void onPositiveClicked(DialogInterface dialog, int id) {
        startDownloadingOrPlayingContent();
    }

    /**
     * cancel() also fires the dialog's cancel listener, so pressing Cancel goes on to
     * onDialogCancelled and doneWorkForDialogCancel(false).
     */
    public static void onNegativeClicked(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    private void onDialogCancelled(DialogInterface dialogInterface){
        // The subclass is told about the failure before the dialog is dismissed.
        doneWorkForDialogCancel(false);
        dialogInterface.dismiss();
    }

    public void setButtonText() {
    }

    public void showUpdatedData(String line1, String line2) {
    }

    public void startDownloadingOrPlayingContent() {
    }

    public void executeFile() {
    }

    public void executeEncryptedFile() {
    }

    public void doneWorkForDialogCancel(boolean success) {
    }

    public void errorOccured(Context mContext, Errors errorCode) {
        // These three errors can be retried, so the user gets a dialog whose Try Again button
        // calls startDownloadingOrPlayingContent.
        if (errorCode == Errors.FILE_NOT_FOUND || errorCode == Errors
                .NETWORK_WEAK || errorCode ==Errors.UNABLE_TO_DOWNLOAD_FILE) {

            showTryAgainDialogBox(mContext, errorCode);
        }else if(errorCode == Errors.EXTERNAL_STORAGE_INSUFFICIENT_SPACE) {

            // Low storage only resets the button, and no message is shown.
            setButtonText();
        }
        else{
            setButtonText();
            // value() is used as a string resource id and resolved through the given context.
            String s = mContext.getString(errorCode.value());
            if (s != null)
                UtilityToastAndDialog.showDialogMessage(mContext, s);
        }
    }

    public void finishThis() {
        AppFolders.deleteHiddenFolder();
        // The hidden folder is deleted every time, but for any indicator other than 5 the activity
        // stays open.
        if (indicator == 5) {
            finish();
        }

    }

    public AlertDialog getAlert() {
        return alert;
    }

    public AppCommonData getLtdCommonDataOfDetail() {
        return ltdCommonDataOfDetail;
    }

    public Handler getmHandler() {
        return handler;
    }

    @Override
    public void onAttachedToWindow() {
        // The hidden folder is cleared before super runs the version and subscription checks.
        AppFolders.deleteHiddenFolder();
        super.onAttachedToWindow();
    }

    @Override
    public void onBackPressed() {
        DebugHelper.printData("Now", "Common Activity back pressed");
        // super is not called, so back navigation depends on finishThis alone.
        finishThis();
    }

    @Override
    public void onDestroy() {

        AppFolders.deleteHiddenFolder();
        super.onDestroy();

    }

    @Override
    public void onResume() {
        // With the checks in the attach handler as well, they run on both window attach and every
        // resume.
        AppMediaApplication.checkForVersionUpdate(this,false);
        AppMediaApplication.getUserSubscriptionStatus(this,false);
        super.onResume();
    }

    public void openDownloadQueue() {
        Intent openDownloadQueue = new Intent(AppCommonDetailActivity.this,
                DownloadingQueueActivity.class);
        startActivity(openDownloadQueue);
    }

    public void setLtdCommonDataOfDetail(AppCommonData ltdCommonDataOfDetail) {
        this.ltdCommonDataOfDetail = ltdCommonDataOfDetail;
    }

    public void setmIndicator(int indicator) {
        this.indicator = indicator;
    }

    public void showTryAgainDialogBox(Context context, Errors errorCode) {

        // The context supplies only the message text. The dialog itself is built on this activity.
        String erroString = context.getString(errorCode.value());
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.dlg_title_network_weak));
        // Because it is cancelable, back or a tap outside runs the cancel listener, which is the
        // same path as the Cancel button.
        builder.setMessage(erroString)
                .setCancelable(true)
                .setPositiveButton(
                        getString(R.string.btn_try_again),
                        (dialog, id) -> {
                            onPositiveClicked(dialog, id);
                        })
                .setNegativeButton(getString(R.string.btn_cancel),
                        (dialog, id) -> {
                            onNegativeClicked(dialog, id);
                        })

                .setOnCancelListener(dialog -> {
                    onDialogCancelled(dialog);
                });

        // Stored so that subclasses can reach the dialog through getAlert.
        alert = builder.create();
        alert.show();
    }

    public void trackOpenEvent() {
        // Sends the current detail data, which is null if setLtdCommonDataOfDetail was never
        // called.
        AnalyticsTracker.getInstance().trackOpenedEvent(this, getLtdCommonDataOfDetail());
    }
}
