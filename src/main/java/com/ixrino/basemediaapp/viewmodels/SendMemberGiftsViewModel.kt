/*
 * Builds the list of purchased courses shown for gifting by merging two sources into courses: rows
 * from the local database and the purchase response from CourseRepository. getPurchasedCourses
 * always posts the database rows first, then asks the server unless purchases were already loaded
 * or a refresh is forced. A server response is expanded into course details, published, and
 * written back to the database. fromDB records which source produced the last list, and a null
 * response falls back to the cached database read.
 */
package com.ixrino.basemediaapp.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixrino.basemediaapp.base.AppMediaApplication
import com.ixrino.basemediaapp.common.db.DBAdapter
import com.ixrino.basemediaapp.model.courses.CourseData
import com.ixrino.basemediaapp.model.courses.gifts.PurchasedCourse
import com.ixrino.basemediaapp.model.response.PurchasableCourseData
import com.ixrino.basemediaapp.repositories.CourseRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SendMemberGiftsViewModel: ViewModel() {

    private val dbAdapter = DBAdapter.getInstance(AppMediaApplication.getInstance())
    private val dbCoursesSource = MutableLiveData<List<CourseData>>()
    val courses = MediatorLiveData<List<CourseData>>()
    private val purchasedCourses = MutableLiveData<PurchasableCourseData<PurchasedCourse>>()
    /**
     * Read from the database only on first access to cachedCourses; later database changes are not
     * reflected here.
     */
    private val lazyCourses = lazy { dbAdapter.getPurchasedCourses() }
    private var fromDB = true
    /**
     * Set only when a non-null response is processed, so after a null response the next call
     * fetches again.
     */
    private var hasLoadedPurchases = false

    init {

        courses.addSource(purchasedCourses){
            onPurchasedChanged(it)
        }

        courses.addSource(dbCoursesSource){
            onDbCoursesChanged(it)
        }

    }

    private fun onPurchasedChanged(data: PurchasableCourseData<PurchasedCourse>?){
        if(data != null){
            fetchPurchasedDetails(data)
        }else {
            // A null purchase response publishes the cached list, which is flagged as not coming
            // from the database path.
            fromDB = false
            courses.postValue(cachedCourses)
        }
    }

    private fun onDbCoursesChanged(data: List<CourseData>?){
        fromDB = true
        courses.postValue(data)
    }
    fun getPurchasedCourses(forceRefresh: Boolean): Job{
        return viewModelScope.launch(Dispatchers.IO){
            updateFromDB()
            // For example, the first call with false fetches; after a response has arrived, false
            // only reloads the database rows and true fetches again.
            if(forceRefresh || !hasLoadedPurchases) {
                CourseRepository.getPurchasedCourses(purchasedCourses)
            }
        }
    }

    val cachedCourses: List<CourseData>
        get() = lazyCourses.value

    fun isFromDB(): Boolean = fromDB

    fun fetchPurchasedDetails(response: PurchasableCourseData<PurchasedCourse>) = viewModelScope.launch(Dispatchers.IO){
        hasLoadedPurchases = true
        // Details are looked up by the SKUs of the response courses, with the response courses
        // passed along as well.
        val list = dbAdapter.getPurchasedCourseDetails(response.courses.map { it.sku }, response.courses)
        fromDB = false
        courses.postValue(list)
        // The list is posted before it is stored, so observers get it without waiting for the
        // database write.
        dbAdapter.updatePurchasedCourseData(list)
    }

    fun updateFromDB(){
        // Reads the database on the calling thread; postValue lets this run inside the IO
        // coroutine.
        dbCoursesSource.postValue(dbAdapter.getPurchasedCourses())
    }

}
