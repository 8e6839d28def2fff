/*
 * Gson model of the downloaded file, holding a batch id and per-user entries. Its helpers test a
 * user's presence, their auto-show flag, and whether the batch differs from a stored one.
 */
package com.ixrino.basemediaapp.model.recommendations

import com.google.gson.annotations.SerializedName

data class RecommendationsS3File(
    @SerializedName("batchId")
    val batchId: Long,
    @SerializedName("ibos")
    private val ibos: List<IBOModelRecommendations>
) {
    fun hasNewBatchId(id: Long) = batchId != id

    fun isIboIdContained(id: String) = ibos.contains(
        IBOModelRecommendations(id, false)
    )

    fun shouldShowAutoForIbo(id: String): Boolean {
        return ibos
            .firstOrNull { it.id == id }
            ?.shouldShowAuto
            ?: false
    }
}
