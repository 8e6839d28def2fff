/*
 * Asks the repository on the IO dispatcher for the received gift courses, which it delivers into
 * receivedCourses, a SingleLiveEvent the caller observes.
 */
package com.ixrino.basemediaapp.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixrino.basemediaapp.model.courses.CourseData
import com.ixrino.basemediaapp.model.recommendations.SingleLiveEvent
import com.ixrino.basemediaapp.repositories.CourseRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoaderViewModel : ViewModel() {

    fun getGiftCourses() = viewModelScope.launch(Dispatchers.IO) {
        CourseRepository.getReceivedCourses(receivedCourses)
    }

    val receivedCourses = SingleLiveEvent<List<CourseData>>()
}
