/*
 * Builds the form parameters for an OAuth login call and models the JSON reply. Request reads the
 * market code from shared preferences and appends it to the names of the build properties for
 * client id, secret and scope, so each market looks up its own OAuth client. Response wraps a
 * ResponseData that carries the message, the status and the user info and keys payload.
 */
package com.ixrino.basemediaapp.common.data

import com.ixrino.basemediaapp.base.AppMediaApplication
import com.ixrino.basemediaapp.common.utility.BuildConfigurations
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference
import com.ixrino.basemediaapp.config.AppConfig
import com.ixrino.basemediaapp.config.GsonConfigDataUserInfoAndKeys
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.loopj.android.http.RequestParams

class Login {
    class Request(var userName: String, var password: String) {

        /**
         * The getter runs again on every read, so a market code changed in preferences applies to
         * the next request built.
         */
        val request: RequestParams
            get() {
                val appPref = UtilitySharedPreference.getInstance(AppMediaApplication.instance.applicationContext)

                //fetching market code
                val marketCode = appPref.marketCode

                //Request Parameters
                val storeFrontRequestParams = RequestParams()
                storeFrontRequestParams.put("username", this.userName)
                storeFrontRequestParams.put("password", password)
                storeFrontRequestParams.put("app_type", "media")
                storeFrontRequestParams.put("device_type", "android")
                storeFrontRequestParams.put("oauth_call", "true")
                // The bypass_subscription key is added only when AppConfig enables the
                // subscription status check; otherwise the key is left out.
                if (AppConfig.IS_USER_SUBSCRIPTION_STATUS_CHECK_ENABLED) {
                    storeFrontRequestParams.put("bypass_subscription", true)
                }
                // With market code US, for example, this reads the property
                // CLOUD_MLM_OAUTH_CLIENT_IDUS; the secret and scope below follow the same pattern.
                storeFrontRequestParams.put(
                    "client_id",
                    BuildConfigurations.getInstance()
                        .getStringProperty("CLOUD_MLM_OAUTH_CLIENT_ID$marketCode")
                )
                storeFrontRequestParams.put(
                    "client_secret",
                    BuildConfigurations.getInstance()
                        .getStringProperty("CLOUD_MLM_OAUTH_CLIENT_SECRET$marketCode")
                )
                storeFrontRequestParams.put(
                    "client_scope",
                    BuildConfigurations.getInstance()
                        .getStringProperty("CLOUD_MLM_OAUTH_CLIENT_SCOPE$marketCode")
                )

                //return parameters
                return storeFrontRequestParams
            }

    }

    class Response(

        @Expose
        @SerializedName("response")
        var response: ResponseData? = null

    )

    /**
     * Every field is nullable and defaults to null, so callers must check status and data after
     * Gson parses the reply.
     */
    class ResponseData(
        @Expose
        @SerializedName("message")
        var message: String? = null,

        @Expose
        @SerializedName("data")
        var data: GsonConfigDataUserInfoAndKeys? = null,

        @Expose
        @SerializedName("status")
        var status: Boolean? = null

    )
}
