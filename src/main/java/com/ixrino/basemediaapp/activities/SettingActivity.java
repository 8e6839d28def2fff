/*
 * Drives the settings screen. onCreate inflates the layout, names the two delete categories, binds
 * views in initViews, hides sections that AppConfig flags switch off, attaches listeners and then
 * fills in user and version details. Clicks on the bound views and changes to the two check boxes
 * arrive at this activity, which routes them by comparing the source view with its fields. From
 * there it opens dialogs for the download queue limit, for deleting incomplete downloads and for
 * clearing cached data. The context field is set in onCreate and read by most later methods, so
 * they assume onCreate has run. Long work goes to background tasks, and the incomplete-file
 * deletion reports back through deleteResultHandler.
 */
package com.ixrino.basemediaapp.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.InflateException;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.activities.base.AppCommonActivity;
import com.ixrino.basemediaapp.common.asynctasks.AsyncVersionUpgradeTask;
import com.ixrino.basemediaapp.common.asynctasks.DeleteIncompleteFiles;
import com.ixrino.basemediaapp.common.asynctasks.bgworkers.BGWorkerDefiner;
import com.ixrino.basemediaapp.common.asynctasks.bgworkers.BGWorkerExecutor;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.download.DownloadingQueueManager;
import com.ixrino.basemediaapp.common.utility.AppFolders;
import com.ixrino.basemediaapp.common.utility.AppUtil;
import com.ixrino.basemediaapp.common.utility.BuildConfigurations;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.SMUtility;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.common.utility.VersionUtility;
import com.ixrino.basemediaapp.common.utility.utilities.DataUtility;
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog;
import com.ixrino.basemediaapp.config.AppConfig;
import com.ixrino.basemediaapp.controllers.TabController;
import com.ixrino.basemediaapp.model.GsonUserLogin;
import com.ixrino.basemediaapp.model.shareddata.SharedAudioData;
import com.ixrino.basemediaapp.model.shareddata.SharedDocumentData;
import com.ixrino.basemediaapp.model.shareddata.SharedVideoData;
import com.ixrino.basemediaapp.player.OutsideCommunicator;

import java.util.List;

