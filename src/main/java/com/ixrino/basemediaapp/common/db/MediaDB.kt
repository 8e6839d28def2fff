package com.ixrino.basemediaapp.common.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.ixrino.basemediaapp.common.db.dao.AcquiredGiftDAO
import com.ixrino.basemediaapp.common.db.dao.PlaylistDAO
import com.ixrino.basemediaapp.model.playlist.AppPlayList
import com.ixrino.basemediaapp.model.response.AcquiredGift

/**
 * Changing either entity needs a version bump; exportSchema writes each schema version to disk.
 */
@Database(entities = [AcquiredGift::class, AppPlayList::class], version = 29, exportSchema = true)
abstract class MediaDB : RoomDatabase() {

    abstract fun acquiredGiftDAO(): AcquiredGiftDAO
    abstract fun playlistDAO(): PlaylistDAO

    companion object {
        /**
         * Volatile makes the instance set by one thread visible to the others.
         */
        @Volatile
        var database: MediaDB? = null
        fun getDatabase(context: Context): MediaDB {
            return database ?: synchronized(this) {
                Room.databaseBuilder(
                    context.applicationContext,
                    MediaDB::class.java,
                    "smdb.db"
                ).build().also {
                    database = it
                }
            }
        }
    }
}
