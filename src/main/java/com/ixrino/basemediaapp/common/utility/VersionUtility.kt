package com.ixrino.basemediaapp.common.utility

import android.content.Context
import android.content.pm.PackageManager

/**
 * The type Version utility. Acts like a helper class to maintain the version related operations.
 */
object VersionUtility {

    /**
     * Gets app version from app related configurations.
     *
     * @param context    the context
     * @return app version as string
     */
    @JvmStatic
    fun getAppVersion(context: Context): String {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0)
                .versionName
        } catch (e: PackageManager.NameNotFoundException) {
            // If the package lookup fails, callers get an empty string instead of an exception.
            DebugHelper.printAndTrackException(e)
            ""
        }
    }

    @JvmStatic
    fun getAppVersionWithEnvironment(context: Context) = if (!BuildConfigurations.instance.isInProduction) {
        getAppVersion(context) + " (" + BuildConfigurations.instance.appEnvironment + ") "
    } else {
        getAppVersion(context)
    }
}
