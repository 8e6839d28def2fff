/*
 * Gson model for a JSON object whose "data" field holds AndreaData entries; the list may be null.
 */
package com.ixrino.basemediaapp.model.andrea

import com.google.gson.annotations.SerializedName

data class AndreaBaseData(
    @SerializedName("data")
    val data: ArrayList<AndreaData>?
)
