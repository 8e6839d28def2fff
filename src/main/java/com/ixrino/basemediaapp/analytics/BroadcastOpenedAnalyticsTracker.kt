/*
 * Logs broadcast events: one when a broadcast item is opened, and a separate home-screen event.
 * trackEvent chooses both the event name and the category by whether the dto is an AudioData.
 * prepareEventParams adds the common parameters, then the title, the Open action, the SKU and
 * dto.key under the NID key. trackHomeEvent builds its own bundle with the home-screen category,
 * the HomeScreen action and a message, and carries no content fields. The single instance comes
 * from getInstance, which keeps the context of its first call.
 */
package com.ixrino.basemediaapp.analytics

import android.content.Context
import android.os.Bundle
import com.ixrino.basemediaapp.common.data.AppCommonData
import com.ixrino.basemediaapp.model.audios.AudioData

class BroadcastOpenedAnalyticsTracker private constructor(context: Context) :
    BaseFirebaseAnalyticsTracker(context) {

    /**
     * Any AppCommonData that is not an AudioData is reported as video.
     */
    private fun putCategory(data: Bundle, dto: AppCommonData) {
        data.apply {
            if (dto is AudioData) putString(BundleConstants.CATEGORY, Categories.BROADCAST_AUDIO)
            else putString(BundleConstants.CATEGORY, Categories.BROADCAST_VIDEO)
        }
    }

    private fun putHomeScreenParams(data: Bundle, message: String) {
        data.apply {
            putString(BundleConstants.CATEGORY, Categories.BROADCAST_HOME_SCREEN)
            putString(BundleConstants.ACTION, Actions.HOME_SCREEN)
            putString(BundleConstants.MESSAGE, message)
        }
    }

    private fun putOpenedParams(data: Bundle, dto: AppCommonData) {
        data.apply {
            putString(BundleConstants.CONTENT_TITLE, dto.title)
            putString(BundleConstants.ACTION, Actions.OPEN)
            putString(BundleConstants.SKU_ID, dto.sku)
            // The dto's key is sent under "nId", not under a key-named field.
            putString(BundleConstants.NID, dto.key)
        }
    }

    private fun getEventName(dto: AppCommonData): String =
        if (dto is AudioData) "broadcastAudioOpened" else
            "broadcastVideoOpened"

    /**
     * This is public, so callers can get the same bundle trackEvent would send without logging
     * anything.
     */
    fun prepareEventParams(dto: AppCommonData) = Bundle().apply {
        addCommonEventParams(this)
        putOpenedParams(this, dto)
        putCategory(this, dto)
    }


    fun trackEvent(dto: AppCommonData) {
        val eventName = getEventName(dto)
        val params = prepareEventParams(dto)
        logEvent(eventName, params)
    }

    /**
     * Common parameters go first, and then the home-screen fields overwrite any category or action
     * keys with the same names.
     */
    fun trackHomeEvent(message: String) {
        val params = Bundle().apply {
            addCommonEventParams(this)
            putHomeScreenParams(this, message)
        }
        val eventName = "broadcastHomeScreen"
        logEvent(eventName, params)
    }

    companion object {
        private var instance: BroadcastOpenedAnalyticsTracker? = null
        /**
         * Same lazy pattern as the other broadcast tracker: the context passed after the first
         * call has no effect.
         */
        fun getInstance(context: Context): BroadcastOpenedAnalyticsTracker {
            return instance ?: synchronized(this) {
                if (instance == null) {
                    instance = BroadcastOpenedAnalyticsTracker(context)
                }
                instance!!
            }
        }
    }
}
