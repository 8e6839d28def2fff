/*
 * Holds the push settings used to build the push client and the endpoint's user data. The access
 * and secret keys come from encrypted shared preferences, and the remaining values come from
 * BuildConfigurations. All values are read once, when the object is first accessed. Later changes
 * to preferences or configuration are not seen until the process restarts.
 */
package com.ixrino.basemediaapp.common.utility.pushnotification

import com.ixrino.basemediaapp.base.AppMediaApplication
import com.ixrino.basemediaapp.common.utility.BuildConfigurations
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference

object SNSPushConfig {
    /**
     * Must stay above accessKey and secretKey, because the object's properties are initialized in
     * the order they are written.
     */
    private val sharedPreference =
        UtilitySharedPreference.getInstance(AppMediaApplication.getInstance().applicationContext)

    /**
     * The public upper-case getters expose private values that were captured at initialization, so
     * they never re-read their source.
     */
    val ACCESS_KEY
        get() = accessKey

    private val accessKey =
        sharedPreference.getEncryptedPreference("KEY_AWS_ACCESS")
    val SECRET_KEY
        get() = secretKey
    private val secretKey =
        sharedPreference.getEncryptedPreference("KEY_AWS_SECRET")
    val APPLICATION_ARN
        get() = applicationArn
    private val applicationArn = BuildConfigurations.instance.snsAppArn
    val SENDER_ID
        get() = senderId
    private val senderId = BuildConfigurations.instance.gcmSenderId
    private val appName = BuildConfigurations.instance.appName
    private val fcmFirebaseAppName = BuildConfigurations.instance.fcmFirebaseAppName
    private val fcmApiKey = BuildConfigurations.instance.fcmApiKey
    private val fcmProjectId = BuildConfigurations.instance.fcmProjectId
    private val fcmApplicationId = BuildConfigurations.instance.fcmApplicationId
    private val broadcastArn = BuildConfigurations.instance.broadcastArn
    /** Full URL of the SNS service (config SNS_ENDPOINT); when absent the region's AWS endpoint is used. */
    private val snsEndpoint = BuildConfigurations.instance.getStringProperty("SNS_ENDPOINT")
    val APP_NAME
        get() = appName

    val FCM_FIREBASE_APP_NAME
        get() = fcmFirebaseAppName

    val FCM_API_KEY
        get() = fcmApiKey

    val FCM_PROJECT_ID
        get() = fcmProjectId

    val FCM_APPLICATION_ID
        get() = fcmApplicationId

    val BROADCAST_ARN
        get() = broadcastArn

    val SNS_ENDPOINT
        get() = snsEndpoint

    /**
     * These compile-time constants are written into the user-data JSON, except PROTOCOL, which is
     * passed to the client only when broadcasts are enabled.
     */
    const val APP_TYPE = "Media"
    const val ANDROID = "Android"
    const val PLATFORM_GCM = "GCM"
    const val PRIMARY = "Y"
    const val PROTOCOL = "Application"
}
