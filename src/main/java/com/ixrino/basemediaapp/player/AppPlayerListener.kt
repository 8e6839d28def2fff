/*
 * Declares the callbacks a player uses to pass messages, initial UI state, playback progress and
 * seek completion.
 */
package com.ixrino.basemediaapp.player

import android.os.Message

interface AppPlayerListener {
    fun sendMessage(message: Message?)
    fun setInitialDataForUI(currentProgress: Int, totalDuration: Int, isPlaying: Boolean)
    fun updateProgress(currentProgress: Int, isPlaying: Boolean)
    fun seekCompleted()
}
