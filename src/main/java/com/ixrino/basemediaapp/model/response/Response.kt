/*
 * Generic Gson envelope holding a status flag, a payload, a message and an integer key. toString
 * prints all four for logging.
 */
package com.ixrino.basemediaapp.model.response

import com.google.gson.annotations.SerializedName

class Response<T>(
    @SerializedName("status") val status: Boolean, @SerializedName("data") val data: T, @SerializedName("message") val message: String,
    @SerializedName("key") val key: Int
) {
    override fun toString(): String {
        return "Status: $status, Message: $message, Key: $key, Data: $data"
    }

}
