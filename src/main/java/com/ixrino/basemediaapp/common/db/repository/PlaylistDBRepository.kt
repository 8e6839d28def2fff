/*
 * Sends playlist changes through the DBAdapter singleton rather than the inherited database field.
 * Each add, delete, rename or bulk insert is followed by one PLAYLIST list-changed notification
 * through CommonListeners. insertAll first prepares each playlist by reloading its item count and
 * escaping single quotes in its title, then inserts them all and notifies once.
 */
package com.ixrino.basemediaapp.common.db.repository

import com.ixrino.basemediaapp.base.AppMediaApplication
import com.ixrino.basemediaapp.common.data.ObjectType
import com.ixrino.basemediaapp.common.db.DBAdapter
import com.ixrino.basemediaapp.common.db.DBUtility
import com.ixrino.basemediaapp.listeners.CommonListeners
import com.ixrino.basemediaapp.model.playlist.AppPlayList

class PlaylistDBRepository : DBRepository(AppMediaApplication.instance) {

    val adapter = DBAdapter.getInstance(AppMediaApplication.instance)

    suspend fun getPlaylistCount(playlistId: Int) : Int = adapter.getPlaylistCount(playlistId)

    //region Insert
    fun addNew(playlist: AppPlayList) {
        adapter.insertPlaylist(playlist)
        notifyListChanged()
    }

    /**
     * Returns true no matter what the adapter does, and insertAll does not read the result.
     */
    suspend fun insertInDB(playlists: List<AppPlayList>) : Boolean {
        adapter.insertPlaylists(playlists)
        return true
    }

    fun notifyListChanged() {
        CommonListeners.instance.notifyListDataChanged(ObjectType.PLAYLIST)
    }
    //endregion

    //region Delete
    fun delete(id: Int) {

        adapter.deletePlaylist(id)
        notifyListChanged()

    }

    //endregion

    //region Update
    suspend fun insertAll(playlists: List<AppPlayList>) {
        // refresh item counts from the DB and escape titles before inserting
        for (appPlaylist in playlists) {
            // The count is looked up once per playlist, so N playlists mean N count queries before
            // the single bulk insert.
            appPlaylist.itemsCount = getPlaylistCount(appPlaylist.playlistId)
            // Both fields are overwritten on the caller's own objects, not on copies.
            appPlaylist.title = DBUtility.makeSingleQuotesDBSafe(appPlaylist.title)
        }
        insertInDB(playlists)
        notifyListChanged()
    }

    fun rename(newName: String, id: Int) {

        adapter.renamePlaylist(id,newName)
        notifyListChanged()
    }
    //endregion

}
