/*
 * Static helpers for HTTP calls made through HttpURLConnection, wrapped by Firebase Performance
 * instrumentation. GET requests run through getResponse: it builds a configured connection, picks
 * the normal or error stream by status, reads the body line by line, then writes the HTTP status
 * into the JSON's "response" object. POST setup is separate: getConnectionForPostRequest only sets
 * headers and method, and leaves writing the body and reading the reply to the caller. The
 * disconnect helpers accept a null connection.
 */
package com.ixrino.basemediaapp.common.networkoperations;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkOpertations {
    /**
     * Adds the status as "response_code" inside the top-level "response" object;
     * {"response":{"ok":1}} with 200 becomes {"response":{"ok":1,"response_code":200}}. Without
     * that key the JSON is only re-serialized. Unparseable input, or a "response" value that is
     * not an object, throws JSONException and yields an empty string.
     */
    public static String addResponseCode(String jsonData, int responseCode) {
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            String key = "response";
            if (jsonObject.has(key)) {
                JSONObject response = jsonObject.getJSONObject(key);
                response = response.put("response_code", responseCode);
                jsonObject = jsonObject.put(key, response);
                return jsonObject.toString();
            } else {
                return jsonObject.toString();
            }
        } catch (JSONException ex) {
            DebugHelper.printException(ex);
            return "";
        }
    }

    public static void disconnectIfRequired(boolean requiredToDisconnect, HttpURLConnection conn){
        if (requiredToDisconnect) {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public static void closeStreamAndDisconnect(InputStream inputStream, HttpURLConnection conn) throws IOException {
        if (conn != null) {
            conn.disconnect();
            // The stream is closed only when a connection is given, so in that case the stream
            // must be non-null.
            inputStream.close();
        }
    }

    public static InputStream getResponseStream(HttpURLConnection conn) throws IOException {
        InputStream in;
        int status = conn.getResponseCode();

        // Only 200 reads the normal stream. Any other code, including other 2xx codes, reads the
        // error stream, which can be null when the server sent no body.
        if (status == HttpURLConnection.HTTP_OK) {
            in = conn.getInputStream();
        } else {
            in = conn.getErrorStream();
        }
        return in;
    }

    public static HttpURLConnection getConnectionForPostRequest(Context context, String urlString) {
        HttpURLConnection conn = null;
        // An empty or null URL returns null before the network check, so no dialog is shown.
        if (TextUtils.isEmpty(urlString)) {
            return null;
        }

        if (SMNetworkUtility.isNetworkAvailable(context)) {
            boolean closeConnection = false;
            try {
                DebugHelper.printData(urlString, urlString);
                URL url = new URL(urlString);
                // Opening the connection does not connect yet; the caller writes the form body,
                // which triggers the request.
                conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                // Sets a 30-second connect timeout; this method sets no read timeout.
                conn.setConnectTimeout(30000);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
                conn.setRequestProperty("accept-charset", "UTF-8");
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setDoInput(true);
                conn.setAllowUserInteraction(false);
            } catch (IOException exception) {
                closeConnection = true;
                DebugHelper.printAndTrackException(exception);
            } finally {
                disconnectIfRequired(closeConnection,conn);
            }
        } else {
            // With no network a dialog is shown and conn stays null, so callers must check for
            // null.
            UtilityToastAndDialog.showDialogMessage(context, context.getString(R.string.error_msg_network_not_reachable));
        }
        return conn;
    }

    public static HttpURLConnection getHttpURLConnection(URL url) throws IOException {
        // Instrumenting lets Firebase Performance record timing for each connection made here.
        return (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
    }

    @NonNull
    public static HttpURLConnection getHttpURLConnectionGetMethod(URL url, String auth) throws IOException {
        HttpURLConnection conn = getHttpURLConnection(url);
        // Sets 30-second read and connect timeouts.
        conn.setReadTimeout(30000);
        conn.setConnectTimeout(30000);
        conn.setRequestMethod("GET");
        conn.setDoInput(true);
        // The Authorization header is sent only when auth is non-null.
        if (auth != null) {
            conn.setRequestProperty("Authorization", auth);
        }
        conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        conn.setRequestProperty("content-encoding", "gzip");
        conn.setRequestProperty("Accept", "application/json");
        return conn;
    }

    public static String getResponse(String GetUrl, String auth) {
        String response = "";
        StringBuilder sb;
        String line;
        HttpURLConnection conn = null;
        InputStream in = null;
        try {
            URL url = new URL(GetUrl);
            conn = getHttpURLConnectionGetMethod(url, auth);
            in = getResponseStream(conn);

            if (in != null) {
                sb = new StringBuilder();
                BufferedReader br = new BufferedReader(new InputStreamReader(in));

                // readLine drops line breaks, so a multi-line body is joined into one line; JSON
                // parsing is unaffected.
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }

                closeStreamAndDisconnect(in, conn);

                response = sb.toString();
                response = addResponseCode(response, conn.getResponseCode());
            }
        } catch (IOException ex) {
            DebugHelper.printException(ex);
        } finally {
            // The finally block releases the stream and the connection on the exception path too.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ex) {
                    DebugHelper.printException(ex);
                }
            }
            disconnectIfRequired(true, conn);
        }
        return response;
    }
}
