/*
 * Sends one content item as a gift to another member. performSendGiftShortcutAction runs a
 * local-quantity check on a copy of the item and supplies a block that opens a member picker
 * reporting back through the handler. A selection can also arrive through onActivityResult with
 * request code 1. Both paths end in confirmSendGift, a non-cancelable warning. Its OK button
 * builds a copy carrying sender and receiver fields and passes it to
 * AsyncVerifyGiftAudioLocalQuantity, or shows a dialog offering the system settings when offline.
 */
package com.ixrino.basemediaapp.activities.gifts

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.provider.Settings
import android.text.Html
import android.text.Spanned

import androidx.fragment.app.Fragment

import com.ixrino.basemediaapp.R
import com.ixrino.basemediaapp.common.asynctasks.AsyncVerifyGiftAudioLocalQuantity
import com.ixrino.basemediaapp.common.data.AppCommonData
import com.ixrino.basemediaapp.common.enums.GiftContentType
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog
import com.ixrino.basemediaapp.model.courses.CourseData
import com.ixrino.basemediaapp.model.gifts.GiftAudioData
import com.ixrino.basemediaapp.views.MemberSelectView

class SendGiftShortcutUtility(
    val mContext: Context, var ltdCommonDataOfDetail: AppCommonData,private val typeOfContent:GiftContentType) {
    /**
     * Sets only the warning title. The caller adds the message and buttons.
     */
    private fun createWarningBuilder(): AlertDialog.Builder {
        val alertBuilder = AlertDialog.Builder(
            mContext
        )
        alertBuilder.setTitle(
            mContext.getString(R.string.dlg_title_warning)
        )
        return alertBuilder
    }

    /**
     * The no-argument Handler constructor binds to the looper of the constructing thread, so this
     * class must be created on a thread that has one. Message codes other than 3 are ignored.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(message: Message) {
            when (message.what) {
                // Receiver selected in the member selection view
                3 -> handleSelection(message)
            }
        }
    }
    /**
     * Reads names and the id from the message bundle keys. Choosing the logged-in member's own id
     * shows an error instead of the confirmation.
     */
    private fun handleSelection(message: Message) {
        // Selected node id
        val msgBundle = message.data
        // Selected first name
        val selectedFirstName = msgBundle.getString("firstName")
        // Selected last name
        val selectedLastName = msgBundle.getString("lastName")
        // Selected user id
        val selectedUserId = msgBundle.getString("userId")

        // If user is trying to send gift to himself, prompt error.
        if (UtilitySharedPreference.getInstance(mContext).getSavedUserData().getMemberId() == selectedUserId) {
            UtilityToastAndDialog.showDialogMessage(
                mContext,
                mContext.getResources().getString(R.string.dlg_msg_cannot_send_gift_to_yourself)
            )
        } else {
            confirmSendGift(
                selectedFirstName,
                selectedLastName,
                selectedUserId
            )
        }
    }

    /**
     * Same copy rule as in the purchase flow: anything that is not GiftAudioData must be
     * CourseData, or the cast throws.
     */
    private fun copyCommonData(): AppCommonData {
        return if (ltdCommonDataOfDetail is GiftAudioData) {
            GiftAudioData(
                ltdCommonDataOfDetail as GiftAudioData
            )
        } else {
            CourseData(ltdCommonDataOfDetail as CourseData)
        }
    }

    /**
     * The chosen string resource is formatted with first name then last name, then parsed as HTML.
     * Null names format as the text "null".
     */
    private fun buildConfirmMessage(
        userFirstName: String?,
        userLastName: String?
    ): Spanned {
        val message = mContext.getString(getMessageId())
        val formattedMessage = String.format(
            message,
            userFirstName,
            userLastName
        )
        return Html.fromHtml(formattedMessage)
    }

    /**
     * An exhaustive when over the enum, so adding a GiftContentType case requires a new message
     * here.
     */
    private fun getMessageId(): Int {
        // Pick up the correct message format based on condition
        return when (typeOfContent) {
            GiftContentType.Audio -> R.string.dlg_msg_confirm_send_gift_audio_to_user
            GiftContentType.Video -> R.string.dlg_msg_confirm_send_gift_video_to_user
            GiftContentType.Course -> R.string.dlg_msg_confirm_send_gift_course_to_user
        }
    }

    /**
     * Builds a one-element list whose copy carries the receiver and sender. The sender comes from
     * saved preferences. The receiver's full name joins both parts with a space, so "Ann" and
     * "Lee" give "Ann Lee".
     */
    private fun sendGift(
        reciverid: String?,
        firstName: String?,
        lastName: String?
    ) {
        // Saved user data
        val savedUserData = UtilitySharedPreference.getInstance(mContext).savedUserData
        // Sender user id
        val senderUserId = savedUserData.memberId
        // Sender firstName
        val senderFirstName = savedUserData.firstName
        // Sender lastName
        val senderLastName = savedUserData.lastName
        // Create common data object for group gift.
        val tempList: MutableList<AppCommonData> =
            java.util.ArrayList<AppCommonData>()
        // Fills a copy so ltdCommonDataOfDetail itself keeps no sender or receiver fields.
        val tempData = copyCommonData()
        tempData.receiverId = reciverid
        tempData.receiverName = "$firstName $lastName"
        tempData.receiverFirstName = firstName
        tempData.receiverLastName = lastName
        tempData.senderId = senderUserId
        tempData.senderFirstName = senderFirstName
        tempData.senderLastName = senderLastName
        tempList.add(tempData)
        AsyncVerifyGiftAudioLocalQuantity(
            mContext,
            tempList
        ).executeOnExecutor()
    }

    private fun confirmSendGift(
        selectedFirstName: String?,
        selectedLastName: String?,
        selectedUserId: String?
    ) {
        val infoDialog = createWarningBuilder()
        infoDialog.setMessage(
            buildConfirmMessage(
                selectedFirstName,
                selectedLastName
            )
        )
        // Back and outside taps cannot close the warning; only its two buttons can.
        infoDialog.setCancelable(false)
        infoDialog.setPositiveButton(
            mContext.getResources().getString(R.string.btn_ok)
        ) { dialog, id ->
            if (SMNetworkUtility.isNetworkAvailable(mContext))
                sendGift(
                    selectedUserId,
                    selectedFirstName,
                    selectedLastName
                )
            else
                showNoInternetDialog(
                    mContext
                )
        }

        infoDialog.setNegativeButton(
            mContext.getString(R.string.btn_cancel),
            object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    dialog.cancel()
                }
            })
        infoDialog.create().show()
    }

        /**
         * Must be called by the host screen. It acts only on request code 1 with RESULT_OK and
         * non-null data. An error extra of true shows the no-user message instead of the
         * confirmation.
         */
        fun onActivityResult(requestCode:Int,resultCode:Int,data:Intent?){
            when (requestCode) {
                1 -> if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        val error = data.getBooleanExtra("error", false)
                        if (!error) {
                            val firstName = data.getStringExtra("firstName")
                            val lastName = data.getStringExtra("lastName")
                            val userId = data.getStringExtra("userId")
                            confirmSendGift(
                                firstName,
                                lastName,
                                userId
                            )
                        } else {
                            UtilityToastAndDialog.showDialogMessage(
                                mContext,
                                mContext.getString(R.string.NoUserExistsInYourLos)
                            )
                        }
                    }
                }
            }
        }

     /**
      * The member picker is opened from the block handed to the verification task, so it appears
      * only if that task runs the block. The picker reports through handler.
      */
     fun performSendGiftShortcutAction(activity: Activity, fragment: Fragment?) {
        val tempList: MutableList<AppCommonData> = java.util.ArrayList<AppCommonData>()
        val tempData = copyCommonData()
        tempList.add(tempData)
        AsyncVerifyGiftAudioLocalQuantity(
            mContext,
            tempList
        ) {
            MemberSelectView(
                activity,
                fragment,
                handler
            ).show()
        }.executeOnExecutor()
    }
    /**
     * Connect opens the system settings screen. Cancel and the cancel listener do nothing beyond
     * closing the dialog.
     */
    private fun showNoInternetDialog(ctx: Context) {
        val connectDialog = AlertDialog.Builder(ctx)
        connectDialog.setCancelable(true)
        connectDialog
            .setMessage(connectDialog.context.getString(R.string.dlg_msg_info_view_users_list_connect_to_internet))
        connectDialog.setTitle(
            connectDialog.context.getString(R.string.dlg_title_not_connected_to_internet)
        )
        connectDialog
            .setPositiveButton(
                connectDialog.context.getString(R.string.btn_connect)
            ) { dialog, which ->
                val intent = Intent(Settings.ACTION_SETTINGS)
                mContext.startActivity(intent)
            }
        connectDialog.setNegativeButton(
            connectDialog.context.getString(R.string.btn_cancel)
        ) { dialog, which -> }
        connectDialog.setOnCancelListener { }
        connectDialog.show()
    }
}
