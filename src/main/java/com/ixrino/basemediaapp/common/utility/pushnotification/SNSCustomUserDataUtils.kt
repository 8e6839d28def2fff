/*
 * Builds the JSON user-data string attached to a push endpoint. It collects fixed values from
 * SNSPushConfig, the device language and time zone, the stored market code, the member id and the
 * app's package details. A Gson instance with HTML escaping turned off serializes the result.
 */
package com.ixrino.basemediaapp.common.utility.pushnotification

import android.content.pm.PackageManager
import com.ixrino.basemediaapp.base.AppMediaApplication
import com.ixrino.basemediaapp.common.utility.DebugHelper
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference
import com.ixrino.basemediaapp.config.AppConfig
import com.ixrino.basemediaapp.model.SNSCustomUserData
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.Calendar
import java.util.Locale

object SNSCustomUserDataUtils {
    /**
     * extracts user data json string from passed args.
     * @param memberID required to construct user data json string
     * @return userData json string
     */
    fun getUserData(memberID: String?): String {
        val context = AppMediaApplication.getInstance().applicationContext

        val userData = SNSCustomUserData()
        userData.appName = SNSPushConfig.APP_NAME
        userData.appType = SNSPushConfig.APP_TYPE
        userData.deviceType = SNSPushConfig.ANDROID
        // Only the language code is sent, e.g. "en" for an English-US locale, not the region.
        userData.localeIdentifier = Locale.getDefault().language
        userData.marketCode = UtilitySharedPreference.getInstance(context).marketCode
        // A null id is dropped from the JSON by Gson's default of skipping nulls, while "" is
        // written as an empty string.
        userData.memberId = memberID
        userData.platform = SNSPushConfig.PLATFORM_GCM
        userData.primary = SNSPushConfig.PRIMARY
        userData.tenantId = AppConfig.TENANT_NAME
        userData.timeZone = Calendar.getInstance().timeZone.id
        // If the package lookup fails, the exception is only printed and both package fields are
        // left unset; the JSON is still returned.
        try {
            userData.pkgVersion = context.packageManager
                .getPackageInfo(context.packageName, 0).versionName
            userData.pkgName = context.packageName
        } catch (e: PackageManager.NameNotFoundException) {
            DebugHelper.printException(e)
        }
        return gson.toJson(userData)
    }

    private val gson: Gson = GsonBuilder()
        .disableHtmlEscaping()
        .create()
}
