/*
 * Checks the stored user's subscription status in the background, optionally behind a
 * non-cancelable progress dialog, then signals completion through a SingleLiveEvent. When no
 * dialog was shown, onPostExecute also asks SMUtility to act on the status response.
 */
package com.ixrino.basemediaapp.common.asynctasks

import android.content.Context
import android.content.DialogInterface
import com.ixrino.basemediaapp.R
import com.ixrino.basemediaapp.common.utility.SMUtility
import com.ixrino.basemediaapp.common.utility.UserSubscriptionStatusUtility
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference
import com.ixrino.basemediaapp.common.utility.utilities.ProgressAlert
import com.ixrino.basemediaapp.model.recommendations.SingleLiveEvent
import com.ixrino.customasynctask.CustomAsyncTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class AsyncUserSubscriptionStatusTask(private val context: Context, private val showDialog: Boolean, private val liveDataCallBack: SingleLiveEvent<Boolean>? = null) : CustomAsyncTask<Void?, Void?, Boolean?>(),
    DialogInterface.OnCancelListener {
    private var progressAlert: ProgressAlert? = null

    /**
     * Reads the user id from shared preferences at call time, so the value current when
     * doInBackground runs is used.
     */
    private fun getUserId(context: Context) = UtilitySharedPreference.getInstance(context).getLTDUserId()

    override fun onCancel(dialog: DialogInterface) {
        cancel(true)
    }

    override fun onPreExecute() {
        if (showDialog) {
            progressAlert = ProgressAlert(context, null, context.getString(R.string.checking_subscription_status))
                    .setOnCancelListener(this)
                    .setCancelable(false)
                    .show()
        }
    }

    override fun doInBackground(vararg params: Void?): Boolean {
        // runBlocking holds the worker thread until the IO-dispatched lookup finishes. Its return
        // value is discarded, so true is returned in every case.
        runBlocking {
            withContext(Dispatchers.IO) {
                UserSubscriptionStatusUtility.getUserSubscriptionStatus(
                    getUserId(
                        context
                    )
                )
            }
        }
        return true
    }

    override fun onPostExecute(success: Boolean?) {
        SMUtility.hideDialog(progressAlert)
        // postValue does not depend on the calling thread. true is posted whatever the lookup
        // produced.
        liveDataCallBack?.postValue(true)
        if (!showDialog) {
            SMUtility.getInstance(context).doActionOnUserSubscriptionStatusResponse(context)
        }
    }
}
