/*
 * Supplies the UI with one course list that merges regular courses and received gift courses
 * through the `courses` MediatorLiveData. Each fetch either calls the repository or reads the
 * cached database, depending on a force flag, expiry and whether the cache is empty, and then
 * feeds `coursesPage` or `receivedCourses`. The observers on those sources mark saved state, store
 * network results, filter by `coursesType` and publish the list. `isFromDatabase` is shared
 * between the fetch methods and the observers, and it tells an observer whether the data it is
 * handling came from the network. The gift observer appends to `courses.value`, so regular courses
 * must be published before gift courses arrive.
 */
package com.ixrino.basemediaapp.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.ixrino.basemediaapp.base.AppMediaApplication
import com.ixrino.basemediaapp.common.db.DBAdapter
import com.ixrino.basemediaapp.common.utility.initForDisplay
import com.ixrino.basemediaapp.common.utility.isFree
import com.ixrino.basemediaapp.common.utility.utilities.UtilityCourses
import com.ixrino.basemediaapp.model.courses.CourseData
import com.ixrino.basemediaapp.model.courses.CoursesPageData
import com.ixrino.basemediaapp.repositories.CourseRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CourseListingViewModel(private val coursesType: Int) : ViewModel() {
    private val coursesPage = MutableLiveData<CoursesPageData>()
    private val receivedCourses = MutableLiveData<List<CourseData>>()
    val courses = MediatorLiveData<List<CourseData>>()
    private val application = AppMediaApplication.getInstance()
    private val dbAdapter = DBAdapter.getInstance(application)
    /**
     * Computed once, when the ViewModel is built, so if the expiry passes while this instance is
     * alive, no refetch happens unless forceRefresh is set.
     */
    private val refreshExpired = UtilityCourses.courseNeedRefresh(application, "COURSES_LIST_EXPIRY_TIME_PREF_NAME")
    var isFromGifts = false
        private set
    private var forceRefresh = false
    var hasNoCourses = true
        private set

    //This is used to know if the call from the repository is from cached db or API
    private var isFromDatabase = true

    /**
     * Read lazily, only once, so later database writes are not seen through these properties;
     * updateFromDB queries the adapter directly instead.
     */
    private val dbCourses by lazy { dbAdapter.getCourses(coursesType) ?: listOf() }
    private val dbReceivedCourses by lazy { dbAdapter.receivedCourses }

    init {
        courses.addSource(coursesPage) { coursesPage ->
            if (!isFromDatabase) UtilityCourses.updateCoursesRefreshTime(application, "COURSES_LIST_EXPIRY_TIME_PREF_NAME")
            coursesPage?.let {
                //set saved state
                if (!isFromDatabase) {
                    it.courses.forEach { course ->
                        course.initForDisplay()
                        updateSavedState(it.courses, false)
                    }
                    // Network results are written to the database so that later fetches can serve
                    // them from cache.
                    saveCourses(it.courses, false)
                }
                val filteredList = filterCourses(it.courses)
                hasNoCourses = filteredList.isEmpty()
                courses.value = filteredList
            } ?: kotlin.run {
                hasNoCourses = true
                courses.value = listOf()
            }
            // Resets to true so that later emissions count as database data unless a fetch clears
            // the flag again.
            isFromDatabase = true
        }
        courses.addSource(receivedCourses) { receivedCourses ->
            isFromGifts = true
            receivedCourses?.let {
                //set saved state
                if (!isFromDatabase) {
                    it.forEach {
                        it.initForDisplay()
                        it.isReceived = true
                        it.isGift = true
                    }
                    updateSavedState(it, true)
                    saveCourses(it, true)
                }
                // Gifts are marked publishFree so they pass as free. Type 1 appends every gift,
                // and type 2 appends only saved ones. For example, 3 listed courses plus 2 gifts
                // with 1 saved gives 5 items for type 1 and 4 for type 2.
                if (coursesType != 0) {
                    it.forEach {
                        it.publishFree = "true"
                        it.isGift = true
                    }
                    val list = arrayListOf<CourseData>().apply {
                        // Relies on the coursesPage observer having already set a value; otherwise
                        // `!!` throws.
                        addAll(courses.value!!)
                        addAll(if (coursesType == 1) it else it.filter { it.isSaved })
                    }
                    hasNoCourses = list.isEmpty()
                    courses.postValue(list)
                } else {
                    // For type 0 the list is republished unchanged, and hasNoCourses reflects only
                    // whether any gifts exist.
                    hasNoCourses = it.isEmpty()
                    courses.postValue(courses.value!!)
                }
            } ?: kotlin.run {
                hasNoCourses = true
                courses.postValue(listOf())
            }
        }
    }

    fun fetchCourses(forceRefresh: Boolean) = viewModelScope.launch(Dispatchers.IO) {
        isFromGifts = false
        this@CourseListingViewModel.forceRefresh = forceRefresh
        // isFromDatabase is cleared only after the repository call, so the observer treats that
        // emission as network data and saves it.
        if (shouldFetch(false)) {
            CourseRepository.getCourses(coursesPage)
            isFromDatabase = false
        } else {
            coursesPage.postValue(CoursesPageData().apply {
                courses = getDbCourses()
            })
        }
    }

    fun fetchGiftCourses() = viewModelScope.launch(Dispatchers.IO) {
        if (shouldFetch(true)) {
            CourseRepository.getReceivedCourses(receivedCourses)
            isFromDatabase = false
        } else {
            receivedCourses.postValue(getDbReceivedCourses())
        }
    }

    @JvmName("readDbCourses")
    private fun getDbCourses() = dbCourses

    @JvmName("readDbReceivedCourses")
    private fun getDbReceivedCourses() = dbReceivedCourses

    /**
     * Type 1 keeps free courses, type 2 keeps saved courses, and any other type keeps all of them.
     */
    private fun filterCourses(courses: List<CourseData>) = when (coursesType) {
        1 -> courses.filter { it.isFree() }
        2 -> courses.filter { it.isSaved }
        else -> courses
    }

    private fun updateSavedState(courses: List<CourseData>, isGift: Boolean) {
        val dbList = (if (isGift) getDbReceivedCourses() else getDbCourses()).filter { it.isSaved }
        // A course counts as saved when an equal course in the cached list is saved, so matching
        // depends on CourseData equality.
        courses.forEach { it.isSaved = dbList.contains(it) }
    }

    private fun isDbEmpty(isGift: Boolean) =
            if (isGift) getDbReceivedCourses().isEmpty() else getDbCourses().isEmpty()

    private fun saveCourses(courses: List<CourseData>, areGift: Boolean) = viewModelScope.launch(Dispatchers.IO) {
        if (areGift) dbAdapter.insertReceivedCourses(courses) else dbAdapter.insertCourses(courses)
    }

    /**
     * Goes to the network when forced, when the stored expiry had passed at construction, or when
     * the relevant cache is empty.
     */
    private fun shouldFetch(isGift: Boolean) = forceRefresh || refreshExpired || isDbEmpty(isGift)

    /**
     * Re-reads both tables directly from the adapter, bypassing the lazy caches. Setting
     * isFromDatabase to true keeps the observers from saving the data again.
     */
    fun updateFromDB() = viewModelScope.launch(Dispatchers.IO) {
        isFromDatabase = true
        coursesPage.postValue(CoursesPageData().apply {
            courses = dbAdapter.getCourses(coursesType) ?: listOf()
        })
        receivedCourses.postValue(filterCourses(dbAdapter.receivedCourses))
    }

    class ViewModelFactory(private val coursesType: Int) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) = CourseListingViewModel(coursesType) as T
    }
}
