/*
 * Runs the version update check in the background, then lets SMUtility act on it and logs the user
 * out if the session has expired. When showProgress is true, a cancellable progress dialog appears
 * in onPreExecute, and cancelling it cancels the task.
 */
package com.ixrino.basemediaapp.common.asynctasks;

import android.content.Context;
import android.content.DialogInterface;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.common.utility.AppUtil;
import com.ixrino.basemediaapp.common.utility.SMUtility;
import com.ixrino.basemediaapp.common.utility.utilities.ProgressAlert;
import com.ixrino.basemediaapp.common.versionupgrade.VersionUpdateProcess;
import com.ixrino.customasynctask.CustomAsyncTask;

/**
 * This AsyncTask checks for a newer app version and then lets SMUtility handle any available update.
 */
public class AsyncVersionUpgradeTask extends CustomAsyncTask<Void, Void, Void> implements DialogInterface.OnCancelListener {
    public final Context context;
    public final boolean showProgress;
    public ProgressAlert progressAlert;

    public AsyncVersionUpgradeTask(Context context, boolean showProgress) {
        super();
        this.context = context;
        this.showProgress = showProgress;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Passing true allows the running background check to be interrupted.
        cancel(true);
    }

    @Override
    public void onPreExecute() {
        if (showProgress) {
            progressAlert = new ProgressAlert(context, null, context.getString(R.string.at_msg_checking_for_updates)).setOnCancelListener(this).show();
        }
    }

    @Override
    public Void doInBackground(Void... params) {
        // Uses the application context for the background check.
        VersionUpdateProcess.checkForUpdate(context.getApplicationContext());
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        // progressAlert stays null when showProgress is false, and that null is handed to
        // hideDialog.
        SMUtility.hideDialog(progressAlert);
        // showProgress is passed on so SMUtility knows whether the check was started with a
        // visible dialog.
        SMUtility.getInstance(context).checkForUpdates(context, showProgress);
        AppUtil.logoutUserIfSessionExpired(context);
    }

}
