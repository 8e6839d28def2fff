/*
 * Gson wrapper holding a list of courses of any element type.
 */
package com.ixrino.basemediaapp.model.response

import com.google.gson.annotations.SerializedName

data class PurchasableCourseData<T>(@SerializedName("courses") val courses: List<T>)
