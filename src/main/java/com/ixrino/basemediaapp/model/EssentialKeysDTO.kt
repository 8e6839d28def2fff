package com.ixrino.basemediaapp.model

import com.google.gson.annotations.SerializedName

/**
 * this class conatins the keys used for accessing the smugmug servers
 */

data class EssentialKeysDTO(
    @SerializedName("restApiKey") val restApiKey: String,
    @SerializedName("oauth_token") val oauthToken: String,
    @SerializedName("oauth_token_secret") val oauthTokenSecret: String,
    @SerializedName("smugmug_api_secret") val smugmugApiSecret: String,
    @SerializedName("event_image_modification_allowed") val eventImageModificationAllowed: String,
    @SerializedName("gift_shortcuts_allowed") val areGiftShortcutsAllowed: Boolean = false,
    @SerializedName("timeIntervalSubscriptionStatus") val timeIntervalSubscriptionStatus: Long? = null,
    @SerializedName("restricted_bundle_categories") val restrictedBundleCategories: List<String>? = null
)
