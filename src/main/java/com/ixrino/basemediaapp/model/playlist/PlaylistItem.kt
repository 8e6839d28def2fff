/*
 * A playlist entry read from JSON, with its sort order kept as a string.
 */
package com.ixrino.basemediaapp.model.playlist

import com.google.gson.annotations.SerializedName

class PlaylistItem(
    @SerializedName("sku_id") var id: String? = null,
    @SerializedName("sort_order")
    var sortOrder: String,
    var name: String? = null
)
