package cloud.fenvomex.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import cloud.fenvomex.client.config.Attributes;
import cloud.fenvomex.client.config.Errors;
import cloud.fenvomex.client.config.Keys;
import cloud.fenvomex.client.listener.EndpointCreationListener;
import cloud.fenvomex.client.prefs.ClientPreference;
import cloud.fenvomex.client.utils.AWSUtility;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// CloudMobileClient keeps its settings where the push tasks read them and creates the SNS endpoint through
// GenerateEndpointArn, here against a tiny local SNS handler.
@RunWith(RobolectricTestRunner.class)
public class CloudMobileClientTest {
    private static final String APP_ARN = "arn:aws:sns:us-east-1:000000000000:app/GCM/media";
    private static final String ENDPOINT_ARN = "arn:aws:sns:us-east-1:000000000000:endpoint/GCM/media/e1";

    private HttpServer server;
    private volatile boolean refuse;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void startSns() throws Exception {
        AWSUtility.snsClient = null;
        AWSUtility.credentials = null;
        ClientPreference.instance = null;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                body = URLDecoder.decode(new String(in.readAllBytes(), StandardCharsets.UTF_8), "UTF-8");
            }
            requests.add(body);
            if (refuse) {
                byte[] error = ("<ErrorResponse><Error><Type>Sender</Type><Code>InvalidClientTokenId</Code>"
                        + "<Message>refused</Message></Error><RequestId>r0</RequestId></ErrorResponse>")
                        .getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(403, error.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(error);
                }
                return;
            }
            String action = body.replaceAll("(?s).*Action=([A-Za-z]+).*", "$1");
            String result = action.equals("CreatePlatformEndpoint")
                    ? "<CreatePlatformEndpointResult><EndpointArn>" + ENDPOINT_ARN + "</EndpointArn></CreatePlatformEndpointResult>"
                    : "";
            byte[] reply = ("<" + action + "Response xmlns=\"http://sns.amazonaws.com/doc/2010-03-31/\">" + result
                    + "<ResponseMetadata><RequestId>r1</RequestId></ResponseMetadata></" + action + "Response>")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/xml");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
    }

    @After
    public void stopSns() {
        server.stop(0);
        AWSUtility.snsClient = null;
        AWSUtility.credentials = null;
    }

    private static String[] awaitEndpoint(CloudMobileClient client) throws InterruptedException {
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
        for (int i = 0; i < 500 && outcome[0] == null && outcome[1] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return outcome;
    }

    private CloudMobileClient client(Context context, String firebaseAppName) {
        return new CloudMobileClient(context, false)
                .setAccessKey("AK")
                .setSecretKey("SK")
                .setApplicationArn(APP_ARN)
                .setSenderId("1234")
                .setFcmProjectId("media-push")
                .setFcmApplicationId("1:1234:android:abc")
                .setFirebaseAppName(firebaseAppName)
                .setFcmApiKey("key")
                .setSnsEndpoint("http://127.0.0.1:" + server.getAddress().getPort());
    }

    @Test
    public void createsTheEndpointOnceAndThenReportsTheStoredOne() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CloudMobileClient client = client(context, "push-endpoint-test");
        client.initialize();

        ClientPreference preference = ClientPreference.getInstance();
        assertEquals(APP_ARN, preference.getString(context, Keys.APPLICATION_ARN.getKey()));
        assertEquals("1234", preference.getString(context, Keys.SENDER_ID.getKey()));
        assertEquals("US_EAST_1", preference.getString(context, Keys.REGION.getKey()));
        assertEquals("FCM", preference.getString(context, Keys.SCOPE.getKey()));
        assertFalse(preference.getBoolean(context, Keys.IS_COGNITO_ENABLED.getKey()));

        String[] outcome = awaitEndpoint(client);
        assertNull(outcome[1]);
        assertEquals(ENDPOINT_ARN, outcome[0]);
        assertEquals(ENDPOINT_ARN, preference.getString(context, Keys.ENDPOINT_ARN.getKey()));
        String token = preference.getString(context, Attributes.TOKEN.getKey());
        assertNotNull(token);
        assertEquals(2, requests.size());
        assertTrue(requests.get(0).contains("Action=CreatePlatformEndpoint"));
        assertTrue(requests.get(0).contains("PlatformApplicationArn=" + APP_ARN));
        assertTrue(requests.get(0).contains("Token=" + token));
        assertTrue(requests.get(1).contains("Action=SetEndpointAttributes"));
        assertTrue(requests.get(1).contains("EndpointArn=" + ENDPOINT_ARN));

        // With a token and no forced refresh, the stored endpoint is reported without a call.
        String[] again = awaitEndpoint(client);
        assertEquals(ENDPOINT_ARN, again[0]);
        assertEquals(2, requests.size());
    }

    @Test
    public void aRefusedRegistrationReachesTheListenerAsANetworkError() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        refuse = true;
        CloudMobileClient client = client(context, "push-refused-test");
        client.initialize();

        String[] outcome = awaitEndpoint(client);
        assertNull(outcome[0]);
        assertEquals(Errors.NETWORK_ERROR.getKey(), outcome[1]);
        assertNull(ClientPreference.getInstance().getString(context, Keys.ENDPOINT_ARN.getKey()));
        assertEquals(1, requests.size());
    }
}
