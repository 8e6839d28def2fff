// Stand-in for Firebase Crashlytics (needs its manifest-registered component and Google's servers): writes reports to the log.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public void recordException(Throwable throwable) {
        Log.e(TAG, "non-fatal", throwable);
    }

    public void log(String message) {
        Log.i(TAG, message);
    }

    public void setUserId(String identifier) {
        Log.i(TAG, "user " + identifier);
    }
}
