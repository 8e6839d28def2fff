/*
 * Builds OAuth 1.0 signed GET requests to the SmugMug API and returns the replies as JSON.
 * Credentials are read once from shared preferences when the class loads. sendRequest adds the
 * expansion field, a page size and the OAuth parameters, signs them with createOauthSignature and
 * fetches the URL through NetworkOpertations. The other methods wrap it for particular endpoints,
 * and getNodeChildrenNodes falls back to getUserChildrenUri when given no path. Caught failures
 * are logged and come back as null.
 */
package com.ixrino.basemediaapp.smugmugwrapper;

import android.util.Base64;

import cloud.fenvomex.client.CloudMobileClientApp;

import com.ixrino.basemediaapp.common.networkoperations.NetworkOpertations;
import com.ixrino.basemediaapp.common.utility.BuildConfigurations;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.utils.URIBuilder;
import cz.msebera.android.httpclient.client.utils.URLEncodedUtils;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class SmugmugWrapper {


    /**
     * These are read in the static initializer. The app context must therefore exist before the
     * class is first used, and later preference changes are not picked up.
     */
    public static final String appNickName = UtilitySharedPreference.getInstance(CloudMobileClientApp.getContext()).getSmugmugAppNickName();
    public static final String apiKey = UtilitySharedPreference.getInstance(CloudMobileClientApp.getContext()).getSmugmugApiKey();
    public static final String secretKey = UtilitySharedPreference.getInstance(CloudMobileClientApp.getContext()).getSmugmugSecretKey();
    public static final String oauthSecretKey = UtilitySharedPreference.getInstance(CloudMobileClientApp.getContext()).getSmugmugOauthSecretKey();
    public static final String oauthApiKey = UtilitySharedPreference.getInstance(CloudMobileClientApp.getContext()).getSmugmugOauthApiKey();

    /**
     * Follows Response.User.Uris.Node.Uri in the user reply and appends "!children" to list the
     * root node's children. Returns null if the request fails or any key is missing.
     */
    public static String getUserChildrenUri() {
        JSONObject response = sendRequest("/api/v2/user/" + appNickName, "Node");
        try {
            if (response != null) {
                JSONObject jsonObject = response.getJSONObject("Response");
                JSONObject userObject = jsonObject.getJSONObject("User");
                JSONObject uriObject = userObject.getJSONObject("Uris");
                JSONObject nodeObject = uriObject.getJSONObject("Node");
                return nodeObject.getString("Uri") + "!children";
            }
        } catch (JSONException e) {
            DebugHelper.printAndTrackException(e);
        }
        return null;
    }

    /**
     * url and param must arrive already percent-encoded. They are joined into the OAuth base
     * string "GET&url&param", so only GET requests sign correctly. The key is the consumer secret
     * and the token secret joined by "&".
     */
    public static String createOauthSignature(String url, String param, String secretKey, String oauthSecretKey) throws UnsupportedEncodingException, NoSuchAlgorithmException, InvalidKeyException {
        String key = secretKey + "&" + oauthSecretKey;
        byte[] keyBytes = key.getBytes();
        SecretKeySpec signingKey = new SecretKeySpec(keyBytes, "HmacSHA1");
        Mac sha1 = Mac.getInstance("HmacSHA1");
        sha1.init(signingKey);
        byte[] text = ("GET&" + url + "&" + param).getBytes("UTF-8");
        byte[] encoded = sha1.doFinal(text);
        // Flag 0 is Base64.DEFAULT, which ends the output with a newline, so trim removes it
        // before the value goes into the URL.
        String result = new String(Base64.encode(encoded, 0),"UTF-8");
        return result.trim();
    }

    public static JSONObject getAlbum(String albumUri) {
        return sendRequest(albumUri, "HighlightImage");
    }

    public static JSONObject getAlbumImages(String albumKey) {
        return sendRequest("/api/v2/album/" + albumKey + "!images", "ImageSizes");
    }


    /**
     * A null or empty path means the user's root node. If that lookup also fails, a null path is
     * passed on to sendRequest.
     */
    public static JSONObject getNodeChildrenNodes(String nodeChildrenUri) {
        if (nodeChildrenUri == null || nodeChildrenUri.isEmpty())
            nodeChildrenUri = getUserChildrenUri();
        return sendRequest(nodeChildrenUri, "HighlightImage");
    }


    // Sends an OAuth 1.0 (HMAC-SHA1) signed GET request to the SmugMug API.
    public static JSONObject sendRequest(String requestUri, String expandField) {

        JSONObject jsonObject = null;

        try {

            // The parameters are added in byte order of their names, which the OAuth base string
            // needs. A new parameter must go in at its sorted place, or the signature will not
            // match.
            List<NameValuePair> nameValuePairs = new ArrayList<>();
            nameValuePairs.add(new BasicNameValuePair("_expand", expandField));
            nameValuePairs.add(new BasicNameValuePair("count", "1000"));
            nameValuePairs.add(new BasicNameValuePair("oauth_consumer_key", apiKey));
            // A random integer below 100,000,000. Together with the seconds timestamp, it keeps
            // each signed request distinct.
            nameValuePairs.add(new BasicNameValuePair("oauth_nonce", "" + (int) (Math.random() * 1E08)));
            nameValuePairs.add(new BasicNameValuePair("oauth_signature_method", "HMAC-SHA1"));
            nameValuePairs.add(new BasicNameValuePair("oauth_timestamp", System.currentTimeMillis() / 1000 + ""));
            nameValuePairs.add(new BasicNameValuePair("oauth_token", oauthApiKey));
            nameValuePairs.add(new BasicNameValuePair("oauth_version", "1.0"));

            // The form-encoded pairs are percent-encoded a second time before signing, as the base
            // string requires.
            String param = URLEncoder.encode(URLEncodedUtils.format(nameValuePairs, "UTF-8"), "UTF-8");
            // The SmugMug API's address is the SMUGMUG_API_URL setting.
            URI api = URI.create(BuildConfigurations.getInstance().getStringProperty("SMUGMUG_API_URL"));
            String oauthSignature = createOauthSignature
                    ( URLEncoder.encode(api + requestUri, "UTF-8" )
                            , param
                            , secretKey
                            , oauthSecretKey);
            // Added after signing, since the signature cannot cover itself.
            nameValuePairs.add(new BasicNameValuePair("oauth_signature", oauthSignature));

            // Only the scheme, host and port of the setting are used; requestUri supplies the
            // whole path.
            String requestURL = new URIBuilder().setScheme(api.getScheme())
                    .setHost(api.getHost()).setPort(api.getPort())
                    .setPath(requestUri)
                    .setParameters(nameValuePairs).build().toString();
            String putRequestResponse = NetworkOpertations.getResponse(requestURL, null);
            jsonObject = new JSONObject(putRequestResponse);
        } catch (JSONException | URISyntaxException | UnsupportedEncodingException | InvalidKeyException | NoSuchAlgorithmException e) {
            DebugHelper.printAndTrackException(e);
        }
        return jsonObject;
    }


}
