/*
 * Shows the details of one audio item opened from a playlist, reusing the audio detail screen but
 * hiding the add-to-playlist, favorite and gift shortcut buttons, and also download and delete
 * when AppConfig.PLAYLIST_DOWNLOAD_DELETE_ENABLED is false. The playlist id and bundle position
 * come from the hosting activity's intent, which is cached in onCreateView before setdetailData
 * reads it. commonData mirrors ltdCommonDataOfDetail and is reloaded by SKU from SharedAudioData
 * whenever onDataSetChanged fires, then pushed into the views by refreshDetailViews. Playing
 * starts the player on a background worker with the playlist id and saves that id, while saved
 * bundles open PlayListAudioBundleActivity instead.
 */
package com.ixrino.basemediaapp.fragments.playlist

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.ixrino.basemediaapp.R
import com.ixrino.basemediaapp.activities.playlist.PlayListAudioBundleActivity
import com.ixrino.basemediaapp.common.asynctasks.bgworkers.BGWorkerDefiner
import com.ixrino.basemediaapp.common.asynctasks.bgworkers.BGWorkerExecutor
import com.ixrino.basemediaapp.common.data.AppCommonData
import com.ixrino.basemediaapp.common.data.ObjectType
import com.ixrino.basemediaapp.common.utility.AppUtil
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference
import com.ixrino.basemediaapp.common.utility.utilities.loadAudioImage
import com.ixrino.basemediaapp.common.utility.utilities.UtilitySorting
import com.ixrino.basemediaapp.config.AppConfig
import com.ixrino.basemediaapp.fragments.audios.AudioDetailsFragment
import com.ixrino.basemediaapp.listeners.CommonListeners
import com.ixrino.basemediaapp.model.gifts.GiftAudioData
import com.ixrino.basemediaapp.model.shareddata.SharedAudioData
import com.ixrino.basemediaapp.player.AppPlayerFactory
import com.ixrino.customasynctask.CustomAsyncTask

class PlayListAudioDetailFragment : AudioDetailsFragment() {

    /**
     * Keeps the view built by the parent class so refreshDetailViews can run initializeViews on it
     * again.
     */
    private var rootView: View? = null
    var playListId: String? = null

    /**
     * Read from the "BUNDLE_PLAYLIST_POSITION" extra, and 0 when the extra is absent.
     */
    var bundlePlaylistPosition = 0

    /**
     * Must be set before setdetailData runs, because setdetailData dereferences it with !! and
     * would throw otherwise.
     */
    private var activityIntent: Intent? = null
    /**
     * Same object as ltdCommonDataOfDetail, re-synced in setdetailData and onDataSetChanged; the
     * refresh, play and download paths all read it.
     */
    private var commonData: AppCommonData? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        rootView = super.onCreateView(inflater, container, savedInstanceState)
        activityIntent = requireActivity().intent

        // Registers this fragment for audio-type events with the shared listener registry before
        // the detail data is loaded.
        CommonListeners.getInstance().addListeners(this, ObjectType.AUDIO)
        // Runs only after activityIntent is assigned, since it reads the playlist extras from it.
        setdetailData()

