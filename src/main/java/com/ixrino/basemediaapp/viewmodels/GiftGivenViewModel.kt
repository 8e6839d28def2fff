/*
 * Loads the courses given as gifts for one iboId from the local database on an IO thread and
 * publishes them through givenCourses; the factory supplies the constructor argument.
 */
package com.ixrino.basemediaapp.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.ixrino.basemediaapp.base.AppMediaApplication
import com.ixrino.basemediaapp.common.db.DBAdapter
import com.ixrino.basemediaapp.model.courses.CourseData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GiftGivenViewModel(private val iboId:String):ViewModel() {

    val givenCourses = MutableLiveData<List<CourseData>>()

    fun getCoursesGiven() = viewModelScope.launch(Dispatchers.IO){
        val unlockedCoursesList= DBAdapter.getInstance(AppMediaApplication.instance).getCourseGiftsGiven(iboId)
        // postValue is used because this runs off the main thread.
        givenCourses.postValue(unlockedCoursesList)
    }


    class ViewModelFactory(private val iboId:String):ViewModelProvider.NewInstanceFactory(){
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Returns a GiftGivenViewModel whatever modelClass is requested.
            return GiftGivenViewModel(iboId) as T
        }
    }
}
