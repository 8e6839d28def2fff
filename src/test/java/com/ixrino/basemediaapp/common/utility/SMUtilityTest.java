// The backend address every request is built on: the chosen market's, else the setting's.
package com.ixrino.basemediaapp.common.utility;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SMUtilityTest {

    @Test
    public void apiUrlsGoToTheChosenMarketElseToTheSetting() {
        Context context = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(UtilitySharedPreference.class, "sharedInstance", null);
        UtilitySharedPreference preference = UtilitySharedPreference.getInstance(context);

        assertEquals("http://127.0.0.1:8900/oauth/media/login-user", SMUtility.createApiUrl(context, "oauth/media/login-user"));

        preference.savePerefference("SELECTED_MARKET_URL", "http://127.0.0.2:8900/");
        assertEquals("http://127.0.0.2:8900/oauth/media/get-audios", SMUtility.createApiUrl(context, "oauth/media/get-audios"));

        // A market without an address is saved as "/" by the login screen.
        preference.savePerefference("SELECTED_MARKET_URL", "/");
        assertEquals("http://127.0.0.1:8900/oauth/media/get-audios", SMUtility.createApiUrl(context, "oauth/media/get-audios"));
    }
}
