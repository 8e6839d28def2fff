package com.ixrino.basemediaapp.model.response

import com.google.gson.annotations.SerializedName

/**
* Container for JSON response on server
*
* @param T Type of object containing.
*/
class CompleteResponse<T>(@SerializedName("response") val response: Response<T>) {

    /**
     * Gson fills data by reflection, so it can be null despite the non-null T.
     */
    val data: T
        get() = response.data

    val status: Boolean
        get() = response.status

    override fun toString(): String {
        return response.toString()
    }
}
