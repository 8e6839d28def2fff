/*
 * Sync-wizard screen that picks a background for the current rotation and offers a retry control.
 * onCreate binds the views before calling updateBackground, which needs rootLayout. It then calls
 * retrySync, which a tap on the retry button also calls. onConfigurationChanged repeats the
 * background choice after a configuration change.
 */
package com.ixrino.basemediaapp.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.activities.base.AppCommonActivity;

/**
 * Shows the sync wizard screen with a retry button.
 *
 */

public class FavoriteAndPlaylist extends AppCommonActivity implements View.OnClickListener {


    public RelativeLayout rootLayout;
    /**
     * Button that lets the user retry the sync
     */
    public Button retryButton;

    /**
     * Show status message while retry button is visible
     */
    public TextView retryText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_sync_wizard);

        initViews();
        updateBackground();
        retrySync();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // This callback only fires for changes the activity handles itself, so the background must
        // be chosen again here.
        updateBackground();
    }

    /**
     * It will update the background according to the device orientation.
     */
    public final void updateBackground() {

        WindowManager window = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int rotation = window.getDefaultDisplay().getRotation();

        // ROTATION_90 and ROTATION_270 are sideways turns and get the landscape image; 0 and 180
        // get login_logo.
        if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
            rootLayout.setBackgroundResource(R.drawable.login_bg_land);
        } else {
            rootLayout.setBackgroundResource(R.drawable.login_logo);
        }

    }

    @Override
    public void initViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.ui_sync_wizard_relative_layout);
        retryButton = (Button) findViewById(R.id.ui_sync_wizard_button_retry);
        retryButton.setOnClickListener(this);
        retryText = (TextView) findViewById(R.id.ui_sync_wizard_retry_text);
    }

    @SuppressLint("NewApi")
    public final void retrySync() {
    }

    /**
     * Shows the status message and the retry button.
     */
    public void showSynDescription() {
        // Does nothing if called before initViews has bound both views.
        if (retryButton != null && retryText != null) {
            retryButton.setVisibility(View.VISIBLE);
            retryText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the retry button's id is acted on.
        if (v.getId() == R.id.ui_sync_wizard_button_retry) {
            retrySync();
        }
    }
}
