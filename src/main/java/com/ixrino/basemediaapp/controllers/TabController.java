package com.ixrino.basemediaapp.controllers;

import com.ixrino.basemediaapp.base.AppMediaApplication;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.config.AppConfig;

public class TabController {

    /**
     * Returns the configured tenant name.
     */
    public static String getCurrentTeneatMarket(){
        return AppConfig.TENANT_NAME;
    }

    /**
     * Returns the user id stored in the shared preferences.
     */
    public static String getCurrentUserId(){
        // The preference store is reached through the application instance, so callers need no
        // Context of their own.
        return UtilitySharedPreference.getInstance(AppMediaApplication.getInstance()).getLTDUserId();
    }



    public static void exitApplicationDueToErrorOccur() {
        // Intentionally does nothing.
    }
}
