/*
 * Connects the app to its back end over HTTP and keeps local data in step with the replies. Most
 * request methods build a form-encoded body that carries the stored access token and pass it to
 * executePostRequest. That method posts the body, reads the JSON reply, unwraps any "response"
 * member and, on a session-expired status, refreshes the token once and posts again; callers get
 * either the raw JSONObject or a Response built by buildResponse. Failing paths record an error
 * number in CMLoginAuthenticator, and buildResponse later turns that number into a message. Login,
 * prospect sync and link opening run asynchronously with callbacks, downloads report progress to
 * an AsyncFileDownloader, and server favorites are merged into DBAdapter and the shared in-memory
 * lists. UtilitySharedPreference holds the state these paths share: tokens, their expiry times,
 * the user id and the logout flag.
 */
package com.ixrino.basemediaapp.common.utility.netwrok;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.services.s3.model.S3Object;
import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.analytics.AnalyticsTracker;
import com.ixrino.basemediaapp.base.AppMediaApplication;
import com.ixrino.basemediaapp.common.asynctasks.AsyncGetMembershipCard;
import com.ixrino.basemediaapp.common.asynctasks.CMLoginAuthenticator;
import com.ixrino.basemediaapp.common.asynctasks.bgworkers.BGWorkerDefiner;
import com.ixrino.basemediaapp.common.asynctasks.bgworkers.BGWorkerExecutor;
import com.ixrino.basemediaapp.common.consts.SystemInfo;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.data.DataMangerErrors;
import com.ixrino.basemediaapp.common.data.Login;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.data.Response;
import com.ixrino.basemediaapp.common.db.DBAdapter;
import com.ixrino.basemediaapp.common.download.AsyncFileDownloader;
import com.ixrino.basemediaapp.common.encryption.EncryptionAndDownloadManager;
import com.ixrino.basemediaapp.common.enums.Errors;
import com.ixrino.basemediaapp.common.networkoperations.NetworkOpertations;
import com.ixrino.basemediaapp.common.storage.ExternalStorageHandler;
import com.ixrino.basemediaapp.common.utility.AppFolders;
import com.ixrino.basemediaapp.common.utility.AppUtil;
import com.ixrino.basemediaapp.common.utility.BuildConfigurations;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.SMUtility;
import com.ixrino.basemediaapp.common.utility.UtilityConstantReader;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.common.utility.parser.Parser;
import com.ixrino.basemediaapp.common.utility.utilities.DataUtility;
import com.ixrino.basemediaapp.common.utility.utilities.ProgressAlert;
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog;
import com.ixrino.basemediaapp.config.AppConfig;
import com.ixrino.basemediaapp.config.GiftConstants;
import com.ixrino.basemediaapp.config.GsonConfigDataUserInfoAndKeys;
import com.ixrino.basemediaapp.config.SetKeys;
import com.ixrino.basemediaapp.interfaces.PerformActionListner;
import com.ixrino.basemediaapp.listeners.CommonListeners;
import com.ixrino.basemediaapp.listeners.LoginLogoutListener;
import com.ixrino.basemediaapp.model.GsonUserLogin;
import com.ixrino.basemediaapp.model.audios.AudioData;
import com.ixrino.basemediaapp.model.gifts.GiftAudioData;
import com.ixrino.basemediaapp.model.photos.PhotosGallery;
import com.ixrino.basemediaapp.model.shareddata.SharedAudioData;
import com.ixrino.basemediaapp.model.shareddata.SharedGiftAudioData;
import com.ixrino.basemediaapp.model.shareddata.SharedVideoData;
import com.ixrino.basemediaapp.model.videos.VideoData;
import com.ixrino.basemediaapp.smugmugwrapper.SmugmugWrapper;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.splunk.mint.Mint;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.utils.URIBuilder;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static members and keeps no instance state of its own. Each method takes what it needs
 * through its parameters or reads it from shared preferences and the app's singletons.
 */
public class SMNetworkUtility {
    /**
     * Key under which getGiftJson stores the audio gift details. The video details go under the
     * literal "purchasableGiftVideo" beside it.
     */
    public static final String PURCHASABLE_GIFT_AUDIO = "purchasableGiftAudio";
    /**
     * Starts with '&', so it must follow at least one earlier parameter in a body.
     * getConfirmProductPurchase, getRequestProductPurchase and redeemAudioCredit append the SKU
     * right after it.
     */
    public static final String SKU_ID = "&sku_id=";

    /**
     * Throttles progress updates with a read counter. Only when the counter has reached
     * ProgressFrequency is it reset to 0 and are the percentage and estimates published. The
     * caller adds one after each read. With frequency 50 and a counter starting at 0, reads 1 to
     * 50 publish nothing; read 51 publishes and leaves the counter at 1, so updates come every 50
     * reads.
     */
    public static int reportDownloadProgress(final long lenghtOfFile, AsyncFileDownloader asyncFileDownloader, int counterProgress, long startTime, int ProgressFrequency, long bytesRead, long total) {
        if (counterProgress >= ProgressFrequency) {
            counterProgress = 0;
            // publishing the progress....
            int completedPercentage = (int) (total * 100 / lenghtOfFile);
            asyncFileDownloader.updateProgress(completedPercentage);
            // Both lengths are narrowed to int for the estimate call, so values above
            // Integer.MAX_VALUE wrap.
            String[] downloadDetails = UtilityNetwork.getDownloadingEstimates(startTime, (int) lenghtOfFile, (int) total, bytesRead);
            asyncFileDownloader.updateDownloadingDetails(downloadDetails);
        }
        return counterProgress;
    }

    /**
     * Writes a download stream to the item's local folder. It returns true only when the plain,
     * unencrypted path ended within 1000 bytes of the expected length. The encryption branch
     * returns whatever EncryptionAndDownloadManager reports. Every exit, including the early
     * returns, passes through the finally block, which closes both streams.
     */
    public static Boolean downloadFile(InputStream inputStream, final long lenghtOfFile, final String fileSaveLocation, AsyncFileDownloader asyncFileDownloader, Context context, AppCommonData appCommonData, boolean needToResume, long fileDownloadedSoFar, DataMangerErrors dataMangerErrors) {
        String fileFolderPath = appCommonData.getFileLocalFolderPath();
        long startTime = System.currentTimeMillis();
        long total = 0;
        boolean isComplete = false;
        FileOutputStream output = null;
        try {
            // Returns before any folder or file is touched. The finally block still closes the
            // input stream, and with total at 0 the partial flag is left alone.
            if (!isNetworkAvailable(context)) {
                AsyncFileDownloader.setWhichMessageToDisplay(Errors.NETWORK_NO_AVILABLE);
                return false;
            }
            // The mkdirs result is ignored; a folder that already exists is fine.
            new File(fileFolderPath, "").mkdirs();
            // Hands the whole stream to the encryption manager, which receives the resume offset
            // itself. Because total stays 0 on this path, the finally block closes the input but
            // never sets the partial flag here.
            if (appCommonData.isCanEncrypt()) {
                EncryptionAndDownloadManager encryptionAndDownloadManager = new EncryptionAndDownloadManager();
                return encryptionAndDownloadManager.fixedSizedEncryption(inputStream,
                        fileFolderPath + fileSaveLocation, lenghtOfFile,
                        asyncFileDownloader, needToResume, fileDownloadedSoFar, dataMangerErrors);
            }
            File file = ExternalStorageHandler.getFile(fileFolderPath, fileSaveLocation);
            // Opening in append mode when resuming makes the new bytes follow the part already on
            // disk instead of replacing it.
            output = new FileOutputStream(file, needToResume);
            // Starts the running total at the bytes already saved when resuming. The completeness
            // test and the partial flag therefore measure the whole file, not only this session.
            total = getPreviouslyDownloadedFileSize(needToResume, fileDownloadedSoFar, 0L);
            // Starts with a read counter of 0, a progress frequency of 50 reads and a 1024-byte
            // buffer. At most 50 KiB are therefore read between progress updates.
            total = updateDownloadState(inputStream, lenghtOfFile, asyncFileDownloader, 0, startTime, 50, 0L, total,
                    output, new byte[1024]);
            // Applies the same rule as isDownloadComplete without its logging. Example: a length
            // of 2000000 and a total of 1999500 give 1999500 > 1999000, so the download is
            // complete. With length -1, any positive total passes.
            if (total > lenghtOfFile - 1000 && total > 0) {
                isComplete = true;
            }
        } catch (FileNotFoundException e) {
            AsyncFileDownloader.setWhichMessageToDisplay(Errors.FILE_NOT_FOUND);
            DebugHelper.printAndTrackException(e);
        } catch (IOException e) {
            DebugHelper.printAndTrackException(e);
        } finally {
            AppUtil.safelyCloseOutputStream(output);
            closeStreamAndMarkPartial(inputStream, appCommonData, total);
        }
        return isComplete;
    }

    /**
     * Copies the stream into the output until the end of the stream or a stop request, and returns
     * the total, including the starting value passed in. The stop flag is checked before each read
     * and again after each write, so a chunk that was already read is still written before the
     * loop ends.
     */
    public static long updateDownloadState(InputStream inputStream, long lenghtOfFile, AsyncFileDownloader asyncFileDownloader,
                                           int counterProgress, long startTime, int progressFrequency, long bytesRead,
                                           long total, FileOutputStream output, byte[] data) throws IOException {
        while (!asyncFileDownloader.isStopDownloading()) {
            int count = inputStream.read(data);
            // A negative count marks the end of the stream.
            if (count < 0) {
                break;
            }
            total = total + count;
            // A bytesRead of -1 stays -1 through addBytesRead; this path starts it at 0, so it
            // counts the bytes of this session.
            bytesRead = addBytesRead(bytesRead, count);
            // The +1 counts the current read, so the counter is incremented after each read even
            // when reportDownloadProgress has just reset it to 0.
            counterProgress = reportDownloadProgress(lenghtOfFile, asyncFileDownloader, counterProgress, startTime, progressFrequency, bytesRead, total) + 1;
            output.write(data, 0, count);
            if (asyncFileDownloader.isStopDownloading()) {
                break;
            }
        }
        return total;
    }

    /**
     * Returns the offset already on disk when resuming, or the given default, which downloadFile
     * passes as 0.
     */
    public static long getPreviouslyDownloadedFileSize(boolean needToResume, long fileDownloadedSoFar, long defaultSize) {
        return needToResume ? fileDownloadedSoFar : defaultSize;
    }

    /**
     * -1 acts as a marker meaning "not tracked". That value passes through unchanged, while any
     * other value grows by count.
     */
    public static long addBytesRead(long bytesRead, int count) {
        if (bytesRead != -1) {
            bytesRead = bytesRead + count;
        }
        return bytesRead;
    }

    /**
     * Counts a download as complete when the total is positive and more than the length minus
     * 1000. Example: length 5000 with total 4001 passes, while 4000 fails and is logged. The
     * tolerance allows for a total that ends a little short of the reported length.
     */
    public static boolean isDownloadComplete(long lenghtOfFile, long total) {
        if (total > lenghtOfFile - 1000 && total > 0) {
            return true;
        } else {
            DebugHelper.printData("Download", "IN-COMPLETE :: total: " + total + " lenghtOfFile: " + lenghtOfFile);
            return false;
        }
    }

