/*
 * Holds one playable track's paths, display names, stream or saved flag, bundle membership and
 * progress for the player's playlist.
 */
package com.ixrino.basemediaapp.player

import com.ixrino.basemediaapp.common.data.AppCommonData

/**
 * This class contains media data required for playback of the media data
 *
 */
class AppPlaylistItem {
    var filePath: String? = null

    var productName: String? = null
    var title: String? = null
    var savedPath: String? = null
    var isStream: Boolean = true
    var sku: String? = null
    var durationPlayed: Int = 0
        private set
    var isCompleted: Boolean = false
    var isGift: Boolean = false
    var isPartOfBundle: Boolean = false
    var mainBundleAudioTitle: String? = null
    var data: AppCommonData? = null


    /**
     * A null value leaves durationPlayed unchanged. Any other value must be a whole-number string,
     * since toInt throws on input such as "12.5".
     */
    fun setDurationPlayed(seconds: String?) {
        seconds?.let {
            durationPlayed = seconds.toInt()
        }
    }


}
