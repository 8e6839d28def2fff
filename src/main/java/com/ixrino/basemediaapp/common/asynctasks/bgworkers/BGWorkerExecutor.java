/*
 * Runs a BGWorkerDefiner's work as a CustomAsyncTask, optionally behind a progress dialog.
 * doInBackground keeps the definer's return value in the result field. onPostExecute then passes
 * it to callback before calling finalResult. The definer given to the constructor is the one used,
 * and the arguments passed to execute are ignored.
 */
package com.ixrino.basemediaapp.common.asynctasks.bgworkers;

import android.app.Activity;
import android.content.Context;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.common.utility.utilities.ProgressAlert;
import com.ixrino.customasynctask.CustomAsyncTask;

public class BGWorkerExecutor extends CustomAsyncTask<BGWorkerDefiner, Context, Void> {

    public final boolean showProgress;
    public final BGWorkerDefiner definer;
    public final Context context;
    public ProgressAlert progressAlert;
    public Object result;

    public BGWorkerExecutor(BGWorkerDefiner definer, Context context, boolean showProgress) {

        this.showProgress = showProgress;
        this.definer = definer;
        this.context = context;

        // This constructor shows the default dialog at once, while the other only builds it and
        // leaves showing it to onPreExecute.
        if (showProgress)
            this.progressAlert = new ProgressAlert(context, null, context.getString(R.string.at_msg_retrieving_data)).show();
    }

    public BGWorkerExecutor(BGWorkerDefiner definer, Context context, String progressMessage, boolean showProgress) {

        this.showProgress = showProgress;
        this.definer = definer;
        this.context = context;

        if (showProgress)
            this.progressAlert = new ProgressAlert(context, null, progressMessage);
    }


    @Override
    public void onPreExecute() {
        // When showProgress is true, context must be an Activity or the cast throws, and a
        // finishing Activity gets no dialog.
        if (showProgress && !((Activity) context).isFinishing())
            if (this.progressAlert != null) this.progressAlert.show();
    }

    @Override
    public Void doInBackground(BGWorkerDefiner... params) {

        result = definer.performInBackground();

        return null;
    }

    @Override
    public void onPostExecute(Void result) {

        // Dismissal is skipped once the Activity is destroyed, but callback and finalResult still
        // run.
        if (showProgress && !((Activity) context).isDestroyed())
            if (progressAlert != null) progressAlert.dismiss();

        definer.callback(this.result);
        definer.finalResult();
    }


}
