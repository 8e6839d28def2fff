package cloud.fenvomex.client.service;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import cloud.fenvomex.client.CloudMobileClientApp;
import cloud.fenvomex.client.async.GenerateEndpointArn;
import cloud.fenvomex.client.config.Keys;
import cloud.fenvomex.client.prefs.ClientPreference;
import cloud.fenvomex.client.utils.Utils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Receives FCM pushes and token changes. Subclasses override the two-argument onMessageReceived to
 * handle a push.
 */
public class CPSGcmListenerService extends FirebaseMessagingService {


    /**
     * Copies only the data payload, one string entry per key. An empty data map gives an empty
     * Bundle.
     */
    public final Bundle toBundle(RemoteMessage remoteMessage) {
        Bundle bundle = new Bundle();
        for(Map.Entry<String, String> entry: remoteMessage.getData().entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        return bundle;
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // the data field is passed on as a Bundle with one string entry per key
        onMessageReceived(remoteMessage.getFrom(), toBundle(remoteMessage));
        // With the default two-argument handler, each push is logged twice.
        Log.d("CPS","PUSH RECEIVED");
    }


    /**
     * Before an app name is stored, a new token records nothing. Once it is stored, the
     * force-refresh flag is set. The endpoint is regenerated here only if a project id is stored
     * as well.
     */
    @Override
    public void onNewToken(@NonNull String newToken) {
        // Mark a forced refresh if app name has already been set.
        if(ClientPreference.getInstance().getString(CloudMobileClientApp.getContext(),
                Keys.FCM_APP_NAME.getKey()) != null) {

            Utils.setIsForceRefreshRequiredFlag(CloudMobileClientApp.getContext(), true);

            // Regenerate the endpoint now if project id has been set.
            if(ClientPreference.getInstance().getString(CloudMobileClientApp.getContext(),
                    Keys.FCM_PROJECT_ID.getKey()) != null) {
                GenerateEndpointArn generateEndpointArn = new GenerateEndpointArn(CloudMobileClientApp
                        .getContext(), null, true);
                generateEndpointArn.trigger();
            }
        }
    }

    /**
     * How to handle pushes in your app.
     * WARNING: Do not send potentially sensitive data in the push message.
     *
     * @param from   The top level sender ID
     * @param bundle The push data.
     */
    public void onMessageReceived(String from, Bundle bundle) {
        // The default handler only logs. Override it to act on the push.
        Log.d("CPS","PUSH RECEIVED");
    }
}
