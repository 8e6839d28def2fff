/*
 * Screen that collects a username and password and starts a prospect sync with them. onCreate sets
 * up the toolbar, then binds the fields, and only then registers listeners, because setListeners
 * reads the fields that bindViews assigns. When any of the three views loses focus, the keyboard
 * is hidden. Tapping sync checks both fields and hands them to SMNetworkUtility, passing this
 * activity as the PerformActionListner; its doAction opens GiftsReceivedProspect and closes this
 * screen.
 */
package com.ixrino.basemediaapp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.activities.gifts.prospects.GiftsReceivedProspect;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog;
import com.ixrino.basemediaapp.interfaces.PerformActionListner;

public class ConnectAccountActivity extends AppCompatActivity implements View.OnFocusChangeListener, View.OnClickListener, PerformActionListner {

    public EditText usernameField;
    public EditText passwordField;
    public Button syncButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_activity_connect_account);
        setActionBarOptions();
        bindViews();
        setListeners();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The username field is used only for its window token, so the keyboard is closed when the
        // screen leaves the foreground.
        hideSoftKeyboard(usernameField);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen; the super call still runs for every item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public final void hideSoftKeyboard(View edittext) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
    }

    public final void bindViews() {
        usernameField = (EditText) this.findViewById(R.id.ui_activity_connect_account_username);
        passwordField = (EditText) this.findViewById(R.id.ui_activity_connect_account_password);
        syncButton = (Button) this.findViewById(R.id.ui_activity_connect_account_sync);
        passwordField.setTag("password");
    }

    public final void setActionBarOptions() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.ui_activity_connect_account_toolbar);
        setSupportActionBar(toolbar);
        TextView title = (TextView) toolbar.findViewById(R.id.ui_app_toolbar_title);
        title.setText(getString(R.string.tv_connect_account_title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The toolbar's own TextView carries the title, so the default action bar title is turned
        // off to avoid showing it twice.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    public final void setListeners() {
        usernameField.setOnFocusChangeListener(this);
        passwordField.setOnFocusChangeListener(this);
        syncButton.setOnFocusChangeListener(this);
        syncButton.setOnClickListener(this);

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only loss of focus acts, and the view that lost focus supplies the window token.
        if (!hasFocus)
            hideSoftKeyboard(v);

    }

    @Override
    public void onClick(View v) {
        if (v.equals(syncButton)) {
            syncAccount();
        }
    }

    public final void syncAccount() {
        hideSoftKeyboard(passwordField);
        String username = usernameField.getText().toString();
        String password = passwordField.getText().toString();

        // Both fields must be non-empty; the text is not trimmed, so input of spaces alone still
        // passes.
        if (!username.isEmpty() && !password.isEmpty()) {
            // This activity is passed as the callback whose doAction opens the next screen.
            SMNetworkUtility.executeProspectSyncTask(this, username, password, true, this);
        } else {
            UtilityToastAndDialog.showDialogMessage(this, getString(R.string.msg_prospect_credentials_missing_text));
        }
    }

    @Override
    public void doAction() {
        // finish removes this form, so going back from GiftsReceivedProspect does not return to
        // it.
        startActivity(new Intent(this, GiftsReceivedProspect.class));
        finish();
    }
}
