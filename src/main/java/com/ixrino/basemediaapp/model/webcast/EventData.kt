/*
 * Holds one webcast event as Gson reads it from JSON, keys bound by @SerializedName; the
 * last-updated date and Serializable come from WebcastEventBase.
 */
package com.ixrino.basemediaapp.model.webcast

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor that
 * Gson can call before filling fields.
 */
class EventData(
    @SerializedName("EventFileName")
    var eventFileName: String? = null,

    @SerializedName("EventName")
    var eventName: String? = null,

    @SerializedName("eventId")
    var eventID: String? = null,

    @SerializedName("EventStartDateAndTime")
    var eventStartDateAndTime: String? = null,

    @SerializedName("EventEndDateAndTime")
    var eventEndDateAndTime: String? = null,

    @SerializedName("EventLocation")
    val eventLocations: List<HashMap<String, String>>? = null
) : WebcastEventBase() {

    var eventUserData: List<EventUserData>? = null
}
