/*
 * Joins a Recommendation with its matching AppCommonData into a display model, taking ids and rank
 * from the recommendation and details from the content.
 */
package com.ixrino.basemediaapp.model.recommendations

import com.ixrino.basemediaapp.common.data.AppCommonData

open class RecommendationData(recommendation: Recommendation, val data: AppCommonData) {

    val nid = recommendation.nid
    val recId = recommendation.recId
    val sku: String = data.sku
    /**
     * Throws at construction if title is null; description behaves the same.
     */
    val title = data.title!!
    val creditsToRedeem = data.creditsToredeem
    val description = data.description!!
    val order = recommendation.order
    val purchased: Boolean
        get() = data.isPurchased
    val isSaved = data.isSaved
    val thumbnailURL: String
        get() {
            data.initImageParams()
            // A null URL becomes an empty string.
            return data.thumbnailURL ?: ""
        }

    val isNotRedeemable: Boolean
        get() = data.getIsRedeemable() == 0

    var isRedeemTried = false

    companion object {
        fun join(recommendations: List<Recommendation>, content: List<AppCommonData>): List<RecommendationData> {

            val result = mutableListOf<RecommendationData>()
            // Each content key is parsed as Int; a null or non-numeric key throws.
            val ids = content.map {
                it.key!!.toInt()
            }

            recommendations.forEach { recommendation ->
                val index = ids.indexOf(recommendation.nid)
                // Unmatched recommendations are skipped and output keeps recommendation order,
                // e.g. nids 5 and 9 with one key "9" give one item.
                if (index > -1) {
                    result.add(RecommendationData(recommendation, content[index]))
                }
            }

            return result
        }
    }

}
