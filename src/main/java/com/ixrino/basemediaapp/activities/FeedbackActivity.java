/*
 * Lets the user type a feedback message and submit it with AsyncSendFeedback. A send tap hides the
 * keyboard and runs sendFeedback, which checks, in order, network access, a non-blank message and
 * the phone-state permission. With no network it shows a try-again dialog whose button runs
 * sendFeedback again through onClick. A missing permission is requested, and
 * onRequestPermissionsResult submits only if the first result is granted.
 */
package com.ixrino.basemediaapp.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.InflateException;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.activities.base.AppCommonActivity;
import com.ixrino.basemediaapp.common.asynctasks.AsyncSendFeedback;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.common.utility.permissions.PermissionModel;
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog;
import com.ixrino.basemediaapp.controllers.TabController;

/**
 * This class holds feedback message which user can write and
 * send.
 *
 */
public class FeedbackActivity extends AppCommonActivity
    implements DialogInterface.OnClickListener {

    public static final String TAG = "FeedbackActivity";
    /**
     * Request code that onRequestPermissionsResult matches to recognise the READ_PHONE_STATE
     * request.
     */
    public static final int PERMISSION_REQUEST_CODE = 1;

    public EditText feedbackInput;
    public String feedbackMessage;

    @Override public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.ui_feedback);
            this.getSupportActionBar().setTitle(getString(R.string.tab_feedback));
            Button sendButton = (Button) findViewById(R.id.ui_feedback_send_btn);
            feedbackInput = (EditText) findViewById(R.id.ui_feedback_text);
            feedbackInput.requestFocus();
            // Keeps the keyboard open on entry so the focused input can be typed into at once.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

            sendButton.setOnClickListener(view -> onSendClicked(view));
        } catch (InflateException e)  {
            DebugHelper.printException(e);
            TabController.exitApplicationDueToErrorOccur();
        }
    }

    private void onSendClicked(View view) {
        hideKeyboard();
        sendFeedback();
    }

    @SuppressLint("NewApi")
    public final void sendFeedback() {
        feedbackMessage = feedbackInput.getText().toString();
        if (SMNetworkUtility.isNetworkAvailable(this)) {
            // Trimming rejects a message of spaces alone: "   " trims to length 0 and shows the
            // required-message dialog.
            if (feedbackMessage.trim().length() > 0) {
                hideKeyboard();
                if (PermissionModel.checkStatePermission(getApplicationContext())) {
                    submitFeedback();
                } else {
                    // Activity.requestPermissions exists from API 23 on; the NewApi suppression on
                    // this method allows the call.
                    this.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, PERMISSION_REQUEST_CODE);
                }
            } else {
                UtilityToastAndDialog.showDialogMessage(this,
                    getString(R.string.error_msg_feedback_required));
            }
        } else {
            UtilityToastAndDialog.getInstance(this).showTryAgainDialogBox(this, this);
        }
    }

    @Override public void onBackPressed() {
        hideKeyboard();
        super.onBackPressed();
    }

    public final void submitFeedback() {
        // Sends feedbackMessage as captured by the last sendFeedback, so text edited during a
        // permission prompt is not read again.
        AsyncSendFeedback aFeedbackTask = new AsyncSendFeedback(this, feedbackMessage);
        aFeedbackTask.executeOnExecutor();
    }

    public final void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // feedbackInput must already be bound; onCreate sets it before any callback that calls
        // this.
        inputManager.hideSoftInputFromWindow(feedbackInput.getWindowToken(), 0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }


    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // Hides the keyboard for any menu item, including up, before the default handling.
        hideKeyboard();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called when dialog box have try again button
     *
     * @param arg0 instance of dialog interface
     * @param arg1 which button is selected b user
     */
    @Override public void onClick(DialogInterface arg0, int arg1) {
        sendFeedback();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        // An empty grantResults, which Android delivers when the request is cancelled, falls to
        // the denial dialog.
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            submitFeedback();
        } else {
            UtilityToastAndDialog.showDialog(this, getString(R.string.error_msg_no_state_permission_granted));
        }

    }
}
