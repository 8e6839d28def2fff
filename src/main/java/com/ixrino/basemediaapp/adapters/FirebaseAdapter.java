package com.ixrino.basemediaapp.adapters;

import android.content.Context;

import com.ixrino.basemediaapp.base.AppMediaApplication;
import com.ixrino.basemediaapp.common.utility.BuildConfigurations;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GetTokenResult;

import firebase.mobile.client.FirebaseClient;

/**
 * Base for classes that build a FirebaseClient from per-market build configuration.
 */
public abstract class FirebaseAdapter {
    public static final String FIREBASE_AUTH_TOKEN = "firebaseAuthToken";

    public FirebaseClient firebaseClient;

    /**
     * Field initializers run in order, so marketCode is read first and is appended to each
     * property key below, e.g. "FIREBASE_API_KEY" plus the market code. The values are fixed at
     * construction.
     */
    public String marketCode = UtilitySharedPreference.getInstance(AppMediaApplication.getInstance().getApplicationContext()).getMarketCode();
    public String FIREBASE_APP_NAME	= BuildConfigurations.getInstance().getStringProperty("FIREBASE_APP_NAME" + marketCode);
    public String FIREBASE_API_KEY		= BuildConfigurations.getInstance().getStringProperty("FIREBASE_API_KEY" + marketCode);
    public String FIREBASE_APPLICATION_ID   = BuildConfigurations.getInstance().getStringProperty("FIREBASE_APPLICATION_ID" + marketCode);
    public String FIREBASE_DB_URL      = BuildConfigurations.getInstance().getStringProperty("FIREBASE_DB_URL" + marketCode);

    /**
     * Saves firebase auth token.
     *
     * @param context the context
     * @param task    the task
     * @return null
     * @throws Exception the exception
     */
    public static Object saveFirebaseAuthToken(Context context, Task<GetTokenResult> task) throws Exception {
        // getResult throws if the token task failed, which ends the chain before anything is
        // saved.
        UtilitySharedPreference.getInstance(context)
                .savePerefference(FIREBASE_AUTH_TOKEN, task.getResult().getToken());

        return null;
    }

    /**
     * Requests id token.
     *
     * @param context the context
     * @param task    the task
     * @return null
     * @throws Exception the exception
     */
    public static Object requestIdToken(Context context, Task<AuthResult> task) throws Exception {
        // getIdToken(true) forces a fresh token rather than a cached one. It is saved once that
        // task completes.
        task.getResult().getUser().getIdToken(true).continueWith(localTask ->
                saveFirebaseAuthToken(context, localTask));

        return null;
    }

    /**
     * Gets firebase client.
     *
     * @return the firebase client
     */
    public FirebaseClient getFirebaseClient() {
        return firebaseClient;
    }

    /**
     * Initializes firebase client
     *
     * @param context the context
     */
    public void initializeFireBaseClient(Context context) {
        firebaseClient = new FirebaseClient(context, FIREBASE_APP_NAME)
                .withApiKey(FIREBASE_API_KEY)
                .withApplicationId(FIREBASE_APPLICATION_ID)
                .withDatabaseUrl(FIREBASE_DB_URL);

        // Registers under the same name that FirebaseApp.getInstance looks up later.
        firebaseClient.initialize(FIREBASE_APP_NAME);
    }

    /**
     * Initializes the firebase client and signs in anonymously when no auth token is stored
     *
     * @param context the context
     */
    public void initializeFireBaseClientWithAOauth(Context context) {
        initializeFireBaseClient(context);
        // An empty default means no stored token, which triggers anonymous sign-in.
        String firebaseToken = UtilitySharedPreference.getInstance(context).getSharedPreferences().getString(FIREBASE_AUTH_TOKEN, "");

        // Any stored token skips sign-in; its age is not checked here.
        if (firebaseToken.isEmpty()) {

            // Relies on initializeFireBaseClient having registered an app under this name;
            // getInstance throws otherwise.
            FirebaseApp fApp = FirebaseApp.getInstance(FIREBASE_APP_NAME);
            FirebaseAuth firebaseAuth = FirebaseAuth.getInstance(fApp);

            // Chain: sign in anonymously, fetch a refreshed ID token, then save it. All steps are
            // asynchronous, so this method returns before the token is stored.
            firebaseAuth.signInAnonymously()
                    .continueWith(task -> requestIdToken(context, task));
        }
    }
}
