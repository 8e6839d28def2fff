/*
 * Gson model for one item, holding its title, description, content and thumbnail names, content
 * type, position, SKU and a mutable isExpanded flag. putInBundle copies three of these fields into
 * an Android Bundle under its own keys.
 */
package com.ixrino.basemediaapp.model.andrea

import android.os.Bundle

import com.google.gson.annotations.SerializedName

data class AndreaData (
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("content_name")
    val contentName: String,
    @SerializedName("thumbnail_name")
    var thumbnailName: String,
    @SerializedName("content_type")
    val contentType: String,
    @SerializedName("position")
    val position: Int,
    @SerializedName("sku_id")
    val sku: String,
    var isExpanded: Boolean
) {

    /**
     * Function for putting data in bundle
     *
     * @param bundle bundle to put data in
     * @return void
     */
    fun putInBundle(bundle: Bundle) {
        // These keys differ from the JSON names, so code reading the bundle must use "skuId",
        // "position" and "contentTitle".
        bundle.putString("skuId", sku)
        bundle.putInt("position", position)
        bundle.putString("contentTitle", title)
    }
}
