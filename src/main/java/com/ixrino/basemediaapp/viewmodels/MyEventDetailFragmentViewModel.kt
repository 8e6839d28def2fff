/*
 * Reports a scanned event location to the repository on the IO dispatcher and exposes the outcome
 * through hasSuccessfullyBeenScanned, which the repository is given to post into.
 */
package com.ixrino.basemediaapp.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixrino.basemediaapp.model.response.CompleteResponse
import com.ixrino.basemediaapp.repositories.MyEventDetailFragmentRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyEventDetailFragmentViewModel : ViewModel() {

    val hasSuccessfullyBeenScanned: MutableLiveData<CompleteResponse<Any>> = MutableLiveData()

    fun getScannedLocation(
        userId: Int,
        skuId: String,
        eventId: String?,
        eventName: String,
        eventFolder: String,
        scannedLocation: String,
        isAssignedToPrimaryUser: Boolean
    ) = viewModelScope.launch(Dispatchers.IO) {
        // eventId may be null and is handed on as is, and observers read the scan result from
        // hasSuccessfullyBeenScanned once the repository posts it.
        MyEventDetailFragmentRepo.getScannedLocation(
            userId,
            eventId,
            skuId,
            eventName,
            eventFolder,
            scannedLocation,
            isAssignedToPrimaryUser,
            hasSuccessfullyBeenScanned
        )
    }
}
