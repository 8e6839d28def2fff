/*
 * Central point for diagnostics. The printAndTrackException methods for Exception send it to
 * Splunk Mint and Firebase Crashlytics and then to printData. The print methods and the Error
 * overloads pass only a tagged message to printData. The shorter overloads fill in a null context
 * and the default tag, then delegate to the full versions.
 */
package com.ixrino.basemediaapp.common.utility;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.splunk.mint.Mint;

import java.util.HashMap;
import java.util.Map;

public class DebugHelper {
    public static void printData(String tag, String message) {
    }

    public static void printData(String message) {
    }


    public static void printAndTrackError(Error throwable) {
        printAndTrackException(null, "CloudMedia Debug Helper", throwable);
    }

    public static void printAndTrackError(String tag, Error throwable) {
        printAndTrackException(null, tag, throwable);
    }

    public static void printAndTrackException(Exception exception) {
        printAndTrackException(null, "CloudMedia Debug Helper", exception);
    }

    public static void printAndTrackException(String tag, Exception exception) {
        printAndTrackException(null, tag, exception);
    }

    public static void printAndTrackException(Context context, Exception exception) {
        printAndTrackException(context, "CloudMedia Debug Helper", exception);
    }

    /**
     * Errors reach neither crash reporter; only printData receives the message.
     */
    public static void printAndTrackException(Context context, String tag, Error throwable) {
        DebugHelper.printData(tag, "Exception = " + throwable.toString());
    }

    public static void printAndTrackException(Context context, String tag, Exception exception) {
        // The tag is passed to Mint as both the key and the value.
        Mint.logException(tag, tag, exception);
        FirebaseCrashlytics.getInstance().recordException(exception);
        DebugHelper.printData("CloudMedia Debug Helper", "Exception = " + exception);
    }

    public static void printAndTrackExceptionWithCustomData(Exception exception, HashMap<String, Object> logData) {
        Mint.logException(logData, exception);

        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        // Each entry becomes a Crashlytics log line "key: value", written before the exception is
        // recorded so it goes with that report. Values must be non-null because toString is called
        // on them.
        for (Map.Entry<String, Object> value : logData.entrySet()) {
            crashlytics.log(String.format("%s: %s", value.getKey(), value.getValue().toString()));
        }
        crashlytics.recordException(exception);

        DebugHelper.printData("CloudMedia Debug Helper", "Exception = " + exception);
    }


    public static void printException(Exception exception) {
        printException(null, "CloudMedia Debug Helper", exception);
    }

    public static void printException(String tag, Exception exception) {
        printException(null, tag, exception);
    }

    public static void printException(Context context, Exception exception) {
        printException(context, "CloudMedia Debug Helper", exception);
    }

    /**
     * Unlike printAndTrackException, nothing is sent to a crash reporter here.
     */
    public static void printException(Context context, String tag, Exception exception) {
        DebugHelper.printData(tag, "Exception = " + exception.toString());
    }
}
