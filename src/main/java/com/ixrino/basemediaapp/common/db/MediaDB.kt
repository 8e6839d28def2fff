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
 * Room shares smdb.db with DatabaseHelper, which owns the schema: the version here is
 * DatabaseHelper.DATABASE_VERSION, and DatabaseHelper's tables AcquiredGift and Playlist are the ones
 * these entities describe.
 */
@Database(entities = [AcquiredGift::class, AppPlayList::class], version = 30, exportSchema = true)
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
                database ?: run {
                // DatabaseHelper creates or upgrades the file first, so Room finds every table at
                // its own version and only validates its two tables, never recreating them.
                DatabaseHelper(context.applicationContext).apply { writableDatabase }.close()
                Room.databaseBuilder(
                    context.applicationContext,
                    MediaDB::class.java,
                    DatabaseHelper.DATABASE_NAME
                ).build().also {
                    database = it
                }
                }
            }
        }
    }
}
