/*
 * Measures how long a webcast stays open and periodically logs the running total. initializeFields
 * must run first: it sets the webcast name and starts loading the stored total in the background.
 * A countdown timer then runs repeated DEFAULT_DURATION cycles. At the end of each cycle
 * launchTimeUpdate adds 20 to elapsedSeconds, reloads the stored total if it is still missing, and
 * logs stored plus elapsed on the main thread.
 */
package com.ixrino.basemediaapp.viewmodels

import android.os.CountDownTimer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixrino.basemediaapp.analytics.WebcastTracker
import com.ixrino.basemediaapp.common.enums.TimeEnum
import firebase.mobile.client.listener.DataListener
import firebase.mobile.client.model.Snapshot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class CustomWebViewViewModel : ViewModel() {
    /**
     * Updated on every tick, so stopping and restarting the timer resumes the unfinished part of
     * the current cycle instead of starting a full one.
     */
    private var remainingMillis: Long = DEFAULT_DURATION
    private var updateTimer: CountDownTimer? = null
    private lateinit var webcastName: String

    /**
     * Stays null after a read error, which makes launchTimeUpdate retry the read.
     */
    private var savedTimeSpent: Long? = null
    private var elapsedSeconds: Long = 0

    fun initializeFields(webcastTitle: String) {
        this.webcastName = webcastTitle
        viewModelScope.launch(Dispatchers.IO) {
            savedTimeSpent = getPreviousTimeSpent()
        }
    }
    fun logWebcastStartedEventsIfRequired() {
        WebcastTracker.logWebcastStartedEventsIfRequired(webcastName)
    }

    // reads the time already spent in the webcast; 0 if none is stored, null on error
    private suspend fun getPreviousTimeSpent() : Long? = suspendCoroutine { cont ->
        WebcastTracker.getTotalTimeSpentValueFromFirebase(webcastName,object :
            DataListener {
            override fun onDataRetrieved(snap: Snapshot) {
                // A missing stored value counts as 0 spent time.
                cont.resume(if (snap.value == null) 0 else snap.value as Long)
            }

            override fun onError(s: String) {
                cont.resume(null)
            }
        })
    }

    fun startScheduledTimerToUpdateTime() {
        updateTimer = object : CountDownTimer(remainingMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                remainingMillis = millisUntilFinished
            }
            override fun onFinish() {
                // Reset before restarting so that the next cycle runs for the full duration.
                remainingMillis = DEFAULT_DURATION
                launchTimeUpdate()
                startScheduledTimerToUpdateTime()
            }
        }.start()
    }

    private fun launchTimeUpdate() = viewModelScope.launch(Dispatchers.IO) {
        // Example: a stored total of 100 after three finished cycles gives elapsedSeconds 60, so
        // 160 is logged.
        elapsedSeconds += 20
        if (savedTimeSpent == null) {
            savedTimeSpent = getPreviousTimeSpent()
        }
        launch(Dispatchers.Main) {
            // Nothing is logged for a cycle whose stored-total read failed, but that cycle's 20 is
            // still counted.
            savedTimeSpent?.let {
                WebcastTracker.logWebcastScheduledEventsIfRequired(webcastName, it + elapsedSeconds)
            }
        }
    }

    fun stopScheduledUpdateTimeTimer() {
        // remainingMillis is kept, so a later start continues from the paused point.
        updateTimer?.cancel()
    }

    companion object {
        val DEFAULT_DURATION = TimeEnum.SECOND.value * 20L
    }
}
