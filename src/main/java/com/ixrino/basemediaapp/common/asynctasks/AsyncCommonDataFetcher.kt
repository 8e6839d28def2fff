/*
 * Runs a DataManager refresh in the background and reports the outcome through dialogs, codes sent
 * to pHandler and an optional listener. onPreExecute may show a ProgressAlert. doInBackground
 * passes messageHandler to getFreshData so the manager can push progress text. onPostExecute
 * either shows the fresh data or an error dialog, then closes the progress dialog. pHandler
 * receives 1 before fetching, 0 on completion and 3 after an error.
 */
package com.ixrino.basemediaapp.common.asynctasks

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Html
import com.ixrino.basemediaapp.R
import com.ixrino.basemediaapp.common.data.DataManager
import com.ixrino.basemediaapp.common.enums.Errors
import com.ixrino.basemediaapp.common.utility.AppUtil
import com.ixrino.basemediaapp.common.utility.DebugHelper
import com.ixrino.basemediaapp.common.utility.SMUtility
import com.ixrino.basemediaapp.common.utility.utilities.ProgressAlert
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog
import com.ixrino.basemediaapp.interfaces.OnTaskCompleted
import com.ixrino.customasynctask.CustomAsyncTask

class AsyncCommonDataFetcher(private val mContext: Context?, private val mDataManager: DataManager<*>?, private val isForcedRefresh: Boolean, message: String?, private val showDialog: Boolean, private val isCancelable: Boolean = true, private val pHandler: Handler?, private val onTaskCompletedListener: OnTaskCompleted? = null) : CustomAsyncTask<Void?, Bundle?, Void?>(), DialogInterface.OnCancelListener {
    //Progress Dialog
    private var progressAlert: ProgressAlert? = null
    /**
     * Holds the result of getFreshData. It stays null when mDataManager is null, and onPostExecute
     * then takes the error path without matching any dialog case.
     */
    private var error: Errors? = null
    /**
     * The no-argument Handler uses the Looper of the thread that builds the task. Each message's
     * data bundle is passed through publishProgress to onProgressUpdate.
     */
    private val messageHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            publishProgress(msg.data)
        }
    }
    private var message: String = mContext!!.getString(R.string.at_msg_loading_content)

    init {
        // A non-empty message replaces the default loading text
        if (!message.isNullOrEmpty()) {
            this.message = message
        }
    }

    constructor(mContext: Context?, mDataManager: DataManager<*>?, isForcedRefresh: Boolean, message: String?, showDialog: Boolean, pHandler: Handler?) : this(mContext, mDataManager, isForcedRefresh, message, showDialog, true, pHandler, null)

    private fun retry(di: DialogInterface, i: Int) {
        // The finished instance is not reused: a new task with the same arguments, including the
        // possibly replaced message, is started instead.
        val asyncCommonDataFetcher = AsyncCommonDataFetcher(mContext,
                mDataManager, isForcedRefresh, message, showDialog, isCancelable, pHandler, onTaskCompletedListener)
        asyncCommonDataFetcher.executeOnExecutor()
    }

    private fun cancelDialog(dialog: DialogInterface, i: Int) {
        dialog.cancel()
    }

    private fun showErrorMessage() {
        val title = mContext!!.getString(R.string.dlg_title_error)
        // Six errors get a retry dialog and S3_TIME_SKEW gets a plain message, both using the text
        // resource from error.value(). Any other value shows nothing.
        when (error) {
            Errors.NETWORK_NO_AVILABLE, Errors.NETWORK_WEAK, Errors.FILE_NOT_FOUND, Errors.SMUGMUG_SESSION_EXPIRED, Errors.CLOUD_MLM_SESSION_EXPIRED, Errors.UNABLE_TO_STORE_IN_DB -> showRetryDialog(title, mContext.getString(error!!.value()))
            Errors.S3_TIME_SKEW -> UtilityToastAndDialog.showDialogMessage(mContext, mContext.getString(error!!.value()))
            else -> {}
        }
    }

    private fun showRetryDialog(title: String, message: String) {
        // The context is cast to Activity, and nothing is shown once that activity is finishing.
        if (mContext != null && !(mContext as Activity).isFinishing) {
            AlertDialog.Builder(mContext)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(true)
                    .setPositiveButton(mContext.getString(R.string.btn_try_again)) { di, i -> retry(di, i) }
                    .setNegativeButton(mContext.getString(R.string.btn_cancel)) { di, i -> cancelDialog(di, i) }
                    .create()
                    .show()
        }
    }

    override fun onCancel(dialogInterface: DialogInterface) {
        // Reached from the progress dialog's cancel listener. Passing false asks not to interrupt
        // doInBackground while it runs.
        cancel(false)
    }

    override fun onPreExecute() {
        if (showDialog) {
            // The message may carry HTML markup, so it is parsed before display.
            val spanned = Html.fromHtml(message)
            progressAlert = ProgressAlert(mContext!!, null, spanned)
                    .setOnCancelListener(this)
                    .setCancelable(isCancelable)
                    .show()
        }
    }

    override fun doInBackground(vararg params: Void?): Void? {
        if (mDataManager != null) {
            pHandler?.sendEmptyMessage(1)
            error = mDataManager.getFreshData(mContext, isForcedRefresh, messageHandler)
        }
        return null
    }

    override fun onPostExecute(params: Void?) {
        // Code 0 goes out before error handling, so the handler learns of completion even when an
        // error dialog follows.
        pHandler?.sendEmptyMessage(0)

        if (error != Errors.NO_ERROR) {
            showErrorMessage()
            pHandler?.sendEmptyMessage(3)
        } else
            mDataManager!!.showRefreshData()

        // An IllegalArgumentException from hiding the dialog is only logged. The session-expiry
        // logout check runs either way, before the listener is notified.
        try {
            SMUtility.hideDialog(progressAlert)
        } catch (ignored: IllegalArgumentException) {
            DebugHelper.printException(ignored)
        } finally {
            AppUtil.logoutUserIfSessionExpired(mContext)
        }
        onTaskCompletedListener?.onTaskCompleted()
    }

    override fun onProgressUpdate(vararg values: Bundle?) {
        // Only the first bundle is read, and only while a progress dialog exists, which requires
        // showDialog to be true.
        if (values[0] != null && progressAlert != null) {
            val message = values[0]!!.getString("PROGRESS_MESSAGE_KEY")
            progressAlert!!.updateBodyText(Html.fromHtml(message))
        }
    }
}
