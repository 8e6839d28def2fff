/*
 * Wraps Retrofit callback requests for playlists and playlist contents in suspend functions, so
 * each callback resumes the waiting coroutine exactly once. Failures become an empty list or null
 * rather than exceptions. The FromServer and update functions build on those requests: they fetch,
 * check the result, then write through PlaylistDBRepository or DBAdapter and record refresh times
 * in shared preferences. All of them must be called from a coroutine.
 */
package com.ixrino.basemediaapp.repositories

import com.ixrino.basemediaapp.analytics.ListUtility
import com.ixrino.basemediaapp.base.AppMediaApplication
import com.ixrino.basemediaapp.common.db.DBAdapter
import com.ixrino.basemediaapp.common.db.repository.PlaylistDBRepository
import com.ixrino.basemediaapp.common.networkoperations.ServiceGenerator
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference
import com.ixrino.basemediaapp.common.utility.utilities.UtilityPlaylist
import com.ixrino.basemediaapp.controllers.TabController
import com.ixrino.basemediaapp.listeners.ConnectionListener
import com.ixrino.basemediaapp.listeners.RetrofitCallback
import com.ixrino.basemediaapp.model.playlist.AppPlayList
import com.ixrino.basemediaapp.model.playlist.PlaylistItem
import com.ixrino.basemediaapp.model.recommendations.SingleLiveEvent
import com.ixrino.basemediaapp.model.response.CompleteResponse
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class PlaylistRepository{

    private val application = AppMediaApplication.instance
    private val playlistDBRepository = PlaylistDBRepository()


    /**
     * A failure resumes with an empty list, the same value an empty playlist yields.
     */
    suspend fun getPlaylistContent(accessToken : String, playlistId : Int) = suspendCoroutine<List<PlaylistItem>> {

        val apiService =  ServiceGenerator().createAPIService(false)
        val call = apiService.getPlaylistContent(accessToken, playlistId)

        call.enqueue(RetrofitCallback(object : ConnectionListener<CompleteResponse<List<PlaylistItem>>> {
            override fun onFailure() {
                it.resume(emptyList())
            }

            override fun onSuccess(response: CompleteResponse<List<PlaylistItem>>) {
                it.resume(response.data)
            }
        }))
    }

    /**
     * The request carries the current user id and one string built from the ids in list order. A
     * failure resumes with null.
     */
    suspend fun sendUpdateOrderRequest(playlistIds: List<Int>) = suspendCoroutine<CompleteResponse<*>?>{
        val commaSeparatedIds = ListUtility.generateCommaSeparatedString(playlistIds)
        val apiService =  ServiceGenerator().createAPIService(true)
        val call = apiService.updatePlaylistOrder(TabController.getCurrentUserId(),commaSeparatedIds)

        call.enqueue(RetrofitCallback(object : ConnectionListener<CompleteResponse<Any>> {
            override fun onFailure() {
                it.resume(null)
            }

            override fun onSuccess(response: CompleteResponse<Any>) {
                it.resume(response)
            }
        }))
    }


    /**
     * The refresh time is stamped even when the response is empty. The key appends the user id and
     * then the playlist id, so user 7 with playlist 12 gives the suffix "712".
     */
    suspend fun getPlaylistItemsFromServer(playlistId: Int): List<PlaylistItem> {


        val accessToken = UtilitySharedPreference.getInstance(application).getEncryptedPreference("LOUD_MLM_ACCESS_TOKEN_KEY_PREF_NAME")
        val response = getPlaylistContent(accessToken,playlistId)

        UtilityPlaylist.updateRefreshTime(
            application, "PLAY_LIST_ITEM_EXPIRY_TIME_PREF_NAME" + TabController.getCurrentUserId() + playlistId
        )
        // Stored items are replaced only when the response is non-empty, so an empty or failed
        // fetch leaves the cached items in place.
        if (response.isNotEmpty()) {
            DBAdapter.getInstance(application).deletePlayListAllItems(playlistId.toString())
            for (obj in response) {
                DBAdapter.getInstance(application).addPlayListItem(
                    playlistId.toString(),
                    obj.id, obj.sortOrder.toInt()
                )
            }
        }
        return response
    }

    suspend fun getPlaylists() = suspendCoroutine<CompleteResponse<List<AppPlayList>>?>{
        val apiService =  ServiceGenerator().createAPIService(true)
        val call  = apiService.getPlaylists()

        call.enqueue(RetrofitCallback(object : ConnectionListener<CompleteResponse<List<AppPlayList>>> {

            override fun onFailure() {
                it.resume(null)
            }

            override fun onSuccess(response: CompleteResponse<List<AppPlayList>>) {
                it.resume(response)
            }

        }))
    }

    /**
     * Playlists are stored and the list refresh time is updated only when a response arrived and
     * its status is true.
     */
    suspend fun getPlaylistsFromServer() {
        val playlists = getPlaylists()
        if (playlists != null && playlists.status) {
            playlistDBRepository.insertAll(playlists.data as List<AppPlayList>)
            UtilityPlaylist.updateRefreshTime(application, "PLAY_LIST_EXPIRY_TIME_PREF_NAME")
        }
    }

    /**
     * Orders follow list position starting at 1, so [A, B, C] gets 1, 2, 3. toMutableList copies
     * only the list, so the new order is set on the caller's own objects even if the server
     * rejects it.
     */
    suspend fun updatePlaylistOrder(playlists: List<AppPlayList>, updateTracker: SingleLiveEvent<CompleteResponse<*>>) {

        val newPlaylists = playlists.toMutableList()

        newPlaylists.forEachIndexed{ index, file ->
            file.order = index + 1
        }

        val playListIds = newPlaylists.map {
            it.id
        }

        val response = sendUpdateOrderRequest(playListIds)
        if (response != null && response.status) {
            // The database gets the new order only after the server accepts it.
            playlistDBRepository.insertAll(newPlaylists)
        }

        // The tracker is notified in every case, with null when the request failed.
        updateTracker.postValue(response)
    }
}
