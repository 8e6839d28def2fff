/*
 * Logs filter-added and filter-removed analytics events for one category, which setCategory sets
 * and returns the tracker for chaining. The category picks the audio or video event name from the
 * paired arrays. buildEventBundle adds the common params plus category, action and an optional
 * language. getInstance hands out one shared instance, created under a lock on the first call.
 */
package com.ixrino.basemediaapp.analytics

import android.content.Context
import android.os.Bundle

class FilterAnalyticsTracker(context: Context) : BaseFirebaseAnalyticsTracker(context) {
    /**
     * Must be set through setCategory before either track method runs, or reading it throws
     * UninitializedPropertyAccessException; the value persists on the shared instance.
     */
    lateinit var category: String
        private set

    val addedEvents: Array<String> = arrayOf(Events.AUDIO_FILTER_ADDED, Events.VIDEO_FILTER_ADDED)
    val removedEvents: Array<String> = arrayOf(Events.AUDIO_FILTER_REMOVED, Events.VIDEO_FILTER_REMOVED)

    fun selectEventName(category: String, categories: Array<String>): String {
        // Only the exact, case-sensitive "Audios" takes index 0; anything else, such as "audios",
        // gets index 1, the video event.
        return if (category == "Audios") categories[0] else categories[1]
    }

    fun getRemovedEventName(category: String): String {
        return selectEventName(category, removedEvents)
    }

    fun getAddedEventName(category: String): String {
        return selectEventName(category, addedEvents)
    }

    fun buildEventBundle(action: String, language: String? = null): Bundle {
        val bundle = Bundle()
        addCommonEventParams(bundle)
        bundle.putString("category", category)
        bundle.putString("action", action)
        if(language !=null) {
            bundle.putString("filterLanguage", language)
        }
        return bundle
    }

    fun setCategory(category: String): FilterAnalyticsTracker {
        this.category = category
        return this
    }

    fun trackAddedEvent(language: String) {
        logEvent(getAddedEventName(this.category), buildEventBundle("FilterAdded", language))
    }

    fun trackRemovedEvent() {
        logEvent(getRemovedEventName(this.category), buildEventBundle("FilterRemoved"))
    }

    companion object {
        var instance: FilterAnalyticsTracker? = null
        fun getInstance(context: Context): FilterAnalyticsTracker {
            instance?.let {
                return it
            }

            synchronized(this) {
                if (instance == null) {
                    instance = FilterAnalyticsTracker(context)
                }
                return instance!!
            }
        }
    }
}
