/*
 * Checks, before gifts are sent, that each chosen gift still has stock. The gift SKUs are posted
 * to a remaining-quantity endpoint in the background and the parsed Response goes back to
 * onPostExecute. If every SKU maps to a quantity of at least one, the listener is notified, or the
 * gifts are sent when there is no listener. Otherwise a dialog is shown and the SendGift list is
 * reset. The progress alert opened in onPreExecute is closed in onPostExecute.
 */
package com.ixrino.basemediaapp.common.asynctasks

import android.annotation.SuppressLint
import android.content.Context
import com.ixrino.basemediaapp.R
import com.ixrino.basemediaapp.activities.gifts.SendGift
import com.ixrino.basemediaapp.common.data.AppCommonData
import com.ixrino.basemediaapp.common.data.Response
import com.ixrino.basemediaapp.common.utility.SMUtility
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility
import com.ixrino.basemediaapp.common.utility.parser.Parser
import com.ixrino.basemediaapp.common.utility.utilities.ProgressAlert
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog
import com.ixrino.basemediaapp.interfaces.OnTaskCompleted
import com.ixrino.customasynctask.CustomAsyncTask

/**
 * This task verifies the remaining quantity of the gifts to send before sending them
 */

class AsyncVerifyGiftAudioLocalQuantity(
        private val mContext: Context,
        private val giftsData: List<AppCommonData>,
        private val taskCompletedListener: OnTaskCompleted? = null
) : CustomAsyncTask<Void, Void, Response>() {

    /**
     * Stays null until onPreExecute runs, and is hidden in onPostExecute.
     */
    private var progressAlert: ProgressAlert? = null

    /**
     * Leaves no listener, so a verified result falls through to sendGifts.
     */
    constructor(mContext: Context, giftsToSend: List<AppCommonData>) : this(mContext, giftsToSend, null)

    /**
     * This function shows the dialog message for a failed quantity verification
     * and resets the gift list of SendGift
     */
    fun quantityNotVerified(mContext: Context,
                            message: String = mContext.getString(R.string.gift_acquire_message)) {
        // The safe cast means a context other than SendGift only gets the dialog.
        UtilityToastAndDialog.showDialogMessage(mContext, message)
        (mContext as? SendGift)?.resetListToMultipleGifts()
    }

    override fun onPreExecute() {
        progressAlert = ProgressAlert(
                mContext,
                null,
                mContext.getString(R.string.at_msg_verifying_gifts_quantity)
        ).show()
    }

    override fun doInBackground(vararg params: Void?): Response {
        val response = Response()
        val skus: ArrayList<String> = arrayListOf()
        // SKUs keep the order of giftsData, and duplicate gifts give duplicate SKUs.
        giftsData.forEach { skus.add(it.sku) }
        if (SMNetworkUtility.isNetworkAvailable(mContext)) {

            // An empty gift list sends no request and returns a failed Response.
            if (skus.isNotEmpty()) {
                val httpResponse = SMNetworkUtility.verifyLocalGiftQuantity(mContext, SMUtility.createApiUrl(
                        mContext,
                        "oauth/gifting-app/get-gifts-remaining-quantity"
                ), skus)
                // The parser's Response is returned in place of the local one.
                return Parser.parseVerifyLocalGiftQuantityResponse(httpResponse)
            } else {
                response.status = false
                response.message = mContext.getString(R.string.error_msg_no_gift_sku_not_determined)
            }

        } else {
            response.status = false
            response.message = mContext.getString(R.string.error_msg_network_not_reachable)
        }
        return response
    }


    @SuppressLint("NewApi")
    override fun onPostExecute(result: Response?) {

        SMUtility.hideDialog(progressAlert)
        result?.let {
            if (it.status) {
                if (giftsData.size > 0) {
                    handleVerifyResponse(it)
                } else
                    quantityNotVerified(mContext, mContext.getString(R.string.error_msg_no_gift_found_to_send))
            } else {
                // Network is checked again here, so the message from doInBackground is never
                // shown; the user sees either the network message or the default acquire message.
                if (!SMNetworkUtility.isNetworkAvailable(mContext)) {
                    quantityNotVerified(mContext, mContext.getString(R.string.error_msg_network_not_reachable))
                } else {
                    quantityNotVerified(mContext)
                }
            }
        }
                ?: kotlin.run { quantityNotVerified(mContext) }
    }

    /**
     * This function is to handle verify gift quantity response and send the gifts
     * as per the gift sku and gift quantity in the list of AppCommonData object
     */
    fun handleVerifyResponse(result: Response) {
        result.hashMap?.let { map ->
            val isQuantityVerified = giftsData.all {
                // Example: gifts A and B with map {A: 2, B: 0} fail on B, and a SKU absent from
                // the map also fails, so the dialog is shown.
                map.containsKey(it.sku) && (map[it.sku] as Int) >= 1
            }
            if (isQuantityVerified) {
                // With a listener the listener decides what happens next, and sendGifts is not
                // called here.
                taskCompletedListener?.onTaskCompleted() ?: run {
                    sendGifts()
                }
            } else {
                quantityNotVerified(mContext)
            }

        } ?: kotlin.run { quantityNotVerified(mContext) }
    }

    fun sendGifts() {
        // Starts a new send task on each call, using the same gift list.
        AsynCommonSendGiftRequest(mContext, giftsData).executeOnExecutor()
    }
}
