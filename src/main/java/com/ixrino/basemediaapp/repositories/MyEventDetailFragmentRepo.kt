/*
 * Reports a scanned event location to the server and posts the whole CompleteResponse envelope,
 * not only its data, into the caller's LiveData, or null on failure.
 */
package com.ixrino.basemediaapp.repositories

import androidx.lifecycle.MutableLiveData

import com.ixrino.basemediaapp.common.networkoperations.ServiceGenerator
import com.ixrino.basemediaapp.common.utility.toNumberedString
import com.ixrino.basemediaapp.listeners.ConnectionListener
import com.ixrino.basemediaapp.listeners.RetrofitCallback
import com.ixrino.basemediaapp.model.response.CompleteResponse

object MyEventDetailFragmentRepo {
    fun getScannedLocation(
        userId: Int,
        eventId: String?,
        skuId: String,
        eventName: String,
        eventFolderName: String,
        scannedLocation: String,
        isAssignedToPrimaryUser: Boolean,
        callback: MutableLiveData<CompleteResponse<Any>>
    ) {
        // A new API service is created on every call instead of one shared instance.
        val service = ServiceGenerator().createAPIService(true)
        // The assignment flag is sent twice, once as given and once negated, so exactly one of the
        // last two arguments carries the true value.
        val call = service.getScanLocation(
            userId,
            eventId,
            skuId,
            eventName,
            eventFolderName,
            scannedLocation,
            isAssignedToPrimaryUser.toNumberedString(),
            (!isAssignedToPrimaryUser).toNumberedString()
        )

        call.enqueue(RetrofitCallback(object :
            ConnectionListener<CompleteResponse<Any>> {
            override fun onFailure() {
                callback.postValue(null)
            }

            override fun onSuccess(response: CompleteResponse<Any>) {
                // Unlike CourseRepository's listener, the full response is posted, so observers
                // can read more than the data field.
                callback.postValue(response)
            }

        }))
    }
}
