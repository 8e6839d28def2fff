/*
 * A singleton reads config.properties from the app's assets on first access through getInstance()
 * or instance, then copies each known key into a public field. The init block loads the file
 * before filling the fields, because both getters read the shared properties object. Keys missing
 * from the file leave the nullable fields null and isInProduction false. The webcast analytics
 * fields fall back to an empty string, so reading those lateinit fields never throws once
 * construction finishes.
 */
package com.ixrino.basemediaapp.common.utility

import android.content.res.AssetManager
import com.ixrino.basemediaapp.base.AppMediaApplication
import java.io.IOException
import java.io.InputStream
import java.util.Properties

class BuildConfigurations private constructor() {
    // Values read from config.properties
    var cmlmServerUrl: String? = null
    /**
     * This is true only when the property text equals "true", ignoring case.
     */
    var isInProduction: Boolean = false
    var teamAppsBaseUrl: String? = null
    var eventBucketPath: String? = null
    var forgotPasswordURL: String? = null
    var signUpURL: String? = null
    var gcmSenderId: String? = null
    var ssoPartner: String? = null
    var snsAppArn: String? = null
    var appName: String? = null
    var smugmugFileName: String? = null
    var agreementsIboListFileName: String? = null
    var allAgreementsFileName: String? = null
    var appEnvironment: String? = null
    var allDocumentsFileName: String? = null
    var fcmFirebaseAppName: String? = null
    var fcmApplicationId: String? = null
    var fcmProjectId: String? = null
    var fcmApiKey: String? = null
    var broadcastArn: String? = null
    var recommendationsFolder: String? = null
    var analyticsProjectKey: String? = null
    var analyticsAppId: String? = null
    var analyticsDbURL: String? = null
    /**
     * loadConfigValues assigns every one of these lateinit fields, using "" when the key is
     * absent.
     */
    lateinit var webcastAnalyticsApiKey: String
    lateinit var webcastAnalyticsAppId: String
    lateinit var webcastAnalyticsAppName: String
    lateinit var webcastAnalyticsProjectId: String
    lateinit var webcastAnalyticsDbURL: String

    /**
     * Assigned only after the asset opens successfully. If opening throws, this stays
     * uninitialized and both getters throw UninitializedPropertyAccessException. If opening
     * succeeds but loading fails, it may hold only part of the file or nothing.
     */
    private lateinit var properties: Properties

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls construct a single
         * instance.
         */
        private val lazyInstance = lazy { BuildConfigurations() }

        @JvmStatic
        fun getInstance(): BuildConfigurations {
            return lazyInstance.value
        }

        // Kotlin callers read the instance as a property; the JVM name keeps it apart from getInstance().
        @get:JvmName("instanceProperty")
        val instance: BuildConfigurations
            get() = lazyInstance.value

    }

    /**
     * Properties must be loaded before loadConfigValues, since every field is read from them.
     */
    init {
        loadProperties()

        loadProperties()
        loadConfigValues()
    }

    private fun loadConfigValues() {
        cmlmServerUrl = getStringProperty("URL_CLOUD_MLM_SERVER")
        isInProduction = getBooleanProperty("IS_IN_PRODUCTION")
        teamAppsBaseUrl = getStringProperty("LTD_TEAM_APPS_BASE_URL")
        eventBucketPath = getStringProperty("EVENT_BUCKET_PATH")
        forgotPasswordURL = getStringProperty("FORGOT_PASSWORD_URL")
        signUpURL = getStringProperty("SIGNUP_URL")
        gcmSenderId = getStringProperty("GCM_SENDER_ID")
        snsAppArn = getStringProperty("ARN_ANDROID_APP")
        appName = getStringProperty("APP_NAME")
        smugmugFileName = getStringProperty("SMUGMUG_KEYS_FILE_NAME")
        agreementsIboListFileName = getStringProperty("AGREEMENTS_IBO_ID_LIST_NAME")
        allAgreementsFileName = getStringProperty("ALL_AGREEMENTS_LIST_NAME")
        allDocumentsFileName = getStringProperty("ALL_DOCUMENTS_FILE_NAME")
        appEnvironment = getStringProperty("ENVIRONMENT")
        fcmFirebaseAppName = getStringProperty("FCM_FIREBASE_APP_NAME")
        fcmApplicationId = getStringProperty("FCM_APPLICATION_ID")
        fcmProjectId = getStringProperty("FCM_PROJECT_ID")
        fcmApiKey = getStringProperty("FCM_API_KEY")
        broadcastArn = getStringProperty("BROADCAST_ARN")
        recommendationsFolder = getStringProperty("RECOMMENDATIONS_FOLDER")
        analyticsProjectKey = getStringProperty("ANALYTICS_PROJECT_KEY")
        analyticsAppId = getStringProperty("ANALYTICS_APP_ID")
        analyticsDbURL = getStringProperty("ANALYTICS_DB_URL")
        ssoPartner = getStringProperty("SSO_PARTNER")


        // The elvis operator turns a missing key into "", which satisfies the non-null lateinit
        // type.
        webcastAnalyticsApiKey = getStringProperty("WEBCAST_ANALYTICS_API_KEY")
                ?: ""
        webcastAnalyticsAppId = getStringProperty("WEBCAST_ANALYTICS_APP_ID")
                ?: ""
        webcastAnalyticsAppName = getStringProperty("WEBCAST_ANALYTICS_APP_NAME")
                ?: ""
        webcastAnalyticsProjectId = getStringProperty("WEBCAST_ANALYTICS_PROJECT_ID")
                ?: ""

        webcastAnalyticsDbURL = getStringProperty("WEBCAST_ANALYTICS_DB_URL")
                ?: ""
    }

    /**
     * Each call creates a new Properties object, replacing the previous one. An IOException is
     * only printed, and the stream is closed in finally even when open threw and it is still null.
     */
    private fun loadProperties() {
        var inputStream: InputStream? = null
        val assetManager: AssetManager = AppMediaApplication.getInstance().resources.getAssets()
        val propertiesFileName = "config.properties"
        try {
            inputStream = assetManager.open(propertiesFileName)
            properties = java.util.Properties()

            properties.load(inputStream)
        } catch (e: IOException) {
            DebugHelper.printException(e)
        } finally {
            AppUtil.safelyCloseInputStream(inputStream)
        }
    }

    /**
     * Worked cases: "TRUE" gives true, "yes" gives false, and a missing key gives false.
     */
    fun getBooleanProperty(propertyName: String): Boolean {
        var boolValue = false

        if (properties.containsKey(propertyName)) {
            val propValue = properties.getProperty(propertyName)
            boolValue = java.lang.Boolean.parseBoolean(propValue)
        }
        return boolValue
    }

    fun getStringProperty(propertyName: String): String? {
        var prop: String? = null
        if (properties.containsKey(propertyName)) {
            // Properties.load stores values as strings, so the cast holds for loaded keys. The
            // containsKey check returns null for missing keys.
            prop = properties[propertyName] as String?
        }
        return prop
    }
}
