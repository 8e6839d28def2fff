/*
 * Handles taps on rows of a playlist's audio list, on top of the list screen it inherits. When the
 * tapped item is the audio already playing, it brings the player screen forward with a do-nothing
 * action, so playback is not restarted. Otherwise it starts the player for this playlist at the
 * tapped title and records the item as recently played audio content.
 */
package com.ixrino.basemediaapp.activities.playlist

import android.content.Intent
import android.view.View
import android.widget.AdapterView
import com.ixrino.basemediaapp.activities.audios.AudioBundleActivity
import com.ixrino.basemediaapp.player.AppAudioPlayerActivity
import com.ixrino.basemediaapp.player.AppPlayerFactory
import com.ixrino.basemediaapp.player.AppPlayerUtility

class PlayListAudioBundleActivity : AudioBundleActivity() {
    /**
     * Read on first access only; the non-null asserts throw if the intent or its "playListId"
     * extra is missing.
     */
    private val playListIdLazy = lazy { intent!!.getStringExtra("playListId")!! }
    private val playListId: String by playListIdLazy

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (mediaData[position].isCurrentlyAudioPlaying(this)) {
            val intent = Intent(this, AppAudioPlayerActivity::class.java)
            // If a player screen is already in the task, the screens above it are cleared and that
            // same instance gets the intent, so no second player is stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.putExtra("action", AppPlayerUtility.PlayerActions.DO_NOTHING.ordinal)
            startActivity(intent)
        } else {
            AppPlayerFactory.startLTDAudioPlayer(
                playListId,
                this,
                mediaData[position].title
            )

            appCommonData.updateRecentlyPlayedContentInfo(
                applicationContext,
                "audio"
            )
            // Records the tapped item's sku as the recent bundle, after the generic audio entry
            // above.
            appCommonData.updateRecentlyPlayedContentBundleInfo(
                applicationContext,
                (mediaData[position].sku),
                "audio"
            )
        }
    }
}
