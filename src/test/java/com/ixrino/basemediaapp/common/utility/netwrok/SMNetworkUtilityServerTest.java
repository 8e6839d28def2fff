// The expired-session rule every backend call rests on, against the running replacement backend: one refresh and one repeat, then sign-out; refreshes that meet wait for each other. And a download that breaks off.
package com.ixrino.basemediaapp.common.utility.netwrok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.host.DeviceHost;

import androidx.appcompat.app.AppCompatActivity;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SMNetworkUtilityServerTest {

    @Test
    public void anExpiredTokenIsRefreshedAndTheRequestRepeatedElseTheUserIsSignedOut() throws Exception {
        // signIn returns an activity whose stored session belongs to alice on the replacement
        // backend; the rest of the test edits that stored session.
        AppCompatActivity activity = ReplacementSession.signIn("alice", "alice-pass-1");
        UtilitySharedPreference preference = UtilitySharedPreference.getInstance(activity);
        // The stored access token is overwritten with one the server rejects, so the next backend
        // call takes the expired-session path instead of succeeding at once.
        preference.saveEncryptedPreference("LOUD_MLM_ACCESS_TOKEN_KEY_PREF_NAME", "expired-token");

        // The stale token is also in the query string, so a true status can only come from the
        // repeated request, which carries the refreshed token.
        JSONObject audios = SMNetworkUtility.getAudioJson(activity, "access_token=expired-token&version=1");
        assertTrue(audios.getBoolean("status"));
        // A different stored token shows that the refresh saved the new token before the request
        // was repeated.
        assertNotEquals("expired-token", SMNetworkUtility.getAccessToken(activity));
        // The sign-out flag stays false when the refresh succeeds; it is read straight from the
        // shared preferences.
        assertFalse(preference.getSharedPreferences().getBoolean("LOGOUT_USER_SESSION_EXPIRED", false));

        // With a refresh token the server does not know, the repeat is refused too and the session ends.
        preference.saveEncryptedPreference("LOUD_MLM_ACCESS_TOKEN_KEY_PREF_NAME", "expired-token");
        // The server cannot match this refresh token, so the refresh fails and the request is not
        // retried with a good token.
        preference.saveEncryptedPreference("CLOUD_MLM_REFRESH_TOKEN_KEY_PREF_NAME", "unknown-refresh-token");
        JSONObject refused = SMNetworkUtility.getAudioJson(activity, "access_token=expired-token&version=1");
        // The refused call returns a JSON object with the HTTP status under "key" rather than
        // throwing.
        assertEquals(401, refused.getInt("key"));
        assertTrue(preference.getSharedPreferences().getBoolean("LOGOUT_USER_SESSION_EXPIRED", false));
    }

    @Test
    public void twoCallersThatFindTheSessionExpiredTogetherBothRefreshIt() throws Exception {
        AppCompatActivity activity = ReplacementSession.signIn("alice", "alice-pass-1");
        UtilitySharedPreference preference = UtilitySharedPreference.getInstance(activity);
        // The flag is cleared first so the final assertion reflects only the two refreshes below,
        // not state left from sign-in.
        preference.savePerefferenceBoolean("LOGOUT_USER_SESSION_EXPIRED", false);
        // The latch holds both submitted callers until countDown, so their refreshAccessToken
        // calls start as close together as possible.
        CountDownLatch start = new CountDownLatch(1);
        ExecutorService callers = Executors.newFixedThreadPool(2);
        List<Future<Boolean>> refreshed = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            refreshed.add(callers.submit(() -> {
                start.await();
                return SMNetworkUtility.refreshAccessToken(activity);
            }));
        }
        // Releases both callers at once; before this they are blocked in await.
        start.countDown();
        // Future.get blocks until each caller returns, and an exception thrown inside a caller
        // surfaces here as an ExecutionException.
        assertTrue(refreshed.get(0).get());
        assertTrue(refreshed.get(1).get());
        assertFalse(preference.getSharedPreferences().getBoolean("LOGOUT_USER_SESSION_EXPIRED", false));
        callers.shutdown();
    }

    @Test
    public void aDownloadThatBreaksOffLeavesNoFileThatCountsAsDone() throws Exception {
        // A bare activity is enough here, because downloadFile is given the full URL and folder
        // and needs no signed-in session.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DeviceHost.setUp(activity.getApplication());
        // Port 0 lets the system pick a free port, which is read back from getAddress for the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The headers promise 100,000 bytes but only 10 are written before close, so the
            // client sees a body cut short.
            exchange.sendResponseHeaders(200, 100_000);
            exchange.getResponseBody().write(new byte[10]);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/ticket.pdf";
            String folder = activity.getFilesDir().getPath() + "/tickets/";
            // The truncated transfer must report false rather than true.
            assertFalse(SMNetworkUtility.downloadFile(url, folder, "ticket.pdf", activity));
            // A second try at the same folder and name must also fail, so whatever the first
            // attempt left on disk is not taken as a finished file.
            assertFalse(SMNetworkUtility.downloadFile(url, folder, "ticket.pdf", activity));
        } finally {
            // Stopping in finally frees the port even when an assertion above fails.
            server.stop(0);
        }
    }
}
