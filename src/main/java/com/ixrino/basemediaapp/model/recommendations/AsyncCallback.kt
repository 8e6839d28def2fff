/*
 * Delivers a success flag and optional message to lifecycle-aware observers through a
 * SingleLiveEvent, and holds an action listener.
 */
package com.ixrino.basemediaapp.model.recommendations

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.ixrino.basemediaapp.interfaces.PerformActionListner

class AsyncCallback {
    private val liveCallback = SingleLiveEvent<Callback>()
    var actionListener: PerformActionListner? = null

    fun observe(owner: LifecycleOwner, observer: Observer<in Callback>) {
        liveCallback.observe(owner, observer)
    }

    fun performAction() {
        actionListener?.doAction()
        // Cleared after the call, so each listener that is set runs at most once.
        actionListener = null
    }

    fun postValue(isSuccess: Boolean, message: String?) {
        liveCallback.postValue(Callback(isSuccess, message))
    }
}
