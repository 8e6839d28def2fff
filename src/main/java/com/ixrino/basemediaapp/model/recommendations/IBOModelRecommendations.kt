/*
 * Gson-mapped pair of an id and an auto-notify flag.
 */
package com.ixrino.basemediaapp.model.recommendations

import com.google.gson.annotations.SerializedName

data class IBOModelRecommendations(@SerializedName("ibo_id") val id: String,
                                   @SerializedName("should_notify") val shouldShowAuto: Boolean) {

    /**
     * Equality and hash use only id, so entries differing only in shouldShowAuto count as
     * duplicates in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        if (other is IBOModelRecommendations) {
            return id == other.id
        }

        return false
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

}
