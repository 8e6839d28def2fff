/*
 * Logs app-level events: launch, login and logout. prepareEventParams adds the common fields,
 * category General, platform Android and the OS release string. Each method then adds the app's
 * version name, read from the package manager, before setting the action and logging the event.
 */
package com.ixrino.basemediaapp.analytics;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.ixrino.basemediaapp.common.utility.DebugHelper;

public class GeneralAnalyticsTracker extends BaseFirebaseAnalyticsTracker {

    private static GeneralAnalyticsTracker instance;

    private GeneralAnalyticsTracker(final Context context) {
        super(context);
    }

    public synchronized static GeneralAnalyticsTracker getInstance(final Context context) {
        if (instance == null) {
            instance = new GeneralAnalyticsTracker(context);
        }
        return instance;
    }

    /**
     * Looks up this app's own package. If the lookup fails, the exception is reported and the
     * event is still logged without appVersion.
     */
    private void addAppVersion(final Context context, final Bundle bundle) {
        final PackageInfo pInfo;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            bundle.putString("appVersion", pInfo.versionName);
        } catch (PackageManager.NameNotFoundException ex) {
            DebugHelper.printAndTrackException(ex);
        }
    }

    private Bundle prepareEventParams() {
        Bundle bundle = new Bundle();
        addCommonEventParams(bundle);
        bundle.putString("category", "General");
        bundle.putString("platform", "Android");
        bundle.putString("osVersion", Build.VERSION.RELEASE);
        return bundle;
    }


    /**
     * The context is needed only for the version lookup, because the tracker stores no context of
     * its own.
     */
    public void trackAppLanchEvent(final Context context) {
        Bundle bundle = prepareEventParams();
        addAppVersion(context, bundle);

        // This action text has spaces and capitals, unlike the lowercase login and logout actions.
        bundle.putString("action", "Application Launched");
        logEvent("applicationLaunched", bundle);
    }

    public void trackLoginEvent(final Context context) {
        Bundle bundle = prepareEventParams();
        addAppVersion(context, bundle);

        bundle.putString("action", "login");
        logEvent("loggedIn", bundle);
    }

    public void trackLogoutEvent(final Context context) {
        Bundle bundle = prepareEventParams();
        addAppVersion(context, bundle);

        bundle.putString("action", "logout");
        logEvent("loggedOut", bundle);
    }

}
