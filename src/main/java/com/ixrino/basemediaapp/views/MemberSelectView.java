/*
 * Drives a gift-sending flow: a non-cancelable options dialog lets the user type a member ID, pick
 * a member on the SelectUser screen, or cancel. Typing an ID opens a second alert that reopens
 * itself when dismissed until Send or Cancel is pressed. Send checks the connection, rejects an
 * empty ID or the user's own saved member ID, and otherwise starts AsyncVerifyUser with the shared
 * handler. Both member paths fall back to a no-internet dialog that links to system settings.
 * SelectUser is started for a result from the fragment when one was given, else from the activity.
 */
package com.ixrino.basemediaapp.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.activities.gifts.SelectUser;
import com.ixrino.basemediaapp.common.asynctasks.AsyncVerifyUser;
import com.ixrino.basemediaapp.common.consts.SMConstants;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog;
import com.ixrino.basemediaapp.config.AppConfig;

public class MemberSelectView implements View.OnClickListener {

    public final Dialog dialog;
    public final Activity activity;
    public final Handler handler;
    /**
     * Set by either button of the ID alert; while false, any other dismissal of that alert shows
     * it again.
     */
    public boolean giftConfirmed = false;
    public Fragment fragment = null;

    public static void onNoInternetDismissed(@SuppressWarnings("unused") DialogInterface dialogInterface) {
    }

    public static void ignoreClick(@SuppressWarnings("unused") DialogInterface dialog, @SuppressWarnings("unused") int which) {
    }

    private void openSettings(@SuppressWarnings("unused") DialogInterface dialog, @SuppressWarnings("unused") int which) {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        activity.startActivity(intent);
    }

    /**
     * Marks the alert as answered before sending, so the dismiss that follows the button does not
     * reopen it.
     */
    private void onSendPressed(@SuppressWarnings("unused") DialogInterface dialog, @SuppressWarnings("unused") int which) {
        giftConfirmed = true;
        sendGift();
    }

    /**
     * Cancel only marks the alert as answered so it stays closed; nothing is sent.
     */
    private void onCancelPressed(@SuppressWarnings("unused") DialogInterface dialog, @SuppressWarnings("unused") int which) {

        giftConfirmed = true;
    }

    /**
     * Reached on every dismissal, including back press or an outside touch, since the alert is
     * cancelable.
     */
    private void onGiftDialogDismissed(AlertDialog dialog, @SuppressWarnings("unused") DialogInterface dialogInterface) {
        if (!giftConfirmed) {
            dialog.show();
        }
    }

    /**
     * Created anew by each createInputView call; sendGift reads the ID from here, so it is null
     * until the typed-ID alert has been built once.
     */
    public EditText memberIdInput;

    public MemberSelectView(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
        View view = LayoutInflater.from(activity).inflate(R.layout.ui_gift_sending_options, null);
        view.findViewById(R.id.ui_gift_sending_options_selectMember).setOnClickListener(this);
        view.findViewById(R.id.ui_gift_sending_btn_select_LOS).setOnClickListener(this);
        view.findViewById(R.id.ui_gift_sending_cancelBtn).setOnClickListener(this);

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // The options dialog can only be closed through its own buttons or by starting one of the
        // flows.
        dialog.setCancelable(false);

    }

    //With fragment context
    public MemberSelectView(Activity activity, Fragment fragment, Handler handler) {
        this.activity = activity;
        this.handler = handler;
        this.fragment = fragment;
        View view = LayoutInflater.from(activity).inflate(R.layout.ui_gift_sending_options, null);
        view.findViewById(R.id.ui_gift_sending_options_selectMember).setOnClickListener(this);
        view.findViewById(R.id.ui_gift_sending_btn_select_LOS).setOnClickListener(this);
        view.findViewById(R.id.ui_gift_sending_cancelBtn).setOnClickListener(this);

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(false);

    }


    @NonNull
    public final TextView createTitleView() {

        TextView view = new TextView(activity);
        view.setText(activity.getString(R.string.st_member_must_be_in_los));
        view.setGravity(Gravity.CENTER);
        view.setTextSize(20f);
        view.setTextColor(activity.getResources().getColor(R.color.black));
        return view;
    }

