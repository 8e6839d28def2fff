/*
 * Puts an endpoint ARN into ClientPreference and builds a client pointed at the SNS endpoint from
 * BuildConfigurations. It then calls createEndpoint with a listener that writes into a shared
 * two-slot array and waits until either callback has fired. Last, it checks that only the error
 * slot was filled, with the network-error key.
 */
package cloud.fenvomex.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import cloud.fenvomex.client.config.Errors;
import cloud.fenvomex.client.config.Keys;
import cloud.fenvomex.client.listener.EndpointCreationListener;
import cloud.fenvomex.client.prefs.ClientPreference;

import com.ixrino.basemediaapp.common.utility.BuildConfigurations;
import com.ixrino.basemediaapp.common.utility.netwrok.ReplacementSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// A registration that the SNS replacement refuses (the stored endpoint is not known there) reaches the listener as
// a network error.
@RunWith(RobolectricTestRunner.class)
public class CloudMobileClientTest {

    @Test
    public void aRefusedRegistrationReachesTheListenerAsANetworkError() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This ARN, stored under the ENDPOINT_ARN key, is the stored endpoint the comment above
        // describes as unknown to the SNS replacement.
        ClientPreference.getInstance().putString(context, Keys.ENDPOINT_ARN.getKey(),
                "arn:aws:sns:us-east-1:000000000000:endpoint/GCM/media/deleted");
        CloudMobileClient client = new CloudMobileClient(context, false)
                .setAccessKey("AK")
                .setSecretKey("SK")
                .setApplicationArn("arn:aws:sns:us-east-1:000000000000:app/GCM/media")
                .setSenderId("1234")
                .setFcmProjectId("media-push")
                .setFcmApplicationId("1:1234:android:abc")
                .setFirebaseAppName("push-refused-test")
                .setFcmApiKey("key")
                .setSnsEndpoint(BuildConfigurations.getInstance().getStringProperty("SNS_ENDPOINT"));
        client.initialize();

        // The lambdas can only write into an effectively final holder: slot 0 gets the endpoint
        // ARN from onEndpointCreated and slot 1 gets the message from onError.
        String[] outcome = new String[2];
        client.createEndpoint(new EndpointCreationListener() {
            @Override
            public void onEndpointCreated(String endpointArn) {
                outcome[0] = endpointArn;
            }

            @Override
            public void onError(String message) {
                outcome[1] = message;
            }
        });
        // Without this wait the assertions would see both slots still null; whichever callback
        // runs first ends it.
        ReplacementSession.await(() -> outcome[0] != null || outcome[1] != null);
        // A null slot 0 shows that onEndpointCreated never ran, so the refusal did not come back
        // as a success.
        assertNull(outcome[0]);
        assertEquals(Errors.NETWORK_ERROR.getKey(), outcome[1]);
    }
}
