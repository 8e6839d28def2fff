/*
 * Supplies the list of gift courses the user has received, showing the stored copy first and then
 * the server copy. Server results arrive through serverCourses, and handleServerCourses marks them
 * as free purchased gifts, posts them and persists them. allCourses keeps the latest full list for
 * searchCourses to filter.
 */
package com.ixrino.basemediaapp.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixrino.basemediaapp.base.AppMediaApplication
import com.ixrino.basemediaapp.common.db.DBAdapter
import com.ixrino.basemediaapp.common.utility.AppUtil
import com.ixrino.basemediaapp.common.utility.initForDisplay
import com.ixrino.basemediaapp.model.courses.CourseData
import com.ixrino.basemediaapp.repositories.CourseRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GiftReceivedViewModel : ViewModel() {

    /**
     * Runs on IO because the first access to dbCourses reads the database.
     */
    fun getReceivedCoursesFromServer(isPulledToRefresh: Boolean) = viewModelScope.launch(Dispatchers.IO) {
        allCourses = dbCourses
        // A pull to refresh skips the cached list, so only the server result replaces the display.
        if (dbCourses.isNotEmpty() && !isPulledToRefresh) {
            receivedCourses.postValue(dbCourses)
        }

        // The repository fills serverCourses, which reaches handleServerCourses only while
        // receivedCourses is observed.
        CourseRepository.getReceivedCourses(serverCourses)
    }

    //On DB
    fun persistCourses(list: List<CourseData>) = viewModelScope.launch(Dispatchers.IO) {
        // A course keeps isSaved only if an equal stored course was saved, so refreshes don't
        // clear saved marks.
        val savedCourse = dbCourses.filter { it.isSaved }

        list.forEach {
            it.isSaved = (savedCourse.contains(it))
        }

        dbAdapter.insertReceivedCourses(list)

    }

    private val dbAdapter = DBAdapter.getInstance(AppMediaApplication.instance)
    val receivedCourses = MediatorLiveData<List<CourseData>>()
    lateinit var allCourses: List<CourseData>
    var isFromDB = true
        private set

    /**
     * Loaded once on first access, so later inserts don't show here, unlike updateFromDB.
     */
    val dbCourses by lazy {
        dbAdapter.getReceivedCourses()
    }

    private val serverCourses = MutableLiveData<List<CourseData>>()
    private val localCourses = MutableLiveData<List<CourseData>>()

    init {
        receivedCourses.addSource(serverCourses) { res ->
            handleServerCourses(res)
        }

        receivedCourses.addSource(localCourses) {
            receivedCourses.postValue(it)
        }

    }

    private fun handleServerCourses(res: List<CourseData>?) {

        if (res != null) {
            res.forEach {
                it.initForDisplay()
                it.publishFree = "true"
                it.productPrice = 0f
                it.isGift = true
                it.isPurchased = true
                it.isReceived = true
                it.senderFirstName = it.senderFirstNameFromServer
                it.senderLastName = it.senderLastNameFromServer


                val date =
                    AppUtil.getDateFromMilliseconds(it.receivedDateFromServer * 1000)
                it.receivedDate = date
            }
            isFromDB = false

            allCourses = res

            receivedCourses.postValue(res)

            persistCourses(res)

        } else {
            // A null server result falls back to the stored list.
            receivedCourses.postValue(dbCourses)
        }
    }

    fun searchCourses(searchText: String?) = viewModelScope.launch(Dispatchers.Default) {
        // Does nothing before a fetch sets allCourses. An empty query restores the full list;
        // otherwise the title or description must contain the text, ignoring case.
        if (::allCourses.isInitialized) {
            if (searchText.isNullOrEmpty()) {
                receivedCourses.postValue(allCourses)
            } else {
                receivedCourses.postValue(allCourses.filter {
                    it.title!!.contains(
                        searchText,
                        true
                    ) || it.description!!.contains(searchText, true)
                })
            }
        }
    }

    fun updateFromDB() = receivedCourses.postValue(dbAdapter.receivedCourses)
}
