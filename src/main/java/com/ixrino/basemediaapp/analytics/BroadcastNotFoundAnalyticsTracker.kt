/*
 * Logs an event when a broadcast SKU cannot be found. trackEvent picks the event name from
 * contentType. prepareEventParams fills the common parameters, the NotFound action with the SKU,
 * and a category. The only check is whether contentType equals "audio"; every other value is
 * reported as video. One shared instance is created lazily through getInstance.
 */
package com.ixrino.basemediaapp.analytics

import android.content.Context
import android.os.Bundle

class BroadcastNotFoundAnalyticsTracker private constructor(context: Context) :
    BaseFirebaseAnalyticsTracker(context) {

    /**
     * The comparison is exact and case-sensitive, so "Audio" falls into the BroadcastVideo branch.
     */
    private fun putCategory(data: Bundle, contentType: String) {
        data.apply {
            if (contentType == "audio") putString(
                BundleConstants.CATEGORY,
                Categories.BROADCAST_AUDIO
            )
            else putString(BundleConstants.CATEGORY, Categories.BROADCAST_VIDEO)
        }
    }

    private fun putNotFoundParams(data: Bundle, sku: String) {
        data.apply {
            putString(BundleConstants.ACTION, Actions.NOT_FOUND)
            putString(BundleConstants.SKU_ID, sku)
        }
    }

    private fun getEventName(contentType: String): String =
        if (contentType == "audio") "broadcastAudioNotFound" else
            "broadcastVideoNotFound"

    /**
     * Common parameters go in first. The not-found fields and the category are written after them
     * and overwrite any matching keys.
     */
    private fun prepareEventParams(sku: String, contentType: String) = Bundle().apply {
        addCommonEventParams(this)
        putNotFoundParams(this, sku)
        putCategory(this, contentType)
    }


    fun trackEvent(sku: String, contentType: String) {
        val eventName = getEventName(contentType)
        val params = prepareEventParams(sku, contentType)
        logEvent(eventName, params)
    }

    companion object {
        private var instance: BroadcastNotFoundAnalyticsTracker? = null

        /**
         * Only the context from the first call builds the instance; contexts passed on later calls
         * are ignored.
         */
        fun getInstance(context: Context): BroadcastNotFoundAnalyticsTracker {
            return instance ?: synchronized(this) {
                if (instance == null) {
                    instance = BroadcastNotFoundAnalyticsTracker(context)
                }
                instance!!
            }
        }
    }
}
