/*
 * Fetches the user's subscription status from the server and, on success, saves it in shared
 * preferences and resets the status-check expiry interval. The suspending call adapts the
 * callback-based network request so callers get a Boolean back.
 */
package com.ixrino.basemediaapp.common.utility

import com.ixrino.basemediaapp.base.AppMediaApplication
import com.ixrino.basemediaapp.common.networkoperations.ServiceGenerator
import com.ixrino.basemediaapp.listeners.ConnectionListener
import com.ixrino.basemediaapp.listeners.RetrofitCallback
import com.ixrino.basemediaapp.model.response.CompleteResponse
import com.ixrino.basemediaapp.model.userSubscription.UserSubscriptionDto
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object UserSubscriptionStatusUtility {

    /**
     * Stores only the response's data payload; the expiry interval is updated right after so the
     * next check is timed from this save.
     */
    fun storeSubscriptionStatus(subscriptionStatus: CompleteResponse<UserSubscriptionDto>) {

        val context = AppMediaApplication.getInstance().applicationContext

        UtilitySharedPreference.getInstance(context)
                .saveUserSubscriptionStatus(subscriptionStatus.data)
        AppUtil.updateUserStatusCheckExpiryTimeInterval(context)
    }

    /**
     * Resumes with true only after the response is stored, and with false on failure, leaving the
     * stored status as it was. Each callback resumes exactly once, as suspendCoroutine requires.
     */
    suspend fun getUserSubscriptionStatus(userId: String) = suspendCoroutine<Boolean> { cont ->
        ServiceGenerator().createAPIService(true)
                .checkForUserSubscriptionStatus(userId)
                .enqueue(RetrofitCallback(object : ConnectionListener<CompleteResponse<UserSubscriptionDto>> {
                    override fun onFailure() {
                        cont.resume(false)
                    }

                    override fun onSuccess(response: CompleteResponse<UserSubscriptionDto>) {
                        storeSubscriptionStatus(response)
                        cont.resume(true)
                    }
                }))
    }
}
