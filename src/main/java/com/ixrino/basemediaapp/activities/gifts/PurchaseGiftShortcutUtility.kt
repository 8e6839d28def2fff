/*
 * Runs a buy-or-redeem shortcut for one content item. showPurchaseDialog offers a direct purchase
 * or payment with credits, and loads the credit balance in the background when the item is
 * redeemable. Either choice opens a numeric quantity dialog that reappears after each dismissal
 * until a valid quantity is confirmed or Cancel is pressed. A valid quantity starts an async
 * purchase request or redeem confirmation on a copy of the item, and both report into the view
 * model's callTracker. When callTracker emits a true first component, the observer set up in init
 * saves an acquired-gift record stamped with the current time in seconds.
 */
package com.ixrino.basemediaapp.activities.gifts

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.InputType
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider

import com.ixrino.basemediaapp.R
import com.ixrino.basemediaapp.analytics.AnalyticsTracker
import com.ixrino.basemediaapp.common.asynctasks.AsyncCommonPurchaseConfirm
import com.ixrino.basemediaapp.common.asynctasks.AsyncCommonPurchaseRequest
import com.ixrino.basemediaapp.common.asynctasks.bgworkers.BGWorkerDefiner
import com.ixrino.basemediaapp.common.asynctasks.bgworkers.BGWorkerExecutor
import com.ixrino.basemediaapp.common.data.AppCommonData
import com.ixrino.basemediaapp.common.utility.AppUtil
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog
import com.ixrino.basemediaapp.model.courses.CourseData
import com.ixrino.basemediaapp.model.gifts.GiftAudioData
import com.ixrino.basemediaapp.model.response.AcquiredGift
import com.ixrino.basemediaapp.viewmodels.CommonPurchaseActivityViewModel

