/*
 * Room queries for the Playlist table: reads return Flows that emit again when the table changes,
 * and inserts replace any row with the same key.
 */
package com.ixrino.basemediaapp.common.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ixrino.basemediaapp.model.playlist.AppPlayList
import kotlinx.coroutines.flow.Flow

@Dao
interface PlaylistDAO {

    /**
     * Rows are sorted by the order column, and rows with the same order are sorted by title.
     */
    @Query("SELECT * FROM Playlist ORDER BY `order`, title")
    fun getPlaylists(): Flow<List<AppPlayList>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(playlists: List<AppPlayList>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(playlist: AppPlayList)

    @Query("DELETE FROM Playlist WHERE id=:id")
    fun delete(id: Int)

    /**
     * Keeps only the listed ids: with [1, 3], every row whose id is not 1 or 3 is deleted.
     */
    @Query("DELETE FROM Playlist WHERE id NOT IN(:ids)")
    fun deleteRemaningPlaylists(ids: List<Int>)

    @Query("UPDATE Playlist SET title=:title WHERE id=:id")
    fun rename(title: String, id: Int)

    @Query("SELECT count FROM Playlist WHERE id=:playlistId")
    fun getPlaylistCount(playlistId: Int): Flow<Int>
}
