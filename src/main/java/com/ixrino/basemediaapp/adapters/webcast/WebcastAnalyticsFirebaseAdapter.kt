/*
 * Records per-webcast viewing events for the current user in a Firebase database through a
 * FirebaseAdapterUtility client. Each value is stored under
 * "<webcastName>/<userId>/Android-<androidId>/<field>". The path is rebuilt on every access, so a
 * change of user id applies to later writes. Every write method does nothing when there is no user
 * id, and pairs an EST millisecond timestamp with a readable form of the same time. The write
 * methods never set up the client themselves; initializeFirebaseClientIfRequired exists for
 * callers to do that.
 */
package com.ixrino.basemediaapp.adapters.webcast

import android.os.Build
import android.provider.Settings
import com.ixrino.basemediaapp.adapters.FirebaseAdapterUtility
import com.ixrino.basemediaapp.base.AppMediaApplication
import com.ixrino.basemediaapp.common.enums.FirebaseAdapterType
import com.ixrino.basemediaapp.common.utility.AppUtil
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference
import firebase.mobile.client.listener.DataListener

object WebcastAnalyticsFirebaseAdapter {
    private val adapterUtility: FirebaseAdapterUtility =
        FirebaseAdapterUtility(FirebaseAdapterType.WEBCAST_ANALYTICS)
    private val prefs = UtilitySharedPreference.getInstance(AppMediaApplication.instance)

    /**
     * Read once, when the object is first accessed, and reused in every path.
     */
    private val androidId = Settings.Secure.getString(
        AppMediaApplication.instance.contentResolver,
        Settings.Secure.ANDROID_ID
    )
    /**
     * The user id is read on each access, so every path below uses the current id.
     * Example: "<userId>/Android-<androidId>".
     */
    private val basePath: String get() = prefs.ltdUserId + "/Android" + "-" + androidId

    private val deviceModelPath get() = "$basePath/device_model"
    private val startTimestampPath get() = "$basePath/start_timestamp"
    private val firstOpenTimestampPath get() = "$basePath/first_open_timestamp"
    private val lastWatchTimestampPath get() = "$basePath/last_watch_timestamp"
    private val totalTimeSpentPath get() = "$basePath/total_time_spent"

    private val firstOpenDateTimePath get() = "$basePath/first_open_date_time"
    private val startDateTimePath get() = "$basePath/start_date_time"
    private val lastWatchDateTimePath get() = "$basePath/last_watch_date_time"

    /**
     * These public paths lack the webcast-name prefix that the write methods add, so callers must
     * add it themselves before reading.
     */
    val FIRST_OPEN_DATE_PATH: String
        get() = firstOpenDateTimePath

    val START_DATE_PATH: String
        get() = startDateTimePath

    val TOTAL_TIME_SPENT_PATH: String
        get() = totalTimeSpentPath

    private fun getUserId(): String {
        return prefs.ltdUserId
    }

    /**
     * No user id check is made here; each public write method checks first.
     */
    private fun writeValue(path: String, data: Any?) {
        adapterUtility.client.writeData(path, data)
    }

    fun initializeFirebaseClientIfRequired() {
        adapterUtility.initializeFirebaseClientIfRequired()
    }

    /**
     * The path is used exactly as given. When no user id is set, no read happens and the listener
     * is never called.
     */
    fun readDataOnPath(path: String, dataListener: DataListener) {
        val userId = getUserId()
        if (userId.isNotEmpty()) {
            adapterUtility.client.readData(path, dataListener)
        }
    }

    fun writeDataForWebcastDetailOpenedEvents(webcastName: String) {
        val userId = getUserId()
        if (userId.isNotEmpty()) {
            // The timestamp and the readable date both come from this one value, so the two fields
            // always agree.
            val currentTime = AppUtil.getCurrentTimeMilliSecondsInEST()
            val currentDate = AppUtil.getTimeInHumanReadableForm(currentTime)

            writeValue("$webcastName/$firstOpenTimestampPath", currentTime)
            writeValue("$webcastName/$firstOpenDateTimePath", currentDate)
            writeValue("$webcastName/$deviceModelPath", Build.MODEL)
        }
    }


    fun writeDataForWebcastStartedEvents(webcastName: String) {
        val userId = getUserId()
        if (userId.isNotEmpty()) {
            val currentTime = AppUtil.getCurrentTimeMilliSecondsInEST()
            val currentDate = AppUtil.getTimeInHumanReadableForm(currentTime)

            writeValue("$webcastName/$startTimestampPath", currentTime)
            writeValue("$webcastName/$startDateTimePath", currentDate)
        }
    }

    fun writeDataForWebcastScheduledEvents(
        webcastName: String,
        totalTimeSpent: Long
    ) {
        val userId = getUserId()
        if (userId.isNotEmpty()) {
            val currentTime = AppUtil.getCurrentTimeMilliSecondsInEST()
            val currentDate = AppUtil.getTimeInHumanReadableForm(currentTime)

            writeValue("$webcastName/$lastWatchTimestampPath", currentTime)
            writeValue("$webcastName/$lastWatchDateTimePath", currentDate)
            // The total is stored exactly as passed in; this method does no adding up or unit
            // conversion.
            writeValue("$webcastName/$totalTimeSpentPath", totalTimeSpent)
        }
    }
}
