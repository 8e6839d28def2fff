/*
 * Holds one recommendation's fields and writes them into a Bundle as strings under analytics keys,
 * leaving out cause when it is null.
 */
package com.ixrino.basemediaapp.analytics

import android.os.Bundle

data class RecTrackerModel(val recId: Int, val nid: Int, val sku: String, val title: String, val cause: String? = null) {
    fun putInBundle(bundle: Bundle) {
        bundle.run {
            putString("recId", recId.toString())
            putString("nId", nid.toString())
            putString("skuId", sku)
            putString("contentTitle", title)
            if (cause != null) {
                putString("cause", cause)
            }
        }
    }
}
