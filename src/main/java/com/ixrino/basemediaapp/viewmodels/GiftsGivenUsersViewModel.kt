/*
 * Supplies the courses the user has given as gifts, posting the stored list first and then the
 * server list. Each server result is written to the database and then posted through
 * courseGiftsGiven.
 */
package com.ixrino.basemediaapp.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixrino.basemediaapp.base.AppMediaApplication
import com.ixrino.basemediaapp.common.db.DBAdapter
import com.ixrino.basemediaapp.model.courses.gifts.CourseReceiver
import com.ixrino.basemediaapp.repositories.CourseRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GiftsGivenUsersViewModel : ViewModel() {
    private val dbAdapter = DBAdapter.getInstance(AppMediaApplication.instance)

    //Course gifts given
    val courseGiftsGiven = MediatorLiveData<List<CourseReceiver>>()

    /**
     * Read once on first access, so it reflects the database as it was then.
     */
    private val givenFromDb: List<CourseReceiver> by lazy { dbAdapter.courseGiftsGiven }

    private val sentCourses = MutableLiveData<List<CourseReceiver>>()

    init {
        courseGiftsGiven.addSource(sentCourses) { list ->
            val resp = list ?: emptyList()
            viewModelScope.launch(Dispatchers.IO) {
                // Inserts are serialized on the adapter instance, and a null server result is
                // stored and posted as an empty list.
                synchronized(dbAdapter) { dbAdapter.insertCoursesGiven(resp) }
                courseGiftsGiven.postValue(resp)
            }
        }
    }


    fun getCoursesGiven() = viewModelScope.launch(Dispatchers.IO) {
        if (givenFromDb.isNotEmpty()) {
            courseGiftsGiven.postValue(givenFromDb)
        }

        CourseRepository.getSentCourses(sentCourses)
    }

}
