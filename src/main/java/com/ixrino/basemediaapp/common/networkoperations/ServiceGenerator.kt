/*
 * Builds a Retrofit APIService for the base URL read through UtilityConstantReader, with
 * one-minute connect, write and read timeouts and Gson conversion. When authentication is
 * requested, two OkHttp interceptors are added to the shared client builder. The first checks a
 * stored expiry time and calls SMNetworkUtility.forceRefreshAccessToken before the request
 * proceeds. The second adds an Authorization header built from the stored token type and token.
 * Both builders are instance fields, so interceptors added by one createAPIService call stay on
 * the builder and carry into later calls on the same instance.
 */
package com.ixrino.basemediaapp.common.networkoperations

import com.ixrino.basemediaapp.base.AppMediaApplication
import com.ixrino.basemediaapp.common.utility.UtilityConstantReader
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility
import com.ixrino.basemediaapp.interfaces.retrofitInterfaces.APIService
import java.util.Date
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ServiceGenerator {
    private val okHttpBuilder: OkHttpClient.Builder
    private val retrofitBuilder: Retrofit.Builder
    private val baseUrl =
            UtilityConstantReader.getInstance().getConstantValue("URL_CLOUD_MLM_SERVER")

    init {
        okHttpBuilder = OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .writeTimeout(1, TimeUnit.MINUTES)
                .readTimeout(1, TimeUnit.MINUTES)

        retrofitBuilder = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
    }

    /**
     * Each call builds a fresh OkHttpClient and Retrofit from the shared builders. Calling with
     * true more than once on the same instance adds each interceptor again.
     */
    fun createAPIService(supportsAuthentication: Boolean = false): APIService {

        // OkHttp runs interceptors in the order they were added, so the expiry check runs before
        // the header interceptor reads the stored token.
        if (supportsAuthentication) {
            okHttpBuilder.addInterceptor(AuthenticationInterceptor())
            okHttpBuilder.addInterceptor(AuthenticationHeaderInterceptor())
        }
        retrofitBuilder.client(okHttpBuilder.build())

        return retrofitBuilder.build().create(APIService::class.java)
    }

    private class AuthenticationInterceptor : Interceptor {

        /**
         * Counts as expired when the stored expiry, in epoch milliseconds, is at or before now;
         * for example, an expiry of 5000 with a current time of 5000 is expired.
         */
        fun isAccessTokenExpired(): Boolean {
            val currentTime = Date().time
            val utilitySharedPreference = UtilitySharedPreference.getInstance(AppMediaApplication.getInstance())
            val accessTokenTime = utilitySharedPreference.getLong("CLOUD_MLM_ACCESS_TOKEN_EXPIRY_TIME_PREF_NAME")

            return accessTokenTime <= currentTime
        }

        override fun intercept(chain: Interceptor.Chain): Response {

            // Only triggers the refresh; the request itself passes on unchanged.
            if (isAccessTokenExpired()) {
                SMNetworkUtility.forceRefreshAccessToken(AppMediaApplication.getInstance())
            }

            val request = chain.request()
            val response = chain.proceed(request)

            return response
        }

    }


    private class AuthenticationHeaderInterceptor : Interceptor {
        fun getAccessToken(): String {
            val utilitySharedPreference = UtilitySharedPreference.getInstance(AppMediaApplication.getInstance())
            val accessToken = utilitySharedPreference.getEncryptedPreference("LOUD_MLM_ACCESS_TOKEN_KEY_PREF_NAME")
            return accessToken
        }


        fun getTokenType(): String {
            val utilitySharedPreference = UtilitySharedPreference.getInstance(AppMediaApplication.getInstance())
            val tokenType = utilitySharedPreference.getString("TOKEN_TYPE_PREF_NAME")
            return tokenType
        }


        override fun intercept(chain: Interceptor.Chain): Response {
            var request = chain.request()
            val accessToken = this.getAccessToken()
            val tokenType = this.getTokenType()
            val newBuilder = request.newBuilder()
            // The token type, a space, then the token, for example "Bearer abc".
            val header = tokenType + " " + accessToken
            // addHeader appends, so any Authorization header already on the request is kept
            // alongside this one.
            newBuilder.addHeader("Authorization", header)

            request = newBuilder.build()
            val response = chain.proceed(request)

            return response
        }
    }
}
