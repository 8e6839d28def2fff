package com.ixrino.basemediaapp.model.courses.gifts

import com.google.gson.annotations.SerializedName

/**
 * The purchased course data class
 *
 * used for gifting flow
 *
 * @param sku of type string
 * @param quantity of type integer
 */
data class PurchasedCourse(
    @SerializedName("sku_id") val sku: String,
    @SerializedName("quantity") val quantity: Int
)