class PurchaseGiftShortcutUtility(
    val mContext: Context, viewLifecycle: LifecycleOwner,
    var ltdCommonDataOfDetail: AppCommonData
) {

    private lateinit var quantityEditText: EditText
    private var quantityDialog: AlertDialog? = null
    /**
     * Read by the quantity dialog's dismiss listener: while false, every dismissal shows the
     * dialog again. Set to true by Cancel and by a valid quantity.
     */
    private var suppressRedisplay = false
    /**
     * -1 means the balance has not been loaded. The credit button checks for a negative value to
     * fetch again instead of opening the quantity dialog.
     */
    private var credits = -1
    /**
     * NewInstanceFactory.create just constructs the class, so each utility gets its own view model
     * that no ViewModelStore keeps.
     */
    private val viewModel: CommonPurchaseActivityViewModel by lazy {
        ViewModelProvider.NewInstanceFactory().create(
            CommonPurchaseActivityViewModel::class.java
        )
    }

    init {
        // Bound to viewLifecycle, so updates stop when that owner is destroyed. Integer division
        // drops the milliseconds from the timestamp, so 5500 ms is stored as 5 s.
        viewModel.callTracker.observe(viewLifecycle) {
            if (it.component1()) {
                viewModel.saveAcquiredDate(
                    AcquiredGift(
                        ltdCommonDataOfDetail.sku,
                        (System.currentTimeMillis() / 1000),
                        "${ltdCommonDataOfDetail.contentCategoryTypeName}"
                    )
                )
            }
        }
    }

    /**
     * Uses quantityEditText as the content view, so showQuantityDialog must assign a fresh field
     * before calling this. Both buttons auto-dismiss, which fires the dismiss listener. Cancel
     * sets the flag first so the dialog stays closed; Proceed runs onQuantityConfirmed, which
     * decides whether the dialog comes back.
     */
    private fun createQuantityDialog(
        context: Context,
        purchaseViaCredit: Boolean
    ): AlertDialog {
        return AlertDialog.Builder(
            context
        )
            .setTitle(context.getString(R.string.dlg_title_purchase_product))
            .setMessage(context.getString(R.string.msg_please_enter_product_quantity))
            .setView(quantityEditText)
            .setPositiveButton(
                context.getString(R.string.dlg_button_proceed)
            ) { dialog: DialogInterface?, which: Int ->
                onQuantityConfirmed(
                    purchaseViaCredit
                )
            }
            .setNegativeButton(
                context.getString(R.string.btn_cancel)
            ) { dialog: DialogInterface?, which: Int ->
                suppressRedisplay = true
            }
            .create()
    }

    /**
     * The background step fetches the credits, and the non-null assertion throws if the fetch
     * yields null. The callback hands the result and views to AppUtil.getAvailableCredits, which
     * updates the views and returns the count stored in credits.
     */
    private fun loadCredits(
        msgBlock: LinearLayout,
        indicator: ProgressBar,
        msg: TextView,
        btnCredit: Button
    ) {
        val definer: BGWorkerDefiner = object : BGWorkerDefiner {
            override fun performInBackground(): Any {
                return AppUtil.getCredits()!!
            }

            override fun callback(result: Any) {
                credits = AppUtil.getAvailableCredits(
                    result,
                    msgBlock,
                    indicator,
                    msg,
                    btnCredit
                )
            }

            override fun finalResult() {
                // NOTHING
            }
        }
        BGWorkerExecutor(
            definer,
            mContext,
            mContext.getString(R.string.at_msg_retrieving_credits), false
        )
            .executeOnExecutor<BGWorkerDefiner>()
    }

    private fun dismissDialog(dialog: Dialog) {
        dialog.dismiss()
        dialog.cancel()
    }

    /**
     * Shows the loading text, then starts the fetch. Runs when the dialog opens for a redeemable
     * item, and again if the credit button is pressed before credits are loaded.
     */
    @SuppressLint("NewApi")
    private fun showCreditsLoading(
        msgBlock: LinearLayout,
        indicator: ProgressBar,
        msg: TextView,
        btnCredit: Button
    ) {
        showLoadingMessage(
            msgBlock,
            indicator,
            msg
        )
        loadCredits(
            msgBlock,
            indicator,
            msg,
            btnCredit
        )
    }

    /**
     * Copies through the matching copy constructor. Any type other than GiftAudioData is cast to
     * CourseData, so callers must pass one of these two types.
     */
    private fun cloneData(data: AppCommonData): AppCommonData {
        return if (data is GiftAudioData) GiftAudioData(data as GiftAudioData) else CourseData(data as CourseData)
    }

    private fun showQuantityDialog(purchaseViaCredit: Boolean) {
        // A new EditText each time, because a view can have only one parent and the previous one
        // stays attached to the old dialog.
        quantityEditText = EditText(mContext)
        quantityEditText.inputType = InputType.TYPE_CLASS_NUMBER
        quantityDialog = createQuantityDialog(
            mContext,
            purchaseViaCredit
        )
        // Runs after the button handler, so a flag set in onQuantityConfirmed is already visible
        // here. Empty or invalid input leaves the flag false and brings the dialog back.
        quantityDialog?.setOnDismissListener { dialog: DialogInterface? ->
            if (!suppressRedisplay) {
                quantityDialog?.show()
            }
        }
        quantityDialog?.show()
    }

    fun showPurchaseDialog() {
        // Checks the network before building anything. Offline, only an error message is shown.
        if (SMNetworkUtility.isNetworkAvailable(mContext)) {
            val dialog = Dialog(
                mContext
            )
            dialog.requestWindowFeature(1)
            dialog.setContentView(R.layout.ui_dialog_purchase_token)
            val tvTitle = dialog.findViewById<TextView>(R.id.ui_dialog_purchase_token_title)
            val btnCredit = dialog.findViewById<Button>(R.id.ui_dialog_purchase_token_credit_btn)
            val btnPurchase =
                dialog.findViewById<Button>(R.id.ui_dialog_purchase_token_purchase_btn)
            val btnCancel = dialog.findViewById<Button>(R.id.ui_dialog_purchase_token_btn)
            val msgBlock =
                dialog.findViewById<LinearLayout>(R.id.ui_dialog_purchase_token_message_block_purchase)
            val indicator = dialog.findViewById<ProgressBar>(R.id.ui_dialog_purchase_token_progressBar_purchase)
            val credithMessage =
                dialog.findViewById<TextView>(R.id.ui_dialog_purchase_token_credit_progress)
            btnCredit.text = mContext.getString(R.string.btn_credit)
            // A redeemable value of 0 hides the credit option entirely. Any other value shows the
            // message block and starts loading the balance at once.
            if (ltdCommonDataOfDetail.getIsRedeemable() == 0) {
                btnCredit.visibility = View.GONE
                msgBlock.visibility = View.GONE
            } else {
                msgBlock.visibility = View.VISIBLE
                showCreditsLoading(
                    msgBlock,
                    indicator,
                    credithMessage,
                    btnCredit
                )
            }
            tvTitle.text = mContext.getString(R.string.dlg_title_purchase_media)
            // Opens the quantity dialog in purchase mode, then closes this chooser.
            btnPurchase.setOnClickListener {
                showQuantityDialog(false)
                dismissDialog(dialog)
            }
            btnCredit.setOnClickListener {
                // A negative value means credits are not loaded yet, so the press retries loading
                // rather than proceeding.
                if (credits < 0) {
                    showCreditsLoading(
                        msgBlock,
                        indicator,
                        credithMessage,
                        btnCredit
                    )
                } else {
                    showQuantityDialog(true)
                    dismissDialog(dialog)
                }
            }
            btnCancel.setOnClickListener { dismissDialog(dialog) }
            dialog.show()
            val window = dialog.window
            // The non-null assertion throws if the dialog has no window.
            window!!.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        } else {
            UtilityToastAndDialog.showDialogMessage(
                mContext,
                mContext.getString(R.string.error_msg_network_not_reachable)
            )
        }
    }

    @SuppressLint("NewApi")
    private fun requestPurchase(quantity: Int) {
        AnalyticsTracker.getInstance().trackPurchaseRequestedEvent(
            mContext,
            ltdCommonDataOfDetail
        )
        AsyncCommonPurchaseRequest(
            cloneData(ltdCommonDataOfDetail),
            mContext,
            viewModel.callTracker,
            quantity
        )
            .executeOnExecutor()
    }

    @SuppressLint("NewApi")
    private fun requestRedeem(quantity: Int) {
        AnalyticsTracker.getInstance().trackRedeemRequestedEvent(
            mContext,
            ltdCommonDataOfDetail
        )
        AsyncCommonPurchaseConfirm(
            true,
            cloneData(ltdCommonDataOfDetail),
            mContext,
            viewModel.callTracker,
            null,
            quantity

        )
            .executeOnExecutor()
    }

    /**
     * Empty text shows the "specify quantity" toast. Text that is not a whole number, including
     * input that overflows Int such as "99999999999", becomes 0 through toIntOrNull. Zero gets the
     * whole-number toast. Input "5" sets the flag and sends quantity 5 down the credit or purchase
     * path.
     */
    private fun onQuantityConfirmed(purchaseViaCredit: Boolean) {
        if (quantityEditText.text.toString().length > 0) {
            val quantity = quantityEditText.text.toString().toIntOrNull() ?: 0
            if (quantity > 0) {
                suppressRedisplay = true
                if (purchaseViaCredit) {
                    requestRedeem(quantity)
                } else {
                    requestPurchase(quantity)
                }
            } else {
                UtilityToastAndDialog.showLongToast(
                    mContext,
                    mContext.getString(R.string.msg_purchage_enter_whole_number)
                )
            }
        } else {
            UtilityToastAndDialog.showLongToast(
                mContext,
                mContext.getString(R.string.dlg_msg_purchase_specify_quantity)
            )
        }
    }

    /**
     * The views are nullable, and nothing changes unless msgBlock is present. The indicator and
     * text are each shown only if non-null.
     */
    private fun showLoadingMessage(
        msgBlock: LinearLayout?,
        indicator: ProgressBar?,
        msg: TextView?
    ) {
        if (msgBlock != null) {
            msgBlock.visibility = View.VISIBLE
            indicator?.visibility = View.VISIBLE
            if (msg != null) {
                msg.visibility = View.VISIBLE
                msg.text = mContext.getString(R.string.at_msg_retrieving_credits)
            }
        }
    }
}
