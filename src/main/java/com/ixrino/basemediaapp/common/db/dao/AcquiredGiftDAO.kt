package com.ixrino.basemediaapp.common.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ixrino.basemediaapp.model.response.AcquiredGift
import kotlinx.coroutines.flow.Flow

@Dao
interface AcquiredGiftDAO {

    @Query("SELECT * FROM AcquiredGift WHERE content_type=:type")
    fun getAcquiredDates(type: String): Flow<List<AcquiredGift>>

    /**
     * Only the newest acquired_date for the given content type (0 when there is none) is emitted,
     * and again whenever the table changes.
     */
    @Query("SELECT COALESCE(MAX(acquired_date), 0) FROM AcquiredGift WHERE content_type=:type")
    fun getLatestAcquiredDate(type: String): Flow<Long>

    /**
     * A row whose primary key already exists is replaced, not kept.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(items: List<AcquiredGift>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: AcquiredGift)

}
