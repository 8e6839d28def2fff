/*
 * Gets an FCM registration token from a named FirebaseApp and saves it under Attributes.TOKEN,
 * creating that app from options stored in ClientPreference the first time it is needed.
 * generateDeviceToken reads the sender id and scope, and fetchToken looks up the app named by
 * FCM_APP_NAME. When FirebaseApp.getInstance throws IllegalStateException because no app has that
 * name yet, fetchToken runs initializeFirebaseApp and looks again. initializeFirebaseWithOptions
 * ignores the IllegalStateException raised for a name already in use, so initialising twice does
 * no harm.
 */
package cloud.fenvomex.client.utils;

import android.content.Context;

import cloud.fenvomex.client.config.Attributes;
import cloud.fenvomex.client.config.Keys;
import cloud.fenvomex.client.prefs.ClientPreference;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;

public class FCMUtility {

    public static String fetchToken(Context context, String senderId, String scope) throws IOException {
        String firebaseAppName = ClientPreference.getInstance().getString(context,
                Keys.FCM_APP_NAME.getKey());

        FirebaseApp firebaseApp;
        try {
            firebaseApp = FirebaseApp.getInstance(firebaseAppName);
        } catch (IllegalStateException e) {
            // Not initialized yet under this name
            initializeFirebaseApp(context);
            // If the stored options could not create the app, this second lookup throws again and
            // the exception leaves the method.
            firebaseApp = FirebaseApp.getInstance(firebaseAppName);
        }

        // getToken with a sender id and scope is a blocking call and throws IOException on
        // failure.
        String refreshToken = FirebaseInstanceId.getInstance(firebaseApp).getToken(senderId, scope);
        // The saved token replaces any earlier one under the same key.
        ClientPreference.getInstance().putString(context, Attributes.TOKEN.getKey(), refreshToken);
        return refreshToken;
    }


    public static void initializeFirebaseWithOptions(Context context, String firebaseAppName,
                                                      String firebaseApiKey,
                                                      String firebaseAppId,
                                                      String firebaseProjectId,
                                                      String senderId) {
        FirebaseOptions firebaseOptions = new FirebaseOptions.Builder()
                .setApiKey(firebaseApiKey)
                .setApplicationId(firebaseAppId)
                .setProjectId(firebaseProjectId)
                .setGcmSenderId(senderId)
                .build();

        try {
            // Duplicate names throw IllegalStateException; catching it keeps the existing app and
            // its options unchanged.
            FirebaseApp.initializeApp(context, firebaseOptions, firebaseAppName);
        } catch (IllegalStateException e) {
            // An app with this name already exists
        }

    }

    public static String generateDeviceToken(Context context) throws IOException{
        String senderId = ClientPreference.getInstance().getString(context, Keys.SENDER_ID.getKey());
        String scope = ClientPreference.getInstance().getString(context, Keys.SCOPE.getKey());

        return fetchToken(context, senderId, scope);
    }

    /**
     * Initialize Firebase if not initialized already.
     */
    public static void initializeFirebaseApp(Context context){
        // All five values come from preferences, so they must be stored before the first token
        // fetch.
        String firebaseAppName = ClientPreference.getInstance().getString(context,
                Keys.FCM_APP_NAME.getKey());

        String firebaseApiKey = ClientPreference.getInstance().getString(context,
                Keys.FCM_API_KEY.getKey());


        String firebaseAppId = ClientPreference.getInstance().getString(context,
                Keys.FCM_APPLICATION_ID.getKey());

        String firebaseProjectId = ClientPreference.getInstance().getString(context,
                Keys.FCM_PROJECT_ID.getKey());

        String senderId = ClientPreference.getInstance().getString(context, Keys.SENDER_ID.getKey());

        initializeFirebaseWithOptions(context, firebaseAppName,firebaseApiKey,
                firebaseAppId, firebaseProjectId, senderId);
    }

}