    /**
     * Closes the input, logging rather than throwing on failure. Whatever the result, it flags the
     * item as partially downloaded once more than 300 * 1024 = 307200 bytes were counted, so a
     * resume can start from them.
     */
    public static void closeStreamAndMarkPartial(InputStream inputStream, AppCommonData appCommonData, long total) {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                DebugHelper.printAndTrackException(e);
            }
        }
        if (total > 300 * 1024) {
            appCommonData.setPartialDownloaded(true);
        }
    }

    /**
     * Looks only at the first two users. If the first one's flag matches, it is returned;
     * otherwise the second is returned without checking its flag. Null, with a toast, comes back
     * only for a one-element list whose entry does not match. The list must not be empty, since
     * get(0) is called first.
     */
    public static GsonUserLogin findUserLoginByPrimary(Context context, List<GsonUserLogin> users, int isPrimary) {
        if (users.get(0).getIsPrimary() == isPrimary) {
            return users.get(0);
        } else if (users.size() > 1) {
            return users.get(1);
        }
        UtilityToastAndDialog.showLongToast(context, context.getString(R.string.error_msg_could_not_locate_user_login));
        return null;
    }

    /**
     * Always refreshes: there is no expiry check here, and the result is refreshAccessToken's.
     */
    public static boolean refreshTokenIfNeeded(Context context) {
        return SMNetworkUtility.refreshAccessToken(context);
    }

    /**
     * Creates a playlist with the URL-encoded name and returns the server's JSON. Null comes back
     * if encoding fails or if executePostRequest produced no reply.
     */
    public static JSONObject createAudioPlaylist(Context context, String playlistName) {
        try {
            String params = "access_token=" + getAccessToken(context) + "&content_type_id=9&playlist_name="
                    + URLEncoder.encode(playlistName, "UTF-8");
            // The returned instance is not used; only the call runs before createApiUrl, as in
            // many methods below.
            SMUtility.getInstance(context);
            return sendPostRequestForDataResult(context, SMUtility.createApiUrl(context, "oauth/media/create-audio-playlist"), params);
        } catch (UnsupportedEncodingException e) {
            DebugHelper.printAndTrackException(e);
        }
        return null;
    }

    /**
     * Skips the network entirely when the stored session is valid for these credentials and goes
     * straight home. Otherwise it posts the credentials with loopj's AsyncHttpClient, shows a
     * progress dialog and leaves the rest to the callbacks. On a JSON success the callback passes
     * the reply to onLoginResponse, which dismisses the dialog.
     */
    public static void executeLoginTask(Context context, String userName, String password, LoginLogoutListener loginListener) {
        if (!UtilitySharedPreference.getInstance(context).isCMSessionValid(userName, password)) {
            SMUtility.getInstance(context);
            String loginUrl = SMUtility.createApiUrl(context, "oauth/media/login-user");
            Login.Request request = new Login.Request(userName, password);
            AsyncHttpClient client = new AsyncHttpClient();
            ProgressAlert progressAlert = new ProgressAlert(context, null, context.getString(R.string.at_msg_logging_in)).show();
            // Timeout of 30000 ms, that is 30 seconds.
            client.setTimeout(30000);
            client.post(loginUrl, request.getRequest(), new JsonHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    progressAlert.dismiss();
                    UtilityToastAndDialog.showDialogMessage(context,
                            context.getString(R.string.error_msg_network_not_reachable));
                }

                // A failure whose body is not JSON, such as an HTML error page, arrives here and is
                // handled as one without a body.
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    onFailure(statusCode, headers, throwable, (JSONObject) null);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    SMNetworkUtility.onLoginResponse(response, progressAlert, context, userName, password, loginListener);
                }
            });
        } else {
            SMUtility.getInstance(context).showHome(context);
        }
    }

    /**
     * Posts the prospect's credentials together with the stored access token to an endpoint whose
     * path ends in the member id. An expired session is retried at most once, because the retry
     * passes false for retryOnExpiredSession. On success the listener runs after the dialog
     * closes.
     */
    public static void executeProspectSyncTask(@NonNull Context context, String email, String password, boolean retryOnExpiredSession,
                                               PerformActionListner listener) {
        // An empty id leaves the URL ending in "prospect/mapibo/".
        String memberId = UtilitySharedPreference.getInstance(context).getSharedPreferences()
                .getString("CLOUD_MLM_USER_ID", "");
        String accessToken = getAccessToken(context);
        String postURL = SMUtility.createApiUrl(context, "prospect/mapibo/") + memberId;
        RequestParams params = new RequestParams();
        params.put("email", email);
        params.put("password", password);
        params.put("access_token", accessToken);
        AsyncHttpClient client = new AsyncHttpClient();
        ProgressAlert progressAlert = new ProgressAlert(context, null, context.getString(R.string.at_msg_sync)).show();
        client.setTimeout(30000);
        client.post(postURL, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                progressAlert.dismiss();
                if (listener != null) {
                    listener.doAction();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                progressAlert.dismiss();
                if (errorResponse == null) {
                    UtilityToastAndDialog.showDialogMessage(context,
                            context.getString(R.string.error_msg_network_not_reachable));
                } else if (SMNetworkUtility.checkSessionExpired(context, errorResponse.optJSONObject("response")) && retryOnExpiredSession) {
                    // This callback runs on the main thread, so the refresh request runs on a
                    // worker and the retry follows it here.
                    new BGWorkerExecutor(new BGWorkerDefiner() {
                        @Override
                        public Object performInBackground() {
                            return SMNetworkUtility.refreshTokenIfNeeded(context);
                        }

                        @Override
                        public void callback(Object result) {
                            // Retries whether or not the refresh succeeded. The false argument
                            // stops a second round.
                            SMNetworkUtility.executeProspectSyncTask(context, email, password, false, listener);
                        }

                        @Override
                        public void finalResult() {
                        }
                    }, context, false).executeOnExecutor();
                } else if (errorResponse.has("response")) {
                    UtilityToastAndDialog.showDialogMessage(context,
                            context.getString(R.string.msg_prospect_credentials_wrong_text));
                }
                // Runs after every failure branch, whatever it showed. It logs the user out only
                // if the session-expired flag was set before this point.
                AppUtil.logoutUserIfSessionExpired(context);
            }

            // A failure whose body is not JSON is handled as one without a body: unreachable network.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }
        });
    }

    /**
     * Sends the exception to Mint under a fixed tag and always returns TRUE. The context argument
     * is not used.
     */
    public static Boolean logException(Context context, RuntimeException e) {
        Mint.logException("SMNetworkUtility", "SMNetworkUtility", e);
        return Boolean.TRUE;
    }

    public static void onLoginResponse(JSONObject responseJson, ProgressAlert progressAlert,
                                       Context context, String userName, String password, LoginLogoutListener loginCompletedCallback) {
        handleLoginResponse(responseJson, progressAlert, context, userName, password, loginCompletedCallback);
    }

    /**
     * Dismisses the dialog and calls resetCMSharedPreferences before parsing, so this happens
     * whatever the outcome. A reply with status false shows the server's message. An empty user
     * list or a reply Gson cannot parse shows the "could not locate user" dialog. The listener is
     * told of success only when a primary user was found and saved.
     */
    public static void handleLoginResponse(JSONObject responseJson, ProgressAlert progressAlert,
                                           Context context, String userName, String password, LoginLogoutListener loginListener) {
        progressAlert.dismiss();
        UtilitySharedPreference.getInstance(context).resetCMSharedPreferences();
        Gson gson = new Gson();
        try {
            Login.Response loginResponse = gson.fromJson(responseJson.toString(), Login.Response.class);
            if (loginResponse != null) {
                if (loginResponse.getResponse().getStatus()) {
                    GsonUserLogin userLoginResponse = new GsonUserLogin();
                    GsonConfigDataUserInfoAndKeys data = loginResponse.getResponse().getData();
                    List<GsonUserLogin> users = data.getUsers();
                    if (users.size() > 0) {
                        // Together with the call at 369, this splits two users by their flag.
                        // Example: for [A(1), B(0)], this call returns A; the later call sees that
                        // A's flag is not 0 and returns the second entry, B. For [B(0), A(1)], the
                        // order is reversed and the same two users are found.
                        GsonUserLogin user = findUserLoginByPrimary(context, users, 1);
                        if (user != null) {
                            copyLoginDetails(loginResponse, userLoginResponse, user);
                            SMUtility.saveUserInformation(context, userLoginResponse, userName, password);
                            // The secondary user is saved only when the reply holds more than one
                            // user.
                            if (users.size() > 1) {
                                GsonUserLogin userValid = findUserLoginByPrimary(context, users, 0);
                                if (userValid != null) {
                                    userValid.setUserValid(true);
                                    SMUtility.saveSecondaryUserName(context, userValid);
                                }
                            }
                            // completeLogin already opens the home screen before the listener is
                            // called.
                            completeLogin(data, context);
                            loginListener.onSuccessfulLogin();
                        }
                        // Runs for any non-empty user list, even when no primary user was found
                        // and nothing was saved.
                        SMUtility.getInstance(context).saveTimeZoneInfo(context, data.getTimezone());
                        UtilitySharedPreference.getInstance(context).saveUserHistory();

                    } else {
                        dismissAndShowLoginError(progressAlert, context);
                    }

                } else {
                    progressAlert.dismiss();
                    UtilityToastAndDialog.showDialogMessage(context, loginResponse.getResponse().getMessage());
                }

            }
        } catch (JsonParseException e) {
            dismissAndShowLoginError(progressAlert, context);
            DebugHelper.printException(e);
        }
    }

    public static void dismissAndShowLoginError(ProgressAlert progressAlert, Context context) {
        progressAlert.dismiss();
        UtilityToastAndDialog.showDialogMessage(context, context.getString(R.string.error_msg_could_not_locate_user_login));
    }

    /**
     * Takes the message from the overall reply and every other field from the chosen user. The
     * display name joins first and last name with one space, so "Ann" and "Lee" give "Ann Lee".
     */
    public static void copyLoginDetails(Login.Response loginResponse, GsonUserLogin userLoginResponse, GsonUserLogin user) {
        userLoginResponse.setUserValid(true);
        userLoginResponse.setMessage(loginResponse.getResponse().getMessage());
        userLoginResponse.setSessionKey(user.getSessionKey());
        userLoginResponse.setMemberId(user.getMemberId());
        userLoginResponse.setFirstName(user.getFirstName());
        userLoginResponse.setLastName(user.getLastName());
        userLoginResponse.setUserName(user.getFirstName() + " " + user.getLastName());
        userLoginResponse.setAccessToken(user.getAccessToken());
        userLoginResponse.setExpiresIn(user.getExpiresIn());
        userLoginResponse.setRefreshToken(user.getRefreshToken());
        userLoginResponse.setExpirationTime(user.getExpirationTime());
        userLoginResponse.setTokenType(user.getTokenType());
    }

    /**
     * Marks the user as logged in and clears the session-expired flag first. Only then are the
     * database queries rebuilt, the post-login config applied, the analytics events sent and the
     * purchasable gifts fetched. The home screen comes last.
     */
    public static void completeLogin(GsonConfigDataUserInfoAndKeys data, Context context) {
        // getLatestBuildFormCmlm compares against this exact text to decide whether a user is
        // logged in.
        UtilitySharedPreference.getInstance(context).savePerefference("IS_LOGGED_IN", "I am login");
        UtilitySharedPreference.getInstance(context).savePerefferenceBoolean("LOGOUT_USER_SESSION_EXPIRED", false);
        // The adapter's queries hold the user id read when they were built (none before a first sign-in).
        DBAdapter.getInstance(context).initQuries();
        SetKeys setKeys = new SetKeys();
        setKeys.setPostLoginConfigs(data);
        AnalyticsTracker.getInstance().trackLoginEvent(context);
        AnalyticsTracker.getInstance().trackAppLaunchEvent(context);
        // fetch purchasable gifts in case they have not been fetched before
        DataUtility.fetchPurchasableGiftCourses();
        SMUtility.getInstance(context).showHome(context);
    }

    /**
     * Adds the stored token either as a query value or as a path segment. Nothing is encoded, and
     * initialLink must supply its own "?" or "&". Example: with a token T, initialLink "base?" and
     * queryParams "&x=1", true gives "base?access_token=T&x=1", while false gives "base?/T&x=1".
     */
    public static void openLinkWithAccessToken(Context context, String initialLink, String queryParams,
                                               boolean appendAccessTokenWithPrefix) {
        String accessToken = getAccessToken(context);
        String url = null;
        if (appendAccessTokenWithPrefix) {
            url = initialLink + "access_token=" + accessToken + queryParams;
        } else {
            url = initialLink + "/" + accessToken + queryParams;
        }

        openLinkInExternalBrowser(context, url);
    }

    /**
     * The SKU and playlist id go into the body unencoded, so they must not contain '&' or '='.
     */
    public static Response addAudioToPlaylist(Context context, String audioSKU, String playlistID) {
        String params = "access_token=" + getAccessToken(context) + "&content_id=" + audioSKU + "&playlist_id="
                + playlistID;
        SMUtility.getInstance(context);
        return sendPostRequestForResult(context, SMUtility.createApiUrl(context, "oauth/media/add-audio-playlist"), params);
    }

    /**
     * Posts the SKU with the token. The wrapped Response is false when there is no reply or the
     * reply's status is false.
     */
    public static Response addFavoriteContent(Context context, String contentSKU) {
        String params = "access_token=" + getAccessToken(context) + "&content_id=" + contentSKU;
        SMUtility.getInstance(context);
        return sendPostRequestForResult(context, SMUtility.createApiUrl(context, "oauth/media/add-content-favorite"),
                params);
    }

    /**
     * Installs a TLS socket factory as the default one for HttpsURLConnection.
     *
     * @throws KeyManagementException in case of KeyManagementException
     */
    public static void addSLLCertificateToHttpRequest() throws KeyManagementException {
        SSLContext context = null;
        try {
            // If the platform has no TLS context, the exception leaves the context null. The
            // default factory then stays unchanged.
            context = SSLContext.getInstance("TLS");
            // null trust managers select the platform's default certificate validation
            context.init(null, null, null);
        } catch (NoSuchAlgorithmException e) {
            DebugHelper.printAndTrackException(e);
        }
        if (context != null) {
            // Sets the default for every HttpsURLConnection created afterwards in the process, not
            // only the next request.
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());

        }
    }

    /**
     * Delegates to isSessionExpiredResponse; the result comes only from that method.
     */
    public static boolean checkSessionExpired(Context context, JSONObject responseJson) {
        return isSessionExpiredResponse(context, responseJson);
    }

    /**
     * Reads "key" as a string and parses it to an int. A missing key leaves the status at 0 and a
     * null object returns false, so both count as not expired. Example: {"key":"419"} gives true,
     * while {"key":"200"} gives false.
     */
    public static boolean isSessionExpiredResponse(Context context, JSONObject responseJson) {
        if (responseJson != null) {
            int status = 0;
            try {
                if (responseJson.has("key")) {
                    status = Integer.valueOf(responseJson.getString("key"));
                }
            } catch (JSONException e) {
                DebugHelper.printAndTrackException(e);
            }
            // status codes the server uses for an expired session or token
            if (isRetryableStatus(status) || status == 401 || status == 499) {
                return true;
            }
        }
        return false;
    }

    /**
     * True for exactly 419, 400 and 498. Here it is only used inside isSessionExpiredResponse.
     */
    public static boolean isRetryableStatus(int status) {
        return status == 419 || status == 400 || status == 498;
    }

    /**
     * Does nothing for an empty list. After a successful insert it calls expireListVideo on the
     * shared video list; a failed insert is only logged.
     */
    public static void saveVideosToDb(Context context, List<VideoData> videoDataToInsert) {
        if (videoDataToInsert.size() > 0) {
            if (DBAdapter.getInstance(context).insertDataIntoDB(videoDataToInsert, false)) {
                SharedVideoData.getInstance().expireListVideo(context);
                DebugHelper.printData("Expire Video List Time", "Expire Video List Time");
            } else {
                DebugHelper.printData("synchronizeLocalDatabaseFavorites -> favoriteVideoDataToInsert.size() > SMConstants.FIRST_INDEX",
                        "Failed to insert videos data in db");
            }
        }
    }

    /**
     * Same as saveVideosToDb, but calls expireListAudio after a successful insert.
     */
    public static void saveAudiosToDb(Context context, List<AudioData> audioDataToInsert) {
        if (audioDataToInsert.size() > 0) {
            if (DBAdapter.getInstance(context).insertDataIntoDB(audioDataToInsert, false)) {
                SharedAudioData.getInstance().expireListAudio(context);
                DebugHelper.printData("Expire Audio List Time1", "Expire Audio List Time");
            } else {
                DebugHelper.printData("synchronizeLocalDatabaseFavorites -> favoriteAudioDataToInsert.size() > SMConstants.FIRST_INDEX",
                        "Failed to insert audios data in db");
            }
        }
    }

    /**
     * Unlike the audio and video versions, it expires no in-memory list after inserting.
     */
    public static void saveGiftAudiosToDb(Context context, List<GiftAudioData> giftAudioDataToInsert) {
        if (giftAudioDataToInsert.size() > 0) {
            if (DBAdapter.getInstance(context).insertDataIntoDB(giftAudioDataToInsert, false)) {
                DebugHelper.printData("Expire Gift Audio List Time", "Expire Gift Audio List Times");
            } else {
                DebugHelper.printData("synchronizeLocalDatabaseFavorites -> favoriteGiftAudioDataToInsert.size() > SMConstants.FIRST_INDEX",
                        "Failed to insert audios data in db");
            }
        }
    }

    /**
     * Handles each server favorite in turn. It queues the video for insertion when no row has its
     * key and, if the shared list is loaded, marks the matching item favorite or appends the
     * video. It then runs the video's favorite-insert SQL. Videos are matched by getKey, while the
     * audio methods use getSku.
     */
    public static void addFavoriteVideos(Context context, List<VideoData> favoriteVideoDataFromServer, List<VideoData> favoriteVideoDataToInsert) {
        for (int i = 0; i < favoriteVideoDataFromServer.size(); i++) {
            if (DBAdapter.getInstance(context).getVideosCount(favoriteVideoDataFromServer.get(i).getKey()) == 0) {
                favoriteVideoDataToInsert.add(favoriteVideoDataFromServer.get(i));
            }
            // When the shared list has not been loaded yet, it is not touched; only the database
            // is updated.
            if (SharedVideoData.getInstance().getAllDataList() != null) {
                boolean isContentExists = false;
                for (int k = 0; k < SharedVideoData.getInstance().getAllDataList().size(); k++) {
                    if (SharedVideoData.getInstance().getAllDataList().get(k) instanceof VideoData) {
                        VideoData existingVideoData = (VideoData) SharedVideoData.getInstance().getAllDataList().get(k);
                        if (existingVideoData.getKey().equals(favoriteVideoDataFromServer.get(i).getKey())) {
                            isContentExists = true;
                            existingVideoData.setFavorite(true);
                            break;
                        }
                    }

                }
                if (!isContentExists) {
                    SharedVideoData.getInstance().addContentToDataList(favoriteVideoDataFromServer.get(i));
                }
            }
            DBAdapter.getInstance(context).executeLTDSqlCommands(favoriteVideoDataFromServer.get(i).getInsertFavouriteQuery(context));
        }
    }

    /**
     * Trades the stored refresh token for new tokens and returns true only when both were saved.
     * With no network the response is null and false is returned without touching the logout flag.
     * A reply whose status is false sets the flag. Synchronized, so callers that find the session
     * expired at once refresh one after another, each with the refresh token the last one stored.
     */
    public static synchronized boolean refreshAccessToken(Context context) {
        boolean tokenStatus = false;
        UtilitySharedPreference sharedPreference = UtilitySharedPreference.getInstance(context);
        try {
            // An encrypted preference. It is replaced below after each successful refresh.
            String refreshToken = sharedPreference.getEncryptedPreference("CLOUD_MLM_REFRESH_TOKEN_KEY_PREF_NAME");
            // The market code comes from the application context and is appended to the property
            // names. Example: market "XX" reads "CLOUD_MLM_OAUTH_CLIENT_IDXX".
            String market = UtilitySharedPreference.getInstance(AppMediaApplication.getInstance().getApplicationContext()).getMarketCode();
            // With no stored refresh token, no request is made and false is returned.
            if (isNonEmptyString(refreshToken)) {
                // The body is not URL-encoded, so the token and client values go out as stored.
                String requestBody = "refresh_token=" + refreshToken + "&client_id="
                        + BuildConfigurations.getInstance().getStringProperty("CLOUD_MLM_OAUTH_CLIENT_ID" + market)
                        + "&client_secret=" + BuildConfigurations.getInstance().getStringProperty("CLOUD_MLM_OAUTH_CLIENT_SECRET" + market);

                // The rebuild post uses mayRetry false, so an expired reply to it cannot call
                // refreshAccessToken again from inside this call.
                JSONObject responseObj = rebuildAuthToken(requestBody, context);
                if (hasStatusField(responseObj)) {
                    // A "status" value that is not a boolean throws JSONException; it is caught
                    // below, and false is returned.
                    boolean status = responseObj.getBoolean("status");
                    if (status) {
                        JSONObject dataObj = optJsonObject(responseObj, "data");
                        if (dataObj != null) {
                            JSONObject users = optJsonObject(dataObj, "users");
                            Gson gson = new Gson();
                            GsonUserLogin objToken = new GsonUserLogin();
                            // Without a "users" object, an empty GsonUserLogin is used and its
                            // fields are saved as they are.
                            if (users != null) {
                                objToken = gson.fromJson(users.toString(), GsonUserLogin.class);
                            }

                            sharedPreference.saveEncryptedPreference("LOUD_MLM_ACCESS_TOKEN_KEY_PREF_NAME", objToken.getAccessToken());
                            // expiresIn is taken as seconds. Example: expiresIn 3600 at time T
                            // saves T + 3600000 ms.
                            sharedPreference.savePerefference("CLOUD_MLM_ACCESS_TOKEN_EXPIRY_TIME_PREF_NAME", System.currentTimeMillis() + (Long.valueOf(objToken.getExpiresIn()) * 1000L));

                            // Storing the new refresh token here means the next refresh, including
                            // a queued synchronized caller, sends this one.
                            sharedPreference.saveEncryptedPreference("CLOUD_MLM_REFRESH_TOKEN_KEY_PREF_NAME", objToken.getRefreshToken());
                            long refreshTokenTime = System.currentTimeMillis() + (Long.valueOf(objToken.getExpirationTime()) * 1000L);
                            sharedPreference.savePerefference("CLOUD_MLM_REFRESH_TOKEN_EXPIRY_TIME_PREF_NAME", refreshTokenTime);
                            tokenStatus = true;
                        }
                    } else {
                        // Only an explicit false status sets the logout flag. A reply without
                        // "status" leaves the flag alone and returns false.
                        sharedPreference.savePerefferenceBoolean("LOGOUT_USER_SESSION_EXPIRED", true);
                    }
                }
            }
        } catch (JSONException e) {
            DebugHelper.printAndTrackException(e);
        }
        return tokenStatus;
    }

    /**
     * Returns null without a request when offline, and null when executePostRequest produced no
     * reply.
     */
    public static JSONObject rebuildAuthToken(String requestBody, Context context) {
        JSONObject responseObject;
        if (isNetworkAvailable(context)) {
            SMUtility.getInstance(context);
            responseObject = executePostRequest(context, SMUtility.createApiUrl(context, "oauth/media/rebuild-auth-token"), requestBody, false);
        } else {
            responseObject = null;
        }
        return responseObject;
    }

    @Nullable
    public static JSONObject optJsonObject(JSONObject responseObj, String key) throws JSONException {
        return responseObj.has(key) && responseObj.get(key) instanceof JSONObject ? responseObj.getJSONObject(key) : null;
    }

    /**
     * Returns a map with the credit count under "creddits" (default -1) and the expiry under
     * "expiry" (default ""). Null comes back when offline, on a false status, when "data" is
     * absent, or on a socket-factory or JSON error.
     */
    public static Map<String, Object> getCreditReport(Context context) {
        try {
            addSLLCertificateToHttpRequest();
            if (isNetworkAvailable(context)) {
                String params = "access_token=" + getAccessToken(context);
                SMUtility.getInstance(context);
                Response responseObject = sendPostRequestForResult(context, SMUtility.createApiUrl(context, "oauth/media/get-user-credit-report"), params);

                if (responseObject.getStatus()) {
                    Map<String, Object> creditDetails = new HashMap<>();
                    JSONObject data = null;
                    if (responseObject.getResponseData().has("data")) {
                        data = (JSONObject) responseObject.getResponseData().get("data");
                    }
                    if (data != null) {
                        creditDetails.put("creddits", data.has("no_of_credits") ? data.get("no_of_credits") : -1);
                        creditDetails.put("expiry", data.has("credits_expire_date") ? data.get("credits_expire_date") : "");

                        return creditDetails;
                    }
                }
            }
        } catch (KeyManagementException | JSONException e) {
            DebugHelper.printAndTrackException(e);
        }
        return null;
    }

    /**
     * Posts the stored user id as top_ltd_id and the given lead id as los_ids, unencoded. It
     * returns the raw JSON, or null when there was no reply.
     */
    public static JSONObject isUserPresentInDownline(Context context, String leadId) {
        DebugHelper.printData("isUserPresentInDownline", SMUtility.createApiUrl(context, "messaging-service/user-in-downline"));
        String userName = UtilitySharedPreference.getInstance(context).getSharedPreferences().getString("CLOUD_MLM_USER_ID", "");
        return sendPostRequestForDataResult(context, SMUtility.createApiUrl(context, "messaging-service/user-in-downline"),
                "top_ltd_id=" + userName + "&los_ids=" + leadId);
    }

    /**
     * Picks the server by AppConfig.USE_TEAMAPPS_SERVER. The two branches use different parameter
     * names and read success from different fields. The feedback text is URL-encoded in both
     * branches. If encoding fails, the initial Response with false status and an empty message is
     * returned.
     */
    public static Response sendFeedback(@NonNull Context context, String feedbackText) {
        Response response = new Response(false, "", null);
        try {
            if (AppConfig.USE_TEAMAPPS_SERVER) {
                String userName = UtilitySharedPreference.getInstance(context).getSharedPreferences().getString("CLOUD_MLM_USER_ID", "");
                feedbackText = URLEncoder.encode(feedbackText, "UTF-8");
                String params = "ltdid=" + userName + "&feedback[content]=" + feedbackText +
                        "&feedback[application_version]=" + AppMediaApplication.getAppVersion()
                        + "&feedback[application_name]=LTDMedia"
                        + "&feedback[os]=" + SystemInfo.OS
                        + "&feedback[hardware]=" + SystemInfo.HARDWARE
                        + "&feedback[internet_connection]=" + SMUtility.getInstance(context).getNetworkType(context);

                // This base URL reports success under "success", so buildSuccessResponse is used
                // instead of buildResponse.
                JSONObject jsonObject = sendPostRequestForDataResult(context, BuildConfigurations.getInstance().getTeamAppsBaseUrl() + "feedbacks", params);
                response = buildSuccessResponse(context, jsonObject);
            } else {
                String accessToken = getAccessToken(context);
                String appVersion = AppMediaApplication.getAppVersion();
                String content = feedbackText;
                content = URLEncoder.encode(content, "UTF-8");

                String params = "access_token=" + accessToken + "&application_version=" + appVersion
                        + "&content=" + content + "&app_name=media"
                        + "&os=" + SystemInfo.OS
                        + "&hardware=" + SystemInfo.HARDWARE
                        + "&internet_connection=" + SMUtility.getInstance(context).getNetworkType(context);
                SMUtility.getInstance(context);
                response = sendPostRequestForResult(context, SMUtility.createApiUrl(context, "oauth/apps/upload-feedback"), params);
            }
            return response;
        } catch (UnsupportedEncodingException e) {
            DebugHelper.printAndTrackException(e);
        }
        return response;
    }

    /**
     * Unlike most callers here, it lets KeyManagementException reach the caller. It posts an empty
     * body and returns null when offline.
     */
    public static JSONObject getPartners(Context context) throws KeyManagementException {
        addSLLCertificateToHttpRequest();
        JSONObject responseObject = null;
        if (isNetworkAvailable(context)) {
            SMUtility.getInstance(context);
            responseObject = sendPostRequestForDataResult(context, SMUtility.createApiUrl(context, "sso/get-partner-resources"), "");
        }
        return responseObject;
    }

    /**
     * Chooses the endpoint family with the same flag that sendFeedback uses.
     */
    public static Response getLatestBuild(Context context) {
        if (AppConfig.USE_TEAMAPPS_SERVER) {
            return getTeamAppsLatestBuild(context);
        } else {
            return getLatestBuildFormCmlm(context);
        }
    }

    /**
     * Sends a GET with the query built inline. An empty reply leaves the default false Response
     * with an empty message, and a JSON error does the same.
     */
    public static Response getTeamAppsLatestBuild(Context context) {
        Response response = new Response(false, "", null);
        try {
            UtilitySharedPreference sharedPreference = UtilitySharedPreference.getInstance(context);
            String userName = sharedPreference.getSharedPreferences().getString("CLOUD_MLM_USER_ID", "");
            String params = "name=ltdmedia" + "&platform=android" + "&ltdid=" + userName;
            String jsonString = NetworkOpertations.getResponse(BuildConfigurations.getInstance().getTeamAppsBaseUrl() + "versioned_applications/latest?" + params, null);
            DebugHelper.printData(jsonString);
            if (jsonString.length() > 0) {
                response = buildSuccessResponse(context, new JSONObject(jsonString));
            }
        } catch (JSONException e) {
            DebugHelper.printAndTrackException(e);
        }
        return response;
    }

    /**
     * A logged-in user, detected by the exact marker saved in completeLogin, adds the access token
     * and uses the oauth endpoint. Otherwise the public endpoint is called without a token.
     */
    public static Response getLatestBuildFormCmlm(Context context) {
        UtilitySharedPreference utilitySharedPreference = UtilitySharedPreference.getInstance(context);
        String params = "app_name=media&platform=android&user="
                + utilitySharedPreference.getSharedPreferences().getString("CLOUD_MLM_USER_ID", "");
        String postURL;
        if (utilitySharedPreference.getSharedPreferences().getString("IS_LOGGED_IN", "").equals("I am login")) {
            String accessToken = utilitySharedPreference.getEncryptedPreference("LOUD_MLM_ACCESS_TOKEN_KEY_PREF_NAME");
            params += "&access_token=" + accessToken;
            SMUtility.getInstance(context);
            postURL = SMUtility.createApiUrl(context, "oauth/apps/get-latest-build");
        } else {
            SMUtility.getInstance(context);
            postURL = SMUtility.createApiUrl(context, "media-service/get-latest-build");
        }
        return sendPostRequestForResult(context, postURL, params);
    }

    /**
     * Downloads to a fixed path without resume. An existing file counts as done and is never
     * overwritten, so a download that breaks off removes what it wrote.
     */
    public static Boolean downloadFile(String myFilePath, String vallmFolderPath, String stringFileName, Context context) {
        if (checkNetworkAvailable(context)) {
            File partial = null;
            try {
                URL url = new URL(myFilePath);
                HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                int status = connection.getResponseCode();
                // Follows at most one redirect.
                connection = followRedirect(connection, status);
                long lenghtOfFile = connection.getContentLength();
                // Gives up when the length is unknown (-1) or the free space is under the length
                // plus 2 MiB. Example: a 10 MiB file needs at least 12582912 bytes free.
                if (isInsufficientStorage(lenghtOfFile, ExternalStorageHandler.getExternalStorageAvailableSpace())) {
                    connection.disconnect();
                    return false;
                }

                connection.setConnectTimeout(30000);
                InputStream input = connection.getInputStream();

                ensureDirectoryExists(vallmFolderPath);

                // Output stream to write file
                File file = new File(vallmFolderPath, stringFileName);
                if (file.exists()) {
                    input.close();
                    connection.disconnect();
                    return true;
                }
                FileOutputStream output = new FileOutputStream(file);
                // Set only once the output file has been opened. An IOException before this point
                // therefore deletes nothing, and a file that already existed is never deleted.
                partial = file;

                long total = copyStream(input, output);

                // closing streams
                output.close();
                input.close();
                connection.disconnect();
                // Uses the 1000-byte tolerance of isDownloadComplete. An incomplete file is
                // deleted, so it is not taken as done by the exists check next time.
                boolean complete = isDownloadComplete(lenghtOfFile, total);
                if (!complete) {
                    file.delete();
                }
                return complete;

            } catch (IOException e) {
                DebugHelper.printAndTrackException(e);
                if (partial != null) {
                    partial.delete();
                }
            }
        }
        return false;
    }

    /**
     * Only probes the size. Spaces become %20 and nothing else is encoded. A negative content
     * length, meaning the length is unknown, sets FILE_NOT_FOUND for the downloader's message and
     * is returned as it is.
     */
    public static long downloadFile(String fileUrl) throws IOException {
        String encodedUrl = fileUrl.replace(" ", "%20");
        long lenghtOfFile = ((HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(encodedUrl).openConnection()))
                .getContentLength();
        if (lenghtOfFile < 0) {
            AsyncFileDownloader.setWhichMessageToDisplay(Errors.FILE_NOT_FOUND);
        }
        return lenghtOfFile;
    }

    /**
     * Example: for a file of 1048576 bytes, the method returns true below 3145728 bytes free. An
     * unknown length of -1 always counts as insufficient.
     */
    public static boolean isInsufficientStorage(long lenghtOfFile, long availableSpace) {
        final long twoMegabytes = 2 * 1024 * 1024L;
        return availableSpace < (twoMegabytes + lenghtOfFile) || lenghtOfFile == -1;
    }

    /**
     * The mkdirs result is not checked; a failure shows up later when the file is opened.
     */
    public static void ensureDirectoryExists(String vallmFolderPath) {
        File folder = new File(vallmFolderPath, "");
        if (!folder.exists()) {
            folder.mkdirs();
        }
    }

    /**
     * Only 302, 301 and 303 count; 307 and 308 are not treated as redirects.
     */
    public static boolean isRedirected(int status) {
        return status == HttpURLConnection.HTTP_MOVED_TEMP
                || status == HttpURLConnection.HTTP_MOVED_PERM
                || status == HttpURLConnection.HTTP_SEE_OTHER;
    }

    /**
     * Opens a fresh connection to the Location header and keeps none of the first connection's
     * settings. Only one hop is taken, so a second redirect is returned as it is.
     */
    public static HttpURLConnection followRedirect(HttpURLConnection connection, int status) throws IOException {
        if (status != HttpURLConnection.HTTP_OK && isRedirected(status)) {
            String address = connection.getHeaderField("Location");
            URL url = new URL(address);
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
        }
        return connection;
    }

    /**
     * Reads to the end of the stream with a 1 KiB buffer and returns the byte count. There is no
     * stop flag and no progress reporting, unlike updateDownloadState.
     */
    public static long copyStream(InputStream inputStream, FileOutputStream output) throws IOException {
        byte data[] = new byte[1024];
        long total = 0;
        int count;
        while ((count = inputStream.read(data)) >= 0) {
            total += count;
            output.write(data, 0, count);
        }
        return total;
    }

    public static JSONObject sendGetRequestDPW(Context context) {
        return SMUtility.getDocumentsListFromS3(context);
    }

    /**
     * Offline, records NETWORK_NO_AVILABLE in dataErrors and returns null. Otherwise it lists the
     * children of the root node, which is requested with a null node.
     */
    public static JSONObject sendGetRequestPhotos(Context context, DataMangerErrors dataErrors) {
        JSONObject responseObject = null;
        if (isNetworkAvailable(context)) {
            responseObject = SmugmugWrapper.getNodeChildrenNodes(null);
        } else {
            dataErrors.setCurrentError(Errors.NETWORK_NO_AVILABLE);
        }
        return responseObject;
    }

    /**
     * Builds {"all": ..., "receivedVideoGift": ...}. Gifts are fetched only when both gift flags
     * are on, and the gift member defaults to an empty object. A progress message goes to the
     * handler before each request. Null comes back when offline or on a NullPointerException or
     * JSONException.
     */
    public static JSONObject sendPostRequestVideos(Context context, Handler msgHandler) {
        try {
            if (isNetworkAvailable(context)) {
                JSONObject responseObject = new JSONObject();
                String accessToken = getAccessToken(context);
                String params = "access_token=" + accessToken;
                SMUtility.getInstance(context);
                String postURI = SMUtility.createApiUrl(context, "oauth/media/get-all-videos");
                if (msgHandler != null) {
                    Message msg = createProgressMessage(context.getString(R.string.msg_common_data_fetcher_fetching_videos));
                    msgHandler.sendMessage(msg);
                }
                // org.json's put with a null value removes the key, so "all" is absent when the
                // request returned nothing.
                responseObject.put("all", sendPostRequestForDataResult(context, postURI, params));
                JSONObject giftVideosJSON = null;
                if (GiftConstants.IS_GIFT_ON && GiftConstants.IS_SUPPORTS_VIDEO_GIFTS) {
                    if (msgHandler != null) {
                        Message msg = createProgressMessage(context.getString(R.string.msg_common_data_fetcher_fetching_gifts));
                        msgHandler.sendMessage(msg);
                    }
                    giftVideosJSON = getVideoGiftJsonFromCloudMLM(context, SMUtility.createApiUrl(context, "oauth/gifting-app/mlm-get-received-gifts"));
                }
                if (giftVideosJSON != null) {
                    responseObject.put("receivedVideoGift", giftVideosJSON);
                } else {
                    responseObject.put("receivedVideoGift", new JSONObject());
                }
                return responseObject;
            }
        } catch (NullPointerException e) {
            DebugHelper.printException(e);
        } catch (JSONException e) {
            DebugHelper.printAndTrackException(e);
        }
        return null;
    }

    /**
     * Joins the two constants as they are, with no separator added.
     */
    public static String getHiddenFolderPath() {
        return UtilityConstantReader.getInstance().getConstantValue("FILE_PATH_BASE") + UtilityConstantReader.getInstance().getConstantValue("HIDDEN_FOLDER");
    }

    /**
     * Sends only the device type, with no token. When offline it records NETWORK_NO_AVILABLE and
     * returns null.
     */
    public static JSONObject getPreLoginKeys(Context context) {
        JSONObject jsonObject = null;
        try {
            addSLLCertificateToHttpRequest();
            if (!isNetworkAvailable(context)) {
                CMLoginAuthenticator.setErrorNo(Errors.NETWORK_NO_AVILABLE.ordinal());

            } else {
                SMUtility.getInstance(context);
                String url = SMUtility.createApiUrl(context, "media-service/get-media-api-keys-pre-login");
                String params = "device_type=android";
                jsonObject = sendPostRequestForDataResult(context, url, params);
            }
        } catch (KeyManagementException e) {
            DebugHelper.printAndTrackException(e);
        }
        return jsonObject;
    }

    /**
     * Installs the socket factory, posts with retry enabled and wraps the result. A null reply
     * becomes a false Response whose message comes from the recorded error number.
     */
    public static Response sendPostRequestForResult(Context context, String postURL, String parms) {
        try {
            addSLLCertificateToHttpRequest();
        } catch (KeyManagementException e) {
            DebugHelper.printAndTrackException(e);
        }
        JSONObject responseObject = sendPostRequestForDataResult(context, postURL, parms);
        return buildResponse(context, responseObject);
    }

    /**
     * There is no network check here; an offline post records the error number and leaves "all"
     * absent. Gifts, and the wording of the first progress message, depend on the same test: the
     * user did not come from the messaging app and gifting is on. The "receivedGiftAudio" member
     * is always present.
     */
    public static JSONObject sendPostRequestMP3s(Context context, Handler msgHandler) {
        JSONObject responseObject = new JSONObject();
        try {
            String accessToken = getAccessToken(context);
            UtilitySharedPreference utilitySharedPreference = UtilitySharedPreference.getInstance(context);
            Boolean isFromMessagingApp = utilitySharedPreference.getIsFromMessaginApp();
            String params = "access_token=" + accessToken + "&version=1";
            DebugHelper.printData("paramAllAudio", params);
            if (msgHandler != null) {
                Message msg;
                if (!isFromMessagingApp && GiftConstants.IS_GIFT_ON) {
                    msg = createProgressMessage(context.getString(R.string.msg_common_data_fetcher_fetching_audios));
                } else {
                    msg = createProgressMessage(context.getString(R.string.msg_common_data_fetcher_fetching_videos_without_steps));
                }
                msgHandler.sendMessage(msg);
            }
            responseObject.put("all", getAudioJson(context, params));
            JSONObject giftAudiosJSON = null;
            if (!isFromMessagingApp && GiftConstants.IS_GIFT_ON) {
                if (msgHandler != null) {
                    Message msg = createProgressMessage(context.getString(R.string.msg_common_data_fetcher_fetching_gifts));
                    msgHandler.sendMessage(msg);
                }
                giftAudiosJSON = getGiftJsonFromCloudMLM(utilitySharedPreference.getString("CLOUD_MLM_USER_ID"), context,
                        SMUtility.createApiUrl(context, "oauth/gifting-app/mlm-get-received-gifts"));

            }
            if (giftAudiosJSON != null) {
                responseObject.put("receivedGiftAudio", giftAudiosJSON);
            } else {
                responseObject.put("receivedGiftAudio", new JSONObject());
            }

        } catch (JSONException e) {
            DebugHelper.printAndTrackException(e);
        }
        return responseObject;
    }

    /**
     * The gift data is sent as JSON text in "input" without URL encoding, followed by the token.
     */
    public static JSONObject sendGifts(Context context, List<AppCommonData> dataList) {
        JSONObject responseObject;
        String accessToken = getAccessToken(context);

        String dataToSend = SMUtility.generateDataForSendGiftsRequest(dataList).toString();
        String postURL = SMUtility.createApiUrl(context, "oauth/gifting-app/send-gift");
        String params = "input=" + dataToSend + "&access_token=" + accessToken;
        responseObject = sendPostRequestForDataResult(context, postURL, params);
        return responseObject;
    }

    /**
     * Enables the single token-refresh retry. Callers that must not trigger a refresh call
     * executePostRequest with false instead.
     */
    public static JSONObject sendPostRequestForDataResult(Context context, String postURL, String parm) {
        return executePostRequest(context, postURL, parm, true);
    }

    /**
     * Returns the reply JSON, or null after recording why. Offline or an empty URL record
     * NETWORK_NO_AVILABLE; host, socket and other IO errors record NO_RESPONSE; S3 exceptions are
     * mapped by the two handlers. mayRetry passes through to handlePostResponse, where it allows
     * one refresh and re-post.
     */
    public static JSONObject executePostRequest(Context context, String postURL, String params, boolean mayRetry) {
        JSONObject responseObject = null;
        HttpURLConnection connection = null;
        try {
            addSLLCertificateToHttpRequest();
            if (!isNetworkAvailableFor(context, postURL)) {
                CMLoginAuthenticator.setErrorNo(Errors.NETWORK_NO_AVILABLE.ordinal());
            } else {
                connection = NetworkOpertations.getConnectionForPostRequest(context, postURL);
                responseObject = sendPostOverConnection(context, postURL, params, mayRetry, connection);
            }
        } catch (UnknownHostException | SocketException e) {
            DebugHelper.printException(e);
            CMLoginAuthenticator.setErrorNo(Errors.NO_RESPONSE.ordinal());
        } catch (IOException e) {
            DebugHelper.printAndTrackException(e);
            CMLoginAuthenticator.setErrorNo(Errors.NO_RESPONSE.ordinal());
        } catch (AmazonServiceException e) {
            handleS3ServiceException(context, e);
        } catch (AmazonClientException e) {
            handleS3ClientException(context, e);
        } catch (KeyManagementException e) {
            DebugHelper.printAndTrackException(e);
        }
        return responseObject;
    }

    /**
     * A null or empty URL is treated like no network, so no connection is opened.
     */
    public static boolean isNetworkAvailableFor(Context context, String postURL) {
        return isNetworkAvailable(context) && postURL != null && !postURL.equals("");
    }

    /**
     * Maps S3 error codes to error numbers: a timeout counts as no network, access or account
     * problems as a failed download, and a skewed clock as S3_TIME_SKEW. Any other code leaves the
     * previous error number in place.
     */
    public static void handleS3ServiceException(Context context, AmazonServiceException exp) {
        String error = exp.getErrorCode();
        DebugHelper.printAndTrackException(context, exp);
        if ("RequestTimeout".equalsIgnoreCase(error)) {
            CMLoginAuthenticator.setErrorNo(Errors.NETWORK_NO_AVILABLE.ordinal());
        } else if ("AccessDenied".equalsIgnoreCase(error) || ("AccountProblem".equalsIgnoreCase(error))
                || "InvalidAccessKeyId".equalsIgnoreCase(error)) {
            CMLoginAuthenticator.setErrorNo(Errors.UNABLE_TO_DOWNLOAD_FILE.ordinal());
        } else if ("RequestTimeTooSkewed".equalsIgnoreCase(error)) {
            CMLoginAuthenticator.setErrorNo(Errors.S3_TIME_SKEW.ordinal());
        }
    }

    /**
     * Records S3_TIME_SKEW only when the cause's text contains all three markers of a certificate
     * date check; any other client error is only logged.
     */
    public static void handleS3ClientException(Context context, AmazonClientException e) {
        DebugHelper.printAndTrackException(context, e);
        String exceptionMessage = e.getCause().toString();
        boolean isTimeSkewed = exceptionMessage.contains("ExtCertPathValidatorException") && exceptionMessage.contains("current time") && exceptionMessage.contains("validation time");
        if (isTimeSkewed) {
            CMLoginAuthenticator.setErrorNo(Errors.S3_TIME_SKEW.ordinal());
        }
    }

    /**
     * Writes the body as UTF-8 and closes the output before reading, so the request is sent before
     * the response is read. An OutOfMemoryError while reading the reply is logged and gives null,
     * as a null connection does.
     */
    public static JSONObject sendPostOverConnection(Context context, String postURL, String parms, boolean mayRetry, HttpURLConnection connection) throws IOException {
        if (connection != null) {
            DataOutputStream dataStream = new DataOutputStream(connection.getOutputStream());
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(dataStream, StandardCharsets.UTF_8));
            writeAndCloseStreams(parms, dataStream, writer);
            try {
                return handlePostResponse(context, postURL, parms, mayRetry, connection);
            } catch (OutOfMemoryError e) {
                System.gc();
                DebugHelper.printAndTrackError(e);
            }
        }
        return null;
    }

    /**
     * A write error is logged and not rethrown, so the caller still goes on to read a response.
     * Closing dataStream in finally can still throw IOException to the caller.
     */
    public static void writeAndCloseStreams(String parms, DataOutputStream dataStream, BufferedWriter writer) throws IOException {
        try {
            writer.write(parms);
            writer.flush();
            writer.close();
        } catch (IOException e) {
            DebugHelper.printAndTrackException(e);
        } finally {
            if (dataStream != null) {
                dataStream.close();
            }
        }
    }

    @Nullable
    public static JSONObject handlePostResponse(Context context, String postURL, String parms, boolean mayRetry, HttpURLConnection connection) {
        JSONObject responseObject = readResponseJson(connection, context);
        if (isSessionExpiredResponse(context, responseObject)) {
            UtilitySharedPreference utilitySharedPreference = UtilitySharedPreference.getInstance(context);
            if (mayRetry && parms != null) {
                String oldAccessToken = utilitySharedPreference.getEncryptedPreference("LOUD_MLM_ACCESS_TOKEN_KEY_PREF_NAME");
                refreshAccessToken(context);
                String newAccessToken = utilitySharedPreference.getEncryptedPreference("LOUD_MLM_ACCESS_TOKEN_KEY_PREF_NAME");
                if (newAccessToken != null) {
                    // A plain text replacement, so a body that does not contain the old token,
                    // such as the JSON body of redeemGiftAudioQuantityViaCredit, is resent
                    // unchanged.
                    parms = parms.replace(oldAccessToken, newAccessToken);
                }
                responseObject = executePostRequest(context, postURL, parms, false);
            } else {
                UtilitySharedPreference.getInstance(context).savePerefferenceBoolean("LOGOUT_USER_SESSION_EXPIRED", true);
            }
        }
        return responseObject;
    }

    /**
     * Reads the whole body, closes the connection and parses it. Offline it shows the "not
     * reachable" dialog and returns null. IO and JSON errors are logged and give null, as does a
     * null context.
     */
    public static JSONObject readResponseJson(HttpURLConnection connection, Context context) {
        if (context != null) {
            try {
                if (isNetworkAvailable(context)) {
                    StringBuilder response = new StringBuilder();
                    InputStream inputStream = getResponseStream(connection);
                    readStreamInto(response, inputStream);
                    closeConnection(connection, inputStream);
                    return parseJsonObject(response);
                } else {
                    UtilityToastAndDialog.showDialogMessage(context, context.getString(R.string.error_msg_network_not_reachable));
                }
            } catch (IOException | JSONException e) {
                DebugHelper.printAndTrackException(e);
            }
        }
        return null;
    }

    /**
     * An empty body gives null. A reply wrapped as {"response":{"status":true}} comes back as
     * {"status":true}, so callers see the inner object only.
     */
    public static JSONObject parseJsonObject(StringBuilder response) throws JSONException {
        String responseStr = response.toString();
        JSONObject jsonObject = null;
        if (responseStr != null && responseStr.length() > 0) {
            jsonObject = new JSONObject(responseStr);
            if (jsonObject.has("response")) {
                jsonObject = jsonObject.getJSONObject("response");
            }
        }
        return jsonObject;
    }

    /**
     * Only 200 counts as success here; every other code is read from getErrorStream, so error
     * replies with a JSON body still reach the parser.
     */
    public static InputStream getResponseStream(HttpURLConnection connection) throws IOException {
        if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
            return connection.getInputStream();
        } else {
            return connection.getErrorStream();
        }
    }

    /**
     * Lines are joined without newlines.
     */
    public static void readStreamInto(StringBuilder response, InputStream in) throws IOException {
        // No charset is given, so the platform default is used.
        BufferedReader inReader = new BufferedReader(new InputStreamReader(in));
        while (true) {
            String temp = inReader.readLine();
            if (temp == null) break;

            response.append(temp);
        }
    }

    /**
     * Disconnects before closing the stream; nothing is closed when the connection is null.
     */
    public static void closeConnection(HttpURLConnection connection, InputStream in) throws IOException {
        if (connection != null) {
            connection.disconnect();
            in.close();
        }
    }

    /**
     * Defaults to "Bearer" when no type was stored.
     */
    public static String getTokenType(Context context) {
        String accessTokenType = UtilitySharedPreference.getInstance(context).getSharedPreferences().
                getString("TOKEN_TYPE_PREF_NAME", "Bearer");
        return accessTokenType;
    }

    public static boolean checkNetworkAvailable(Context context) {
        return isNetworkAvailable(context);
    }

    /**
     * False for a null context or when there is no active network. Otherwise the result is whether
     * the active network reports itself connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean isNetworkAvailable = false;
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            isNetworkAvailable = (activeNetworkInfo != null && activeNetworkInfo.isConnected());
        }
        return isNetworkAvailable;
    }

    /**
     * Several methods below read the same key string directly instead of calling this method, so a
     * change to the key must be made in all of them.
     */
    public static String getAccessToken(Context context) {
        return UtilitySharedPreference.getInstance(context).getEncryptedPreference(
                "LOUD_MLM_ACCESS_TOKEN_KEY_PREF_NAME");
    }

    /**
     * Reuses the member-id overload of getGiftJsonFromCloudMLM with the barcode endpoint.
     */
    public static JSONObject getUserBarCodeJson(Context context, String memberID) {
        return getGiftJsonFromCloudMLM(memberID, context, SMUtility.createApiUrl(context, "oauth/media/get-user-barcode"));
    }

    /**
     * Takes the member id first. The overload further down with (Context, String, String) reads
     * the id from preferences and adds is_video, so argument order selects different bodies.
     */
    public static JSONObject getGiftJsonFromCloudMLM(String memberID, Context context, String serviceURI) {
        DebugHelper.printData("getGiftJsonFromCloudMLM", serviceURI);
        String accessToken;
        JSONObject giftsJSON;
        accessToken = UtilitySharedPreference.getInstance(context).getEncryptedPreference(
                "LOUD_MLM_ACCESS_TOKEN_KEY_PREF_NAME");
        String params = "member_id=" + memberID + "&access_token=" + accessToken;
        giftsJSON = sendPostRequestForDataResult(context, serviceURI, params);
        return giftsJSON;

    }

    /**
     * Makes both gift requests every time. Each key is present and holds an empty object when its
     * request returned nothing.
     */
    public static JSONObject getGiftProspectJson(Context context) {
        JSONObject tempJOSB = new JSONObject();
        try {
            JSONObject purchasableGiftAudioTemp = getAllPublishedAudioGiftDetails(context);
            JSONObject purchasableGiftVideoTemp = getAllPublishedVideoGiftDetails(context);
            if (purchasableGiftAudioTemp != null) {
                tempJOSB.put("purchasableGiftProspectAudio", purchasableGiftAudioTemp);
            } else {
                tempJOSB.put("purchasableGiftProspectAudio", new JSONObject());
            }
            if (purchasableGiftVideoTemp != null) {
                tempJOSB.put("purchasableGiftProspectVideo", purchasableGiftVideoTemp);
            } else {
                tempJOSB.put("purchasableGiftProspectVideo", new JSONObject());
            }
        } catch (JSONException e) {
            DebugHelper.printAndTrackException(e);
        }
        return tempJOSB;
    }

    /**
     * Same as getGiftProspectJson except for the member names, which are the
     * PURCHASABLE_GIFT_AUDIO key and "purchasableGiftVideo".
     */
    public static JSONObject getGiftJson(Context context) {
        JSONObject tempJOSB = new JSONObject();
        try {
            JSONObject purchasableGiftAudioTemp = getAllPublishedAudioGiftDetails(context);
            JSONObject purchasableGiftVideoTemp = getAllPublishedVideoGiftDetails(context);

            if (purchasableGiftAudioTemp != null) {
                tempJOSB.put(PURCHASABLE_GIFT_AUDIO, purchasableGiftAudioTemp);
            } else {
                tempJOSB.put(PURCHASABLE_GIFT_AUDIO, new JSONObject());
            }
            if (purchasableGiftVideoTemp != null) {
                tempJOSB.put("purchasableGiftVideo", purchasableGiftVideoTemp);
            } else {
                tempJOSB.put("purchasableGiftVideo", new JSONObject());
            }

        } catch (JSONException e) {
            DebugHelper.printAndTrackException(e);
        }
        return tempJOSB;
    }

    public static JSONObject getAllPublishedAudioGiftDetails(Context context) {
        return getAllPublishedGiftDetails(context, "");
    }

    public static JSONObject getAllPublishedVideoGiftDetails(Context context) {
        // The audio variant adds nothing to the body, while this one adds is_video=1.
        return getAllPublishedGiftDetails(context, "&is_video=1");
    }

    public static JSONObject getAllPublishedGiftDetails(Context context, String extraParams) {
        String params = "access_token=" + getAccessToken(context) + extraParams;
        SMUtility.getInstance(context);
        return sendPostRequestForDataResult(context,
                SMUtility.createApiUrl(context, "oauth/gifting-app/cmlm-get-all-published-gift-details"), params);
    }

    /**
     * Despite the name, this fetches the market list with NetworkOpertations.getResponse and no
     * auth header. A JSON error gives null.
     */
    public static JSONObject sendPostRequestForMarkets() {
        JSONObject responseObject = null;
        try {
            String jsonString = NetworkOpertations.getResponse(BuildConfigurations.getInstance().getStringProperty("URL_MARKET_SERVER"), null);
            responseObject = new JSONObject(jsonString);
        } catch (JSONException e) {
            DebugHelper.printException(e);
        }
        return responseObject;
    }

    /**
     * The body carries token, cart id, member id, quantity and SKU, all unencoded. Null comes back
     * when offline or when the request produced no reply.
     */
    public static JSONObject getConfirmProductPurchase(String cartID, Context context, AppCommonData appCommonData, int quantity) {
        JSONObject responseObject = null;

        try {
            addSLLCertificateToHttpRequest();
        } catch (KeyManagementException e) {
            DebugHelper.printAndTrackException(e);
        }
        if (isNetworkAvailable(context)) {
            UtilitySharedPreference sharedPreference = UtilitySharedPreference.getInstance(context);
            String value = sharedPreference.getEncryptedPreference("LOUD_MLM_ACCESS_TOKEN_KEY_PREF_NAME");
            String params = "access_token=" + value + "&cart_id=" + cartID + "&member_id="
                    + sharedPreference.getSharedPreferences().getString("CLOUD_MLM_USER_ID", "") +
                    "&quantity=" + quantity + SKU_ID + appCommonData.getSku();
            SMUtility.getInstance(context);
            String url = SMUtility.createApiUrl(context, "oauth/media/confirm-content-purchase");
            responseObject = sendPostRequestForDataResult(context, url, params);
            return responseObject;
        }
        return responseObject;
    }

    /**
     * Same shape as getConfirmProductPurchase without the cart id. It returns null when offline.
     */
    public static JSONObject getRequestProductPurchase(String skuId, int quantity, Context context, AppCommonData appCommonData) {
        try {
            addSLLCertificateToHttpRequest();
        } catch (KeyManagementException e) {
            DebugHelper.printAndTrackException(e);
        }
        if (isNetworkAvailable(context)) {
            UtilitySharedPreference sharedPreference = UtilitySharedPreference.getInstance(context);
            String accessToken = sharedPreference.getEncryptedPreference("LOUD_MLM_ACCESS_TOKEN_KEY_PREF_NAME");
            String params = "member_id=" + sharedPreference.getSharedPreferences().getString("CLOUD_MLM_USER_ID", "")
                    + "&access_token=" + accessToken + SKU_ID + skuId + "&quantity=" + quantity;
            SMUtility.getInstance(context);
            return sendPostRequestForDataResult(context,
                    SMUtility.createApiUrl(context, "oauth/media/purchase-content-request"), params);
        }
        return null;
    }

    /**
     * Mirror of addAudioToPlaylist, posting to the remove endpoint with the same unencoded
     * parameters.
     */
    public static Response removeAudioFromPlaylist(Context context, String audioSKU, String playlistID) {
        String params = "access_token=" + getAccessToken(context) + "&content_id=" + audioSKU + "&playlist_id="
                + playlistID;
        SMUtility.getInstance(context);
        return sendPostRequestForResult(context,
                SMUtility.createApiUrl(context, "oauth/media/remove-audio-playlist"), params);
    }

    public static Response removeFavoriteContent(Context context, String contentSKU) {
        String params = "access_token=" + getAccessToken(context) + "&content_id=" + contentSKU;
        SMUtility.getInstance(context);
        return sendPostRequestForResult(context, SMUtility.createApiUrl(context, "oauth/media/remove-content-favorite"),
                params);
    }

    /**
     * Unlike its neighbours, it builds the URL without first calling SMUtility.getInstance. An
     * encoding failure returns a false Response with an empty message.
     */
    public static Response updateAudioPlaylist(Context context, String playlistID, String playlistName) {
        Response response = new Response(false, "", null);
        try {
            // Encoded as createAudioPlaylist does, so a name such as "Rock & Roll" arrives whole.
            String params = "access_token=" + getAccessToken(context) + "&playlist_id=" + playlistID + "&playlist_name="
                    + URLEncoder.encode(playlistName, "UTF-8");
            response = sendPostRequestForResult(context, SMUtility.createApiUrl(context, "oauth/media/update-audio-playlist"),
                    params);
        } catch (UnsupportedEncodingException e) {
            DebugHelper.printAndTrackException(e);
        }
        return response;
    }

    public static Response deleteAudioPlaylist(Context context, String playlistID) {
        String params = "access_token=" + getAccessToken(context) + "&playlist_id=" + playlistID;
        SMUtility.getInstance(context);
        return sendPostRequestForResult(context, SMUtility.createApiUrl(context, "oauth/media/delete-audio-playlist"),
                params);
    }

    /**
     * itemIDs is sent as it is, so its separator and order must already be what the server
     * expects.
     */
    public static Response sortPlaylistItems(Context context, String playlistID, String itemIDs) {
        String params = "access_token=" + getAccessToken(context) + "&playlist_id=" + playlistID + "&sku_ids="
                + itemIDs;
        SMUtility.getInstance(context);
        return sendPostRequestForResult(context, SMUtility.createApiUrl(context, "oauth/media/sort-playlist-contents"),
                params);
    }

    /**
     * The Response data holds the reply, which synchronizeLocalDatabaseFavorites parses.
     */
    public static Response getFavorites(Context context) {
        String params = "access_token=" + getAccessToken(context);
        SMUtility.getInstance(context);
        return sendPostRequestForResult(context, SMUtility.createApiUrl(context, "oauth/media/get-favorites"), params);
    }

    /**
     * No FLAG_ACTIVITY_NEW_TASK is set, so the context should be an Activity. Android also throws
     * ActivityNotFoundException when nothing can open the URL.
     */
    public static void openLinkInExternalBrowser(Context context, String url) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        context.startActivity(i);
    }

    /**
     * Handlers read the text from the bundle key "PROGRESS_MESSAGE_KEY"; the what field stays 0.
     */
    public static Message createProgressMessage(String progressMessageText) {
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("PROGRESS_MESSAGE_KEY", progressMessageText);
        msg.setData(bundle);
        return msg;
    }

    @NotNull
    public static String getAuthorizationHeader(Context context) {
        String token = getAccessToken(context);
        return getTokenType(context) + " " + token;
    }

    /**
     * status is true only when "status" exists and is true. The message defaults to a generic
     * string and response_code defaults to -1. With no JSON, the message comes from the recorded
     * error number; resource id 0 falls back to the invalid-reply text. With neither JSON nor a
     * context, the message stays empty.
     */
    public static Response buildResponse(Context context, JSONObject jsonObject) {
        Response response = new Response(false, "", null);
        if (jsonObject != null) {
            try {
                Boolean responseStatus = jsonObject.has("status") && (jsonObject.getBoolean("status"));
                String message = jsonObject.has("message") ? jsonObject.getString("message") : context.getResources().getString(R.string.error_msg_json_message_not_successful);
                int responseCode = jsonObject.has("response_code") ? (jsonObject.getInt("response_code")) : -1;
                response = new Response(responseStatus, message, jsonObject);
                response.setResponseCode(responseCode);
            } catch (JSONException e) {
                DebugHelper.printException(e);
            }
        } else if (context != null) {
            // Errors.getError maps the stored ordinal back to an Errors value whose value() is a
            // string resource id.
            int errorCode = Errors.getError(CMLoginAuthenticator.getErrorNo()).value();
            if(errorCode != 0)
                response.setMessage(context.getString(errorCode));
            else {
                response.setMessage(context.getString(R.string.error_msg_invalid_server_response));
            }
        }
        return response;
    }

    /**
     * For replies from the TeamApps base URL, success is read from "success" instead of "status".
     * With no reply, NO_ERROR (resource 0) falls back to the invalid-response message.
     */
    public static Response buildSuccessResponse(Context context, JSONObject jsonObject) {
        Response response = new Response(false, "", null);
        if (jsonObject != null) {
            try {
                Boolean responseStatus = jsonObject.has("success") && (jsonObject.getBoolean("success"));
                String message = jsonObject.has("message") ? jsonObject.getString("message") : context.getResources().getString(R.string.error_msg_json_message_not_successful);
                response = new Response(responseStatus, message, jsonObject);
            } catch (JSONException e) {
                DebugHelper.printException(e);
            }
        } else {
            int errorCode = Errors.getError(CMLoginAuthenticator.getErrorNo()).value();
            if(errorCode != 0)
                response.setMessage(context.getString(errorCode));
            else {
                response.setMessage(context.getString(R.string.error_msg_invalid_server_response));
            }
        }
        return response;
    }

    /**
     * A null node returns null without recording an error; only the offline case sets
     * NETWORK_NO_AVILABLE.
     */
    public static JSONObject getPhotoAlbumData(Context context,
            PhotosGallery node, DataMangerErrors errors) {
        JSONObject responseObject = null;
        if (isNetworkAvailable(context)) {
            if (node != null) {
                responseObject = SmugmugWrapper.getAlbumImages(node.getServerId());
            }
        } else {
            errors.setCurrentError(Errors.NETWORK_NO_AVILABLE);
        }
        return responseObject;
    }

    /**
     * Sends input={"member_id":"M","sku_ids":["A","B"]} unencoded, with the token, to the URL the
     * caller gives.
     */
    public static JSONObject verifyLocalGiftQuantity(Context context, String verifyQuantityURL, List<String> selectedSKUs) {
        JSONObject responseObject = null;
        try {
            DebugHelper.printData("verifyLocalGiftQuantity1", verifyQuantityURL);
            UtilitySharedPreference utilitySharedPreference = UtilitySharedPreference.getInstance(context);

            String memberId = utilitySharedPreference.getSharedPreferences().getString("CLOUD_MLM_USER_ID", "");
            String accessToken = utilitySharedPreference.getEncryptedPreference("LOUD_MLM_ACCESS_TOKEN_KEY_PREF_NAME");
            JSONArray jSkuA = new JSONArray();
            for (String strSKU : selectedSKUs) {
                jSkuA.put(strSKU);
            }
            JSONObject allInput = new JSONObject();
            allInput.put("member_id", memberId);
            allInput.put("sku_ids", jSkuA);
            String params = "input=" + allInput + "&access_token=" + accessToken;
            responseObject = sendPostRequestForDataResult(context, verifyQuantityURL, params);
        } catch (JSONException e) {
            DebugHelper.printAndTrackException(e);
        }
        return responseObject;
    }

    /**
     * Requests course/member/<member id>?offset=1&size=1000.
     */
    public static Response getUserCourses(Context context) {
        String url = SMUtility.createApiUrl(context, "course/member/");
        UtilitySharedPreference utilitySharedPreference = UtilitySharedPreference.getInstance(context);
        String memberID = utilitySharedPreference.getSharedPreferences().getString("CLOUD_MLM_USER_ID", "");
        List<NameValuePair> queryParamsList = new ArrayList<>();
        queryParamsList.add(new BasicNameValuePair("offset", "1"));
        queryParamsList.add(new BasicNameValuePair("size", "1000"));
        return getResponseFromGetRequest(context, url, memberID, queryParamsList, true);
    }

    /**
     * Joins url and urlParams as the path and adds the query pairs. The call sends the stored
     * authorization header. Offline or on a URI or JSON error the result is a Response built from
     * null, so the recorded error number supplies the message.
     */
    public static Response getResponseFromGetRequest(Context context, String url, String urlParams,
                                                     List<NameValuePair> queryParamsList, boolean mayRetry) {
        JSONObject responseObject = null;
        try {
            String requestUrl = new URIBuilder().setPath(url + urlParams).setParameters(queryParamsList).build().toString();
            if (isNetworkAvailable(context)) {
                String responseStr = NetworkOpertations.getResponse(requestUrl, getAuthorizationHeader(context));
                if (responseStr != null && !responseStr.isEmpty()) {
                    responseObject = new JSONObject(responseStr);
                    if (responseObject.has("response")) {
                        responseObject = responseObject.getJSONObject("response");
                    }
                    if (isSessionExpiredResponse(context, responseObject) && mayRetry) {
                        refreshAccessToken(context);
                        // Retries once with retry off. getAuthorizationHeader is read again, so
                        // the new token is sent. A second expired reply is returned wrapped and
                        // does not set the logout flag, unlike the POST path.
                        return getResponseFromGetRequest(context, url, urlParams, queryParamsList, false);
                    }
                } else {
                    return buildResponse(context, null);
                }
            } else {
                CMLoginAuthenticator.setErrorNo(Errors.NETWORK_NO_AVILABLE.ordinal());
            }
        } catch (URISyntaxException | JSONException e) {
            DebugHelper.printAndTrackException(e);
        }
        return buildResponse(context, responseObject);
    }

    /**
     * Only fetches the courses; nothing is written to the local database here.
     */
    public static Response synchronizeLocalDatabaseCourses(Context context) {
        return getUserCourses(context);
    }

    /**
     * Fetches the gifts of the given type received by a prospect.
     *
     * @param inContext Application Context
     * @param endpoint  API path of the request
     * @param giftType  content category of the gifts
     * @return Response object built from the server's JSON
     */
    public static Response getProspectReceivedGifts(Context inContext, String endpoint, String giftType) {
        return fetchProspectReceivedGifts(inContext, endpoint, giftType);
    }

    /**
     * Requests <endpoint><member id>?giftType=<type>. An empty member id leaves the endpoint path
     * as it is.
     */
    public static Response fetchProspectReceivedGifts(Context context, String endpoint, String giftType) {
        String url = SMUtility.createApiUrl(context, endpoint);
        String memberID = UtilitySharedPreference.getInstance(context).getSharedPreferences()
                .getString("CLOUD_MLM_USER_ID", "");
        List<NameValuePair> queryParamsList = new ArrayList<>();
        queryParamsList.add(new BasicNameValuePair("giftType", giftType));
        return getResponseFromGetRequest(context, url, memberID, queryParamsList, true);
    }

    public static Response getCourseSteps(Context context, String selectedCourseSKU) {
        return getUserCourseSteps(context, selectedCourseSKU);
    }

    public static Response getPurchaseableCourseGiftsFromServer(Context context) {
        return getUserPurchaseableCoursesGift(context);
    }

    public static Response getPurchasableCourseGiftStepsFromServer(Context context, String giftId) {
        return getUserPurchasableCourseGiftSteps(context, giftId);
    }

    public static Response getUserPurchaseableCoursesGift(Context context) {
        String url = SMUtility.createApiUrl(context, "course/forProspectPurchasable/");
        UtilitySharedPreference utilitySharedPreference = UtilitySharedPreference.getInstance(context);
        String memberID = utilitySharedPreference.getSharedPreferences().getString("CLOUD_MLM_USER_ID", "");
        List<NameValuePair> queryParamsList = new ArrayList<>();
        queryParamsList.add(new BasicNameValuePair("offset", "1"));
        queryParamsList.add(new BasicNameValuePair("size", "1000"));
        return getResponseFromGetRequest(context, url, memberID, queryParamsList, true);
    }

    /**
     * Requests course/detailWithMedia/<sku> with no query parameters.
     */
    public static Response getUserCourseSteps(Context context, String selectedCourseSKU) {
        String url = SMUtility.createApiUrl(context, "course/detailWithMedia/");
        List<NameValuePair> queryParamsList = new ArrayList<>();
        String urlParams = selectedCourseSKU;
        return getResponseFromGetRequest(context, url, urlParams, queryParamsList, true);
    }

    /**
     * Like getUserCourseSteps, but uses the detailWithoutMedia path and a gift id.
     */
    public static Response getUserPurchasableCourseGiftSteps(Context context, String giftId) {
        String url = SMUtility.createApiUrl(context, "course/detailWithoutMedia/");
        List<NameValuePair> queryParamsList = new ArrayList<>();
        String urlParams = giftId;
        return getResponseFromGetRequest(context, url, urlParams, queryParamsList, true);
    }

    public static Response getUserPlaylistItems(Context context, String selectedPlayListID) {
        String params = "access_token=" + getAccessToken(context) + "&playlist_id=" + selectedPlayListID;
        SMUtility.getInstance(context);
        return sendPostRequestForResult(context, SMUtility.createApiUrl(context, "oauth/media/playlist-contents"),
                params);
    }

    public static Response getPlaylistItems(Context context, String selectedPlayListID) {
        return getUserPlaylistItems(context, selectedPlayListID);
    }

    /**
     * @param context    Application Context
     * @param eitherCode user id sent as ltdUserId
     * @return JSONObject returned by the server
     * @throws IOException declared for callers
     */
    public static JSONObject getUserName(Context context, String eitherCode) throws IOException {
        // The id is sent unencoded.
        String params = "ltdUserId=" + eitherCode + "&access_token=" + getAccessToken(context);
        SMUtility.getInstance(context);
        return sendPostRequestForDataResult(context, SMUtility.createApiUrl(context, "oauth/gifting-app/get-username"),
                params);
    }

    /**
     * The group name is sent already encoded, with %20 for the space. page_size and page_no are
     * passed as given, so their base and range are set by the caller and server. Nothing in the
     * body throws IOException.
     */
    public static JSONObject getUserGroupMembersPaged(Context context, int PAGE_SIZE, int currentPage) throws IOException {
        JSONObject responseObject = null;
        UtilitySharedPreference prefManager = UtilitySharedPreference.getInstance(context);
        String accessToken = prefManager.getEncryptedPreference("LOUD_MLM_ACCESS_TOKEN_KEY_PREF_NAME");
        String params = "group_name=My%20LOS&member_id="
                + prefManager.getSharedPreferences().getString("CLOUD_MLM_USER_ID", "")
                + "&page_size=" + PAGE_SIZE + "&page_no=" + currentPage
                + "&access_token=" + accessToken;
        SMUtility.getInstance(context);
        responseObject = sendPostRequestForDataResult(context,
                SMUtility.createApiUrl(context, "oauth/gifting-app/get-all-paged-member-of-group"), params);
        return responseObject;
    }

    /**
     * Null comes back when offline or when the request produced no reply.
     */
    public static JSONObject redeemAudioCredit(Context context, String skuId) {
        JSONObject responseObject = null;
        try {
            addSLLCertificateToHttpRequest();
        } catch (KeyManagementException e) {
            DebugHelper.printAndTrackException(e);
        }
        if (isNetworkAvailable(context)) {
            UtilitySharedPreference sharedPreference = UtilitySharedPreference.getInstance(context);
            String params = "member_id=" + sharedPreference.getSharedPreferences().getString("CLOUD_MLM_USER_ID", "") +
                    SKU_ID + skuId + "&access_token=" + sharedPreference.getEncryptedPreference("LOUD_MLM_ACCESS_TOKEN_KEY_PREF_NAME");
            SMUtility.getInstance(context);
            responseObject = sendPostRequestForDataResult(context, SMUtility.createApiUrl(context, "oauth/media/redeem-audio-credits"), params);
        }
        return responseObject;
    }

    /**
     * Sends raw JSON text as the body, for example {"ltdUserId":"M","sku":"S","quantity":2}, not
     * form fields. It carries no access token.
     */
    public static JSONObject redeemGiftAudioQuantityViaCredit(Context context, String giftAudioSKU, int quantity) {
        JSONObject responseObject = null;
        try {
            addSLLCertificateToHttpRequest();
        } catch (KeyManagementException e) {
            DebugHelper.printAndTrackException(e);
        }
        try {
            if (isNetworkAvailable(context)) {
                UtilitySharedPreference sharedPreference = UtilitySharedPreference.getInstance(context);
                String memberID = sharedPreference.getSharedPreferences().getString("CLOUD_MLM_USER_ID", "");

                JSONObject historyObject = new JSONObject();
                historyObject.put("ltdUserId", memberID);
                historyObject.put("sku", giftAudioSKU);
                historyObject.put("quantity", quantity);
                String params = historyObject.toString();
                SMUtility.getInstance(context);
                responseObject = sendPostRequestForDataResult(context, SMUtility.createApiUrl(context, "media-service/multiple-sku-credit-redemption"), params);
            }
        } catch (JSONException e) {
            DebugHelper.printAndTrackException(e);
        }
        return responseObject;
    }

    @NotNull
    public static JSONObject getContentAttributes(Context context, String contentType) {
        JSONObject resJsonObject = new JSONObject();
        try {
            String userId = UtilitySharedPreference.getInstance(context).getLTDUserId();
            String apiPath = String.format("users/%s/contents/attributes", userId);
            String uri = new URIBuilder().setPath(SMUtility.createApiUrl(context, apiPath))
                    .setParameter("contentType", contentType).build().toString();
            String strResult = NetworkOpertations.getResponse(uri, getAuthorizationHeader(context));
            resJsonObject = new JSONObject(strResult);
        } catch (URISyntaxException | JSONException e) {
            DebugHelper.printAndTrackException(e);
        }
        return resJsonObject;
    }

    @NonNull
    public static Object getTicketLastModifiedDate(String folderName, String filePath, Context context) {
        long lastModifiedDate = 0;
        URL url = AppFolders.getAmazonS3Url(folderName, filePath, context);

        try {
            HttpURLConnection connection = NetworkOpertations.getHttpURLConnection(url);
            lastModifiedDate = connection.getLastModified();
        } catch (IOException e) {
            DebugHelper.printAndTrackException(e);
        }
        return lastModifiedDate;
    }

    /**
     * Read errors are swallowed and return whatever result was built so far.
     */
    @NonNull
    public static JSONObject getFileFromAmazonS3(S3Object s3Object, boolean asJsonArray) {
        JSONObject result = new JSONObject();
        if (s3Object != null) {
            InputStream objectContent = s3Object.getObjectContent();
            BufferedReader reader = new BufferedReader(new InputStreamReader(objectContent));
            StringBuffer buffer = new StringBuffer();
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }
                if (asJsonArray) {
                    result = SMUtility.stringBufferToJsonArray(buffer);
                } else {
                    result.put("data", buffer.toString());
                }
            } catch (IOException e) {
                e.getMessage();
            } catch (JSONException e) {
                DebugHelper.printAndTrackException(e);
            } finally {
                try {
                    objectContent.close();
                    reader.close();
                } catch (IOException e) {
                    DebugHelper.printAndTrackException(e);
                }
            }
        }
        return result;
    }

    public static JSONObject getAudioAttributesResponse(Context context) {
        return getContentAttributes(context, "audio");
    }

    public static JSONObject getVideoAttributesResponse(Context context) {
        return getContentAttributes(context, "video");
    }

    /**
     * Audio gifts are always fetched, and video gifts only when supported. Both keys are always
     * present, with empty objects when there is nothing to show.
     */
    public static JSONObject getAllRecievedGiftJsonFromCloudMLM(Context context, String serviceUrl) {
        JSONObject tempJOSB = new JSONObject();
        try {
            JSONObject gifAudioTemp = getAudioGiftJsonFromCloudMLM(context, serviceUrl);
            JSONObject gifVideosTemp = null;
            if (GiftConstants.IS_SUPPORTS_VIDEO_GIFTS) {
                gifVideosTemp = getVideoGiftJsonFromCloudMLM(context, serviceUrl);
            }
            if (gifAudioTemp != null) {
                tempJOSB.put("receivedGiftAudio", gifAudioTemp);
            } else {
                tempJOSB.put("receivedGiftAudio", new JSONObject());
            }
            if (gifVideosTemp != null) {
                tempJOSB.put("receivedGiftVideos", gifVideosTemp);
            } else {
                tempJOSB.put("receivedGiftVideos", new JSONObject());
            }
        } catch (JSONException e) {
            DebugHelper.printAndTrackException(e);
        }

        return tempJOSB;
    }

    /**
     * Uses GET requests rather than the POST helpers. "receivedGiftVideos" appears only when video
     * gifting is on. The callback runs when the audio reply's "response_code" field is 403; the
     * video reply's code is not checked.
     */
    public static JSONObject getAllProspectReceivedGiftJsonFromCloudMLM(Context context, String endpoint, PerformActionListner callback) {
        JSONObject tempJOSB = new JSONObject();
        try {
            Response response = getProspectReceivedGifts(context, endpoint, "GiftProsMP3");
            JSONObject audioGiftTemp = response.getResponseData();
            if (audioGiftTemp != null) {
                tempJOSB.put("receivedGiftAudio", audioGiftTemp);
            } else {
                tempJOSB.put("receivedGiftAudio", new JSONObject());
            }
            if (AppConfig.VIDEO_GIFTING_ON) {
                JSONObject videoGiftTemp = getProspectReceivedGifts(context, endpoint, "GiftProsVideo").getResponseData();
                if (videoGiftTemp != null) {
                    tempJOSB.put("receivedGiftVideos", videoGiftTemp);
                } else {
                    tempJOSB.put("receivedGiftVideos", new JSONObject());
                }
            }
            if (response.getResponseCode() == 403 && callback != null) {
                callback.doAction();
            }
        } catch (JSONException e) {
            DebugHelper.printAndTrackException(e);
        }

        return tempJOSB;
    }

    /**
     * Same shape as the received-gift method, under the "sentGiftAudio" and "sentGiftVideos" keys.
     */
    public static JSONObject getAllSentGiftJsonFromCloudMLM(Context context, String serviceUrl) {
        JSONObject tempJOSB = new JSONObject();
        try {
            JSONObject sentGiftAudioTemp = getAudioGiftJsonFromCloudMLM(context, serviceUrl);
            JSONObject sentGiftVideosTemp = null;
            if (GiftConstants.IS_SUPPORTS_VIDEO_GIFTS) {
                sentGiftVideosTemp = getVideoGiftJsonFromCloudMLM(context, serviceUrl);
            }
            if (sentGiftAudioTemp != null) {
                tempJOSB.put("sentGiftAudio", sentGiftAudioTemp);
            } else {
                tempJOSB.put("sentGiftAudio", new JSONObject());
            }
            if (sentGiftVideosTemp != null) {
                tempJOSB.put("sentGiftVideos", sentGiftVideosTemp);
            } else {
                tempJOSB.put("sentGiftVideos", new JSONObject());
            }
        } catch (JSONException e) {
            DebugHelper.printAndTrackException(e);
        }
        return tempJOSB;
    }

    /**
     * Same shape again, under the "purchasedGiftAudio" and "purchasedGiftVideos" keys.
     */
    public static JSONObject getAllPurchasedGiftJsonFromCloudMLM(Context context, String serviceUrl) {
        JSONObject tempJOSB = new JSONObject();
        try {
            JSONObject purchasedGiftAudioTemp = getAudioGiftJsonFromCloudMLM(context, serviceUrl);
            JSONObject purchasedGiftVideosTemp = null;
            if (GiftConstants.IS_SUPPORTS_VIDEO_GIFTS) {
                purchasedGiftVideosTemp = getVideoGiftJsonFromCloudMLM(context, serviceUrl);
            }
            if (purchasedGiftAudioTemp != null) {
                tempJOSB.put("purchasedGiftAudio", purchasedGiftAudioTemp);
            } else {
                tempJOSB.put("purchasedGiftAudio", new JSONObject());
            }
            if (purchasedGiftVideosTemp != null) {
                tempJOSB.put("purchasedGiftVideos", purchasedGiftVideosTemp);
            } else {
                tempJOSB.put("purchasedGiftVideos", new JSONObject());
            }
        } catch (JSONException e) {
            DebugHelper.printAndTrackException(e);
        }
        return tempJOSB;
    }

    public static JSONObject getAudioGiftJsonFromCloudMLM(Context context, String serviceUrl) {
        // Sends is_video empty for audio, while the video variant sends "true"; the published-gift
        // methods use "1" instead.
        return getGiftJsonFromCloudMLM(context, serviceUrl, "");
    }

    public static JSONObject getVideoGiftJsonFromCloudMLM(Context context, String serviceUrl) {
        return getGiftJsonFromCloudMLM(context, serviceUrl, "true");
    }

    /**
     * Reads the member id and token from preferences; compare the member-id-first overload above.
     */
    public static JSONObject getGiftJsonFromCloudMLM(Context context, String postURL, String isVideo) {
        DebugHelper.printData("getGiftJsonFromCloudMLM", postURL);
        UtilitySharedPreference sharedPreference = UtilitySharedPreference.getInstance(context);
        String params = "member_id=" + sharedPreference.getSharedPreferences().getString("CLOUD_MLM_USER_ID", "")
                + "&is_video=" + isVideo
                + "&access_token=" + sharedPreference.getEncryptedPreference("LOUD_MLM_ACCESS_TOKEN_KEY_PREF_NAME");
        return sendPostRequestForDataResult(context, postURL, params);
    }

    /**
     * The caller supplies the full body, including the token.
     */
    public static JSONObject getAudioJson(Context context, String params) {
        SMUtility.getInstance(context);
        return sendPostRequestForDataResult(context, SMUtility.createApiUrl(context, "oauth/media/get-audios"),
                params);
    }

    /**
     * Brings local audio favorites in line with the list. It first adds missing favorite audios
     * and marks new favorites, then drops every SKU in the list from the favorites map. Remaining
     * "Audios" entries are unmarked and deleted. Example: local {A, B}, list with favorites A and
     * C: C is added, A and C are removed from the map, and B is deleted.
     */
    public static void insertFavoriteAudiosLocally(Context context, List<AppCommonData> sortedContentData) {
        if (sortedContentData != null) {
            List<AudioData> favoriteAudioDataToInsert = new ArrayList<>();

            collectMissingFavoriteAudios(context, Parser.filterAudio(sortedContentData), favoriteAudioDataToInsert);

            if (favoriteAudioDataToInsert.size() > 0) {
                if (DBAdapter.getInstance(context).insertDataIntoDB(favoriteAudioDataToInsert, false)) {
                    SharedAudioData.getInstance().expireListAudio(context);
                } else {
                    DebugHelper.printData("insertFavoritesLocally -> favoriteAudioDataToInsert.size() > 0",
                            "Failed to insert audios data in db");
                }
            }

            // The map is read after the inserts and keys SKUs to table names. Entries added by
            // markFavoritesInDb below keep it in step.
            Map<String, String> localFavoritesSet = DBAdapter.getInstance(context).getFavorites();

            markFavoritesInDb(context, sortedContentData, localFavoritesSet);

            if (!DBAdapter.getInstance(context).deleteLocalFavoritesNotPresentInLocalAudios()) {
                DebugHelper.printData("SMNetworkUtility -> insertFavoritesLocally -> deleteLocalFavoritesNotPresentInLocalAudios",
                        "deletion failed");
            }

            removeFavoritesNotIn(sortedContentData, localFavoritesSet);

            removeFavoriteAudioEntries(context, localFavoritesSet);

            CommonListeners.getInstance().notifyListDataChanged(ObjectType.AUDIO);

        }
    }

    /**
     * Only entries whose table name is "Audios", ignoring case, are cleared. Both shared lists are
     * unmarked before each row is deleted.
     */
    public static void removeFavoriteAudioEntries(Context context, Map<String, String> localFavoritesSet) {
        for (Map.Entry<String, String> entry : localFavoritesSet.entrySet()) {
            if (entry.getValue().equalsIgnoreCase("Audios")) {
                SharedAudioData.getInstance().updateFavoriteStatusOf(entry.getKey(), false);
                SharedGiftAudioData.getInstance().updateFavoriteStatusOf(entry.getKey(), false);
                DBAdapter.getInstance(context).deleteFavorite(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Removes each listed SKU whether or not that item is marked favorite, so a listed item keeps
     * its local favorite row.
     */
    public static void removeFavoritesNotIn(List<AppCommonData> sortedContentData, Map<String, String> localFavoritesSet) {
        for (AppCommonData appCommonData : sortedContentData) {
            if (localFavoritesSet.containsKey(appCommonData.getSku())) {
                localFavoritesSet.remove(appCommonData.getSku());
            }
        }
    }

    /**
     * Only AudioData items marked favorite and not yet in the map get the insert SQL. Each one is
     * then added to the map so it is not inserted twice.
     */
    public static void markFavoritesInDb(Context context, List<AppCommonData> sortedContentData, Map<String, String> localFavoritesSet) {
        for (AppCommonData appCommonData : sortedContentData) {
            if (appCommonData.isFavorite()) {
                if (appCommonData instanceof AudioData) {
                    if (!localFavoritesSet.containsKey(appCommonData.getSku())) {
                        DBAdapter.getInstance(context).executeLTDSqlCommands(appCommonData.getInsertFavouriteQuery(context));
                        localFavoritesSet.put(appCommonData.getSku(), appCommonData.getTableName());
                    }
                }
            }
        }
    }

    /**
     * For each favorite audio, it queues the audio for insertion when no row has its SKU. If the
     * shared list is loaded, it marks the matching item favorite or appends the audio.
     */
    public static void collectMissingFavoriteAudios(Context context, List<AudioData> audioDataResponseCopy, List<AudioData> favoriteAudioDataToInsert) {
        for (int i = 0; i < audioDataResponseCopy.size(); i++) {
            if (audioDataResponseCopy.get(i).isFavorite()) {
                if (DBAdapter.getInstance(context).getAudiosCount(audioDataResponseCopy.get(i).getSku()) == 0) {
                    favoriteAudioDataToInsert.add(audioDataResponseCopy.get(i));
                }
                if (SharedAudioData.getInstance().getAllDataList() != null) {
                    boolean isContentExists = false;
                    for (int k = 0; k < SharedAudioData.getInstance().getAllDataList().size(); k++) {
                        if (SharedAudioData.getInstance().getAllDataList().get(k) instanceof AudioData) {
                            AudioData existingAudioData = (AudioData) SharedAudioData.getInstance().getAllDataList().get(k);
                            if (existingAudioData.getSku().equals(audioDataResponseCopy.get(i).getSku())) {
                                isContentExists = true;
                                existingAudioData.setFavorite(true);
                                break;
                            }
                        }

                    }
                    if (!isContentExists) {
                        SharedAudioData.getInstance().addContentToDataList(audioDataResponseCopy.get(i));
                    }
                }
            }
        }
    }

    /**
     * Unlike the video version, it always adds to the shared list and then sets the favorite flag,
     * in both the audio and gift-audio lists, by SKU.
     */
    public static void addFavoriteAudios(Context context, List<AudioData> favoriteAudioDataFromServer, List<AudioData> favoriteAudioDataToInsert) {
        for (int i = 0; i < favoriteAudioDataFromServer.size(); i++) {
            if (DBAdapter.getInstance(context).getAudiosCount(favoriteAudioDataFromServer.get(i).getSku()) == 0) {
                favoriteAudioDataToInsert.add(favoriteAudioDataFromServer.get(i));
            }
            SharedAudioData.getInstance().addContentToDataList(favoriteAudioDataFromServer.get(i));
            SharedAudioData.getInstance().updateFavoriteStatusOf(favoriteAudioDataFromServer.get(i).getSku(), true);
            SharedGiftAudioData.getInstance().updateFavoriteStatusOf(favoriteAudioDataFromServer.get(i).getSku(), true);
            DBAdapter.getInstance(context).executeLTDSqlCommands(favoriteAudioDataFromServer.get(i).getInsertFavouriteQuery(context));
        }
    }

    /**
     * Rows are counted in the gift table by SKU. The video list is updated by getKey, while the
     * other lists use the SKU.
     */
    public static void addFavoriteGiftAudios(Context context, List<GiftAudioData> favoriteGiftAudioDataFromServer, List<GiftAudioData> favoriteGiftAudioDataToInsert) {
        for (int i = 0; i < favoriteGiftAudioDataFromServer.size(); i++) {
            if (DBAdapter.getInstance(context).getGiftAudioCount(favoriteGiftAudioDataFromServer.get(i).getSku()) == 0) {
                favoriteGiftAudioDataToInsert.add(favoriteGiftAudioDataFromServer.get(i));
            }

            // MP3 gifts go to the audio list, all other gifts to the video list
            SharedGiftAudioData.getInstance().addContentToDataList(favoriteGiftAudioDataFromServer.get(i));
            SharedGiftAudioData.getInstance().updateFavoriteStatusOf(favoriteGiftAudioDataFromServer.get(i).getSku(), true);
            SharedAudioData.getInstance().updateFavoriteStatusOf(favoriteGiftAudioDataFromServer.get(i).getSku(), true);
            if ("GiftMP3".equals(favoriteGiftAudioDataFromServer.get(i).getContentCategoryTypeName())
                    || "GiftProsMP3".equals(favoriteGiftAudioDataFromServer.get(i).getContentCategoryTypeName())) {
                SharedAudioData.getInstance().addContentToDataList(favoriteGiftAudioDataFromServer.get(i));
            } else {
                SharedVideoData.getInstance().addContentToDataList(favoriteGiftAudioDataFromServer.get(i));
                SharedVideoData.getInstance().updateFavoriteStatusOf(favoriteGiftAudioDataFromServer.get(i).getKey(), true);
            }
            DBAdapter.getInstance(context).executeLTDSqlCommands(favoriteGiftAudioDataFromServer.get(i).getInsertFavouriteQuery(context));
        }
    }

    /**
     * For each content type it first runs the remove-all-favorites SQL and then re-adds the
     * server's favorites. A favorite dropped on the server therefore loses its row. In-memory
     * flags are only set to true here. A false status changes nothing and returns the Response.
     */
    public static Response synchronizeLocalDatabaseFavorites(Context context) {
        Response favoriteResponse = getFavorites(context);
        if (favoriteResponse.getStatus()) {
            List<AppCommonData> favoriteData = Parser.parseFavoritesData(favoriteResponse.getResponseData());
            ArrayList<AudioData> favoriteAudioDataToInsert = new ArrayList<>();
            List<AudioData> favoriteAudioDataFromServer = Parser.filterAudio(favoriteData);
            ArrayList<GiftAudioData> favoriteGiftAudioDataToInsert = new ArrayList<>();
            List<GiftAudioData> favoriteGiftAudioDataFromServer = Parser.filterGiftAudio(favoriteData);
            ArrayList<VideoData> favoriteVideoDataToInsert = new ArrayList<>();
            List<VideoData> favoriteVideoDataFromServer = Parser.filterVideo(favoriteData);

            DBAdapter.getInstance(context).executeLTDSqlCommands(new AudioData().getRemoveAllFavouriteQuery());
            addFavoriteAudios(context, favoriteAudioDataFromServer, favoriteAudioDataToInsert);
            saveAudiosToDb(context, favoriteAudioDataToInsert);

            DBAdapter.getInstance(context).executeLTDSqlCommands(new GiftAudioData().getRemoveAllFavouriteQuery());
            addFavoriteGiftAudios(context, favoriteGiftAudioDataFromServer, favoriteGiftAudioDataToInsert);
            saveGiftAudiosToDb(context, favoriteGiftAudioDataToInsert);

            DBAdapter.getInstance(context).executeLTDSqlCommands(new VideoData().getRemoveAllFavouriteQuery());
            addFavoriteVideos(context, favoriteVideoDataFromServer, favoriteVideoDataToInsert);
            saveVideosToDb(context, favoriteVideoDataToInsert);

            notifyAllListsChanged();
        } else {
            DebugHelper.printData("SMNetworkUtility -> synchronizeLocalDatabaseFavorites", "data is null");
        }
        return favoriteResponse;
    }

    /**
     * Notifies audio, video and gift-audio list listeners in that order.
     */
    public static void notifyAllListsChanged() {
        CommonListeners.getInstance().notifyListDataChanged(ObjectType.AUDIO);
        CommonListeners.getInstance().notifyListDataChanged(ObjectType.VIDEO);
        CommonListeners.getInstance().notifyListDataChanged(ObjectType.GIFT_AUDIO);
    }

    /**
     * Refreshes the access token in the background and then opens the link with it.
     *
     * @param context                 Application Context
     * @param url                     link to open
     * @param parms                   text appended after the access token
     * @param shouldAppendAccessToken true appends to query parameters otherwise to path
     */
    public static void openExternalLink(final Context context, final String url, final String parms, final boolean shouldAppendAccessToken) {
        BGWorkerDefiner job = new BGWorkerDefiner() {
            @Override
            public Object performInBackground() {
                if (isNetworkAvailable(context)) {
                    // A failed refresh returns Boolean false, which is not null, so the link still
                    // opens with the stored token. Only no network skips it.
                    return forceRefreshAccessToken(context);
                }
                return null;
            }

            @Override
            public void callback(Object object) {
                if (object != null) {
                    SMNetworkUtility.openAuthenticatedLink(context, url, parms, shouldAppendAccessToken);
                }
            }

            @Override
            public void finalResult() {
                // If the refresh above got a false status and set the logout flag, the user is
                // logged out here.
                AppUtil.logoutUserIfSessionExpired(context);
            }

        };
        BGWorkerExecutor bgw = new BGWorkerExecutor(job, context, true);
        bgw.executeOnExecutor();
    }

    public static void openAuthenticatedLink(Context context, String initialLink, String queryParams,
            boolean appendAccessTokenAsQueryParm) {
        SMNetworkUtility.openLinkWithAccessToken(context, initialLink, queryParams, appendAccessTokenAsQueryParm);
    }

    public static boolean forceRefreshAccessToken(Context context) {
        return refreshAccessToken(context);
    }

    /**
     * Offline, the handler must not be null: it receives an empty message with what 1, and a
     * no-connection dialog is shown.
     */
    public static void getMemberShipCard(String tangerineUserId, Context context, Handler msgHandler) {
        if (isNetworkAvailable(context)) {
            new AsyncGetMembershipCard(context, msgHandler, tangerineUserId).executeOnExecutor();
        } else {
            msgHandler.sendEmptyMessage(1);
            UtilityToastAndDialog.getInstance(context).showNoConnectionDialog(context);
        }
    }

    /**
     * True only for a non-null object that has a "status" key, whatever its value.
     */
    public static boolean hasStatusField(JSONObject jsonObject) {
        return jsonObject != null && jsonObject.has("status");
    }

    /**
     * Tells whether the value is neither null nor an empty string.
     * @param value string to check
     */
    public static boolean isNonEmptyString(String value) {
        return value != null && !"".equals(value);
    }
}
