/*
 * Sends free-text feedback to the server in the background while a progress alert with a title is
 * shown. On success it toasts a confirmation and finishes the hosting screen; otherwise it shows
 * the server's message in a dialog. The success path casts the context to Activity, so the task
 * must be created with an Activity.
 */
package com.ixrino.basemediaapp.common.asynctasks;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.common.data.Response;
import com.ixrino.basemediaapp.common.utility.AppUtil;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.common.utility.utilities.ProgressAlert;
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog;
import com.ixrino.customasynctask.CustomAsyncTask;

public class AsyncSendFeedback extends CustomAsyncTask<Void, Void, Response> {

    public final String feedbackText;
    @NonNull
    public final Context context;
    public ProgressAlert progressAlert;

    public AsyncSendFeedback(@NonNull Context context, String feedbackText) {
        this.context = context;
        this.feedbackText = feedbackText;
    }

    @Override
    public void onPreExecute() {
        progressAlert = new ProgressAlert(context, context.getString(R.string.msg_please_wait), //title
                context.getString(R.string.at_msg_sending_feedback)).show();
    }

    @Override
    public Response doInBackground(Void... params) {
        return SMNetworkUtility.sendFeedback(context, feedbackText);
    }

    @Override
    public void onPostExecute(Response response) {
        progressAlert.dismiss();
        if (response.getStatus()) {
            UtilityToastAndDialog.getInstance(context).showToast(context, context.getString(R.string.msg_feedback_sent));
            ((Activity) context).finish();
        } else {
            UtilityToastAndDialog.showDialogMessage(context, response.getMessage());
        }
        // This runs after both branches, so the session-expiry check also happens after a
        // successful send, once finish has already been requested.
        AppUtil.logoutUserIfSessionExpired(context);
    }
}
