/*
 * Shows one sendable gift, looked up by the "sku" extra, and lets the user send it to another
 * member. The send button opens a MemberSelectView that posts the chosen member back to
 * messageHandler. That leads to a self-send check, a confirmation dialog and a network check, and
 * finally verifyAndSendGift. verifyAndSendGift builds a gift copy addressed to the receiver and
 * starts AsyncVerifyGiftAudioLocalQuantity with it. A member can also come back through
 * onActivityResult, which goes straight to the confirmation dialog. The context field is set in
 * onCreate, and the dialog and text helpers read it, so they depend on onCreate having run.
 */
package com.ixrino.basemediaapp.activities.gifts;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.InflateException;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.activities.base.AppCommonDetailActivity;
import com.ixrino.basemediaapp.common.asynctasks.AsyncVerifyGiftAudioLocalQuantity;
import com.ixrino.basemediaapp.common.consts.SMConstants;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.enums.ChangeEvents;
import com.ixrino.basemediaapp.common.utility.AppFolders;
import com.ixrino.basemediaapp.common.utility.AppUtil;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.UtilityAnimations;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.common.utility.utilities.BindingUtilityKt;
import com.ixrino.basemediaapp.common.utility.utilities.UtilitySorting;
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog;
import com.ixrino.basemediaapp.interfaces.ChangeObserver;
import com.ixrino.basemediaapp.model.GsonUserLogin;
import com.ixrino.basemediaapp.model.courses.CourseProspectGiftData;
import com.ixrino.basemediaapp.model.gifts.GiftAudioData;
import com.ixrino.basemediaapp.model.shareddata.SharedGiftAudioData;
import com.ixrino.basemediaapp.views.MemberSelectView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the details of a gift and lets the user send it to a member chosen through {@link MemberSelectView}.
 */
public class GiftSendDetailActivity extends AppCommonDetailActivity implements View.OnClickListener, ChangeObserver {

    /**
     * Set to this activity in onCreate. Until then it is null, and every helper that reads strings
     * through it would fail.
     */
    public Context context;
    public TextView skuView;
    public Button sendGiftButton;
    /**
     * Non-null only when the looked-up detail is a GiftAudioData or CourseProspectGiftData. When
     * it is null, the SKU and date, the image and the actual send are all skipped.
     */
    public AppCommonData giftData;
    public AlertDialog alertDialog;
    public Boolean dialogCancelled;
    public TextView releaseDate;
    public TextView descriptionView;
    public Button mBtnDelete;
    public ImageView mediaIcon;
    public Button mBtnDownload;
    public Button mBtnWatchInstantly;
    /**
     * Created during construction, so it runs on the thread that built the activity. Only messages
     * with what equal to 3 are acted on, and all others are dropped.
     */
    public final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 3:
                    // Hands the message to the static helper, which reads the member bundle
                    // through handleSelectedMember.
                    forwardMessage(GiftSendDetailActivity.this,msg);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Handles processing of the member selected to send the gift to
     */
    public static void forwardMessage(GiftSendDetailActivity _this,Message msg) {
        // Unpacks the selected member and either rejects a self-send or asks for confirmation.
        _this.handleSelectedMember(msg);
    }

    /**
     * Runs from the confirm dialog's OK button. Connectivity is checked at that moment rather than
     * when the dialog opened.
     */
    private void confirmSend(String userId, String firstName, String lastName, DialogInterface arg0, int arg1) {
        if (SMNetworkUtility.isNetworkAvailable(this)) {
            verifyAndSendGift(userId, firstName, lastName);
        } else {
            showNoInternetDialog(this);
        }
    }

    /**
     * Cancel dialog.
     *
     * @param arg0
     *         the arg0
     * @param arg1
     *         the arg1
     */
    public static void cancelDialog(DialogInterface arg0, int arg1) {
        // Closes the confirm dialog. Because that dialog is not cancelable, this button and OK are
        // the only ways to close it.
        arg0.cancel();
    }

    /**
     * Empty because an AlertDialog button already dismisses its dialog after the click.
     */
    public static void ignoreDialogClick(DialogInterface dialog, int which) {
    }

    /**
     * Handle dialog cancel
     */
    public static void onDialogCancel(DialogInterface arg0) {
    }

    /**
     * Opens the system settings screen so the user can connect. Nothing here retries the send when
     * the user comes back.
     */
    private void openSettings(DialogInterface dialog, int which) {
        Intent intentOpenSettings = new Intent(android.provider.Settings.ACTION_SETTINGS);
        startActivity(intentOpenSettings);
    }

