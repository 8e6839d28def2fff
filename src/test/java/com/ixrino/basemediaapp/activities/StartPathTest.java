// The start path against the replacement servers: launch, sign in, home with its tabs, forced update, sign out.
package com.ixrino.basemediaapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.base.ActivityMainView;
import com.ixrino.basemediaapp.common.db.DBAdapter;
import com.ixrino.basemediaapp.common.utility.BuildConfigurations;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.common.utility.netwrok.ReplacementSession;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.common.versionupgrade.VersionUpdateProcess;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.util.ReflectionHelpers;

// Background work of a signed-in test can still be writing the session when the next test starts, so the
// signed-out launch runs before the tests that sign in (by name).
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartPathTest {

    /**
     * The test's Robolectric application: nextStarted reads the screens started through it, and
     * the preference singleton is built against it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Rebuilt in startAsANewProcess, so assertions read the same instance that this test's screens
     * write to.
     */
    private UtilitySharedPreference preference;

    /** Each test is a new process: the singletons of an earlier test's application go. */
    @Before
    public void startAsANewProcess() {
        // Clearing the cached instance makes the getInstance call below build one for this test's
        // application instead of returning the one an earlier test created.
        ReflectionHelpers.setStaticField(UtilitySharedPreference.class, "sharedInstance", null);
        // DBAdapter's data is destroyed before the preference is rebuilt, so no rows from an
        // earlier test are seen.
        DBAdapter.destroyData();
        preference = UtilitySharedPreference.getInstance(app);
    }

    /** Runs the main looper until the condition holds; network replies arrive on other threads. */
    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        // await can return with the condition still false, so the condition is checked once more.
        // That turns a timeout into a failure that names what was awaited, rather than a puzzling
        // failure later on.
        ReplacementSession.await(done);
        assertTrue("timed out waiting for " + what, done.getAsBoolean());
    }

    private Intent nextStarted() {
        // Robolectric removes each intent it returns from its queue of started activities.
        // Repeated calls therefore walk through them in start order and give null once none are
        // left.
        return shadowOf(app).getNextStartedActivity();
    }

    private static String latestDialogMessage() {
        // Gives null when no dialog has been shown or the latest dialog has no
        // android.R.id.message view. Callers compare with the expected text through equals, so
        // null simply fails to match.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    private LoginActivity openLogin() throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Spinner markets = login.findViewById(R.id.ui_login_page_market_dropdown);
        // setup drives the screen through create, start and resume. The spinner only gets its
        // adapter once the market list has come back, so the form is used only after that.
        waitFor("the market list", () -> markets.getAdapter() != null);
        return login;
    }

    /**
     * Only fills the two fields and clicks. The outcome arrives asynchronously, so callers then
     * wait for a dialog message or a started screen.
     */
    private void signIn(LoginActivity login, String id, String password) {
        ((EditText) login.findViewById(R.id.ui_login_page_txt_user_name)).setText(id);
        ((EditText) login.findViewById(R.id.ui_login_page_txt_user_pass)).setText(password);
        ((Button) login.findViewById(R.id.ui_login_page_btn_login)).performClick();
    }

    private <T extends Activity> T start(Class<T> type, Intent started) {
        // Checks that the intent targets the expected class, then builds the activity from that
        // same intent so its extras reach the screen.
        assertNotNull("no screen was started", started);
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    private ActivityMainView signInAsAlice() throws InterruptedException {
        LoginActivity login = openLogin();
        signIn(login, "alice", "alice-pass-1");
        // Login starts the home screen only after the server answers, so the intent is awaited
        // rather than read at once. By then the login screen must be finishing.
        Intent home = waitForStart(ActivityMainView.class);
        assertTrue(login.isFinishing());
        return start(ActivityMainView.class, home);
    }

    /** Waits for the app to start the screen; screens that background work opens on the way are passed by. */
    private Intent waitForStart(Class<? extends Activity> type) throws InterruptedException {
        // A one-element array lets the lambda hand the matched intent back out.
        Intent[] found = new Intent[1];
        waitFor(type.getSimpleName(), () -> {
            // Each poll drains the queue and drops intents for other screens. Draining stops as
            // soon as a match is found, so screens started after it stay queued for the next
            // nextStarted or waitForStart call.
            for (Intent started = nextStarted(); started != null && found[0] == null; started = nextStarted()) {
                if (started.getComponent().getClassName().equals(type.getName())) {
                    found[0] = started;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void launchSignedOutReachesLogin() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash screen moves on after a delay posted to the main looper. Idling two seconds
        // of simulated time lets that run; afterwards the splash is finishing and the login screen
        // has been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(splash.get().isFinishing());
        start(LoginActivity.class, nextStarted());
    }

    @Test
    public void pickingAPreviousUserFillsTheId() throws InterruptedException {
        // Signing alice in first leaves her in the user history that the fresh login screen
        // offers.
        signInAsAlice();
        LoginActivity login = openLogin();
        EditText id = login.findViewById(R.id.ui_login_page_txt_user_name);

        // A tap on the field's right-hand drawable opens the history.
        id.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, id.getRight(), 1, 0));
        Intent forHistory = waitForStart(UserHistoryActivity.class);
        UserHistoryActivity history = start(UserHistoryActivity.class, forHistory);
        history.historyListView.performItemClick(null, 0, 0);
        // Robolectric does not hand a finished screen's result back by itself, so the history's
        // result code and intent are delivered to login by hand.
        shadowOf(login).receiveResult(forHistory, shadowOf(history).getResultCode(), shadowOf(history).getResultIntent());

        // The history fills in the user id 1001, the same value the sign-in stored as alice's LTD
        // user id, not the name that was typed.
        assertEquals("1001", id.getText().toString());
    }

    @Test
    public void signInReachesHomeWithTheFiveTabs() throws InterruptedException {
        ActivityMainView home = signInAsAlice();

        // Session state written by the sign-in: the user id, the logged-in marker and saved user
        // data that checks as valid.
        assertEquals("1001", preference.getLTDUserId());
        assertEquals("I am login", preference.getString("IS_LOGGED_IN"));
        assertTrue(preference.getSavedUserData().isValidData());
        // The settings name AUDIOS, VIDEOS, GIFTS, SSO and MORE; the first opens with its fragment.
        ShadowTabHost tabs = shadowOf((TabHost) home.findViewById(android.R.id.tabhost));
        for (String tag : new String[] {ActivityMainView.AUDIO_TAG_NAME, ActivityMainView.VIDEO_TAG_NAME,
                ActivityMainView.GIFT_TAG_NAME, ActivityMainView.SSO_TAG_NAME, ActivityMainView.MORE_TAG_NAME}) {
            assertNotNull(tag, tabs.getSpecByTag(tag));
        }
        // navigation is static on ActivityMainView. The second assertion shows that the audio tag
        // is also the class name of the fragment the tab shows.
        assertEquals(ActivityMainView.AUDIO_TAG_NAME, ActivityMainView.navigation.getCurrentTab());
        assertEquals(ActivityMainView.AUDIO_TAG_NAME, ActivityMainView.navigation.getCurrentFragment().getClass().getName());
    }

    @Test
    public void aLongerLatestVersionIsNewerAndAnUnreadableOneIsNot() {
        // A version with an extra numeric part, 1.0.1, counts as newer. 1.0-beta has a part that
        // is not a plain number and is reported as not newer.
        VersionUpdateProcess.latestVersion = "1.0.1";
        assertTrue(VersionUpdateProcess.isNewerVersionAvailable(app));
        VersionUpdateProcess.latestVersion = "1.0-beta";
        assertFalse(VersionUpdateProcess.isNewerVersionAvailable(app));
        // latestVersion is static, so it is set back to null for later tests.
        VersionUpdateProcess.latestVersion = null;
    }

    @Test
    public void withoutAMarketListBuildNotesAskForAMarketAndTheKeyboardsNextIsTaken() throws InterruptedException {
        // The build configuration is a shared instance whose properties are changed in place. The
        // finally block puts the market server address back so later tests load their markets
        // normally.
        Properties config = ReflectionHelpers.getField(BuildConfigurations.getInstance(), "properties");
        String marketServer = config.getProperty("URL_MARKET_SERVER");
        // The market list cannot be fetched from this address, which leads to the
        // network-not-reachable dialog awaited below.
        config.setProperty("URL_MARKET_SERVER", "http://127.0.0.1:9/unreachable");
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            String unreachable = app.getString(R.string.error_msg_network_not_reachable);
            // Every shown dialog is searched, not only the latest, so the check still holds if
            // another dialog appeared after the failure message.
            waitFor("the market list's failure", () -> ShadowDialog.getShownDialogs().stream().anyMatch(dialog ->
                    unreachable.equals(((TextView) dialog.findViewById(android.R.id.message)).getText().toString())));
            // With no market loaded, the build notes icon shows the select-market message.
            login.findViewById(R.id.ui_login_page_icon_build_notes).performClick();
            assertEquals(app.getString(R.string.dlg_select_market), latestDialogMessage());

            ((EditText) login.findViewById(R.id.ui_login_page_txt_user_pass)).onEditorAction(EditorInfo.IME_ACTION_NEXT);
            assertFalse(login.isFinishing());
        } finally {
            config.setProperty("URL_MARKET_SERVER", marketServer);
        }
    }

    @Test
    public void anEmptyFieldAndAWrongPasswordStayOnLoginWithTheirMessages() throws InterruptedException {
        LoginActivity login = openLogin();

        // The blank id's message is read without waiting, so it is already shown when signIn
        // returns. The wrong password's refusal comes back from the server and is awaited.
        signIn(login, " ", "alice-pass-1");
        assertEquals(app.getString(R.string.error_msg_must_contains_characters), latestDialogMessage());

        signIn(login, "alice", "not-her-password");
        waitFor("the refusal", () -> "Invalid username or password. Please try again.".equals(latestDialogMessage()));
        assertFalse(login.isFinishing());
        // A refused sign-in stores no user id; the empty string is what the preference returns
        // when none is saved.
        assertEquals("", preference.getLTDUserId());
    }

    @Test
    public void aSignInAnsweredWithPlainTextReportsTheFailure() throws Exception {
        // Port 0 lets the system pick a free port. The handler answers every path with a 502
        // status and a plain-text body.
        HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        proxy.createContext("/", exchange -> {
            byte[] page = "Bad Gateway".getBytes();
            exchange.sendResponseHeaders(502, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        proxy.start();
        try {
            LoginActivity login = openLogin();
            // The selected market URL is set after the login screen has loaded its markets, and
            // points the login request at the local server.
            preference.savePerefference("SELECTED_MARKET_URL", "http://127.0.0.1:" + proxy.getAddress().getPort() + "/");
            // Starts the login request directly, without going through the form.
            SMNetworkUtility.executeLoginTask(login, "alice", "alice-pass-1", login);
            // The 502 plain-text reply is reported with the same network-not-reachable message
            // that an unreachable server gives.
            waitFor("the error", () -> app.getString(R.string.error_msg_network_not_reachable).equals(latestDialogMessage()));
        } finally {
            // stop(0) shuts the server down without waiting for open exchanges.
            proxy.stop(0);
        }
    }

    @Test
    public void aForcedUpdateOpensVersionUpgrade() throws InterruptedException {
        // What VersionUpdateProcess stores when the server marks its latest build forced, checked a moment ago.
        preference.savePerefference("UPDATE_AVAILABLE", 1L);
        // Milliseconds, one minute ahead of the current time.
        preference.savePerefference("VERSION_UPDATE_TIME_INTERVAL_PREF_NAME", System.currentTimeMillis() + 60000L);
        // The login screen reads these stored values when it opens and starts the upgrade screen.
        // waitForStart passes over any other screens started on the way.
        openLogin();

        start(VersionUpgradeActivity.class, waitForStart(VersionUpgradeActivity.class));
    }

    @Test
    public void signOutReturnsToLoginWithTheSessionCleared() throws InterruptedException {
        ActivityMainView home = signInAsAlice();

        shadowOf(home).clickMenuItem(R.id.logout);
        // Logout asks for confirmation first; the latest dialog is that confirmation.
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((android.app.AlertDialog) confirm).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming starts the home screen again with the EXIT extra. Robolectric does not route
        // that intent to the running instance, so the test passes it to onNewIntent itself.
        Intent exit = waitForStart(ActivityMainView.class);
        assertTrue(exit.getBooleanExtra(ActivityMainView.EXIT, false));
        home.onNewIntent(exit);

        // Handling EXIT starts the login screen and clears the session: no user id is left, and
        // the saved user data no longer checks as valid.
        start(LoginActivity.class, waitForStart(LoginActivity.class));
        assertEquals("", preference.getLTDUserId());
        assertFalse(preference.getSavedUserData().isValidData());
    }
}
