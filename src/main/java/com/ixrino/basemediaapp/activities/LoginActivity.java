/*
 * Runs the login screen: it reads a user ID and password, checks the market choice when several
 * markets are supported, and hands the credentials to SMNetworkUtility.executeLoginTask, which
 * reports back through onSuccessfulLogin. The market list is fetched once on a background worker
 * into the shared markets field. A persisted MARKETS_ALREADY_LOADED flag decides whether later
 * calls rebind the dropdown or fetch again. Picking a market stores its name, base URL and code in
 * shared preferences. Those saved values feed the build-notes link and the version-upgrade check,
 * and both open a select-market dialog until a market with a usable URL is chosen. The screen also
 * offers previously used IDs and links to forgot-password and sign-up pages.
 */
package com.ixrino.basemediaapp.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.adapters.courses.CoursesFirebaseAdapter;
import com.ixrino.basemediaapp.adapters.webcast.WebcastAnalyticsFirebaseAdapter;
import com.ixrino.basemediaapp.base.AppMediaApplication;
import com.ixrino.basemediaapp.common.CoursesFirebaseTacker;
import com.ixrino.basemediaapp.common.asynctasks.AsyncVersionUpgradeTask;
import com.ixrino.basemediaapp.common.asynctasks.bgworkers.BGWorkerDefiner;
import com.ixrino.basemediaapp.common.asynctasks.bgworkers.BGWorkerExecutor;
import com.ixrino.basemediaapp.common.consts.SMConstants;
import com.ixrino.basemediaapp.common.data.Market;
import com.ixrino.basemediaapp.common.utility.AppUtil;
import com.ixrino.basemediaapp.common.utility.BuildConfigurations;
import com.ixrino.basemediaapp.common.utility.SMUtility;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.common.utility.VersionUtility;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.common.utility.parser.Parser;
import com.ixrino.basemediaapp.common.utility.pushnotification.SNSPushManager;
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog;
import com.ixrino.basemediaapp.config.AppConfig;
import com.ixrino.basemediaapp.interfaces.DialogueActions;
import com.ixrino.basemediaapp.listeners.LoginLogoutListener;
import com.ixrino.basemediaapp.model.recommendations.RecommendationsS3Fetcher;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.splunk.mint.Mint;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public class LoginActivity extends Activity implements View.OnClickListener, LoginLogoutListener {
    private Context context;
    private AutoCompleteTextView userNameInput;
    private EditText passwordInput;
    private Button loginButton;

    private TextView appVersionView;
    private TextView whatsNewView;
    private TextView buildDateView;
    private ImageButton versionUpgradeButton;
    private ImageView buildNotesIcon;
    private String buildNotesUrl;
    /**
     * Filled from the background worker in fetchMarkets and read on the UI thread. Null until the
     * first fetch finishes; every name-to-URL or name-to-code lookup searches this list.
     */
    private List<Market> markets;
    private LinearLayout marketFrame;
    private Spinner marketDropdown;
    /**
     * Position to restore in the dropdown. getMarketNames sets it to the saved market's index; it
     * stays 0 or its last value when no name matches.
     */
    private int selectedMarketIndex;
    private ImageView appIcon;

    /**
     * Returns true to consume the touch so the tap on the icon opens the history screen instead of
     * acting on the text field. The result comes back in onActivityResult under the same request
     * code.
     */
    private boolean onDrawableTouch(final View v, MotionEvent event) {
        // touch released on the right drawable of the user name field
        if (event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= userNameInput.getWidth() - userNameInput.getTotalPaddingRight()) {
            Intent sendIntent = new Intent();
            sendIntent.setClass(LoginActivity.this, UserHistoryActivity.class);
            startActivityForResult(sendIntent, SMConstants.REQUEST_CODE_1);
            return true;
        }
        return false;
    }

    private void onWhatsNewClick(View v) {
        openBuildNotesOrSelectMarket();
    }

    /**
     * getMarketBaseUrl always appends a trailing separator, so a market with an empty base URL
     * comes back as "/" and only that value is rejected here. Returns false when nothing is
     * selected or no markets are loaded.
     */
    private boolean isMarketUrlAvailable() {
        return marketDropdown.getSelectedItem() != null && markets != null
                && !getMarketBaseUrl(marketDropdown.getSelectedItem().toString()).equals("/");
    }

    /**
     * Treats an empty label or "none" in any letter case as no market chosen. Only called after
     * the selected item has been checked for null.
     */
    private boolean isMarketSelectionEmpty() {
        return marketDropdown.getSelectedItem().toString().equals("") ||
                marketDropdown.getSelectedItem().toString().equalsIgnoreCase("none");
    }

    /**
     * Works with fetchMarkets as a pair. A loaded list is just rebound to the dropdown. An empty
     * or null list clears the persisted flag first, so the fetchMarkets call below goes to the
     * network instead of coming straight back here and looping.
     */
    private void refreshMarketDropdown() {
        if (markets != null && markets.size() > 0) {
            bindMarketAdapter();
        } else {
            UtilitySharedPreference.getInstance(context).savePerefferenceBoolean("MARKETS_ALREADY_LOADED", false);
            fetchMarkets();
        }
    }

    /**
     * In single-market builds the build-notes page opens directly. Otherwise a market with a real
     * base URL is required first.
     */
    private void openBuildNotesOrSelectMarket() {
        if (AppConfig.SUPPORTS_MULIPLE_MARKETS) {
            if (isMarketUrlAvailable()) {
                openBuildNotesWebView();
            } else {
                showSelectMarketDialog();
            }
        } else {
            openBuildNotesWebView();
        }
    }

    /**
     * Steps run in order and stop at the first failure: hide the keyboard, read the user name,
     * read the password, then check the market. A null from verifyEditTextData means that field
     * failed its check.
     */
    private void attemptLogin() {
        hideKeyboard();

        String username = SMUtility.verifyEditTextData(context, userNameInput, true, true);
        if (username == null) {
            return;
        }

        String password = SMUtility.verifyEditTextData(context, passwordInput, false, true);
        if (password == null) {
            return;
        }

        // validateMarketSelection returns true when login must stop. On success it has already
        // saved the chosen market before the network call.
        if (validateMarketSelection()) {
            return;
        }

        SMNetworkUtility.executeLoginTask(context, username, password, this);
    }

    /**
     * The persisted flag survives this activity, so a new screen can find it true while markets is
     * still null. refreshMarketDropdown then resets it and comes back here to fetch.
     */
    @SuppressLint("NewApi")
    private void fetchMarkets() {
        boolean marketsAlreadyLoaded = UtilitySharedPreference.getInstance(context).getSharedPreferences().getBoolean("MARKETS_ALREADY_LOADED", false);
        if (marketsAlreadyLoaded) {
            refreshMarketDropdown();
        } else {
            final BGWorkerDefiner definer = new BGWorkerDefiner() {
                @Override
                public void callback(Object o) {
                    onMarketsLoaded(o);
                }

                @Override
                public Object performInBackground() {
                    // Runs off the UI thread and assigns the markets field directly. The same list
                    // is returned so onMarketsLoaded can tell a failed parse (null) from a good
                    // one.
                    JSONObject data = SMNetworkUtility.sendPostRequestForMarkets();
                    markets = Parser.parseMarketData(context, data);
                    return markets;
                }

                @Override
                public void finalResult() {

                }
            };

            // Shows the fetching-markets message while the worker runs; the callback runs
            // afterwards with the returned list.
            new BGWorkerExecutor(definer, context, getString(R.string.msg_fetching_markets), true)
                    .executeOnExecutor();
        }
    }

    /**
     * Subscribes using the ID that the login task stored in shared preferences, so it only makes
     * sense after a successful login.
     */
    private void subscribePushNotifications() {
        String ltdUserId = UtilitySharedPreference.getInstance(AppMediaApplication
                .getInstance().getApplicationContext()).getLTDUserId();
        SNSPushManager.getInstance().subscribeForPushNotifications(ltdUserId);
    }

    /**
     * Tags crash reports from both Mint and Crashlytics with the logged-in user's ID.
     */
    private void identifyUserForAnalytics() {
        String ltdUserId = UtilitySharedPreference.getInstance(AppMediaApplication
                .getInstance().getApplicationContext()).getLTDUserId();
        Mint.setUserIdentifier(ltdUserId);
        FirebaseCrashlytics.getInstance().setUserId(ltdUserId);
    }

    /**
     * All three values come from the dropdown's current label. The URL is passed through
     * getMarketBaseUrl and so ends with "/", and the code is "" when no market has that name.
     */
    private void saveSelectedMarket() {
        UtilitySharedPreference.getInstance(context).savePerefference("SELECTED_MARKET", marketDropdown.getSelectedItem().toString());
        UtilitySharedPreference.getInstance(context).savePerefference("SELECTED_MARKET_URL", getMarketBaseUrl(marketDropdown.getSelectedItem().toString()));
        UtilitySharedPreference.getInstance(context).savePerefference("SELECTED_MARKET_CODE", getMarketCode(marketDropdown.getSelectedItem().toString()));
    }

    /**
     * The dialog's action re-runs fetchMarkets, which either rebinds the loaded list or fetches it
     * again.
     */
    private void showSelectMarketDialog() {
        UtilityToastAndDialog.showDialogMessage(context, getString(R.string.dlg_select_market),
                LoginActivity.this::fetchMarkets);
    }

    /**
     * Restores the saved market. getMarketNames must run before setSelection because it is what
     * updates selectedMarketIndex.
     */
    private void bindMarketAdapter() {
        ArrayAdapter<String> marketsAdapter = createMarketAdapter(getMarketNames());
        marketDropdown.setAdapter(marketsAdapter);
        marketDropdown.setSelection(selectedMarketIndex);
    }

    /**
     * Every selection change is persisted at once, so later URL lookups read the newest choice.
     */
    private void setMarketSelectionListener() {
        marketDropdown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                saveSelectedMarket();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Starts a login from the keyboard's Done or Search action, or from a hardware Enter key.
     * Enter is only handled on ACTION_DOWN, so one key press does not log in twice. Returning
     * false leaves the event unconsumed.
     */
    public class EditorActionHandler implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_ACTION_DONE
                    || (event != null && (event.getAction() == KeyEvent.ACTION_DOWN)
                    && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                attemptLogin();
            }
            return false;
        }
    }

    private void openBuildNotesWebView() {
        Intent webViewIntent = new Intent(context, CustomWebViewActivity.class);
        webViewIntent.putExtra("uri", buildNotesUrl);
        webViewIntent.putExtra("title", context.getString(R.string.st_build_notes));
        startActivity(webViewIntent);
    }

    @Override
    public void onSuccessfulLogout() {
    }

    @Override
    public void onUnSuccessfulLogout() {
    }

    /**
     * Shown when the market fetch returns nothing. Try again calls fetchMarkets, which goes back
     * to the network because the loaded flag is still false; Cancel leaves the dropdown empty.
     */
    private void showNetworkErrorDialog() {
        UtilityToastAndDialog.showDialogMessage(context,
                getString(R.string.error_msg_network_not_reachable),
                getString(R.string.dlg_title_network_weak),
                false,
                context.getString(R.string.btn_try_again),
                context.getString(R.string.btn_cancel),
                new DialogueActions() {
                    @Override
                    public void doAction() {
                        fetchMarkets();
                    }

                    @Override
                    public void doCancel() {

                    }
                });
    }

    private void setupUserHistoryTouch() {
        userNameInput.setOnTouchListener(this::onDrawableTouch);
    }

    /**
     * marketDropdown is only assigned on this branch. Any code that reads it must stay behind the
     * same SUPPORTS_MULIPLE_MARKETS check.
     */
    private void setupMarketDropdown() {
        if (AppConfig.SUPPORTS_MULIPLE_MARKETS) {
            marketDropdown = findViewById(R.id.ui_login_page_market_dropdown);
            fetchMarkets();
            setMarketSelectionListener();
            marketFrame.setVisibility(View.VISIBLE);
        } else {
            marketFrame.setVisibility(View.GONE);
        }
    }

    private void onUpgradeClick() {
        if (AppConfig.SUPPORTS_MULIPLE_MARKETS) {
            upgradeIfMarketSelected();
        } else {
            runVersionUpgradeCheck();
        }
    }

    private void upgradeIfMarketSelected() {
        if (isMarketUrlAvailable()) {
            runVersionUpgradeCheck();
        } else {
            showSelectMarketDialog();
        }
    }

    /**
     * The true argument is passed to the task as given. The task receives this activity and runs
     * on an executor.
     */
    private void runVersionUpgradeCheck() {
        new AsyncVersionUpgradeTask(this, true).executeOnExecutor();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the user-history screen started from onDrawableTouch uses this request code. Its
        // RESULT_OK intent is expected to carry data with a "member_id" extra.
        if (resultCode == RESULT_OK && requestCode == SMConstants.REQUEST_CODE_1) {
            Bundle extras = data.getExtras();
            String user_id = extras.getString("member_id");

            if (user_id != null) {
                userNameInput.setText(extras.getString("member_id"));
            }
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View view) {
        if (view.equals(loginButton)) {
            attemptLogin();
        } else if (view.equals(versionUpgradeButton)) {
            onUpgradeClick();
        } else if (view.equals(buildNotesIcon)) {
            openBuildNotesOrSelectMarket();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Picks the landscape or portrait logo; any other orientation value leaves the image
        // unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            appIcon.setImageResource(R.drawable.login_logo_landscape);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            appIcon.setImageResource(R.drawable.login_logo);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With portrait locked, the landscape logo branch in onConfigurationChanged only applies
        // if the lock is removed.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); /*locks activity in to portrait orientation*/
        setContentView(R.layout.ui_login_page);

        context = this;

        // Views are bound and listeners set before the logged-out message check, and the market
        // fetch starts from inside bindViews.
        bindViews();
        showLoggedOutMessageIfNeeded();
    }

    @Override
    public void onResume() {
        // Checks whether a newer app version is available.
        AppMediaApplication.checkForVersionUpdate(this, false);
        super.onResume();
    }

    /**
     * Called by the login task after credentials are accepted. Push subscription and analytics IDs
     * come first because they read the user ID the login just saved. Recommendations and the
     * optional Firebase clients are started after that.
     */
    @Override
    public void onSuccessfulLogin() {
        subscribePushNotifications();
        identifyUserForAnalytics();

        RecommendationsS3Fetcher.INSTANCE.execute(10, false);
        if (CoursesFirebaseTacker.isFirebaseEnabled()) {
            CoursesFirebaseAdapter.getInstance().initializeFireBaseClientWithAOauth(this);
        }

        if (AppConfig.IS_WEBCAST_ANALYTICS_ENABLED) {
            WebcastAnalyticsFirebaseAdapter.INSTANCE.initializeFirebaseClientIfRequired();
        }
    }


    public void openForgotPasswordView(View view) {
        openURL(BuildConfigurations.getInstance().getForgotPasswordURL());
    }

    public void openSignupView(View view) {
        openURL(BuildConfigurations.getInstance().getSignUpURL());
    }

    /**
     * Opens the URL in whichever app handles ACTION_VIEW for it. Used by the forgot-password and
     * sign-up links declared on the layout.
     */
    public void openURL(String url) {
        final Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri
                .parse(url));
        startActivity(intent);
    }

    private void setupVersionInfo() {
        String versionName = VersionUtility.getAppVersionWithEnvironment(this);
        appVersionView.setText(String.format("%s %s", context.getString(R.string.msg_setting_app_version), versionName));
        buildDateView.setText(AppUtil.getAppBuildDate(context));

        String appVersion = VersionUtility.getAppVersion(this);
        // Both branches append the app version as a query parameter. For example, a version string
        // v ends the TeamApps link with "&version=" followed by v.
        if (AppConfig.USE_TEAMAPPS_SERVER) {
            buildNotesUrl = BuildConfigurations.getInstance().getTeamAppsBaseUrl()
                    + "versioned_applications/show_build_notes?name=ltdmedia&platform=android&version=" + appVersion;
        } else {
            buildNotesUrl = SMUtility.createApiUrl(context, "media-service/show-build-notes")
                    + "?app_name=media&platform=android&version=" + appVersion;
        }

        whatsNewView.setText(context.getString(R.string.tv_whats_new));
        // The What's New label is hidden here, so its click handler only fires if something makes
        // it visible again.
        whatsNewView.setVisibility(View.GONE);
        whatsNewView.setOnClickListener(this::onWhatsNewClick);
    }

    /**
     * Runs on the UI thread after the worker. The "ShowDropDown" preference can show the market
     * frame. A non-null result is the markets list itself, so the size check cannot hit a null.
     * Only a non-empty list sets the loaded flag; otherwise the retry dialog appears.
     */
    private void onMarketsLoaded(Object o) {
        if (UtilitySharedPreference.getInstance(context).getSharedPreferences().getBoolean("ShowDropDown", false)) {
            marketFrame.setVisibility(View.VISIBLE);
        }
        if (o != null && markets.size() > 0) {
            bindMarketAdapter();
            UtilitySharedPreference.getInstance(context).savePerefferenceBoolean("MARKETS_ALREADY_LOADED", true);
        } else {
            showNetworkErrorDialog();
        }
    }

    /**
     * Launches arriving with fromMessaging set to true show a not-logged-in dialog on top of the
     * login form.
     */
    private void showLoggedOutMessageIfNeeded() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("fromMessaging")) {
            boolean isFromMessaging = extras.getBoolean("fromMessaging");
            if (isFromMessaging) {
                // user not logged in
                UtilityToastAndDialog.showDialog(this, getString(R.string.msg_user_not_loggedin));
            }
        }
    }

    /**
     * Suggests earlier login IDs in the user-name field. Returns null when none are stored, and
     * bindViews then leaves the field without suggestions.
     */
    private ArrayAdapter<String> buildLtdIdsAdapter() {
        String[] ids = UtilitySharedPreference.getInstance(this).getLTDIds();
        return (ids != null) ? new ArrayAdapter<>(this, R.layout.ui_list_item_ltdids, ids) : null;
    }

    /**
     * Market names use the same row layout as the ID suggestions, with a one-line platform layout
     * for the open list. A null array gives a null adapter.
     */
    private ArrayAdapter<String> createMarketAdapter(String[] ids) {
        ArrayAdapter<String> adapter = null;
        if (ids != null) {
            adapter = new ArrayAdapter<>(this, R.layout.ui_list_item_ltdids, ids);
        }

        if (adapter != null) {
            adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        }
        return adapter;
    }

    private String getMarketCode(String marketNameToSearch) {
        for (Market market : markets) {
            if (market.getName().equals(marketNameToSearch)) {
                return market.getCode();
            }
        }
        return "";
    }

    /**
     * Also updates selectedMarketIndex as a side effect. For markets [A, B, C] with "B" saved, it
     * returns {"A","B","C"} and sets the index to 1. With duplicate names, the last match wins.
     */
    private String[] getMarketNames() {
        String selectedMarket = UtilitySharedPreference.getInstance(context).getSelectedMarket();
        String[] marketNames = new String[markets.size()];

        for (int i = 0; i < markets.size(); i++) {
            marketNames[i] = markets.get(i).getName();
            if (marketNames[i].equals(selectedMarket)) {
                selectedMarketIndex = i;
            }
        }
        return marketNames;
    }

    private String getMarketBaseUrl(String marketNameToSearch) {
        for (Market market : markets) {
            if (market.getName().equals(marketNameToSearch)) {
                String baseUrl = market.getBaseUrl();
                if (!baseUrl.isEmpty() && File.separatorChar == baseUrl.charAt(baseUrl.length() - 1)) {
                    return baseUrl;
                } else {
                    return baseUrl + File.separator;
                }
            }
        }
        return "";
    }

    /**
     * The return value is inverted: true means a dialog was shown and login must stop. The null
     * check comes first because the other two checks call toString on the selected item.
     */
    private boolean validateMarketSelection() {
        if (AppConfig.SUPPORTS_MULIPLE_MARKETS) {
            if (marketDropdown.getSelectedItem() == null || isMarketSelectionEmpty()
                    || getMarketBaseUrl(marketDropdown.getSelectedItem().toString()).equals("/")) {
                showSelectMarketDialog();
                return true;
            } else {
                saveSelectedMarket();
            }
        }
        return false;
    }

    /**
     * Uses the password field's window token; both input fields are in the same window.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
    }

    /**
     * marketFrame and the version views must be bound before setupVersionInfo and
     * setupMarketDropdown, which use them. That is why those setup calls come last.
     */
    private void bindViews() {
        appIcon = findViewById(R.id.ui_login_page_app_icon);
        userNameInput = findViewById(R.id.ui_login_page_txt_user_name);
        passwordInput = findViewById(R.id.ui_login_page_txt_user_pass);
        loginButton = findViewById(R.id.ui_login_page_btn_login);
        appVersionView = findViewById(R.id.ui_login_page_app_version);
        buildDateView = findViewById(R.id.ui_login_page_build_date);
        whatsNewView = findViewById(R.id.ui_login_page_whats_new);
        marketFrame = findViewById(R.id.ui_login_page_market_frame);
        versionUpgradeButton = findViewById(R.id.ui_login_page_version_upgrade_button);

        loginButton.setOnClickListener(this);
        versionUpgradeButton.setOnClickListener(this);

        ArrayAdapter<String> ids = buildLtdIdsAdapter();
        if (userNameInput != null && ids != null) {
            userNameInput.setAdapter(ids);
        }

        if (userNameInput != null) {
            userNameInput.setTag(getString(R.string.st_login_id));
        }
        final Typeface font = SMUtility.getFileStreamTypeface(context);
        passwordInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        passwordInput.setTypeface(font);
        passwordInput.setImeActionLabel("Done", EditorInfo.IME_ACTION_DONE);
        passwordInput.setOnEditorActionListener(new EditorActionHandler());
        passwordInput.setTag("password");

        buildNotesIcon = findViewById(R.id.ui_login_page_icon_build_notes);
        buildNotesIcon.setOnClickListener(this);

        setupVersionInfo();
        setupMarketDropdown();
        setupUserHistoryTouch();
    }
}
