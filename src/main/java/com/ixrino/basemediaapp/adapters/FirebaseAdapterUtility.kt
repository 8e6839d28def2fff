package com.ixrino.basemediaapp.adapters

import android.annotation.SuppressLint
import com.ixrino.basemediaapp.base.AppMediaApplication.Companion.instance
import com.ixrino.basemediaapp.common.enums.FirebaseAdapterType
import com.ixrino.basemediaapp.common.utility.BuildConfigurations
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import firebase.mobile.client.FirebaseClient

/**
 * Helper class to keep track of a single FirebaseClient. It is being used here to keep
 * a single 'anonymous' client to store webcast metadata.
 *
 * The client signs in anonymously and keeps the resulting token in shared preferences.
 */
class FirebaseAdapterUtility(firebaseAdapterType: FirebaseAdapterType) {

    private var apiKey: String? = null
    private var appName: String? = null
    private var appId: String? = null
    private var projectId: String? = null
    private var databaseUrl: String? = null

    /**
     * Tokens are keyed by adapter type, so each type keeps its own stored token.
     */
    private val authTokenKey: String = firebaseAdapterType.value

    @SuppressLint("CommitPrefEdits")
    private val prefs = UtilitySharedPreference.getInstance(instance)

    lateinit var client: FirebaseClient

    init {
        // Only WEBCAST_ANALYTICS fills these fields; for any other type they stay null and
        // initializeFirebaseClientIfRequired throws UninitializedPropertyAccessException.
        when (firebaseAdapterType) {
            FirebaseAdapterType.WEBCAST_ANALYTICS -> {
                apiKey = BuildConfigurations.getInstance().webcastAnalyticsApiKey
                appName = BuildConfigurations.getInstance().webcastAnalyticsAppName
                appId = BuildConfigurations.getInstance().webcastAnalyticsAppId
                projectId = BuildConfigurations.getInstance().webcastAnalyticsProjectId
                databaseUrl = BuildConfigurations.getInstance().webcastAnalyticsDbURL
            }
            // Other configurations for different real time firebase
            // interactive components in the app can be provided here.
            else -> {}
        }
    }

    /**
     * An empty stored value counts as having no token.
     */
    private fun hasAuthToken(): Boolean = prefs.getString(authTokenKey).isNotEmpty()

    /**
     * Creates and initializes the client once, then signs in anonymously when no auth token is stored.
     */
    fun initializeFirebaseClientIfRequired() {
        // Guard so repeated calls reuse the client and neither re-initialize nor sign in again.
        if (!::client.isInitialized) {
            client = FirebaseClient(
                    instance,
                    appName ?: throw UninitializedPropertyAccessException("lateinit property FIREBASE_APP_NAME has not been initialized")
            )
                    .withApiKey(apiKey ?: throw UninitializedPropertyAccessException("lateinit property FIREBASE_API_KEY has not been initialized"))
                    .withApplicationId(appId ?: throw UninitializedPropertyAccessException("lateinit property FIREBASE_APP_ID has not been initialized"))
                    .withDatabaseUrl(databaseUrl ?: throw UninitializedPropertyAccessException("lateinit property FIREBASE_DB_URL has not been initialized"))
                    .withProjectId(projectId ?: throw UninitializedPropertyAccessException("lateinit property FIREBASE_PROJECT_ID has not been initialized"))

            // The named FirebaseApp looked up below must exist by then, since
            // FirebaseApp.getInstance throws for an unknown name.
            client.initialize(appName ?: throw UninitializedPropertyAccessException("lateinit property FIREBASE_APP_NAME has not been initialized"))

            // Sign-in and token fetch are asynchronous; the token is saved only after both tasks
            // finish, so hasAuthToken stays false until then. getIdToken(true) forces a fresh
            // token.
            if (!hasAuthToken()) {
                FirebaseAuth.getInstance(FirebaseApp.getInstance(
                        appName
                                ?: throw UninitializedPropertyAccessException("lateinit property FIREBASE_APP_NAME has not been initialized"))).signInAnonymously()
                        .continueWith { task ->
                            val authResult = task.result as AuthResult?
                            authResult!!.user!!.getIdToken(true)
                                    .continueWith { task ->
                                        prefs.savePerefference(authTokenKey, task.result!!.token)
                                    }
                        }
                // The returned authToken is stored into shared prefs.
            }
        }
    }
}
