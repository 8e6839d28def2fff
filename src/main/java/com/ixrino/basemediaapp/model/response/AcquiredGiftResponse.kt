/*
 * Gson model for one page of acquired gifts, with the total page count and this page's number.
 */
package com.ixrino.basemediaapp.model.response

import com.google.gson.annotations.SerializedName

data class AcquiredGiftResponse(
    @SerializedName("gifts") val gifts: List<AcquiredGift>,
    @SerializedName("totalPages") val totalPages: Int,
    @SerializedName("pageNo") val pageNumber: Int
)
