package com.ixrino.basemediaapp.player

import android.content.Context
import com.ixrino.basemediaapp.common.data.AppCommonData
import com.ixrino.basemediaapp.common.utility.AppFolders

object AppPlaylistFactory {
    /**
     * Creates a playlist for the player from audio objects.
     * @param audioItems List of data, this list is used to fill the playlist.
     * @param context Context of the activity or service
     * @param playlistId Id of the playlist.
     * @return Playlist for the player.
     */
    @JvmStatic
    fun createLTDPlaylistForPlayer(
        audioItems: List<AppCommonData>,
        context: Context,
        playlistId: String?
    ): AppPlaylistForPlayer {
        //adding all the data to the AppPlaylistForPlayer as a ArrayList
        val playlist = AppPlaylistForPlayer.getInstance(context, playlistId)
        // set once at least one of the items is saved
        var isSavedItemInList = false
        audioItems.forEach { audioItem ->
            if (!isSavedItemInList && audioItem.isSaved) {
                isSavedItemInList = true
            }
            // A bundle is not added itself. Each child in mediaData is added instead, with the
            // bundle passed as parent so its title is kept.
            if (audioItem.isBundle) {
                audioItem.mediaData.forEach { addAudioToPlaylist(it, context,playlist, audioItem)}
            } else {
                addAudioToPlaylist(audioItem, context, playlist)
            }
        }
        // Runs once after every item is added, so it sees the complete list.
        playlist.resetDerivedAttributes()
        return playlist
    }

    /**
     * Adds an audio item to the playlist.
     * @param audioItem The audio item to be added to the playlist.
     * @param context Context of the activity or service.
     * @param playlist The playlist to which the audio item will be added.
     * @param mainAudioData The main audio data if the audio item is part of a bundle.
     */
    private fun addAudioToPlaylist(
        audioItem: AppCommonData,
        context: Context,
        playlist: AppPlaylistForPlayer,
        mainAudioData: AppCommonData? = null
    ) {
        val playlistItem = AppPlaylistItem()
        playlistItem.sku = audioItem.sku
        playlistItem.data = audioItem
        // A non-numeric value throws NumberFormatException and aborts the whole playlist build.
        playlistItem.setDurationPlayed(audioItem.durationPlayed)
        playlistItem.title = audioItem.title
        // productName is filled from the title as well.
        playlistItem.productName = audioItem.title
        val filePath = resolveFilePath(audioItem, context)
        val savedPath = resolveSavedPath(audioItem)
        playlistItem.filePath = filePath
        playlistItem.savedPath = savedPath
        // items that are not saved are streamed
        playlistItem.isStream = !audioItem.isSaved
        playlistItem.isCompleted = audioItem.isCompleted
        playlistItem.isGift = audioItem.isGift
        // Top-level items pass no parent, so this is false for them.
        playlistItem.isPartOfBundle = mainAudioData?.isBundle ?: false

        if (playlistItem.isPartOfBundle) {
            playlistItem.mainBundleAudioTitle = mainAudioData?.title
        }

        playlist.add(playlistItem)
    }

    /**
     * Gets the file path of the audio item based on whether it is saved or not.
     * @param audioItem The audio item to get the file path for.
     * @param context Context of the activity or service.
     * @return The file path of the audio item.
     */
    private fun resolveFilePath(audioItem: AppCommonData, context: Context): String {
        // The trailing elvis covers a null hidden path, so filePath is never null; an empty string
        // stands for "no path".
        return when {
            audioItem.isSaved -> audioItem.getHiddenFilePath()
            else -> {
                val fileUrl = AppFolders.createFileUrl(context, audioItem)
                // A streamed item without a server file name or URL gets an empty path rather than
                // a partial URL.
                if (audioItem.fileNameServer == null || fileUrl == null) "" else fileUrl.toString()
            }
        } ?: ""
    }

    /**
     * Gets the saved path of the audio item.
     * @param audioItem The audio item to get the saved path for.
     * @return The saved path of the audio item.
     */
    private fun resolveSavedPath(audioItem: AppCommonData): String? {
        return audioItem.localFilePath
    }
}
