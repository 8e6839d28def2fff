/*
 * Deletes or queues downloads for a playlist's audios and reports each outcome through single-fire
 * live events. Downloading counts audio states before and after with PlaylistMessageMaker, queues
 * audios through DownloadingQueueManager until it has no room, mirrors each change into
 * SharedAudioData's shared list, then reloads the playlist from the database. Deleting removes
 * each file, clears the saved flag in the database and stops matching playback. Work runs on the
 * IO dispatcher inside viewModelScope, so results are sent with postValue.
 */
package com.ixrino.basemediaapp.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.ixrino.basemediaapp.R
import com.ixrino.basemediaapp.base.AppMediaApplication
import com.ixrino.basemediaapp.common.data.AppCommonData
import com.ixrino.basemediaapp.common.db.DBAdapter
import com.ixrino.basemediaapp.common.download.DownloadRequest
import com.ixrino.basemediaapp.common.download.DownloadingQueueManager
import com.ixrino.basemediaapp.common.download.DownloadingStatus
import com.ixrino.basemediaapp.common.utility.AppFolders
import com.ixrino.basemediaapp.common.utility.DebugHelper
import com.ixrino.basemediaapp.common.utility.SMUtility
import com.ixrino.basemediaapp.model.gifts.GiftAudioData
import com.ixrino.basemediaapp.model.recommendations.SingleLiveEvent
import com.ixrino.basemediaapp.model.shareddata.SharedAudioData
import com.ixrino.basemediaapp.player.AppPlayerService
import com.ixrino.basemediaapp.player.OutsideCommunicator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File

class PlaylistDetailsViewModel(application: Application) : AndroidViewModel(application) {


    val downloadStatus: SingleLiveEvent<String> = SingleLiveEvent()
    val deleteCallback: SingleLiveEvent<Boolean?> = SingleLiveEvent()
    val playlist: SingleLiveEvent<List<AppCommonData>> = SingleLiveEvent()


    /**
     * Bundles have each contained audio removed with isBundleData true, which skips the
     * shared-list update per child; the bundle itself is then marked unsaved and replaced in the
     * shared list once.
     */
    fun deleteDownloadedItems(playlist: List<AppCommonData>) = viewModelScope.launch(Dispatchers.IO) {
        for (data in playlist) {
            if (data.isBundle) {
                for (sharedAudioData in data.mediaData) {
                    removeAudioLocally(sharedAudioData, true)
                }
                updateSavedStatus(data, false)

            } else
                removeAudioLocally(data, false)
        }
        // Null is posted as a plain completion signal whatever the individual file deletions
        // returned.
        deleteCallback.postValue(null)
    }


    fun downloadPlaylist(playlist: List<AppCommonData>, playlistId: String) =
        viewModelScope.launch(Dispatchers.IO) {
            val startPartial = PlaylistMessageMaker(playlist)
            // Bundles are expanded, so a bundle of 3 unsaved audios plus 1 single already
            // downloading gives 4.
            val totalCanDownload = startPartial.downloadingCount + startPartial.notDownloadedCount

            for (data in playlist) {
                // The loop stops at the first item once the queue is full, leaving later items
                // untouched for the next Download All.
                if (!hasQueueRoom()) break
                // A partially downloaded single is flagged here, so queueIfNotDownloading below
                // skips it instead of queuing it again.
                markDownloadingIfPartial(data)
                if (!data.isSaved) {
                    if (data.isBundle) {
                        for (audio in data.mediaData) {
                            if (!audio.isSaved)
                                queueIfNotDownloading(audio)
                        }
                        // The bundle is flagged only after its unsaved children have been handed
                        // to the queue.
                        if (!data.isDownloading)
                            data.isDownloading = true
                    } else queueIfNotDownloading(data)

                    replaceInSharedList(data)
                }
            }

            val endPartial = PlaylistMessageMaker(playlist)
            // With no change in the not-downloaded count (start 5, end 5), nothing could be
            // queued, so the limitation string is shown; with progress but leftovers (start 30,
            // end 10), the retry message is shown; otherwise null.
            if (startPartial.notDownloadedCount > 0 && endPartial.notDownloadedCount == startPartial.notDownloadedCount) {
                downloadStatus.postValue((getApplication() as AppMediaApplication).getString(R.string.dlg_title_queue_limitation_msg))
            } else if (endPartial.notDownloadedCount > 0) {
                val message =
                    "There are $totalCanDownload audios to download. 20 audios can download at one time. " +
                            "Click Download All again to finish downloading all audios."
                downloadStatus.postValue(message)

            } else downloadStatus.postValue(null)

            // The reload runs in its own coroutine, so it is not awaited here.
            getPlaylistFromDB(playlistId)
        }

