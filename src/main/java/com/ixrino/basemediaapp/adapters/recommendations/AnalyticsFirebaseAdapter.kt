/*
 * Records analytics events in a Firebase database under a path built from the platform, today's
 * date and the user id. writeData is the only entry point. It does nothing when there is no user
 * id; otherwise it creates the client lazily and writes each Bundle entry as its own child node.
 * The first time the client is created, and only if no token is stored, it signs in anonymously
 * and saves a refreshed id token in shared preferences. The event writes do not wait for that
 * sign-in chain to finish.
 */
package com.ixrino.basemediaapp.adapters.recommendations

import android.os.Bundle
import com.ixrino.basemediaapp.adapters.FirebaseAdapter
import com.ixrino.basemediaapp.base.AppMediaApplication
import com.ixrino.basemediaapp.common.utility.BuildConfigurations
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GetTokenResult
import firebase.mobile.client.FirebaseClient
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object AnalyticsFirebaseAdapter : FirebaseAdapter() {
    private var analyticsClient: FirebaseClient? = null
    private val application = AppMediaApplication.instance
    private val prefs = UtilitySharedPreference.getInstance(application)

    /**
     * Builds and initializes the client only once; later calls return at once while
     * analyticsClient is non-null.
     */
    private fun initializeFirebaseClient() {
        if (analyticsClient == null) {
            analyticsClient = FirebaseClient(application, FIREBASE_APP_NAME)
                .withApiKey(FIREBASE_API_KEY)
                .withApplicationId(FIREBASE_APPLICATION_ID)
                .withDatabaseUrl(FIREBASE_DB_URL)

            analyticsClient?.initialize(FIREBASE_APP_NAME)
            // An empty stored token string counts as missing, so anonymous sign-in happens on the
            // first client creation after the token was never saved.
            if (isAuthTokenMissing()) {
                // Looks up the FirebaseApp by the same name just passed to initialize, so this
                // lookup comes after that call.
                FirebaseAuth.getInstance(
                    FirebaseApp.getInstance(
                        FIREBASE_APP_NAME
                    )
                )
                    .signInAnonymously()
                    .continueWith {
                        fetchIdToken(it)
                    }
            }
        }
    }

    /**
     * Runs on first access to this object, before any method can run, so initializeFirebaseClient
     * always sees these values set.
     */
    init {
        FIREBASE_APP_NAME = "LTD-Media-Analytics"
        FIREBASE_API_KEY = BuildConfigurations.getInstance().analyticsProjectKey
        FIREBASE_APPLICATION_ID = BuildConfigurations.getInstance().analyticsAppId
        FIREBASE_DB_URL = BuildConfigurations.getInstance().analyticsDbURL
    }

    /**
     * Requests a fresh id token for the signed-in user and saves it
     * @param task: sign-in task which contains the AuthResult
     */
    private fun fetchIdToken(task: Task<*>): Task<*>? {
        // The cast holds because this continuation is only attached to signInAnonymously, whose
        // result is an AuthResult.
        val authResult = task.result as AuthResult

        // Passing true forces a new token from the server instead of a cached one.
        authResult.user!!.getIdToken(true)
            .continueWith {
                saveAuthToken(it)
            }

        // The continuation's return value is never used, so null is returned.
        return null
    }

    private fun saveAuthToken(task: Task<*>): Task<*>? {
        val result = task.result!!
        val tokenResult: GetTokenResult = result as GetTokenResult
        prefs.savePerefference("analyticsAuthToken", tokenResult.token)

        return null
    }

    private fun getUserId(): String {
        return prefs.ltdUserId
    }

    private fun getBasePath(): String {
        // Example: a user id "u1" gives "Android/<yyyy-MM-dd>/u1/", which groups events by day and
        // then by user.
        return "Android/" + getCurrentDate() + "/" + getUserId() + "/"
    }

    private fun getCurrentDate(): String {
        // Locale.US keeps the digits and format fixed whatever the device language is; the date
        // uses the device's default time zone.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        return simpleDateFormat.format(Date(System.currentTimeMillis()))
    }

    private fun isAuthTokenMissing(): Boolean {
        return prefs.getString("analyticsAuthToken").isEmpty()
    }

    fun writeData(eventName: String, data: Bundle) {
        val userId = getUserId()
        if (userId.isNotEmpty()) {
            initializeFirebaseClient()
            // Example: event "play" at millis 1700000000000 gives the base path plus
            // "1700000000000-play", so repeated events stay separate nodes.
            val dbPath = "${getBasePath()}${System.currentTimeMillis()}-${eventName}"
            // An empty Bundle writes nothing; each key becomes a child of the event node.
            for (key in data.keySet()) {
                val value = data[key]
                analyticsClient?.writeData("$dbPath/$key", value)
            }
        }
    }
}
