/*
 * Runs database, network and cache work off the calling thread by launching fire-and-forget jobs
 * on one shared IO coroutine scope. No method waits for its job or returns a result, and failures
 * are not reported back to the caller. Each job looks up the application through appInstance when
 * it runs, then reaches the database, preferences or Glide from there.
 */
package com.ixrino.basemediaapp.common.utility.utilities

import com.bumptech.glide.Glide
import com.ixrino.basemediaapp.base.AppMediaApplication
import com.ixrino.basemediaapp.common.data.ObjectType
import com.ixrino.basemediaapp.common.db.DBAdapter
import com.ixrino.basemediaapp.common.networkoperations.ServiceGenerator
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference
import com.ixrino.basemediaapp.config.AppConfig
import com.ixrino.basemediaapp.listeners.CommonListeners
import com.ixrino.basemediaapp.model.courses.CourseData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object DataUtility {
    /**
     * Shared by every method here. Nothing ties it to a screen's lifecycle, so launched jobs
     * outlive their caller.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)
    // Read on each use: a host that starts the application again in one process (Robolectric, test by test) must not
    // reach the first start's database and preferences.
    private val appInstance get() = AppMediaApplication.instance

    @JvmStatic
    fun fetchPurchasableGiftCourses() {
        // Both checks run on the calling thread before anything is launched. The network call
        // happens only when gifting is enabled and the stored list is marked expired.
        if (AppConfig.COURSE_GIFTING_ON && UtilitySharedPreference.getInstance(appInstance)
                .isGiftCoursesListTimeExpired()
        ) {
            ioScope.launch {
                val memberId = UtilitySharedPreference.getInstance(appInstance)
                    .getLTDUserId()
                // execute() blocks until the response arrives, which is acceptable because this
                // runs on the IO dispatcher.
                val body = ServiceGenerator().createAPIService(true)
                    .getPurchasableGiftCourses(memberId)
                    .execute()
                    .body()

                // A null body skips the insert, leaving the stored gift courses as they were.
                body?.let {
                    DBAdapter.getInstance(appInstance)
                        .insertGiftCourses(it.data.courses)
                }
            }
        }
    }

    @JvmStatic
    fun setSavedFlagForCourse(course: CourseData) {
        ioScope.launch {
            DBAdapter.getInstance(appInstance)
                .setSavedForCourse(course)

            // The notification comes after the database write, so listeners that reload see the
            // saved flag. It is sent from the IO thread.
            CommonListeners.getInstance()
                .notifyListDataChanged(ObjectType.COURSE)
        }
    }

    @JvmStatic
    fun clearBundlesFromDownloadQueue() {
        ioScope.launch {
            DBAdapter.getInstance(appInstance)
                .removeBundlesFromDownloadQueue()
        }
    }

    @JvmStatic
    fun clearGlideCache() {
        ioScope.launch {
            // Glide requires clearDiskCache to be called off the main thread, which the IO scope
            // provides.
            Glide.get(appInstance).clearDiskCache()
        }
    }
}
