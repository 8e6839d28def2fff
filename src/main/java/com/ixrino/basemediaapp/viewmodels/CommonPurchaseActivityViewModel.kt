/*
 * Saves an acquired gift to the local database on an IO-dispatcher coroutine. It then broadcasts a
 * refresh event for the acquired-gift object type so that registered listeners can reload their
 * data.
 */
package com.ixrino.basemediaapp.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ixrino.basemediaapp.base.AppMediaApplication
import com.ixrino.basemediaapp.common.data.ObjectType
import com.ixrino.basemediaapp.common.db.DBAdapter
import com.ixrino.basemediaapp.common.enums.ChangeEvents
import com.ixrino.basemediaapp.listeners.CommonListeners
import com.ixrino.basemediaapp.model.recommendations.AsyncCallback
import com.ixrino.basemediaapp.model.response.AcquiredGift

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CommonPurchaseActivityViewModel: ViewModel() {

    val callTracker = AsyncCallback()

    fun saveAcquiredDate(item: AcquiredGift): Job {
        return viewModelScope.launch(Dispatchers.IO) {

            val instance = DBAdapter.getInstance(AppMediaApplication.instance)
            instance.insertAcquiredGift(item)

            // The broadcast follows the insert in the same coroutine, so a listener that reloads
            // on this event already finds the new row.
            CommonListeners.getInstance().broadCastEvent(
                ObjectType.ACQUIRED_GIFT,
                ChangeEvents.REFRESH,
                this.javaClass.name
            )
        }
    }
}
