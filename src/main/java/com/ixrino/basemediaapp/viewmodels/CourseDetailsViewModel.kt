/*
 * Loads a course's steps for a details screen and merges Firebase analytics into them. Database
 * steps are served first, and the repository is queried when the load is forced, the refresh time
 * has expired, or the cache is empty. Both sources feed courseWithSteps, a MediatorLiveData,
 * through stepsSource and localCourseSource. Repository results are written back to the database
 * and stamp the refresh time. Analytics pass through SharedStepData and are then published to
 * courseWithSteps or to the one-shot courseWithProgress.
 */
package com.ixrino.basemediaapp.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.ixrino.basemediaapp.base.AppMediaApplication
import com.ixrino.basemediaapp.common.CoursesFirebaseTacker
import com.ixrino.basemediaapp.common.db.DBAdapter
import com.ixrino.basemediaapp.common.enums.CourseType
import com.ixrino.basemediaapp.common.utility.initForDisplay
import com.ixrino.basemediaapp.common.utility.utilities.UtilityCourses
import com.ixrino.basemediaapp.model.courses.CourseData
import com.ixrino.basemediaapp.model.courses.StepData
import com.ixrino.basemediaapp.model.courses.firebase.CourseAnalytics
import com.ixrino.basemediaapp.model.courses.firebase.CourseAnalyticsListener
import com.ixrino.basemediaapp.model.recommendations.SingleLiveEvent
import com.ixrino.basemediaapp.model.shareddata.SharedStepData
import com.ixrino.basemediaapp.repositories.CourseRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CourseDetailsViewModel(private val course: CourseData, private var courseType: CourseType) : ViewModel() {

    val courseWithSteps = MediatorLiveData<CourseData>()
    /**
     * Only the subscription listener, created with false, ends up posting here, because
     * onAnalyticsReceived inverts its flag.
     */
    val courseWithProgress = SingleLiveEvent<CourseData>()
    private val stepsSource = MutableLiveData<CourseData>()
    private val localCourseSource = MutableLiveData<CourseData>()
    /**
     * Keeps getDataFromFirebase from registering listeners twice; a forced getCourseSteps resets
     * it.
     */
    private var isDataFetched = false
    /**
     * Set only by the analytics listener; onAnalyticsReceived does nothing until then.
     */
    private lateinit var courseAnalytics: CourseAnalytics
    private val application: AppMediaApplication = AppMediaApplication.getInstance()
    private val dbAdapter: DBAdapter = DBAdapter.getInstance(application)
    /**
     * Each sku gets its own refresh-time preference.
     */
    private val refreshTimePrefKey: String = "COURSES_EXPIRY_TIME_PREF_NAME" + course.sku

    init {
        courseWithSteps.addSource(stepsSource) { steps -> onStepsLoaded(steps) }
        courseWithSteps.addSource(localCourseSource) { onLocalCourseLoaded(it) }
    }

    /**
     * Example: not forced, with cached steps and an unexpired time: the cache is posted and no
     * fetch runs. Forced: the cache is skipped and a fetch always runs.
     */
    fun getCourseSteps(isForced: Boolean): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            if (isForced) {
                unsubscribeFromFirebase()
                isDataFetched = false
            }
            if (!isForced && getStepsFromDb().isNotEmpty()) {
                // Mutates the shared course field before posting it.
                localCourseSource.postValue(course.apply {
                    steps = getStepsFromDb()
                })
            }
            if (isForced || UtilityCourses.courseNeedRefresh(application, refreshTimePrefKey) ||
                getStepsFromDb().isEmpty()
            ) {
                // The repository delivers into stepsSource, which triggers onStepsLoaded.
                CourseRepository.getCourseDetailsWithMedia(course.sku, stepsSource)
            }
        }
    }

    fun getDataFromFirebase() {
        if (!isDataFetched) {
            // The one-time read (true) publishes to courseWithSteps; the live subscription (false)
            // publishes to courseWithProgress.
            CoursesFirebaseTacker.getInstance().getCourseAnalytics(application, course.sku, createAnalyticsListener(true))
            CoursesFirebaseTacker.getInstance().subscribeToCourseAnalytics(application, course.sku, createAnalyticsListener(false))
            isDataFetched = true
        }
    }

    fun unsubscribeFromFirebase() {
        CoursesFirebaseTacker.getInstance().unSubscribeToCourseAnalytics(application, course.sku)
    }

    fun setPurchased() {
        // Marking the course as acquired lets onAnalyticsReceived push its steps into
        // SharedStepData.
        courseType = CourseType.PURCHASED_FOR_SELF
        updateFromDB()
    }

    fun updateFromDB() {
        course.steps = getStepsFromDb()
        onAnalyticsReceived(true)
    }

    private fun getStepsFromDb(): List<StepData> {
        return dbAdapter.getSteps(course.sku) ?: emptyList()
    }

    /**
     * The parameter shadows the field, so sku and key are read through this.course.
     */
    private fun onStepsLoaded(course: CourseData?) {
        if (course != null && course.steps.isNotEmpty()) {
            course.steps.forEach { step ->
                step.initForDisplay()
                // Saved flags are read from the old rows, since saveStepsToDb runs after this
                // loop.
                updateStepSavedState(step)
                step.courseSku = this.course.sku
                step.coursenid = this.course.key
            }
            saveStepsToDb(course.steps)
            UtilityCourses.updateCoursesRefreshTime(application, refreshTimePrefKey)
            publishCourse(course,false)
        } else {
            // A null or empty result publishes the course with no steps and leaves the database
            // and refresh time untouched.
            this.course.steps = emptyList()
            courseWithSteps.postValue(this.course)
        }
    }

    private fun onLocalCourseLoaded(course: CourseData) {
        publishCourse(course,false)
    }

    private fun onAnalyticsReceived(postAsWithProgress: Boolean) {
        if (::courseAnalytics.isInitialized) {
            val data = SharedStepData.getInstance()

            // Steps of non-acquired courses are not pushed into SharedStepData.
            if (courseType.isAcquired) {
                data.setStepDataList(course.steps)
            }
            data.updateCourseDataAccordingToFirebaseAnalytics(application, courseAnalytics)

            if (postAsWithProgress) {
                publishCourse(data.course, false)
            } else {
                publishCourse(data.course, true)
            }
        }
    }

    private fun publishCourse(course: CourseData, postAsWithProgress: Boolean) {
        // Marks every step as a gift unless the type is isNotGift; the list map builds is
        // discarded.
        course.steps.map { step ->
            step.isGift = courseType.isNotGift.not()
            return@map
        }
        if (postAsWithProgress) {
            courseWithProgress.postValue(course)
        } else {
            // Only this path sorts the steps by position and copies them into the field.
            this.course.steps = course.steps.sortedBy { it.position }
            courseWithSteps.postValue(this.course)
        }
    }

    private fun saveStepsToDb(steps: List<StepData>) = viewModelScope.launch(Dispatchers.IO) {
        // Existing rows are deleted before inserting, so the stored steps are replaced rather than
        // merged.
        dbAdapter.deleteCourseSteps(course.sku)
        steps.forEach {
            dbAdapter.insertIntoStepsTable(it, course)
        }
    }

    private fun createAnalyticsListener(postAsWithProgress: Boolean): CourseAnalyticsListener {
        return object : CourseAnalyticsListener {
            override fun onError(s: String) {

            }

            override fun onCourseRetrieved(courseAnalytics: CourseAnalytics) {
                this@CourseDetailsViewModel.courseAnalytics = courseAnalytics
                onAnalyticsReceived(postAsWithProgress)
            }
        }
    }

    private fun updateStepSavedState(step: StepData) {
        // Update step saved state based on saved list
        val savedSteps = getStepsFromDb()
                            .filter { it.isSaved }
        // The match depends on how StepData defines equality.
        step.isSaved = savedSteps.contains(step)
    }

    class ViewModelFactory(private val course: CourseData, private val type: CourseType) :
        ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Ignores modelClass and always builds a CourseDetailsViewModel.
            return CourseDetailsViewModel(course, type) as T
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Drops the live analytics subscription when the ViewModel goes away.
        unsubscribeFromFirebase()
    }
}
