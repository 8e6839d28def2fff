// The shipped settings, read the way UtilityConstantReader (reflection on <package>.Constant) and BuildConfigurations (the config.properties asset) read them.
package com.ixrino.basemediaapp.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static Field constant(String name) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        return Class.forName(app.getPackageName() + ".Constant").getField(name);
    }

    @Test
    public void constantsAreFoundUnderTheAppPackageWithTheCallersSpelling() throws Exception {
        // Misspelled keys as AppConfig, MoreTabConfig and GiftConstants spell them.
        for (String flag : Arrays.asList("MAIN_SSO_LINTS_TAB_ON", "IS_DOWNLINE_VERIFICATIOON_ENABLE",
                "SUPPORTS_MULIPLE_MARKETS", "DISPLAY_PHYSICSL_CEP", "APP_INFO_EVENT_DISCLOSUR_TAB_ON",
                "MORE_CALENDER_TAB_ON", "IS_PROSPECT_RECEIVED_GIFTS_ON", "SUPPORTS_PLAYLIST_DRAG")) {
            assertTrue(flag, constant(flag).getBoolean(Boolean.FALSE));
        }
        assertEquals("http://127.0.0.1:8900/", constant("URL_CLOUD_MLM_SERVER").get(""));
        assertTrue(constant("SEND_GIFT_ID_LIMIT").getLong(0L) > 0);
        assertTrue(constant("SMUGMUG_ALBUMS_LIST_SESSION_TIME_OUT").getLong(0L) > 0);
        assertTrue(constant("MORE_TAB_LOGOUT_POSITION").getInt(-1) > constant("MORE_TAB_SETTING_POSITION").getInt(-1));
        // The five home tabs are keys of ActivityMainView.addAllTabs, the last one "MORE".
        List<String> tabKeys = Arrays.asList("AUDIOS", "VIDEOS", "COURSES", "PHOTOS", "GIFTS", "PLAYLIST",
                "EVENT_REGISTRATION", "DOCUMENTS", "ANDREA", "SSO", "FAVORITE", "WEBCAST", "MORE");
        for (int i = 1; i <= 5; i++) {
            assertTrue(tabKeys.contains((String) constant("MAIN_TAB_" + i).get("")));
        }
        assertEquals("MORE", constant("MAIN_TAB_5").get(""));
    }

    @Test
    public void configPropertiesPointAtThisMachineAndParseAsNumbers() throws Exception {
        Properties properties = new Properties();
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("config.properties")) {
            properties.load(in);
        }
        assertEquals("http://127.0.0.1:8900/", properties.getProperty("URL_CLOUD_MLM_SERVER"));
        assertEquals("http://127.0.0.1:8901", properties.getProperty("S3_ENDPOINT"));
        assertTrue(Long.valueOf(properties.getProperty("AUDIOS_LIST_REFRESH_INTERVAL")) > 0);
        assertTrue(Long.valueOf(properties.getProperty("VIDEOS_LIST_REFRESH_INTERVAL")) > 0);
        assertTrue(Boolean.parseBoolean(properties.getProperty("SUPPORTS_FILTER")));
        // Login.kt and SMNetworkUtility read the OAuth client under the key plus the market code.
        for (String market : Arrays.asList("", "US", "CA")) {
            assertTrue(market, properties.containsKey("CLOUD_MLM_OAUTH_CLIENT_ID" + market));
            assertTrue(market, properties.containsKey("CLOUD_MLM_OAUTH_CLIENT_SECRET" + market));
        }
        for (String name : properties.stringPropertyNames()) {
            String value = properties.getProperty(name);
            if (value.startsWith("http://") || value.startsWith("https://") && !value.contains("firebaseio")) {
                assertTrue(name + "=" + value, value.startsWith("http://127.0.0.1:"));
            }
        }
    }
}