        return rootView
    }

    override fun initializeViews(view: View) {
        super.initializeViews(view)
        getmBtnAddToPlaylist()?.visibility = View.GONE
        getmBtnFavorite()?.visibility = View.GONE

        // Also done in setButtonText, so the gift shortcuts stay hidden whichever of the two runs
        // last.
        adjustVisibilityOfGiftShortcutButtons(View.GONE)

        // Hide Buttons
        if (!AppConfig.PLAYLIST_DOWNLOAD_DELETE_ENABLED) {
            getmBtnDownloadAndPlay()?.visibility = View.GONE
            getmBtnDelete()?.visibility = View.GONE
            // With download and delete hidden, the play button becomes the only action and is made
            // visible explicitly.
            getmBtnWatchInstantly()?.visibility = View.VISIBLE
        }
    }

    override fun setdetailData() {
        super.setdetailData()
        // Null when the extra is missing; this value is later handed to the player and stored in
        // preferences.
        playListId = activityIntent!!.getStringExtra("playListId")
        bundlePlaylistPosition = activityIntent!!.getIntExtra("BUNDLE_PLAYLIST_POSITION", 0)
        commonData = ltdCommonDataOfDetail
        // Image parameters are initialised every time commonData is reassigned, here and in
        // onDataSetChanged.
        commonData?.initImageParams()
    }

    /**
     * Called when the Fragment is visible to the user. This is generally tied to Activity.onResume() of the containing Activity's lifecycle.
     */
    override fun onResume() {
        super.onResume()
        // refreshDetailViews dereferences commonData with !!, so it is skipped until detail data
        // exists.
        if (ltdCommonDataOfDetail != null) {
            refreshDetailViews()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears the menu so this screen shows no options-menu items.
        menu.clear()
    }

    override fun setButtonText() {
        super.setButtonText()
        adjustVisibilityOfGiftShortcutButtons(View.GONE)
    }

    override fun setButtonVisibility(button: Button?, showButton: Boolean) {
        super.setButtonVisibility(button,
            when {
                // Identity check against the exact button instance: add-to-playlist is always
                // forced hidden, and every other button keeps the requested visibility.
                button === mBtnAddToPlaylist -> {
                    false
                }
                else -> showButton
            })

    }

    /**
     * Copies commonData into the action bar title, thumbnail, description, SKU and release date;
     * it needs an activity with a support action bar and a non-null commonData and rootView.
     */
    fun refreshDetailViews() {

        (activity as AppCompatActivity?)!!.supportActionBar!!.title = commonData!!.title

        val imageUrl = commonData!!.thumbnailURL ?: ""
        loadAudioImage(getmThumbnailView()!!, imageUrl)

        if (getmTxtDescription() != null) getmTxtDescription()!!.text = commonData!!.description

        getmTxtSku()?.text = commonData!!.sku

        val txtReleaseDate = releaseDate
        // The stored date string is parsed to a timestamp and then formatted with the full month
        // name.
        txtReleaseDate?.text = AppUtil.convertDateToStringWithFullMonth(
            UtilitySorting.convertStringToTimestamp(commonData!!.releaseDate)
        )

        // Only gift items show the gift button and hide the release date; for other items both are
        // left as they are.
        if (commonData is GiftAudioData) {
            val giftData = commonData as GiftAudioData?
            if (giftData!!.isGift) {
                getmBtnGift()?.visibility = View.VISIBLE
                releaseDate?.visibility = View.GONE
            }
        }

        // Re-applies initializeViews so the buttons hidden for playlists stay hidden after a
        // refresh.
        initializeViews(rootView!!)
    }

    override fun onDataSetChanged() {
        super.onDataSetChanged()

        if (ltdCommonDataOfDetail != null) {
            // Replaces the detail object with the shared copy for the same SKU, so the screen
            // reflects the updated shared data.
            ltdCommonDataOfDetail = SharedAudioData.getInstance()
                .getSpecificContentFromSku(ltdCommonDataOfDetail!!.sku)
            commonData = ltdCommonDataOfDetail
            commonData?.initImageParams()
        }

        // The button text is changed on the UI thread, because views may only be touched there.
        requireActivity().runOnUiThread {
            updatePlayButtonText(this)
        }
    }

    /**
     * If nothing is playing, starts the player for this playlist and stores the playlist id under
     * an encrypted preference; otherwise it brings the running player to the front. finalResult
     * checks the playing state again before recording the item as recently played.
     */
    override fun playAudio() {

        val myAsyncTaskListener: BGWorkerDefiner = object : BGWorkerDefiner {
            override fun performInBackground(): Any {
                if (!isCurrentlyAudioPlaying) {
                    AppPlayerFactory.startLTDAudioPlayer(
                        playListId,
                        getmContext(),
                        commonData?.title
                    )
                    val mPref = UtilitySharedPreference.getInstance(getmContext())
                    mPref.saveEncryptedPreference(
                        "PREFERENCE_CURRENTLY_PLAYING_PLAYLIST",
                        playListId
                    )
                } else {
                    // A playback is already running: show the existing player
                    bringPlayerToFront(getmContext())
                }
                // The returned value is not used, because callback ignores its argument.
                return true
            }

            override fun callback(result: Any) {}
            override fun finalResult() {
                if (!isCurrentlyAudioPlaying) {
                    ltdCommonDataOfDetail!!.updateRecentlyPlayedContentInfo(
                        this@PlayListAudioDetailFragment.getmContext(),
                        "audio"
                    )
                }
            }
        }

        val activity: Activity = requireActivity()
        val task: CustomAsyncTask<BGWorkerDefiner, Context, Void> = BGWorkerExecutor(
            myAsyncTaskListener,
            activity,
            activity.getString(R.string.at_msg_loading_playlist),
            true
        )
        // The task is started only while the activity is not finishing; it shows the playlist
        // loading message while it runs.
        if (!activity.isFinishing) {
            task.executeOnExecutor()
        }
    }

    override fun downloadAudio() {
        // Saved content plays directly, or opens the bundle screen when it is a bundle; unsaved
        // content falls back to the parent's download.
        if (commonData!!.isSaved){
            if (commonData!!.isBundle){
                launchBundleActivity()
            } else {
                playAudio()
            }
        } else {
            super.downloadAudio()
        }
    }

    override fun launchBundleActivity() {
        val launchIntent = Intent()
        launchIntent.setClass(getmContext(), PlayListAudioBundleActivity::class.java)
        // Passes the content key and the playlist id so the bundle screen can play within this
        // playlist.
        launchIntent.putExtra(
            "CONTENT_ID",
            ltdCommonDataOfDetail!!.key
        )
        launchIntent.putExtra("playListId", playListId)

        startActivity(launchIntent)
    }

    companion object {
        private fun updatePlayButtonText(fragment: PlayListAudioDetailFragment) {
            fragment.getmBtnWatchInstantly()?.text = fragment.getPlayButtonText()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // After the parent's back handling, the whole hosting activity is closed rather than only
        // this fragment.
        requireActivity().finish()
    }
}
