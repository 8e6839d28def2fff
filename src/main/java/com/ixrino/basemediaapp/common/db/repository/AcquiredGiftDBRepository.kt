/*
 * Passes acquired-gift reads and writes through to the acquiredGiftDAO of the inherited shared
 * database. Reads return Flows filtered by content type. The insert methods are not suspending, so
 * they run on whatever thread calls them.
 */
package com.ixrino.basemediaapp.common.db.repository

import com.ixrino.basemediaapp.base.AppMediaApplication
import com.ixrino.basemediaapp.model.response.AcquiredGift
import kotlinx.coroutines.flow.Flow

class AcquiredGiftDBRepository : DBRepository(AppMediaApplication.instance) {

    //region get
    fun getAcquiredDates(contentType: String): Flow<List<AcquiredGift>> {
        return database.acquiredGiftDAO().getAcquiredDates(contentType)
    }

    /**
     * Emits whatever Long the DAO query produces for this content type.
     */
    fun getLatestAcquiredDate(contentType: String): Flow<Long> {
        return database.acquiredGiftDAO().getLatestAcquiredDate(contentType)
    }
    //endregion

    //region insert
    fun insert(items: List<AcquiredGift>) {
        database.acquiredGiftDAO().insertAll(items)
    }

    fun insert(item: AcquiredGift) {
        database.acquiredGiftDAO().insert(item)
    }
    //endregion
}