    public final void showMemberSelector() {
        // The handler is passed in so the selector can deliver its choice back to
        // handleSelectedMember through a message.
        MemberSelectView usersListView = new MemberSelectView(this,messageHandler);
        usersListView.show();
    }

    @Override
    public void broadCastEvent(ObjectType type, ChangeEvents event, String message) {
        // No implementation required
    }

    /**
     * Finish this activity.
     */
    @Override
    public void finishThis() {
        // The detail data is cleared before finishing, so nothing keeps using this gift after the
        // screen closes.
        setLtdCommonDataOfDetail(null);
        finish();
    }

    /**
     * Returns the Alert Dialog instance.
     *
     * @return AlertDialog instance
     */
    public AlertDialog getAlertDialog() {
        return alertDialog;
    }

    /**
     * Gets the send gift button.
     *
     * @return button to send gift
     */
    public Button getBtnSendGift() {
        return sendGiftButton;
    }

    /**
     * Method to get the dialog cancelled Boolean true/false.
     *
     * @return Boolean true/false
     */
    public Boolean getDialogCancelled() {
        return dialogCancelled;
    }

    /**
     * Returns release data TextView object
     *
     * @return TextView object
     */
    public TextView getReleaseDate() {
        return releaseDate;
    }

    /**
     * Returns the context stored in onCreate, which is this activity once created.
     */
    public Context getmContext() {
        return context;
    }

    public TextView getmTxtSku() {
        return skuView;
    }

    /**
     * Helper method to initialize views
     */
    public void initView() {
        mediaIcon = findViewById(R.id.ui_audio_details_mediaIcon);
        // sendGiftButton and mBtnDownload below are looked up by the same view id, so both fields
        // refer to one button.
        sendGiftButton = findViewById(R.id.ui_audio_details_downloadBtn);
        sendGiftButton.setVisibility(View.VISIBLE);
        descriptionView = findViewById(R.id.ui_audio_details_desc);

        skuView = findViewById(R.id.ui_audio_details_common_sku_title);
        releaseDate = findViewById(R.id.ui_audio_details_common_release_date);
        // SKU and release date are filled only for a recognised gift. For other data the views
        // keep their layout defaults.
        if (giftData != null) {
            skuView.setText(giftData.getSku());
            // The release-date string is parsed to a timestamp and then formatted with the full
            // month name.
            releaseDate.setText(AppUtil.convertDateToStringWithFullMonth(
                    UtilitySorting.convertStringToTimestamp(giftData.getReleaseDate())));
        }

        TextView credits = findViewById(R.id.ui_audio_details_tv_credits_to_redeem);

        // The credit line is shown only for an unpurchased, redeemable item, where
        // getIsRedeemable() equals 1. It reads as the credit label, a colon and a space, then the
        // credits value.
        if ((getLtdCommonDataOfDetail() != null) && (!getLtdCommonDataOfDetail().isPurchased()) && (getLtdCommonDataOfDetail().getIsRedeemable() == 1)) {
            credits.setText(context.getString(R.string.tv_credit) + ": " + getLtdCommonDataOfDetail().getCreditsToredeem());
            credits.setVisibility(View.VISIBLE);
        } else {
            credits.setVisibility(View.GONE);
        }

        mBtnDelete = findViewById(R.id.ui_audio_details_btn_promo_delete);
        // INVISIBLE hides these controls while keeping their space in the layout. The watch button
        // below uses GONE and gives up its space.
        mBtnDelete.setVisibility(View.INVISIBLE);

        mBtnWatchInstantly = findViewById(R.id.ui_audio_details_btn_watch_instantly);
        mBtnWatchInstantly.setVisibility(View.GONE);

        ImageButton f_fav = findViewById(R.id.ui_detail_page_top_header_button_favorite);
        f_fav.setVisibility(View.INVISIBLE);

        Button playBtn = findViewById(R.id.ui_audio_details_audio_playlist_add_btn);
        playBtn.setVisibility(View.INVISIBLE);

        mBtnDownload = findViewById(R.id.ui_audio_details_downloadBtn);
    }

