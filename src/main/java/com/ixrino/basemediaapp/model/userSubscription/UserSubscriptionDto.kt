/*
 * Holds a user's subscription status and redirect URL, mapped from JSON keys by Gson; the status
 * starts as the FIRST_TIME_LOGIN string, and the enum pairs each status constant with its string.
 */
package com.ixrino.basemediaapp.model.userSubscription

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserSubscriptionDto(

        @SerializedName("subscription_status")
        val subscriptionStatus: String = SubscriptionStatus.FIRST_TIME_LOGIN.value,

        @SerializedName("redirect_url")
         val redirectUrl: String = ""
) : Serializable {
    enum class SubscriptionStatus(val value: String) {
        VALID("Valid"),
        PAYMENTPENDING("PaymentPending"),
        SUBSCRIPTIONSYNCPENDING("SubscriptionSyncPending"),
        /**
         * This constant's string differs from its name.
         */
        NETWORK_ERROR("NetworkNotAvailable"),
        FIRST_TIME_LOGIN("FIRST_TIME_LOGIN")
    }
}