public class SettingActivity extends AppCommonActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Holds exactly two entries, filled by loadCategoryNames with index 0 for videos and index 1
     * for audios; the delete dialog lists them in this order.
     */
    public final CharSequence[] categoryNames = new String[2];
    /**
     * Holds one flag per category, the same length as categoryNames. The multi-choice dialog sets
     * its boxes from this array and writes the user's toggles back into it. Because it is a field,
     * the choices carry over to the next time the dialog opens, and deleteIncompleteFiles passes
     * the array on as it is.
     */
    public final boolean[] categorySelected = new boolean[categoryNames.length];
    /**
     * Lists the choices offered for the download queue maximum; the dialog's row index maps
     * straight into this array.
     */
    public final int[] queueLimits = new int[]{1, 2, 3};
    /**
     * Set to this activity in onCreate just before initViews, so code that runs earlier in
     * onCreate must not read it.
     */
    public Context context;
    public TextView deleteIncompleteFilesView;
    public ImageButton deleteIncompleteFilesIcon;
    public CheckBox audioPlayerExternalCheck, videoPlayerExternalCheck;
    public Button queueLimitButton;
    public TextView buildDateView, whatsNewView, appVersionView;
    public ImageButton upgradeButton;
    public TextView userNameView, userMemberIdView;
    public LinearLayout clearCacheLayout;
    public String buildNotesUrl;
    public ImageView buildNotesIcon;
    public LinearLayout playerSettingsSection;
    /**
     * Passed to DeleteIncompleteFiles by deleteIncompleteFiles. handleMessage reads the "space"
     * and "count" strings from the message bundle and shows them in a dialog. Built with the
     * no-argument constructor, it uses the looper of the thread that creates the activity.
     */
    public final Handler deleteResultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            String space = data.getString("space");
            String count = data.getString("count");

            showDeleteResultDialog(space, count);
        }

    };

    /**
     * Maps the tapped row back to its value: which 1 gives queueLimits[1] = 2, which is saved
     * through DownloadingQueueManager and shown on the button.
     */
    private void onQueueLimitSelected(DialogInterface dialog, int which) {
        int limit = queueLimits[which];
        DownloadingQueueManager.setMaxLimit(limit, context);
        queueLimitButton.setText("" + limit);
    }

    /**
     * Only logs the toggle; the check state itself lives in categorySelected.
     */
    private void onCategoryToggled(DialogInterface dialog, int which, boolean isChecked) {
        DebugHelper.printData("ME", categoryNames[which] + " selected: " + isChecked);
    }

    /**
     * Ignores every button except OK, so cancelling leaves files untouched.
     */
    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            deleteIncompleteFiles();
        }
    }

    private void onBuildNotesClicked(View v) {
        openBuildNotes();
    }

    public final void removeInvalidAudioAndVideoFiles() {
        // Appends video items to the audio list so both kinds go through one removeInvalidFiles
        // call with the video flag set.
        List<AppCommonData> audioQueuedItems = SharedAudioData.getInstance().getDataFromDatabase(context);
        List<AppCommonData> videoQueuedItems = SharedVideoData.getInstance().getDataFromDatabase(context);
        if (videoQueuedItems != null && videoQueuedItems.size() > 0) {
            audioQueuedItems.addAll(videoQueuedItems);
        }
        removeInvalidFiles(audioQueuedItems, true);
    }

    /**
     * Passes false for documents, which also flips the second flag given to AppFolders.
     */
    public final void removeInvalidDocumentFiles() {
        List<AppCommonData> documentQueuedItems = SharedDocumentData.getInstance().getDataFromDatabase(context);
        removeInvalidFiles(documentQueuedItems, false);
    }

    public final void removeInvalidFiles(List<AppCommonData> fileList, boolean isVideo) {
        // Skips the folder scan entirely for a null or empty list.
        if (fileList != null && fileList.size() > 0) {
            AppFolders.removeInvalidFilesAndUpdateExistanceStatus(fileList, isVideo, !isVideo, true);
        }
    }

    public final void updateActionBarTitle() {
        // Joins the two tab labels with a slash to form the screen title.
        getSupportActionBar().setTitle(getString(R.string.tab_more) + "/" + getString(R.string.tab_settings));
    }

    public final void loadCategoryNames() {
        categoryNames[0] = getString(R.string.tab_videos);
        categoryNames[1] = getString(R.string.tab_audios);
    }

    /**
     * Can raise NameNotFoundException, which loadVersionInfo catches.
     */
    public final void loadBuildInfo() throws PackageManager.NameNotFoundException {
        buildDateView.setText(AppUtil.getAppBuildDate(context));
        String version = VersionUtility.getAppVersion(this);
        // Picks the build notes address by AppConfig.USE_TEAMAPPS_SERVER. One branch builds it
        // from the BuildConfigurations base URL and the other from an API URL made by SMUtility;
        // both append the plain app version as a query parameter.
        if (AppConfig.USE_TEAMAPPS_SERVER) {
            buildNotesUrl = BuildConfigurations.getInstance().getTeamAppsBaseUrl() + "versioned_applications/show_build_notes"
                    + "?name=ltdmedia&platform=android&version=" + version;
        } else {
            buildNotesUrl = SMUtility.createApiUrl(context, "media-service/show-build-notes") + "?app_name=media&platform=android&version=" + version;
        }
    }

    public final void showAppVersion() throws PackageManager.NameNotFoundException {
        // Shows the version label and the version with its environment, separated by one space.
        String version = VersionUtility.getAppVersionWithEnvironment(this);
        appVersionView.setText(context.getString(R.string.msg_setting_app_version) + " " + version);
    }

    public final void showDeleteResultDialog(String space, String count) {
        // Treats any space text containing "no" as the no-files case; otherwise both values go
        // into the freed-space message.
        if ((space != null) && space.contains("no")) {
            UtilityToastAndDialog.showDialogMessage(this.context, context.getString(R.string.dlg_title_done), this.context.getString(R.string.msg_no_incomplete_file_found_to_delete));
        } else {
            UtilityToastAndDialog.showDialogMessage(this.context, getString(R.string.dlg_title_done),
                    getString(R.string.msg_space_freed) + " = " + space + "\n" + getString(R.string.msg_files_deleted) + " = " + count);
        }
    }

    public final void hideUserInfoIfDisabled() {
        // Removes the whole user info block from the layout when AppConfig.DSIPLAY_USER_INFO is
        // false.
        if (!AppConfig.DSIPLAY_USER_INFO) {
            findViewById(R.id.ui_setting_user_info_ll).setVisibility(View.GONE);
        }
    }

    public final void setupWhatsNew() {
        whatsNewView.setText(context.getString(R.string.msg_setting_whats_new));
        // Hides the view but keeps a click listener on it that opens the same build notes page as
        // buildNotesIcon.
        whatsNewView.setVisibility(View.GONE);
        whatsNewView.setOnClickListener((View v) -> onBuildNotesClicked(v));
    }

    public final void setExternalAudioPlayerAllowed(boolean isAllowed) {
        // Writes the choice straight to OutsideCommunicator and leaves the check box itself
        // untouched.
        OutsideCommunicator.setIsExternalAudioPlayerAllowed(isAllowed, this.context);
    }

    public final void setExternalVideoPlayerAllowed(boolean isAllowed) {
        OutsideCommunicator.setIsExternalVideoPlayerAllowed(isAllowed, this.context);
    }

    @Override
    public void initViews() {
        userMemberIdView = findViewById(R.id.ui_settings_user_profile_ltdID);
        userNameView = findViewById(R.id.ui_settings_user_profile_name);
        clearCacheLayout = findViewById(R.id.ui_settings_ll_clear_cache);
        appVersionView = findViewById(R.id.ui_setting_app_version);
        buildDateView = findViewById(R.id.ui_setting_build_date);
        whatsNewView = findViewById(R.id.ui_setting_whats_new);
        upgradeButton = findViewById(R.id.ui_setting_login_version_updagrade_button);

        audioPlayerExternalCheck = findViewById(R.id.ui_setting_audio_player_external_allow_check);
        // Sets the check boxes before any listener is attached, so loading the stored value does
        // not trigger onCheckedChanged and write it back.
        audioPlayerExternalCheck.setChecked(OutsideCommunicator.getIsExternalAudioPlayerAllowed(this.context));

        videoPlayerExternalCheck = findViewById(R.id.ui_setting_video_player_external_allow_check);
        videoPlayerExternalCheck.setChecked(OutsideCommunicator.getIsExternalVideoPlayerAllowed(this.context));

        deleteIncompleteFilesView = findViewById(R.id.ui_settings_btn_delete_incomplete_files);
        deleteIncompleteFilesIcon = findViewById(R.id.ui_settings_btn_delete_incomplete_files_icon);

        queueLimitButton = findViewById(R.id.ui_setting_downloading_queue_miltiple_limits);
        // Shows the stored queue limit as the button's text.
        int limit = DownloadingQueueManager.getMaxLimit(context);
        queueLimitButton.setText("" + limit);

        buildNotesIcon = findViewById(R.id.ui_setting_icon_build_notes);
        playerSettingsSection = findViewById(R.id.player_settings_section);
        hideUserInfoIfDisabled();

    }

    public final void showQueueLimitDialog() {
        // Builds the row texts from queueLimits in order, so row indexes line up with the array;
        // Cancel does nothing.
        String[] items = new String[]{queueLimits[0] + "", queueLimits[1] + "",
                queueLimits[2] + ""};
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.dlg_title_queue_max_limit))
                .setItems(items,
                        (DialogInterface dialog, int which) -> onQueueLimitSelected(dialog, which))
                .setNegativeButton(getString(R.string.btn_cancel), null).create()
                .show();
    }

    public final void confirmLogout() {
        UtilityToastAndDialog.askForConfirmationOfLogout(this.context, null);
    }

    public final void showDeleteIncompleteDialog() {
        // Hands OK to onDeleteConfirmed, which reads categorySelected as the dialog left it.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.dlg_title_delete_incomplete_downloads))
                .setMultiChoiceItems(
                        categoryNames,
                        categorySelected,
                        (DialogInterface dialog, int which, boolean isChecked) -> onCategoryToggled(dialog, which, isChecked))
                .setPositiveButton(getString(R.string.btn_ok),
                        (DialogInterface dialog, int which) -> onDeleteConfirmed(dialog, which))
                .setNegativeButton(getString(R.string.btn_cancel), null).create().show();
    }

    public final void showUserInfo() {
        // Assumes a saved user object exists. Each field is shown only if it is non-null,
        // non-empty and not the text "null" in any letter case; otherwise the view keeps the
        // layout's default text.
        GsonUserLogin userItem = UtilitySharedPreference.getInstance(context).getSavedUserData();

        String userName = userItem.getUserName();
        if (userName != null && userName.length() > 0 && !userName.equalsIgnoreCase("null")) {
            userNameView.setText("" + userName);
        }

        String memberId = userItem.getMemberId();
        if (memberId != null && memberId.length() > 0 && !memberId.equalsIgnoreCase("null")) {
            userMemberIdView.setText("" + memberId);
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Tells the views apart by comparing against the two fields and ignores any other button.
        if (buttonView.equals(audioPlayerExternalCheck)) {
            setExternalAudioPlayerAllowed(isChecked);

        } else if (buttonView.equals(videoPlayerExternalCheck)) {
            setExternalVideoPlayerAllowed(isChecked);
        }

    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // Opens the same dialog from both the text and the icon for deleting incomplete files.
        if (v.equals(deleteIncompleteFilesView) || v.equals(deleteIncompleteFilesIcon)) {
            showDeleteIncompleteDialog();

        } else if (v.equals(upgradeButton)) {
            // Starts the upgrade task without waiting for it.
            new AsyncVersionUpgradeTask(this, true).executeOnExecutor();

        } else if (v.equals(queueLimitButton)) {
            showQueueLimitDialog();
        } else if (v.equals(clearCacheLayout)) {
            onClearCacheClicked();
        } else if (v.equals(buildNotesIcon)) {
            openBuildNotes();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs the steps in a fixed order. Category names load before any dialog can show them,
        // context is set before initViews uses it, and listeners are attached only after views
        // exist and their defaults are set.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.ui_setting_view);
            updateActionBarTitle();

            loadCategoryNames();

            context = SettingActivity.this;
            initViews();
            hidePlayerSettingsIfUnsupported();
            setListeners();
            showUserInfo();

        } catch (InflateException e) {
            // Tracks the exception and shuts the application down through TabController when the
            // layout cannot be inflated.
            DebugHelper.printAndTrackException(e);
            // exit app if we cannot inflate the views, the app running state is
            // invalid
            TabController.exitApplicationDueToErrorOccur();
        }
        // Runs outside the try block, after the views have been bound.
        loadVersionInfo();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Supplies the logout item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.activity_log_out, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Asks for confirmation on logout and treats the home arrow as back; any other item
        // returns false, so it is not marked handled.
        if (item.getItemId() == R.id.logout) {
            confirmLogout();
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            return true;
        } else {
            return false;
        }
    }

    public final void onClearCacheClicked() {
        // Shows only a message and clears nothing while the download queue holds any item; with an
        // empty queue the user must confirm first.
        if (DownloadingQueueManager.getInstance(context).getQueuedItemList().size() > 0) {
            UtilityToastAndDialog.showDialogMessage(context, context.getString(R.string.dlg_msg_delete_or_clear_queue),
                    context.getString(R.string.msg_setting_head_clear_chche), context.getResources().getString(R.string.btn_ok));
        } else {
            showClearCacheConfirm();
        }
    }

    public final void showClearCacheConfirm() {
        // Calls clearCache from the confirm action.
        UtilityToastAndDialog.showDialogMessage(context, context.getString(R.string.msg_setting_head_clear_chche_prompt),
                () -> clearCache());
    }

    public final void loadVersionInfo() {
        // Runs the three steps in order, so a NameNotFoundException from showAppVersion also skips
        // building the build notes URL and setting up the what's new view, leaving buildNotesUrl
        // null.
        try {
            showAppVersion();
            loadBuildInfo();
            setupWhatsNew();
        } catch (PackageManager.NameNotFoundException e) {
            DebugHelper.printAndTrackException(e);
        }
    }

    public final void hidePlayerSettingsIfUnsupported() {
        // Hides the section when external players are not supported and forces both permissions
        // off in storage, whatever the check boxes showed.
        if (!AppConfig.IS_SUPPORT_EXTERNAL_PLAYERS) {
            playerSettingsSection.setVisibility(View.GONE);
            setExternalAudioPlayerAllowed(false);
            setExternalVideoPlayerAllowed(false);
        }
    }

    @Override
    public void setListeners() {
        // Gives the check boxes their listener only here, after initViews has set their state.
        buildNotesIcon.setOnClickListener(this);
        upgradeButton.setOnClickListener(this);
        audioPlayerExternalCheck.setOnCheckedChangeListener(this);
        videoPlayerExternalCheck.setOnCheckedChangeListener(this);
        queueLimitButton.setOnClickListener(this);
        deleteIncompleteFilesIcon.setOnClickListener(this);
        deleteIncompleteFilesView.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);

    }

    public final void openBuildNotes() {
        // Sends the URL under "uri" and a title to CustomWebViewActivity; buildNotesUrl is null if
        // loadVersionInfo failed before setting it.
        Intent webViewIntent = new Intent(context, CustomWebViewActivity.class);
        webViewIntent.putExtra("uri", buildNotesUrl);
        webViewIntent.putExtra("title", context.getString(R.string.st_build_notes));
        startActivity(webViewIntent);
    }

    public final void clearCache() {
        // Removes invalid audio, video and document files, ticket files and the Glide cache in the
        // background, then shows a toast from callback; finalResult does nothing.
        BGWorkerDefiner bgWorkerToDeleteCache = new BGWorkerDefiner() {

            @Override
            public void callback(Object b) {
                UtilityToastAndDialog.showLongToast(context, context.getResources().getString(R.string.msg_setting_cache_data_cleared));
            }

            @Override
            public Object performInBackground() {
                // Reads the databases through context, which was captured from the activity.
                removeInvalidAudioAndVideoFiles();
                removeInvalidDocumentFiles();
                AppFolders.removeTicketFiles();
                DataUtility.clearGlideCache();
                return null;
            }

            @Override
            public void finalResult() {
            }

        };
        // Gives the executor the worker, the context and the processing message text.
        new BGWorkerExecutor(bgWorkerToDeleteCache, context, context.getString(R.string.at_msg_processing), true).executeOnExecutor();
    }

    @SuppressLint("NewApi")
    public final void deleteIncompleteFiles() {
        boolean isSelected = false;
        // Stops at the first checked category, so {false, true} is enough to proceed.
        for (boolean value : categorySelected) {
            if (value) {
                isSelected = true;
                break;
            }
        }
        if (!isSelected) {
            // Tells the user to choose a category when nothing is checked, and starts no task.
            UtilityToastAndDialog.showDialogMessage(this.context, getString(R.string.dlg_title_no_option_selected), getString(R.string.error_msg_category_not_chosen));
        } else {
            // Gives the task the live selection array and deleteResultHandler, through which its
            // result reaches showDeleteResultDialog.
            new DeleteIncompleteFiles(this, categorySelected, deleteResultHandler).executeOnExecutor();
        }
    }
}
