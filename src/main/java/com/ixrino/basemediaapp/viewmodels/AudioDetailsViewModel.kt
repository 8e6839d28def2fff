/*
 * Loads playlists from the local database and from the server on IO-dispatcher coroutines tied to
 * the view model's lifetime, and posts each result to its own single-live-event holder. A server
 * result whose status is true is also written to the database. Callers then read title arrays from
 * whichever holder they choose, so the matching load must have posted a non-null list before
 * titles are asked for.
 */
package com.ixrino.basemediaapp.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ixrino.basemediaapp.base.AppMediaApplication
import com.ixrino.basemediaapp.common.db.DBAdapter
import com.ixrino.basemediaapp.common.db.repository.PlaylistDBRepository
import com.ixrino.basemediaapp.model.playlist.AppPlayList
import com.ixrino.basemediaapp.model.recommendations.SingleLiveEvent
import com.ixrino.basemediaapp.repositories.PlaylistRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AudioDetailsViewModel : ViewModel() {

    val serverPlaylists = SingleLiveEvent<List<AppPlayList>?>()

    val dbPlaylists = SingleLiveEvent<List<AppPlayList>?>()

    fun extractTitles(data: SingleLiveEvent<List<AppPlayList>?>): Array<String> {


        // The double-bang throws if nothing has been posted yet or if null was posted, for example
        // after a null server response.
        val titles = data.value!!.map {
            it.title
        }.toTypedArray()


        return titles
    }

    fun getNames(isFromDB: Boolean): Array<String> {
        return if (isFromDB) {
            extractTitles(dbPlaylists)
        } else {
            extractTitles(serverPlaylists)
        }
    }

    fun getPlaylistsFromDB(): Job {

        return viewModelScope.launch(Dispatchers.IO) {
            val dbresources = DBAdapter.getInstance(AppMediaApplication.instance).getPlaylists()
            // Posted rather than set because this block runs on an IO thread.
            dbPlaylists.postValue(dbresources)
        }
    }

    fun getPlaylistsFromServer(): Job {

        return viewModelScope.launch(Dispatchers.IO) {
            val playlistsRepository = PlaylistRepository()
            val response = playlistsRepository.getPlaylists()

            // Posted before the status check, so observers get the data, possibly null, even when
            // the request reports failure.
            serverPlaylists.postValue(response?.data)

            // A null response or a false status skips the database write; a true status is assumed
            // to carry non-null data.
            if (response?.status == true) {
              val playlistDBRepository = PlaylistDBRepository()
                playlistDBRepository.insertAll(response.data!!)
            }
        }
    }
}
