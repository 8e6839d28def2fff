// The push registration job against the running SNS replacement: SNSPushManager creates the endpoint with the member's data and subscribes it to the broadcast topic.
package com.ixrino.basemediaapp.common.utility.pushnotification;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import cloud.fenvomex.client.config.Keys;
import cloud.fenvomex.client.prefs.ClientPreference;
import cloud.fenvomex.client.utils.AWSUtility;

import com.amazonaws.services.sns.model.GetEndpointAttributesRequest;
import com.ixrino.basemediaapp.common.utility.BuildConfigurations;
import com.ixrino.basemediaapp.common.utility.netwrok.ReplacementSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SNSPushManagerServerTest {

    @Test
    public void theSignedInMembersEndpointIsCreatedAndSubscribed() throws Exception {
        // Signing in first stores the member data that the endpoint is created with.
        ReplacementSession.signIn("alice", "alice-pass-1");
        Context context = RuntimeEnvironment.getApplication();
        // The ClientPreference singleton is where the registration job writes the endpoint and
        // subscription ARNs.
        ClientPreference preference = ClientPreference.getInstance();
        // The registration runs off the test thread, so its results are polled for below; "1001"
        // is the member id later expected in the endpoint's user data.
        SNSPushManager.getInstance().subscribeForPushNotifications("1001");
        // The subscription ARN is awaited because it can only exist once the endpoint has been
        // created and subscribed.
        ReplacementSession.await(() -> preference.getString(context, Keys.SUBSCRIPTION_ARN.getKey()) != null);

        String endpoint = preference.getString(context, Keys.ENDPOINT_ARN.getKey());
        // Passing the endpoint as the assertion message shows the stored value if the prefix check
        // fails.
        assertTrue(endpoint, endpoint.startsWith("arn:aws:sns:us-east-1:000000000000:endpoint/"));
        // A topic subscription ARN is the topic ARN, a colon, then the subscription id, so this
        // proves the subscription is to the configured broadcast topic.
        assertTrue(preference.getString(context, Keys.SUBSCRIPTION_ARN.getKey())
                .startsWith(BuildConfigurations.getInstance().getStringProperty("BROADCAST_ARN") + ":"));
        // The attributes are read back from the SNS replacement with the same client factory the
        // app uses, not from local preferences.
        Map<String, String> attributes = AWSUtility.getAmazonSNSClient(context)
                .getEndpointAttributes(new GetEndpointAttributesRequest().withEndpointArn(endpoint)).getAttributes();
        assertNotNull(attributes.get("CustomUserData"));
        // The member id must appear quoted, as a JSON string value inside CustomUserData.
        assertTrue(attributes.get("CustomUserData"), attributes.get("CustomUserData").contains("\"1001\""));
    }
}
