/*
 * Logs analytics events for Andrea content. Each public method chooses an event name and an action
 * from data.contentType, then passes them to logAndreaEvent. That helper builds one Bundle with
 * the Andrea category, the action, the shared common parameters, the data's own fields and an
 * optional query, and hands it to logEvent.
 */
package com.ixrino.basemediaapp.analytics

import android.os.Bundle
import com.ixrino.basemediaapp.base.AppMediaApplication
import com.ixrino.basemediaapp.model.andrea.AndreaData

/**
 * As a Kotlin object, this is built on first access with AppMediaApplication.instance, so that
 * instance must already be set by then.
 */
object AndreaTracker : BaseFirebaseAnalyticsTracker(AppMediaApplication.instance) {

    private fun logAndreaEvent(
        event: String,
        data: AndreaData,
        action: String,
        query: CharSequence? = null
    ) {
        val params = Bundle().apply {
            putString(BundleConstants.CATEGORY, Categories.ANDREA)
            putString(BundleConstants.ACTION, action)
            addCommonEventParams(this)
            // This runs after category, action and the common parameters. Any key it writes that
            // was set earlier replaces the earlier value in the Bundle.
            data.putInBundle(this)
            // With a null query the key is left out entirely rather than stored as null.
            query?.let {
                putCharSequence(BundleConstants.QUERY, it)
            }
        }
        logEvent(event, params)
    }

    fun trackLiveStreamOrOpened(data: AndreaData) {
        // There is no else branch, so a content type other than "audio", "video" or "document"
        // logs nothing.
        when (data.contentType) {
            "audio" -> logAndreaEvent(
                "andreaAudioLivestream",
                data,
                Actions.LIVESTREAM
            )

            "video" -> logAndreaEvent(
                "andreaVideoLivestream",
                data,
                Actions.LIVESTREAM
            )

            "document" -> logAndreaEvent(
                "andreaDocumentOpened",
                data,
                Actions.OPEN
            )
        }
    }

    fun trackSearchedEvent(data: AndreaData, query: CharSequence) {
        // Search events attach the query. Documents use SEARCH_OPENED, while audio and video use
        // SEARCH_LIVE_STREAM.
        when (data.contentType) {
            "audio" -> logAndreaEvent(
                "andreaSearchAudioLivestream",
                data,
                Actions.SEARCH_LIVE_STREAM,
                query
            )

            "video" -> logAndreaEvent(
                "andreaSearchVideoLivestream",
                data,
                Actions.SEARCH_LIVE_STREAM,
                query
            )

            "document" -> logAndreaEvent(
                "andreaSearchDocumentOpened",
                data,
                Actions.SEARCH_OPENED,
                query
            )
        }
    }
}
