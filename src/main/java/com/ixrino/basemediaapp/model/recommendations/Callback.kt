/*
 * Carries an operation's outcome with optional response text; callers must check hasValidMessage
 * before reading message, which throws otherwise.
 */
package com.ixrino.basemediaapp.model.recommendations

data class Callback(val isSuccess: Boolean, private val response: String?) {
    val hasValidMessage: Boolean
        get() = response != null

    val message: String
        get() =
            if (hasValidMessage) {
                response!!
            } else {
                throw IllegalStateException("Please check hasValidMessage before getting message")
            }
}
