/*
 * Fetches course lists and course details over the network and delivers each result into a
 * LiveData holder that the caller supplies. Every fetch method builds a call on the one shared
 * apiService and enqueues it with a RetrofitCallback. That callback wraps a listener from
 * getConnectionListener, which posts only the response's data payload on success and null on
 * failure. All fetches except the course-detail one are keyed by the user id read from shared
 * preferences at call time.
 */
package com.ixrino.basemediaapp.repositories

import androidx.lifecycle.MutableLiveData

import com.ixrino.basemediaapp.base.AppMediaApplication
import com.ixrino.basemediaapp.common.networkoperations.ServiceGenerator
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference
import com.ixrino.basemediaapp.listeners.ConnectionListener
import com.ixrino.basemediaapp.listeners.RetrofitCallback
import com.ixrino.basemediaapp.model.courses.CourseData
import com.ixrino.basemediaapp.model.courses.CoursesPageData
import com.ixrino.basemediaapp.model.courses.gifts.CourseReceiver
import com.ixrino.basemediaapp.model.courses.gifts.PurchasableGiftCourse
import com.ixrino.basemediaapp.model.courses.gifts.PurchasedCourse
import com.ixrino.basemediaapp.model.response.CompleteResponse
import com.ixrino.basemediaapp.model.response.PurchasableCourseData

object CourseRepository {
    // **********************************
    //            Properties
    // **********************************

    @JvmField
    val apiService = ServiceGenerator().createAPIService(true)

    // **********************************
    //            Methods
    // **********************************

    fun <T> getConnectionListener(callback: MutableLiveData<T>): ConnectionListener<CompleteResponse<T>> {
        return object : ConnectionListener<CompleteResponse<T>> {
            override fun onFailure() {
                // Observers get null on failure, so they must treat null as a failed or absent
                // result.
                callback.postValue(null)
            }

            override fun onSuccess(response: CompleteResponse<T>) {
                // Only the data field is delivered and the rest of the envelope is dropped;
                // postValue may be called from any thread, and rapid repeated posts deliver only
                // the last value.
                callback.postValue(response.data)
            }

        }
    }

    /**
     * Read fresh on every call, so a user id changed in preferences applies to the next request.
     */
    fun getUserId(): String {
        return UtilitySharedPreference.getInstance(AppMediaApplication.instance)
            .ltdUserId
    }

    /**
     * The only fetch keyed by sku instead of the stored user id.
     */
    fun getCourseDetailsWithMedia(sku: String, callback: MutableLiveData<CourseData>) {
        apiService.getCourseDetailsWithMedia(sku)
            .enqueue(RetrofitCallback(getConnectionListener(callback)))
    }

    fun getCourses(callback: MutableLiveData<CoursesPageData>) {
        apiService.getCoursesForSelf(getUserId())
            .enqueue(RetrofitCallback(getConnectionListener(callback)))
    }

    fun getPurchasableCourses(callback: MutableLiveData<PurchasableCourseData<PurchasableGiftCourse>>) {
        apiService.getPurchasableGiftCourses(getUserId())
            .enqueue(RetrofitCallback(getConnectionListener(callback)))
    }

    fun getPurchasedCourses(callback: MutableLiveData<PurchasableCourseData<PurchasedCourse>>) {
        apiService.getPurchasedGiftCourses(getUserId())
            .enqueue(RetrofitCallback(getConnectionListener(callback)))
    }

    fun getReceivedCourses(callback: MutableLiveData<List<CourseData>>) {
        apiService.getReceivedCourses(getUserId())
            .enqueue(RetrofitCallback(getConnectionListener(callback)))
    }

    fun getSentCourses(callback: MutableLiveData<List<CourseReceiver>>) {
        apiService.getSentGiftCourses(getUserId())
            .enqueue(RetrofitCallback(getConnectionListener(callback)))
    }
}