    @NonNull
    public final AlertDialog.Builder createWarningDialogBuilder() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The title is read through the context field, so this builder only works after onCreate
        // has set it.
        builder.setTitle(context.getString(R.string.dlg_title_warning));
        return builder;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for REQUEST_CODE_1 is handled. Other request codes and
        // cancelled results are ignored.
        if ((requestCode == SMConstants.REQUEST_CODE_1) && (resultCode == Activity.RESULT_OK)) {
            boolean hasError = data.getBooleanExtra("error", false);
            if (!hasError) {
                String mMemberId = data.getStringExtra("firstName");
                String lname = data.getStringExtra("lastName");
                String userId = data.getStringExtra("userId");
                // The extras are passed in the order firstName, lastName, userId. Unlike
                // handleSelectedMember, this path does not check for a self-send.
                showConfirmDialog(mMemberId, lname, userId);
            } else {
                // An "error" extra of true means no member was returned, and the user is told none
                // exists.
                UtilityToastAndDialog.showDialogMessage(context, getString(R.string.NoUserExistsInYourLos));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Let the user choose the member to send the gift to
        if (v.equals(sendGiftButton)) {
            showMemberSelector();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.ui_audios_details);
            // The context field is set only after the layout inflates, so an InflateException
            // leaves it null.
            context = this;

            String sku = getIntent().getExtras().getString("sku");
            SharedGiftAudioData sda = SharedGiftAudioData.getInstance();

            // The gift is looked up in the shared data by the SKU extra and becomes the detail
            // object shown on this screen.
            setLtdCommonDataOfDetail(sda.getCanSendGift(sku));
            // Only these two types are kept as giftData. Any other type leaves giftData null.
            if ((getLtdCommonDataOfDetail() instanceof GiftAudioData) || (getLtdCommonDataOfDetail() instanceof CourseProspectGiftData)) {
                giftData = getLtdCommonDataOfDetail();
            }
            // The views are bound and the listener attached only after giftData is decided,
            // because initView reads it.
            initView();
            setListeneres();
            trackOpenEvent();
        } catch (InflateException ie) {
            // An inflate failure is logged and tracked, and the activity stays open with unbound
            // views.
            DebugHelper.printAndTrackException(ie);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true with nothing added keeps the options menu empty.
        return true;
    }

    @Override
    public void onDataReceived() {
        // No implementation required
    }

    @Override
    public void onDataSetChanged() {
        if (getmHandler() != null) {
            // Forwards the change to the base handler as message 1.
            getmHandler().sendEmptyMessage(1);
        }
    }

    @Override
    public void onDestroy() {
        // The hidden folder is removed on every destroy of this screen, before the base class
        // cleans up.
        AppFolders.deleteHiddenFolder();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Runs on every resume, so the title, button text, image and description are refreshed
        // from the current detail data.
        if (getLtdCommonDataOfDetail() != null) {
            getSupportActionBar().setTitle(getLtdCommonDataOfDetail().getTitle());
            setButtonText();
            // Load the content image only if gift data is available
            if (giftData != null) {
                // The image parameters are prepared before the thumbnail URL is read. A null URL
                // leaves the icon as it is.
                getLtdCommonDataOfDetail().initImageParams();
                if (getLtdCommonDataOfDetail().getThumbnailURL() != null) {
                    BindingUtilityKt.loadAudioImage(mediaIcon, getLtdCommonDataOfDetail().getThumbnailURL());
                }
            }
            if (descriptionView != null) {
                descriptionView.setText(getLtdCommonDataOfDetail().getDescription());
            }

            UtilityAnimations.bottomToUp(this, descriptionView);
        } else {
            // With no detail data, the user is shown an error dialog instead of the details.
            UtilityToastAndDialog.showDialogMessage(this, getString(R.string.error_msg_no_data_available));
        }
        super.onResume();
    }

    /**
     * Handles the member chosen in the selector and asks for confirmation before sending the gift.
     */
    public final void handleSelectedMember(final Message msg) {
        Bundle bundle = msg.getData();
        String firstName = bundle.getString("firstName");
        String lastName = bundle.getString("lastName");
        String userId = bundle.getString("userId");
        // If the user is trying to send gift to himself, show error and exit
        if (UtilitySharedPreference.getInstance(context).getSavedUserData().getMemberId().equals(userId)) {
            UtilityToastAndDialog.showDialogMessage(this, getResources().getString(R.string.dlg_msg_cannot_send_gift_to_yourself));

        } else {
            showConfirmDialog(firstName, lastName, userId);
        }
    }


    /**
     * Forms the Message to be displayed as confirmation dialog to send gift to another player
     *
     * @return String
     */
    public final Spanned buildConfirmMessage(String firstName, String lastName) {
        String strMessage;
        int messageId = getGiftMessageResId();
        // The resource is formatted with firstName and then lastName, filling its placeholders in
        // that order. Html.fromHtml then turns any markup in the resource into styled text for the
        // dialog.
        strMessage = String.format(getResources().getString(messageId), firstName, lastName);
        return Html.fromHtml(strMessage);
    }

    /**
     * A non-null giftData requires a category name. "GiftVideo" selects the video text; every
     * other category, or a null giftData, gets the audio text.
     */
    public final int getGiftMessageResId() {
        if (giftData != null && giftData.getContentCategoryTypeName().equals("GiftVideo")) {
            return R.string.dlg_msg_confirm_send_gift_video_to_user;
        } else {
            return R.string.dlg_msg_confirm_send_gift_audio_to_user;
        }
    }

    /**
     * Sets the Alert Dialog.
     *
     * @param alertDialog
     *         AlertDialog instance to set
     */
    public void setAlertDialog(AlertDialog alertDialog) {
        this.alertDialog = alertDialog;
    }

    @Override
    public void setButtonText() {
        // Subclasses override this. The purchasable screen puts the price on the same button.
        sendGiftButton.setText(context.getString(R.string.btn_send_gift));
    }

    /**
     * Sets the dialog cancelled to true if cancelled.
     *
     * @param isCancelled
     *         the new dialog cancelled true is it is cancelled
     */
    public void setDialogCancelled(Boolean isCancelled) {
        dialogCancelled = isCancelled;
    }

    /**
     * Sets the listeneres.
     */
    public void setListeneres() {
        sendGiftButton.setOnClickListener(this);
    }

    /**
     * Sets the m context.
     */
    public void setmContext(Context _context) {
        context = _context;
    }

    public void setmGiftAudioData(AppCommonData mGiftAudioData) {
        giftData = mGiftAudioData;
    }

    /**
     * Verifies the local quantity of the gift before it is sent to the given member.
     */
    public final void verifyAndSendGift(String userId, String firstName, String lastName) {
        // With no recognised gift, nothing is sent and no message is shown.
        if (giftData != null) {
            GsonUserLogin savedUserData = UtilitySharedPreference.getInstance(context).getSavedUserData();
            final String senderId = savedUserData.getMemberId();
            final String senderFirstName = savedUserData.getFirstName();
            final String senderLastName = savedUserData.getLastName();

            List<AppCommonData> giftAudios = new ArrayList<>();
            // A new GiftAudioData is built from giftData, and the receiver and sender fields below
            // are set on that new object, not on giftData.
            GiftAudioData giftToSend = new GiftAudioData((GiftAudioData) giftData);
            giftToSend.setReceiverId(userId);
            // The receiver name joins first and last name with one space. First "A" and last "B"
            // give "A B".
            giftToSend.setReceiverName(firstName + " " + lastName);
            giftToSend.setReceiverFirstName(firstName);
            giftToSend.setReceiverLastName(lastName);
            giftToSend.setSenderId(senderId);
            giftToSend.setSenderFirstName(senderFirstName);
            giftToSend.setSenderLastName(senderLastName);
            giftAudios.add(giftToSend);
            // A list holding this one gift is handed to the verification task, which runs with an
            // empty argument array.
            new AsyncVerifyGiftAudioLocalQuantity(this, giftAudios).executeOnExecutor(new Void[0]);
        }
    }

    /**
     * Show confirm dialog with user name to whom the gift will be sent
     */
    public final void showConfirmDialog(String firstName, String lastName, String userId) {
        AlertDialog.Builder builder = createWarningDialogBuilder();
        @SuppressWarnings("UnnecessaryLocalVariable") final String fName = firstName;
        @SuppressWarnings("UnnecessaryLocalVariable") final String lName = lastName;
        @SuppressWarnings("UnnecessaryLocalVariable") final String uId = userId;
        // The dialog cannot be dismissed by back or an outside tap, so the user must pick OK,
        // which sends, or Cancel, which closes it.
        builder.setMessage(buildConfirmMessage(firstName, lastName))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.btn_ok), (dialog, which) -> confirmSend(uId, fName, lName, dialog, which))
                .setNegativeButton(context.getString(R.string.btn_cancel), (dialog, id) -> cancelDialog(dialog, id));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Shows No internet dialog
     */
    public final void showNoInternetDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Unlike the confirm dialog, this one can be dismissed with back. Its cancel and negative
        // handlers do nothing.
        builder.setCancelable(true);
        builder.setMessage(R.string.dlg_msg_info_view_users_list_connect_to_internet);
        builder.setTitle(R.string.dlg_title_not_connected_to_internet);
        builder.setPositiveButton(R.string.btn_connect, (dialog, which) -> openSettings(dialog, which));
        builder.setNegativeButton(R.string.btn_cancel, (dialog, which) -> ignoreDialogClick(dialog, which));
        builder.setOnCancelListener(dialog -> onDialogCancel(dialog));
        builder.show();
    }
}
