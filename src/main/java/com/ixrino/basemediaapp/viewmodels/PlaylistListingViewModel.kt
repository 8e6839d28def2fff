/*
 * Holds the state for a playlist screen. On creation it loads playlists from the local database,
 * and it asks the server when the database has none. Each action runs in a coroutine on the IO
 * dispatcher and sends results to observers by posting to the SingleLiveEvent fields. Calls that
 * take a position index into the last posted playlists list. checkPlaylistItemsLocally sets
 * playlistIdToPlay, which the item lookups then read.
 */
package com.ixrino.basemediaapp.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixrino.basemediaapp.base.AppMediaApplication
import com.ixrino.basemediaapp.common.data.AppCommonData
import com.ixrino.basemediaapp.common.db.DBAdapter
import com.ixrino.basemediaapp.common.db.DBUtility
import com.ixrino.basemediaapp.common.db.repository.PlaylistDBRepository
import com.ixrino.basemediaapp.model.playlist.AppPlayList
import com.ixrino.basemediaapp.model.recommendations.SingleLiveEvent
import com.ixrino.basemediaapp.model.response.CompleteResponse
import com.ixrino.basemediaapp.repositories.PlaylistRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

@InternalCoroutinesApi
class PlaylistListingViewModel : ViewModel() {

    /**
     * Stays 0 until checkPlaylistItemsLocally stores the chosen playlist's playlistId.
     */
    var playlistIdToPlay: Int = 0
        private set

    // region Variable
    val playlists = SingleLiveEvent<List<AppPlayList>?>()
    val itemCountFromDB = SingleLiveEvent<Int?>()
    val itemCountFromAPI = SingleLiveEvent<Int?>()
    val updateTracker = SingleLiveEvent<CompleteResponse<*>>()
    private val playlistDbRepository =
        PlaylistDBRepository()

    private val playlistRepository =
        PlaylistRepository()

    private val dbAdapter = DBAdapter.getInstance(AppMediaApplication.instance)


    // endregion

    init {
        // Starts loading as soon as the view model is built.
        refreshPlaylists()
    }

    // region Public Functions
    fun refreshPlaylists() =
        viewModelScope.launch(Dispatchers.IO) {
            // When the list is not empty, updateFromDB reads the database a second time and posts
            // that result.
            if (getPlaylistsFromDB().isEmpty()) {
                getPlaylistsFromServer()
            } else {
                updateFromDB()
            }
        }

    /**
     * Throws if no list has been posted yet or the position is out of range.
     */
    fun getPlaylistAt(position: Int): AppPlayList = playlists.value!![position]

    fun getPlaylistsFromServer() =
        viewModelScope.launch(Dispatchers.IO) {
            playlistRepository.getPlaylistsFromServer()
        }

    fun updateOrder(playlists: List<AppPlayList>) =
        viewModelScope.launch(Dispatchers.IO) {
            // The repository reports the outcome of the reorder through updateTracker.
            playlistRepository.updatePlaylistOrder(playlists, updateTracker)
        }


    fun createNew(playlistId: Int, title: String) =
        viewModelScope.launch(Dispatchers.IO) {
            // The title's single quotes go through makeSingleQuotesDBSafe before the title is
            // stored. The other numeric arguments are fixed at 0.
            playlistDbRepository.addNew(
                AppPlayList(
                    playlistId,
                    0, DBUtility.makeSingleQuotesDBSafe(title), 0
                )
            )
        }

    fun deletePlaylist(pos: Int) =
        viewModelScope.launch(Dispatchers.IO) {
            // Deletes by the row's id, not its playlistId, and posts no new list afterwards.
            playlistDbRepository.delete(playlists.value!![pos].id)
        }

    fun getPlaylistItemsFromServer() =
        viewModelScope.launch(Dispatchers.IO) {
            val list =
                playlistRepository.getPlaylistItemsFromServer(playlistIdToPlay)
            itemCountFromAPI.postValue(list.size)
        }

    fun checkPlaylistItemsLocally(pos: Int) =
        viewModelScope.launch(Dispatchers.IO) {
            // Must be set before the lookup below, because getPlaylistItemsFromDB reads it.
            playlistIdToPlay = playlists.value!![pos].playlistId
            itemCountFromDB.postValue(getPlaylistItemsFromDB().size)
        }

    /**
     * Resumes right away with the adapter's result. The id is passed as text, so 7 becomes "7".
     */
    suspend fun getPlaylistItemsFromDB(): List<AppCommonData> = suspendCoroutine { continuation ->
        continuation.resume(
            DBAdapter.getInstance(AppMediaApplication.instance)
                .getItemforPlayList(playlistIdToPlay.toString())
        )
    }

    fun renamePlaylist(newName: String, selectedPlaylistId: Int) =
        viewModelScope.launch(Dispatchers.IO) {
            playlistDbRepository.rename(
                DBUtility.makeSingleQuotesDBSafe(newName),
                selectedPlaylistId
            )
        }

    fun updateFromDB() =
        viewModelScope.launch(Dispatchers.IO) {
            playlists.postValue(getPlaylistsFromDB())
        }

    /**
     * Resumes at once with dbAdapter.playlists, so the read runs on the caller's dispatcher.
     */
    suspend fun getPlaylistsFromDB(): List<AppPlayList> = suspendCoroutine { continuation ->
        continuation.resume(dbAdapter.playlists)
    }
    // endregion

}
