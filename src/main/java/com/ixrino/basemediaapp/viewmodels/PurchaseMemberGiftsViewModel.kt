/*
 * Loads purchasable gift courses and gift audio or video content, attaches acquired dates to them,
 * and searches, sorts and reverses what the screen shows. For courses, getPurchasableCourses reads
 * the database first. If it must refresh, CourseRepository fills purchasableCoursesResponse, and
 * the mediator set up in init passes that to processPurchasableCourses, which posts to
 * giftCoursesIntermediate and saves to the database. Acquired gifts are cached in one list per
 * content type, chosen by contentType, so getAcquiredDates must run before updateFromDB. Search
 * and sort work from the master lists allCourses and allContent and post their results to the
 * SingleLiveEvent fields.
 */
package com.ixrino.basemediaapp.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ixrino.basemediaapp.base.AppMediaApplication
import com.ixrino.basemediaapp.common.consts.SMConstants
import com.ixrino.basemediaapp.common.data.AppCommonData
import com.ixrino.basemediaapp.common.db.DBAdapter
import com.ixrino.basemediaapp.common.utility.initForDisplay
import com.ixrino.basemediaapp.common.utility.isFree
import com.ixrino.basemediaapp.common.utility.utilities.UtilitySorting
import com.ixrino.basemediaapp.model.courses.CourseData
import com.ixrino.basemediaapp.model.courses.gifts.PurchasableGiftCourse
import com.ixrino.basemediaapp.model.recommendations.SingleLiveEvent
import com.ixrino.basemediaapp.model.response.AcquiredGift
import com.ixrino.basemediaapp.model.response.PurchasableCourseData
import com.ixrino.basemediaapp.repositories.AcquiredGiftRepository
import com.ixrino.basemediaapp.repositories.CourseRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PurchaseMemberGiftsViewModel : ViewModel() {

    private val application = AppMediaApplication.getInstance()
    private val dbAdapter = DBAdapter.getInstance(application)

    /**
     * Per-type caches of acquired gifts; an uninitialized list means that type has not been loaded
     * yet.
     */
    private lateinit var acquiredAudios : List<AcquiredGift>
    private lateinit var acquiredVideos : List<AcquiredGift>
    private lateinit var acquiredCourses : List<AcquiredGift>

    /**
     * Set by getAcquiredDates; it picks the cache and decides whether courses or content receive
     * acquired dates.
     */
    private lateinit var contentType: String

    val giftCourses = SingleLiveEvent<List<CourseData>>()
    private lateinit var allCourses: List<CourseData>

    val content = SingleLiveEvent<List<AppCommonData>>()
    /**
     * Master audio or video list, assigned from outside this class; searching does nothing until
     * it is set.
     */
    lateinit var allContent: List<AppCommonData>

    val contentWithAcquiredDates = SingleLiveEvent<List<AppCommonData>>()
    val coursesWithAcquiredDates = SingleLiveEvent<List<CourseData>>()

    private val purchasableCoursesResponse = MutableLiveData<PurchasableCourseData<PurchasableGiftCourse>>()
    /**
     * Receives course lists both from the database path and from processed network responses.
     */
    val giftCoursesIntermediate = MediatorLiveData<List<CourseData>>()

    private var acquiredDateJob: Job? = null
    private var acquiredDateDBJob: Job? = null

    init {
        // Every new network response posted into purchasableCoursesResponse starts
        // processPurchasableCourses.
        giftCoursesIntermediate.addSource(purchasableCoursesResponse) {
            processPurchasableCourses(it)
        }
    }

    /**
     * With contentType "GiftVideo", isForced false and acquiredVideos already loaded, the cached
     * gifts are applied straight away. Otherwise a repository load is launched, and it replaces
     * any earlier load that is still running.
     */
    fun getAcquiredDates(contentType: String, isForced: Boolean) {
        this.contentType = contentType
        //Cancel any previous AcquiredGift API job once we get the new request
        acquiredDateJob?.cancel()

        if (!isAcquiredCacheEmpty() && !isForced) {
            val acquiredDates = getAcquiredGiftsForContentType()
            launchAcquiredDatesUpdate(acquiredDates)
        } else {
            acquiredDateJob = launchAcquiredDatesLoad(contentType,isForced)
        }

        acquiredDateDBJob?.cancel()
    }

    /**
     * Runs on Default. For "GiftCourse" it copies the current giftCourses value and casts the
     * results back to CourseData; every other type uses content.
     */
    private fun launchAcquiredDatesUpdate(acquiredDates: List<AcquiredGift>) : Job {
        return viewModelScope.launch(Dispatchers.Default) {
            if (contentType == "GiftCourse") {
                 ArrayList(giftCourses.value.orEmpty()).run {
                    coursesWithAcquiredDates.postValue(assignAcquiredDates(this, acquiredDates).map { it as CourseData })
                }
            } else {
                    contentWithAcquiredDates.postValue(assignAcquiredDates(content.value.orEmpty(), acquiredDates) )
            }
        }
    }


    /**
     * Reads the gifts for the current contentType from the database on IO, stores them in the
     * matching cache, then applies them.
     */
    fun updateFromDB() = viewModelScope.launch(Dispatchers.IO) {
                dbAdapter.getAcquiredGifts(contentType).let {
                    setAcquiredGifts(it)
                    launchAcquiredDatesUpdate(it)
                }
    }

    private fun assignAcquiredDates(sortedContent: List<AppCommonData>,acquiredList: List<AcquiredGift>): List<AppCommonData> =
           AcquiredGiftRepository.assignAcquiredDates(sortedContent,acquiredList)

    /**
     * "GiftMP3" and "GiftProsMP3" map to audio and both video types map to video. Any other value,
     * "GiftCourse" included, maps to courses.
     */
    private fun getAcquiredGiftsForContentType() : List<AcquiredGift> {
            return when(contentType){
                "GiftMP3",
                "GiftProsMP3" -> acquiredAudios
                "GiftVideo",
                "GiftProsVideo"->  acquiredVideos
            else-> acquiredCourses
        }
    }

    private fun launchAcquiredDatesLoad(contentType: String,isForced: Boolean): Job {
        return viewModelScope.launch {
            AcquiredGiftRepository(contentType,isForced).acquiredGiftsJob.start()
        }
    }

    /**
     * Uses the same mapping as getAcquiredGiftsForContentType and setAcquiredGifts; the three must
     * stay in step.
     */
    private fun isAcquiredCacheEmpty(): Boolean {
        return when(contentType){
            "GiftMP3",
            "GiftProsMP3" -> !this::acquiredAudios.isInitialized
            "GiftVideo",
            "GiftProsVideo"->!::acquiredVideos.isInitialized
            else-> !this::acquiredCourses.isInitialized
        }
    }

    private fun setAcquiredGifts(acquiredGifts: List<AcquiredGift>){
        when(contentType){
            "GiftMP3",
            "GiftProsMP3" -> acquiredAudios = acquiredGifts
            "GiftVideo",
            "GiftProsVideo"-> acquiredVideos = acquiredGifts
            else -> acquiredCourses = acquiredGifts
        }
    }

    /**
     * If refresh is not forced and the database holds courses, they are posted directly. Otherwise
     * the network result arrives later through purchasableCoursesResponse.
     */
    fun getPurchasableCourses(forceRefresh: Boolean) = viewModelScope.launch(Dispatchers.IO) {
        allCourses = loadPurchasableGiftCourses()
        if (!forceRefresh && allCourses.isNotEmpty()) {
            giftCoursesIntermediate.postValue(allCourses)
        } else {
            CourseRepository.getPurchasableCourses(purchasableCoursesResponse)
        }
    }


    private fun loadPurchasableGiftCourses(): List<CourseData> {
        return dbAdapter.purchasableGiftCourses
    }

    /**
     * Given 5 courses, with 1 whose publish date has ended and 1 free, this posts 3 courses but
     * stores all 5 in the database. A null or empty response falls back to the database list.
     */
    private fun processPurchasableCourses(responseData: PurchasableCourseData<PurchasableGiftCourse>?) = viewModelScope.launch(Dispatchers.IO) {
        if (responseData != null && !responseData.courses.isEmpty()) {
            // Every course is marked as an unpurchased gift before filtering, so the stored copies
            // carry these flags too.
            responseData.courses.forEach {  it.run {
                isPurchased = false
                isGift = true
            }
            }

            val refreshedCourses = responseData.courses.filter { !it.isPublishDateEnded && !it.isFree() }
            refreshedCourses.forEach {
                it.initForDisplay()
                it.isPurchased = false
            }

            allCourses = refreshedCourses.map { CourseData(it) }

            giftCoursesIntermediate.postValue(allCourses)
            dbAdapter.insertGiftCourses(responseData.courses)
        } else {
            giftCoursesIntermediate.postValue(loadPurchasableGiftCourses())
        }
    }

    /**
     * Does nothing until allCourses has been loaded.
     */
    fun searchCourses(query: String?) = viewModelScope.launch(Dispatchers.Default) {
        if (this@PurchaseMemberGiftsViewModel::allCourses.isInitialized) {
            filterByQuery(query, giftCourses, allCourses)
        }
    }

    fun searchAudiosOrVideos(query: String?) = viewModelScope.launch(Dispatchers.Default) {
        if (this@PurchaseMemberGiftsViewModel::allContent.isInitialized) {
            filterByQuery(query, content, allContent)
        }
    }

    /**
     * A null or empty query restores the full list. Otherwise the match ignores case on title or
     * description, so "yoga" matches the title "Morning Yoga".
     */
    private fun <T : AppCommonData> filterByQuery(query: String?, liveData: MutableLiveData<List<T>>, data: List<T>) {
        if (query.isNullOrEmpty()) {
            liveData.postValue(data)

        } else {
            liveData.postValue(data.filter {
                it.title!!.contains(query, true) ||
                        it.description!!.contains(query, true)
            })
        }
    }

    /**
     * Sorts the master list, then posts only the items already on screen, so an active search
     * filter stays applied.
     */
    fun sortCourseData(sortType: String) = viewModelScope.launch(Dispatchers.Default) {
        synchronized(allCourses) {
            applySortType(sortType, allCourses)
            if (isReverseSortType(sortType)) {
                allCourses = allCourses.reversed()
            }
            postIntersectionWithCurrent(giftCourses, allCourses)
        }
    }

    /**
     * With sortAllData true, the full sorted master list replaces whatever filter was showing.
     */
    fun sortData(sortType: String, sortAllData: Boolean) = viewModelScope.launch(Dispatchers.Default) {
        synchronized(allContent) {
            applySortType(sortType, allContent)
            if (isReverseSortType(sortType)) {
                allContent = allContent.reversed()
            }
            if (sortAllData) {
                content.postValue(allContent)
            } else {
                postIntersectionWithCurrent(content, allContent)
            }
        }
    }

    /**
     * Each sort type and its reverse sort the same way here; reverse types other than acquired are
     * reversed afterwards by the caller. An unknown sort type leaves the order unchanged but still
     * marks every item as a gift.
     */
    private fun applySortType(sortType: String, content: List<AppCommonData>) {
        when {
            sortType == "az" || sortType == SMConstants.SORT_TYPE_AZ_REVERSE -> {
                UtilitySorting.sortItemsByTitle(content)
            }
            sortType == "release" || sortType == SMConstants.SORT_TYPE_RELEASE_DATE_REVERSE -> {
                UtilitySorting.reverseSortItemsByReleaseDate(content)
            }
            sortType == "acquired" || sortType == SMConstants.SORT_TYPE_ACQUIRED_DATE_REVERSE -> {
                UtilitySorting.sortItemsByAcquiredDateWrapper(content, sortType.contains("reverse"))
            }
        }
        content.forEach { it.isGift = true }
    }

    // The acquired-date sort handles its reverse order itself
    private fun isReverseSortType(sortType: String): Boolean = sortType.contains("acquired").not() && sortType.contains("reverse")

    // Posts data, keeping only the items that liveData already holds
    private fun <T> postIntersectionWithCurrent(liveData: MutableLiveData<List<T>>, data: List<T>) {
        // If nothing has been posted yet, the whole list is posted. If allCourses is sorted to
        // [C,A,B] while [A,C] is shown, this posts [C,A].
        if (liveData.value == null) {
            liveData.postValue(data)
        } else {
            liveData.postValue(data.filter { liveData.value!!.contains(it) })
        }
    }

    /**
     * Reverses only the list currently shown and leaves the master lists alone; a null value posts
     * an empty list.
     */
    fun reverseData(isCourseData: Boolean) = viewModelScope.launch(Dispatchers.Default) {
        if (isCourseData) 
            giftCourses.postValue(giftCourses.value?.reversed().orEmpty())
        else 
        content.postValue(content.value?.reversed().orEmpty())
    }
}
