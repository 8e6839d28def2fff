/*
 * Loads acquired gift records for one content type, using the local database when it has data and
 * otherwise pulling pages from the API into it. Building the repository immediately launches
 * acquiredGiftsJob on the IO dispatcher. The job reads the database and then either broadcasts a
 * refresh or fetches page 1 from the latest stored acquired date, saves it, and then fetches and
 * saves each remaining page. Every save broadcasts an ACQUIRED_GIFT REFRESH event so listeners
 * reload. The companion copies acquired dates onto matching items by sku.
 */
package com.ixrino.basemediaapp.repositories

import com.ixrino.basemediaapp.base.AppMediaApplication
import com.ixrino.basemediaapp.common.data.AppCommonData
import com.ixrino.basemediaapp.common.data.ObjectType
import com.ixrino.basemediaapp.common.db.DBAdapter
import com.ixrino.basemediaapp.common.enums.ChangeEvents
import com.ixrino.basemediaapp.common.networkoperations.ServiceGenerator
import com.ixrino.basemediaapp.controllers.TabController
import com.ixrino.basemediaapp.listeners.CommonListeners
import com.ixrino.basemediaapp.listeners.ConnectionListener
import com.ixrino.basemediaapp.listeners.RetrofitCallback
import com.ixrino.basemediaapp.model.response.AcquiredGift
import com.ixrino.basemediaapp.model.response.AcquiredGiftResponse
import com.ixrino.basemediaapp.model.response.CompleteResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AcquiredGiftRepository(
    private val contentType: String,
    private val apiRequired: Boolean
) {

    private val dbAdapter = DBAdapter.getInstance(AppMediaApplication.instance)

    suspend fun getAcquiredGiftsFromDb(): List<AcquiredGift> {
        // The database call runs synchronously inside suspendCoroutine, so it runs on the calling
        // coroutine's thread. When called from acquiredGiftsJob, that thread is an IO thread.
        return suspendCoroutine { continuation ->
            continuation.resume(dbAdapter.getAcquiredGifts(contentType))
        }
    }

    suspend fun getLatestAcquiredDateFromDb(): Long? {
        return suspendCoroutine { continuation ->
            continuation.resume(dbAdapter.getLatestAcquiredDate(contentType))
        }
    }

    suspend fun getPageFromAPI(pageNumber: Int, since: String?): AcquiredGiftResponse {
        // Suspends until the enqueued call reports back. A failure resumes with an empty gift list
        // and zero counts instead of throwing, so the job carries on as if the page had no gifts.
        return suspendCoroutine { continuation ->
            val apiService = ServiceGenerator().createAPIService(true)
            // Asks for up to 1000 records per page. The since value is null when the database has
            // no stored acquired date.
            val acquiredDatesCall = apiService.getAcquiredDates(
        TabController.getCurrentUserId(), contentType, pageNumber, 1000, since
            )
            acquiredDatesCall.enqueue(RetrofitCallback(object :
                ConnectionListener<CompleteResponse<AcquiredGiftResponse>> {
                override fun onSuccess(response: CompleteResponse<AcquiredGiftResponse>) {
                    continuation.resume(response.data)
                }
                override fun onFailure() {
                    continuation.resume(
                        AcquiredGiftResponse(
                            emptyList(),
                            0,
                            0
                        )
                    )
                }
            }))
        }
    }
    fun saveGiftPage(response: AcquiredGiftResponse) {
        dbAdapter.insertAcquiredGifts(response.gifts)
        broadcastRefresh()
    }
    fun broadcastRefresh() {
        CommonListeners.getInstance().broadCastEvent(ObjectType.ACQUIRED_GIFT,
            ChangeEvents.REFRESH,AcquiredGiftRepository::class.java.name)
    }
    /**
     * Starts as soon as the object is constructed. Because dbAdapter is declared above it,
     * dbAdapter is already assigned when this initializer runs.
     */
    val acquiredGiftsJob = CoroutineScope(Dispatchers.IO).launch {
        val dbData = getAcquiredGiftsFromDb()
        // if API not required and DB already has data, only refresh the UI
        if (!apiRequired && dbData.isNotEmpty()) {
            broadcastRefresh()
        } else {
            val lastAcquired = getLatestAcquiredDateFromDb()?.toString()
            //fetching page 1 from API and save to db
            val response = getPageFromAPI(1, lastAcquired)
            if (response.gifts == null) {
                broadcastRefresh()
            } else {
                saveGiftPage(response)
                // If totalPages is 3, pages 2 and 3 are fetched next. If it is 1 or 0, the range
                // is empty and no further calls are made.
                val remainingPages = 2..response.totalPages
                for (page in remainingPages) {
                    val response = getPageFromAPI(page, lastAcquired)
                    saveGiftPage(response)
                }
            }
        }
    }
    companion object {
        fun assignAcquiredDates(
            data: List<AppCommonData>,
            acquired: List<AcquiredGift>
        ): List<AppCommonData> {
            // Only the list is copied, so its elements are the caller's own objects and their
            // acquiredDate changes in place. For example, if an item's sku is at index 2 of
            // acquired, the item gets acquired[2].acquiredDate as a string. When a sku appears
            // more than once, indexOf takes the first match.
            val tempData = ArrayList<AppCommonData>(data)
            val tempSku: MutableList<String?> = ArrayList(acquired.size)
            for (i in acquired) {
                tempSku.add(i.sku)
            }
            for (appCommonData in tempData) {
                if (tempSku.contains(appCommonData.sku)) {
                    appCommonData.acquiredDate =
                        acquired[(tempSku.indexOf(appCommonData.sku))].acquiredDate.toString()
                }
            }
            return tempData
        }
    }

}
