package com.ixrino.basemediaapp.model.courses.gifts

import com.ixrino.basemediaapp.model.courses.CourseData
import com.google.gson.annotations.SerializedName

/**
 * The base course gift model
 * used for gifting flow
 * @param receiverId of type string
 * @param receiverFirstName of type string
 * @param receiverLastName of type string
 * @param courseGifts of type list of CourseData
 * @see CourseData
 */
data class CourseReceiver(
    @SerializedName("receiver_id") val receiverId: String,
    @SerializedName("receiver_first_name") val receiverFirstName: String,
    @SerializedName("receiver_last_name") val receiverLastName: String,
    @SerializedName("gift_courses") val courseGifts: List<CourseData>
)
