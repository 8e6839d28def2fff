/*
 * Holds one user's ticket record for a webcast event as Gson reads it from JSON, each property
 * bound to the key in its @SerializedName. Being a data class, it compares by value and offers
 * copy. Serializable lets it pass through Java serialization.
 */
package com.ixrino.basemediaapp.model.webcast

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every field is nullable or defaulted, so a missing key leaves null or, for WebcastAccess, 0. It
 * declares its own last_updated_date rather than extending WebcastEventBase.
 */
data class EventUserData(
    @SerializedName("UserId")
    var userId: String? = null,

    @SerializedName("FirstName")
    var firstName: String? = null,

    @SerializedName("LastName")
    var lastName: String? = null,

    @SerializedName("Sku")
    var sku: String? = null,

    @SerializedName("ProductName")
    var productName: String? = null,

    @SerializedName("ProductPrice")
    var productPrice: String? = null,

    @SerializedName("LinkToTicket")
    var linkToTicket: String? = null,

    @SerializedName("last_updated_date")
    var lastUpdatedDate: String? = null,

    @SerializedName("message")
    var message: String? = null,

    @SerializedName("messageColorAndroid")
    var messageColor: String? = null,

    @SerializedName("message2")
    var message2: String? = null,

    @SerializedName("message2ColorAndroid")
    var message2Color: String? = null,

    @SerializedName("EventLocation")
    var eventLocation: String? = null,

    @SerializedName("WebcastAccess")
    var webcastAccess: Int = 0
) : Serializable
