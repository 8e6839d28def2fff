/*
 * Supplies what every analytics tracker shares: the Firebase analytics handle, the common fields
 * stamped on each event and the logging path. logEvent writes the event to the debug log and sends
 * it to Firebase. When the app config flag allows, it also hands the event to the realtime
 * adapter.
 */
package com.ixrino.basemediaapp.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.ixrino.basemediaapp.adapters.recommendations.AnalyticsFirebaseAdapter;
import com.ixrino.basemediaapp.common.utility.AppUtil;
import com.ixrino.basemediaapp.config.AppConfig;
import com.ixrino.basemediaapp.controllers.TabController;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.TimeZone;

public abstract class BaseFirebaseAnalyticsTracker {

    /**
     * Static, so all tracker subclasses share one handle, and each tracker's constructor assigns
     * it again.
     */
    protected static FirebaseAnalytics firebaseAnalytics;

    BaseFirebaseAnalyticsTracker(final Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Adds the market, user id, current time and the default time zone's display name; a null
     * bundle is skipped.
     */
    void addCommonEventParams(Bundle bundle) {
        if (bundle != null) {
            bundle.putString("marketAlias", TabController.getCurrentTeneatMarket());
            bundle.putString("iboId", TabController.getCurrentUserId());
            bundle.putString("ts", AppUtil.getCurrentTime());
            bundle.putString("tz", TimeZone.getDefault().getDisplayName());
        }
    }

    void logEvent(String customEvent, Bundle bundle){

        // The full bundle contents, including the user id, go to the debug log before the event is
        // sent.
        Log.d("custom_FA", customEvent + " : " + bundle.toString());
        firebaseAnalytics.logEvent(customEvent, bundle);

        if(AppConfig.SUPPORTS_REALTIME_ANALYTICS) {
            AnalyticsFirebaseAdapter.INSTANCE.writeData(customEvent, bundle);
        }
    }
}
