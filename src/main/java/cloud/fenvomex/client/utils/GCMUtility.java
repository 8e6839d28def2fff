/*
 * Fetches an FCM token from the FirebaseApp named by FCM_APP_NAME and saves it under
 * Attributes.TOKEN, like FCMUtility but without creating the app. A caller must therefore have
 * created that app first, for example through FCMUtility.initializeFirebaseApp.
 */
package cloud.fenvomex.client.utils;

import android.content.Context;

import cloud.fenvomex.client.config.Attributes;
import cloud.fenvomex.client.config.Keys;
import cloud.fenvomex.client.prefs.ClientPreference;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;

public class GCMUtility {

    public static String fetchToken(Context context, String senderId, String scope) throws IOException {
        String firebaseAppName = ClientPreference.getInstance().getString(context, Keys.FCM_APP_NAME.getKey());

        // Throws IllegalStateException when no app with this name has been initialised.
        FirebaseApp firebaseApp = FirebaseApp.getInstance(firebaseAppName);

        String refreshToken = FirebaseInstanceId.getInstance(firebaseApp).getToken(senderId, scope);
        ClientPreference.getInstance().putString(context, Attributes.TOKEN.getKey(), refreshToken);
        return refreshToken;
    }

    public static String generateDeviceToken(Context context) throws IOException{
        String senderId = ClientPreference.getInstance().getString(context, Keys.SENDER_ID.getKey());
        String scope = ClientPreference.getInstance().getString(context, Keys.SCOPE.getKey());

        return fetchToken(context, senderId, scope);
    }

}
