/*
 * Wraps a Retrofit callback so that an auth error triggers one forced token refresh and a retry of
 * the same request. Any other outcome is reported to the ConnectionListener, either as success
 * with the body or as plain failure. The retry re-enqueues a clone with this same instance, so its
 * response comes back through onResponse and finds isFirstTime already cleared.
 */
package com.ixrino.basemediaapp.listeners

import com.ixrino.basemediaapp.base.AppMediaApplication
import com.ixrino.basemediaapp.common.utility.AppUtil
import com.ixrino.basemediaapp.common.utility.DebugHelper
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * This class is a custom callback interface that handles Authentication failure message by forcefully
 * refreshing the Access Token
 */
class RetrofitCallback<T>(private val listener: ConnectionListener<T>) : Callback<T> {
    /**
     * This is a one-shot retry flag that is never reset, so a second auth error on this instance
     * fails and logs the user out.
     */
    var isFirstTime = true
    private val application: AppMediaApplication = AppMediaApplication.getInstance()

    private fun isAuthError(response: Response<T>): Boolean {
        val responseCode = response.code()
        return responseCode == 419 || responseCode == 400 || responseCode == 498 ||
                responseCode == 401 || responseCode == 499
    }

    private fun logResponse(call: Call<T>, response: Response<T>) {
        DebugHelper.printData("Retrofit", "url: " + call.request().url())
        DebugHelper.printData("Retrofit", "body: " + call.request().body())
        DebugHelper.printData("Retrofit", "response: $response")
        val responseBody = response.body()
        DebugHelper.printData("Retrofit", "response body: $responseBody")
    }

    private fun enqueueCall(call: Call<T>) {
        call.enqueue(this)
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        val responseBody = response.body()
        // The call is cloned first because a Call that has already run cannot be enqueued again.
        val clonedCall: Call<T> = call.clone()
        logResponse(call, response)
        if (isAuthError(response)) {
            if (isFirstTime) {
                isFirstTime = false
                // The refresh runs off the main thread, and the clone is enqueued only after the
                // refresh returns.
                GlobalScope.launch(context = Dispatchers.IO) {
                    SMNetworkUtility.forceRefreshAccessToken(application)
                    enqueueCall(clonedCall)
                }
            } else {
                listener.onFailure()
                AppUtil.logoutUserIfSessionExpired(application)
            }
        } else if (responseBody != null) {
            listener.onSuccess(responseBody)
        } else {
            listener.onFailure()
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        if (t is IOException) {
            DebugHelper.printException(Exception(t))
        } else DebugHelper.printAndTrackException(Exception(t))
        listener.onFailure()
    }

    companion object
}
