/*
 * Loads the recommendation entries of one type and publishes the media items they point to through
 * LiveData. The stored entries are read from the local database when the object is built. When the
 * flow is collected, it first fetches from the network if the state tracker asks for a refresh or
 * nothing is stored. It then looks up media items by the entries' nid values and emits them once.
 */
package com.ixrino.basemediaapp.model.recommendations

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.ixrino.basemediaapp.activities.RecommendationsActivity
import com.ixrino.basemediaapp.common.data.AppCommonData
import com.ixrino.basemediaapp.common.db.DBAdapter
import com.ixrino.basemediaapp.common.networkoperations.ServiceGenerator
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference
import com.ixrino.basemediaapp.listeners.ConnectionListener
import com.ixrino.basemediaapp.listeners.RetrofitCallback
import com.ixrino.basemediaapp.model.response.CompleteResponse
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RecommendationsRepository(private val recommendationType: String) {

    /**
     * The non-null assertion throws if RecommendationsActivity.getInstance() returns null, so
     * build this only while that activity instance exists.
     */
    private val context: Context = RecommendationsActivity.getInstance()!!
    private val dbAdapter = DBAdapter.getInstance(context)
    /**
     * Replaced by the result of refreshRecommendations when a refresh runs, so it may then be null
     * or empty.
     */
    var recommendationsInDB: List<Recommendation>? = dbAdapter.getRecommendations(recommendationType)

    /**
     * Lazy, so the tracker is asked once per repository, on the first collection.
     */
    private val areNewRecommendations by lazy {
        RecommendationStateTracker.shouldRefresh()
    }

    /**
     * Also evaluated once, so a second collection never fetches again, even if the first fetch
     * returned an empty list.
     */
    private val refreshRequired by lazy {
        areNewRecommendations || recommendationsInDB.isNullOrEmpty()
    }

    private val memberId by lazy {
        UtilitySharedPreference.getInstance(context).ltdUserId
    }

    /**
     * Recomputed on each read, so after a refresh it reflects the new list; a null list gives no
     * ids.
     */
    private val recommendationIds
        get() = recommendationsInDB
            ?.map { it.nid }
            ?: arrayListOf()

    private val recommendationsFlow: Flow<List<AppCommonData>> = flow {
        if (refreshRequired) {
            recommendationsInDB = refreshRecommendations()
        }
        // Despite its name, this holds the media items that match the ids, not the ids.
        val recommendedIds = dbAdapter.getRecommendedAudios(recommendationIds)
        emit(recommendedIds)
    }

    /**
     * Suspends until the callback resumes it. On success the data is inserted into the database
     * first, so the lookup that follows can find it. On failure it resumes with an empty list, and
     * the flow still emits whatever matches no ids.
     */
    private suspend fun refreshRecommendations(): List<Recommendation>? = suspendCoroutine {
        ServiceGenerator().createAPIService(true)
            .getRecommendations(memberId, recommendationType)
            .enqueue(RetrofitCallback(object : ConnectionListener<CompleteResponse<List<Recommendation>>> {
                override fun onSuccess(response: CompleteResponse<List<Recommendation>>) {
                    dbAdapter.insertDataIntoDB(response.data, true)
                    it.resume(response.data)
                }

                override fun onFailure() {
                    it.resume(emptyList())
                }

            }))
    }

    suspend fun collect(recommendations: MutableLiveData<List<AppCommonData>>) {
        recommendationsFlow.collect {
            // postValue lets this run off the main thread.
            recommendations.postValue(it)
        }
    }
}
