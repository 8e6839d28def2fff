/*
 * Parent of webcast models, adding a Serializable last-updated date read from the
 * last_updated_date key.
 */
package com.ixrino.basemediaapp.model.webcast

import com.google.gson.annotations.SerializedName

import java.io.Serializable

open class WebcastEventBase(
    @SerializedName("last_updated_date")
    var lastUpdatedDate: String? = null
) : Serializable