    // Counts the playlist's audios by download state and builds the retry message
    class PlaylistMessageMaker(playlist: List<AppCommonData>) {
        /**
         * Built from downloadingCount only, unlike the message downloadPlaylist posts.
         */
        val message: String
        var downloadingCount = 0
            private set
        var downloadedCount = 0
            private set
        var notDownloadedCount = 0
            private set

        init {
            for (data in playlist) {
                if (data.isBundle) {
                    for (sharedAudioData in data.mediaData) {
                        countAudio(sharedAudioData)
                    }
                } else countAudio(data)
            }
            message =
                "There are $downloadingCount audios to download. 20 audios can download at one time." +
                        " Click Download All again to finish downloading all audios."
        }

        /**
         * isSaved is checked first, so a saved audio that is also flagged downloading counts as
         * downloaded; each audio lands in exactly one counter.
         */
        fun countAudio(sharedAudioData: AppCommonData) {
            if (sharedAudioData.isSaved)
                downloadedCount++
            else if (sharedAudioData.isDownloading)
                downloadingCount++
            else if (!sharedAudioData.isSaved && !sharedAudioData.isDownloading)
                notDownloadedCount++
        }
    }

    fun hasQueueRoom(): Boolean {
        // When no queue manager is running, room is assumed.
        return if (DownloadingQueueManager.isMangerAlive()) {
            val queueManager = DownloadingQueueManager.getInstance(getApplication())
            queueManager.canAddItems()
        } else true
    }

    fun queueDownload(audio: AppCommonData) {
        // The request carries the media type's ordinal and the WAITING ordinal as its starting
        // status.
        val downloadRequest = DownloadRequest(
            audio.sku,
            audio.type!!.ordinal, DownloadingStatus.WAITING.ordinal, 0, 0, 0, ""
        )
        downloadRequest.requestedObject = audio
        DownloadingQueueManager.getInstance(getApplication()).addToQueue(
            downloadRequest,
            getApplication()
        )
        // Setting the flag after enqueuing makes repeat calls through queueIfNotDownloading skip
        // this audio.
        audio.isDownloading = true
    }

    fun queueIfNotDownloading(audio: AppCommonData) {
        if (!audio.isDownloading) {
            queueDownload(audio)
        }
    }

    fun markDownloadingIfPartial(audio: AppCommonData) {
        if (audio.isPartialDownloaded) audio.isDownloading = true
    }

    /*Deleting Methods*/
    fun removeAudioLocally(audio: AppCommonData, isBundleData: Boolean) {
        // The file goes first, then the database flag, the gift notification and finally any
        // matching playback.
        deleteLocalFile(audio)
        updateSavedStatus(audio, isBundleData)
        notifyGiftAudioUpdate(audio)
        stopPlayingAudio(audio)
    }

    fun notifyGiftAudioUpdate(audio: AppCommonData) {
        if (audio is GiftAudioData)
            SMUtility.updateAndNotifyAudios(audio)
    }

    fun stopPlayingAudio(audio: AppCommonData) {
        // Playback is looked up only while the player service exists, and audio is matched by
        // title.
        if (AppPlayerService.getInstance() != null) {
            if (OutsideCommunicator.hasAudioOfTitle(audio.title))
                OutsideCommunicator.removeAndStopAudio(getApplication(), audio.title)
        }
    }

    fun updateSavedStatus(audio: AppCommonData, isBundleData: Boolean) {
        audio.isSaved = false
        DBAdapter.getInstance(getApplication()).updateFileExistanceStatusInDB(audio)
        // Bundle children pass true here so the shared list is updated once for the parent bundle.
        if (!isBundleData) {
            replaceInSharedList(audio)
        }
    }

    fun deleteLocalFile(audio: AppCommonData) {
        // A failed delete is only logged; the saved flag is still cleared afterwards.
        val isDeleted = AppFolders.removeFile(File(audio.localFilePath));
        if (isDeleted)
            DebugHelper.printData("Playlist", "Successfully deleted audio: " + audio.title);
        else
            DebugHelper.printData("Playlist", "Unable to delete audio: " + audio.title);
    }

    fun replaceInSharedList(audio: AppCommonData) {
        // The entry found by indexOf is overwritten with the given instance, so later readers of
        // the shared list see its updated flags.
        val list = SharedAudioData.getInstance().allDataList
        val index = list.indexOf(audio)
        list[index] = audio
    }

    fun getPlaylistFromDB(playlistId: String) = viewModelScope.launch(Dispatchers.IO) {
        // The read runs on IO and the list is posted to the playlist event.
        playlist.postValue(DBAdapter.getInstance(getApplication()).getItemforPlayList(playlistId))
    }


    //calling this method in every half minute to get the updated list
    fun startThirtySecondJob(playlistId: String) = viewModelScope.launch(Dispatchers.IO) {
        // The loop runs until viewModelScope is cancelled; each call starts another loop, so
        // calling it twice doubles the reloads.
        while (true) {
            delay(30000)
            getPlaylistFromDB(playlistId)
        }
    }


}
