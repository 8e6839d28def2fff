/*
 * Models a JSON config block that Gson fills by matching each @SerializedName key to a constructor
 * property. Every parameter has a default, so on the JVM the class also gets a no-argument
 * constructor. Keys absent from the JSON therefore keep null, or an empty users list. Every
 * property is a var, so other code can still change the values after parsing.
 */
package com.ixrino.basemediaapp.config

import com.ixrino.basemediaapp.model.GsonUserLogin
import com.google.gson.annotations.SerializedName

// Holds the configured users and service keys
class GsonConfigDataUserInfoAndKeys(
    @SerializedName("users")
    var users: List<GsonUserLogin> = ArrayList(),

    @SerializedName("bugsense")
    var bugsense: String? = null,

    @SerializedName("google_analytics")
    var googleAnalytics: String? = null,

    @SerializedName("gcm_sender")
    var gcmSender: String? = null,

    @SerializedName("ua_app_key")
    var urbanairshipAppKey: String? = null,

    @SerializedName("ua_app_secret_key")
    var urbanairshipAppSecretKey: String? = null,

    @SerializedName("aws_access_key")
    var awsAccessKey: String? = null,

    @SerializedName("aws_secret_key")
    var awsSecretKey: String? = null,

    @SerializedName("smugmug_api_key")
    var smugmugApiKey: String? = null,

    @SerializedName("smugmug_nick")
    var smugmugNick: String? = null,

    @SerializedName("doc_bucket")
    var documentBucket: String? = null,

    @SerializedName("doc_filename")
    var documentFilename: String? = null,

    @SerializedName("doc_filepath")
    var documentFilePath: String? = null,

    @SerializedName("session_expiry_login")
    var sessionExpiryLogin: String? = null,

    @SerializedName("session_expiry_smugmug")
    var sessionExpirySmugmug: String? = null,

    @SerializedName("parse_app_id")
    var parseAppId: String? = null,

    @SerializedName("parse_client_key")
    var parseClientKey: String? = null,

    @SerializedName("timezone")
    var timezone: String? = null
    ) {
    /**
     * Builds the text only from documentBucket and users, joined by colons, so none of the key or
     * secret properties appear in the result.
     */
    override fun toString(): String {
        return "$documentBucket:$documentBucket:$users"
    }
}
