package com.ixrino.basemediaapp.model.courses.gifts

import com.ixrino.basemediaapp.model.courses.CourseData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The purchasable gift data class
 *
 * used for gifting flow
 *
 * @param isPublishDateEnded of type boolean
 * @see CourseData
 */
data class PurchasableGiftCourse(
    @Expose @SerializedName("is_publish_end_date") val isPublishDateEnded: Boolean
) : CourseData()
