/*
 * Holds the recommendation list, the user's credit count and the purchase and redeem actions for
 * one content type. On creation it builds the repository, starts IO coroutines that fill
 * contentSource and fetch credits, and links contentSource to recommendations. Each list posted to
 * contentSource is then joined with the stored Recommendation rows and sorted. Purchase and redeem
 * first swap the item for its SharedAudioData entry, then start async tasks that report through
 * callTracker, whose listener comes from setAction.
 */
package com.ixrino.basemediaapp.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.ixrino.basemediaapp.activities.RecommendationsActivity
import com.ixrino.basemediaapp.common.asynctasks.AsyncCommonPurchaseConfirm
import com.ixrino.basemediaapp.common.asynctasks.AsyncCommonPurchaseRequest
import com.ixrino.basemediaapp.common.data.AppCommonData
import com.ixrino.basemediaapp.common.utility.AppUtil
import com.ixrino.basemediaapp.interfaces.PerformActionListner
import com.ixrino.basemediaapp.model.recommendations.AsyncCallback
import com.ixrino.basemediaapp.model.recommendations.Recommendation
import com.ixrino.basemediaapp.model.recommendations.RecommendationData
import com.ixrino.basemediaapp.model.recommendations.RecommendationsRepository
import com.ixrino.basemediaapp.model.shareddata.SharedAudioData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RecommendationsViewModel(contentType: String) : ViewModel(){
    private val repository: RecommendationsRepository
    /**
     * Written from an IO coroutine by loadCredits; stays 0 when the credits lookup returns
     * anything other than an Int.
     */
    var credits = 0
        private set
    var launchTracked = false
    private val contentSource = MutableLiveData<List<AppCommonData>>()
    val recommendations = MediatorLiveData<List<RecommendationData>>()
    val callTracker = AsyncCallback()
    lateinit var contentToPlay: RecommendationData

    init {
        repository = RecommendationsRepository(contentType)
        loadRecommendations()
        loadCredits()
        // Forwards contentSource updates only while recommendations has an active observer; each
        // update rebuilds the whole published list.
        recommendations.addSource(contentSource){
            publishSorted(it)
        }
    }


    private fun publishSorted(it: List<AppCommonData>){
        // Reads the stored rows fresh on every update, joins them with the incoming content and
        // sorts ascending by order; postValue lets this run off the main thread.
        recommendations.postValue(RecommendationData.join(getRecommendationList(),it).sortedBy { data -> data.order })
    }

    fun purchaseContent(data: AppCommonData){
        AsyncCommonPurchaseRequest(
            data,
            RecommendationsActivity.getInstance(),
            callTracker,
            1
        ).executeOnExecutor()
    }

    val batchId: Long?
        get() {
            // The batch id is taken from the first stored row, so it is null whenever no rows are
            // stored.
            if(getRecommendationList().isEmpty()) return null
            return getRecommendationList()[0].batchId
        }

    val recIds: List<Int> get(){
        // Ids come out in the same order as the stored rows, not the sorted published order.
        return getRecommendationList().map { it.recId }
    }

    fun redeemContent(content: AppCommonData){
        AsyncCommonPurchaseConfirm(true,
            content,
            RecommendationsActivity.getInstance(), callTracker, null, 1).executeOnExecutor()
    }


    fun loadCredits() = viewModelScope.launch(Dispatchers.IO){
        // Reset before the lookup so a failed or non-Int result leaves 0 rather than a stale
        // count.
        credits = 0
        val res = AppUtil.getCredits()
        if(res is Int){
            credits = res
        }
    }

    private fun resolveAppData(data: AppCommonData): AppCommonData{
        val sharedData = SharedAudioData.getInstance()
        // The index from getIndexOf is used directly to pick the shared list's own instance, which
        // is cast to AppCommonData.
        return (sharedData.allDataList[sharedData.getIndexOf(data)]) as AppCommonData
    }

    fun getRecommendationList(): List<Recommendation>{
        // A null result from the repository becomes an empty list, so batchId, recIds and
        // publishSorted never see null.
        return repository.recommendationsInDB ?: arrayListOf()
    }

    fun loadRecommendations() = viewModelScope.launch(Dispatchers.IO){
        repository.collect(contentSource)
    }

    fun purchase(data: RecommendationData){
        purchaseContent(resolveAppData(data.data))
    }

    fun redeem(data: RecommendationData){
        redeemContent(resolveAppData(data.data))
    }

    fun setAction(action: PerformActionListner){
        // Purchase and redeem tasks share callTracker, so this one listener receives the results
        // of both.
        callTracker.actionListener = action
    }


    class Factory(private val contentType: String) : ViewModelProvider.Factory{

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Builds the model for RecommendationsViewModel or any of its supertypes; any other
            // requested class throws IllegalArgumentException.
            if(modelClass.isAssignableFrom(RecommendationsViewModel::class.java)){
                return RecommendationsViewModel(contentType) as T
            }
            throw IllegalArgumentException()
        }
    }



}
