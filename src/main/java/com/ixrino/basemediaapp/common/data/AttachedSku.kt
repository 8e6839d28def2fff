/*
 * Holds a member SKU id and a prospect SKU id that Gson maps from JSON, both defaulting to empty
 * strings.
 */
package com.ixrino.basemediaapp.common.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AttachedSku(@Expose @SerializedName("member_sku_id") val memberSkuId: String = "",
                       @Expose @SerializedName("prospect_sku_id") val prospectSkuId: String = ""): Serializable
