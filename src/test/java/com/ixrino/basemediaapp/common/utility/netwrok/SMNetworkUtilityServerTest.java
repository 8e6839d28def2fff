// The expired-session rule every backend call rests on, against the running replacement backend: one refresh and one repeat, then sign-out.
package com.ixrino.basemediaapp.common.utility.netwrok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SMNetworkUtilityServerTest {

    @Test
    public void anExpiredTokenIsRefreshedAndTheRequestRepeatedElseTheUserIsSignedOut() throws Exception {
        AppCompatActivity activity = ReplacementSession.signIn("alice", "alice-pass-1");
        UtilitySharedPreference preference = UtilitySharedPreference.getInstance(activity);
        preference.saveEncryptedPreference("LOUD_MLM_ACCESS_TOKEN_KEY_PREF_NAME", "expired-token");

        JSONObject audios = SMNetworkUtility.getAudioJson(activity, "access_token=expired-token&version=1");
        assertTrue(audios.getBoolean("status"));
        assertNotEquals("expired-token", SMNetworkUtility.getAccessToken(activity));
        assertFalse(preference.getSharedPreferences().getBoolean("LOGOUT_USER_SESSION_EXPIRED", false));

        // With a refresh token the server does not know, the repeat is refused too and the session ends.
        preference.saveEncryptedPreference("LOUD_MLM_ACCESS_TOKEN_KEY_PREF_NAME", "expired-token");
        preference.saveEncryptedPreference("CLOUD_MLM_REFRESH_TOKEN_KEY_PREF_NAME", "unknown-refresh-token");
        JSONObject refused = SMNetworkUtility.getAudioJson(activity, "access_token=expired-token&version=1");
        assertEquals(401, refused.getInt("key"));
        assertTrue(preference.getSharedPreferences().getBoolean("LOGOUT_USER_SESSION_EXPIRED", false));
    }
}
