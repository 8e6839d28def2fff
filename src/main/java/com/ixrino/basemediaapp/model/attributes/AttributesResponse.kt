/*
 * Gson model for the attributes envelope, holding a status flag, a message, an integer key and the
 * AttributesData list.
 */
package com.ixrino.basemediaapp.model.attributes

import com.google.gson.annotations.SerializedName

data class AttributesResponse (
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("data")
    val data : List<AttributesData>,
    @SerializedName("message")
    val message: String,
    @SerializedName("key")
    val key: Int
)
