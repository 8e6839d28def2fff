/*
 * A single shared manager registers this device for push notifications and keeps the endpoint's
 * user data in step with login and logout. Subscribing stores the user id and creates an endpoint.
 * The created-endpoint callback then attaches the user data and, if broadcasts are enabled, starts
 * a topic subscription on a new thread. Logging out sets the user id to "" and sends anonymous
 * data. The client's callbacks read userId and loginLogoutListener to report whether the logout
 * succeeded.
 */
package com.ixrino.basemediaapp.common.utility.pushnotification

import cloud.fenvomex.client.CloudMobileClient
import cloud.fenvomex.client.listener.EndpointCreationListener
import cloud.fenvomex.client.listener.UpdateAttributesListener
import com.ixrino.basemediaapp.base.AppMediaApplication
import com.ixrino.basemediaapp.common.utility.BuildConfigurations
import com.ixrino.basemediaapp.common.utility.DebugHelper
import com.ixrino.basemediaapp.listeners.LoginLogoutListener
import java.io.IOException

class SNSPushManager private constructor() : EndpointCreationListener, UpdateAttributesListener {
    /**
     * Reading SNSPushConfig here initializes that object, so its preferences and configuration
     * must be available when the instance is first created.
     */
    private val cloudMobileClient: CloudMobileClient =
        CloudMobileClient(
            AppMediaApplication
                .getInstance()
                .applicationContext, false)
            .setAccessKey(SNSPushConfig.ACCESS_KEY)
            .setSecretKey(SNSPushConfig.SECRET_KEY)
            .setApplicationArn(SNSPushConfig.APPLICATION_ARN)
            .setSenderId(SNSPushConfig.SENDER_ID)
            .setFcmProjectId(SNSPushConfig.FCM_PROJECT_ID)
            .setFcmApplicationId(SNSPushConfig.FCM_APPLICATION_ID)
            .setFirebaseAppName(SNSPushConfig.FCM_FIREBASE_APP_NAME)
            .setFcmApiKey(SNSPushConfig.FCM_API_KEY)
            .setSnsEndpoint(SNSPushConfig.SNS_ENDPOINT)

    private var loginLogoutListener: LoginLogoutListener? = null

    /**
     * An empty string marks a logout in progress; null is passed on as a subscription without a
     * member id.
     */
    private var userId: String? = null

    init {
        cloudMobileClient.initialize()
    }


    /**
     * subscribe endpoint to broadcast topic to receive broadcast messages, it depends on
     * the RECEIVES_BROADCAST build property
     */
    private fun subscribeToBroadcast() {
        // Only IOException is caught and logged; the endpoint stays registered even if the topic
        // subscription fails.
        try {
            cloudMobileClient.subscribeToTopic(SNSPushConfig.BROADCAST_ARN)
        } catch (e: IOException) {
            DebugHelper.printAndTrackException(e)
        }
    }

    /**
     * Uses a separate thread so that the endpoint callback does not wait for the topic
     * subscription.
     */
    fun subscribeToBroadcastAsync() {
        object : Thread() {
            override fun run() {
                subscribeToBroadcast()
            }
        }.start()
    }

    override fun onAttributesUpdated() {
        // Attribute updates also complete after a login subscription, but the listener is told
        // only during a logout.
        if ("" == userId) {
            loginLogoutListener?.onSuccessfulLogout()
        }
    }

    override fun onEndpointCreated(endPointARN: String) {
        val userData = SNSCustomUserDataUtils.getUserData(userId)
        // Passing this routes the outcome to onAttributesUpdated or onError.
        cloudMobileClient.setCustomData(userData, this)
        if (BuildConfigurations.instance.getBooleanProperty("RECEIVES_BROADCAST")) {
            cloudMobileClient.setProtocol(SNSPushConfig.PROTOCOL)
            subscribeToBroadcastAsync()
        }
    }

    /**
     * Handles errors from both endpoint creation and attribute updates, and always logs them. Only
     * a logout, marked by an empty userId, reports failure to the listener.
     */
    override fun onError(e: String) {
        if ("" == userId) {
            loginLogoutListener?.onUnSuccessfulLogout()
        }
        DebugHelper.printAndTrackError(Error(e))
    }

    /**
     * refresh token
     * Refreshes the FCM token if needed
     */
    fun refreshToken() {
        cloudMobileClient.refreshFcmTokenIfNeeded()
    }

    /**
     * Create End-point for Push Notifications
     * Once it is created, subscribe to broadcast, if enabled in BuildConfigurations
     *
     */
    fun subscribeForPushNotifications(
        userId: String?
    ) {
        // Must be set before createEndpoint, because onEndpointCreated reads it to build the user
        // data.
        this.userId = userId
        cloudMobileClient.createEndpoint(this)
    }

    /**
     * Replace the endpoint's user details with anonymous ones; the listener is told whether the logout succeeded
     */
    fun unsubscribeFromPushNotifications(loginLogoutListener: LoginLogoutListener?) {
        // Set before the update is sent so that its callbacks see the logout marker.
        userId = ""
        this.loginLogoutListener = loginLogoutListener
        val userData = SNSCustomUserDataUtils.getUserData("")
        cloudMobileClient.setCustomData(userData, this)
    }

    companion object {

        /**
         * The lazy delegate builds one instance on first access, so the client is initialized only
         * once per process.
         */
        @JvmStatic
        @get:Synchronized
        val instance: SNSPushManager by lazy {
            SNSPushManager()
        }
    }
}
