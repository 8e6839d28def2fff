// Stand-in for Splunk MINT crash reporting (com.splunk.mint:mint, not served by any registry): it logs what the app reports.
package com.splunk.mint;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public final class Mint {

    private static final String TAG = "Mint";
    private static volatile String userIdentifier;

    private Mint() {
    }

    /**
     * Only logs; the context and key go unused, unlike Splunk MINT, which starts a reporting
     * session.
     */
    public static void initAndStartSession(Context context, String key) {
        Log.i(TAG, "session started" + (key == null || key.isEmpty() ? " without an API key" : ""));
    }

    public static void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
        Log.i(TAG, "user " + identifier);
    }

    public static void logException(String key, String value, Exception exception) {
        Log.w(TAG, key + "=" + value + " user=" + userIdentifier, exception);
    }

    public static void logException(HashMap<String, Object> customData, Exception exception) {
        Log.w(TAG, customData + " user=" + userIdentifier, exception);
    }
}