    @NonNull
    public final EditText createInputView() {
        memberIdInput = new EditText(activity);
        memberIdInput.setHint(activity.getString(R.string.tv_gift_alert_box));
        memberIdInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        memberIdInput.requestFocus();
        // Caps how many digits can be typed at SEND_GIFT_ID_LIMIT; the number input type keeps it
        // numeric.
        memberIdInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter((int) AppConfig.SEND_GIFT_ID_LIMIT)});
        return memberIdInput;
    }

    public final void showGiftDialog() {
        // Closes the options dialog first, so only the ID alert is on screen.
        dialog.dismiss();
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setCancelable(true)
                .setCustomTitle(createTitleView())
                .setView(createInputView())
                .setNegativeButton(activity.getString(R.string.btn_cancel), this::onCancelPressed)
                .setPositiveButton(activity.getString(R.string.btn_send_gift), this::onSendPressed)
                .create();
        // The listener gets the alert itself so it can show it again after dismissal.
        dialog.setOnDismissListener(dialogInterface -> onGiftDialogDismissed(dialog, dialogInterface));
        // Asks for the soft keyboard to be visible as soon as the alert opens, so the ID can be
        // typed at once.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ui_gift_sending_options_selectMember) {
            showGiftDialog();
        } else if (view.getId() == R.id.ui_gift_sending_btn_select_LOS) {
            selectUser();
        } else if (view.getId() == R.id.ui_gift_sending_cancelBtn) {
            // Cancel closes the dialog and, when a handler exists, sends it an empty message with
            // what 5.
            dialog.dismiss();
            if (handler != null)
                handler.sendEmptyMessage(5);
        }
    }

    public final void sendGift() {
        if (SMNetworkUtility.isNetworkAvailable(activity)) {
            // Only a non-empty typed ID moves on; an empty field or a missing input view shows a
            // toast instead.
            if (memberIdInput != null && !memberIdInput.getText().toString().equals("") && memberIdInput.getText().length() > 0) {
                String currentMemberId = UtilitySharedPreference.getInstance(activity).getSavedUserData().getMemberId();
                String memberId = memberIdInput.getText().toString();
                // Compared as text against the member ID saved for the signed-in user, so the user
                // cannot pick themselves.
                if (memberId.equals(currentMemberId)) {
                    UtilityToastAndDialog.showDialogMessage(activity, activity.getResources().getString(R.string.dlg_msg_cannot_send_gift_to_yourself));
                } else {
                    // Verification and its result are left to the async task, which is given the
                    // same handler.
                    new AsyncVerifyUser(activity, handler, memberId).executeOnExecutor();
                }

            } else {
                Toast.makeText(activity, activity.getString(R.string.error_msg_please_enter_a_valid_id), Toast.LENGTH_LONG).show();
            }
        } else {

            showNoInternetDialog();
        }
    }

    public final void showNoInternetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(true);
        builder.setMessage(R.string.dlg_msg_info_view_users_list_connect_to_internet);
        builder.setTitle(R.string.dlg_title_not_connected_to_internet);
        builder.setPositiveButton(R.string.btn_connect, this::openSettings);
        builder.setNegativeButton(R.string.btn_cancel, MemberSelectView::ignoreClick);
        // Back press or an outside touch cancels the dialog with no further action.
        builder.setOnCancelListener(MemberSelectView::onNoInternetDismissed);
        builder.show();


    }

    public final void selectUser() {
        if (SMNetworkUtility.isNetworkAvailable(activity)) {
            // The options dialog is closed only when there is a connection; without one it stays
            // behind the no-internet dialog.
            dialog.dismiss();
            Intent intent = new Intent(activity, SelectUser.class);
            if (fragment!=null) {
                // if we have available fragment context, then use fragment
                fragment.startActivityForResult(intent, SMConstants.REQUEST_CODE_1);
            } else {
                activity.startActivityForResult(intent, SMConstants.REQUEST_CODE_1);
            }
        } else {
            showNoInternetDialog();
        }
    }


    public void show(){
        dialog.show();
        // The size is set after show, so the dialog spans the screen width and wraps its content
        // height.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
