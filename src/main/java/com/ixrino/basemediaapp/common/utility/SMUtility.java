package com.ixrino.basemediaapp.common.utility;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.amazonaws.AmazonClientException;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;
import com.ixrino.basemediaapp.activities.CustomWebViewActivity;
import com.ixrino.basemediaapp.activities.FragmentDisplayActivity;
import com.ixrino.basemediaapp.activities.LoginActivity;
import com.ixrino.basemediaapp.activities.UserSubscriptionInvalidActivity;
import com.ixrino.basemediaapp.activities.VersionUpgradeActivity;
import com.ixrino.basemediaapp.activities.courses.DocumentDisplayActivity;
import com.ixrino.basemediaapp.adapters.SectionListItem;
import com.ixrino.basemediaapp.base.ActivityMainView;
import com.ixrino.basemediaapp.base.AppMediaApplication;
import com.ixrino.basemediaapp.common.asynctasks.AsyncCommonGiftFetcher;
import com.ixrino.basemediaapp.common.asynctasks.bgworkers.BGWorkerDefiner;
import com.ixrino.basemediaapp.common.asynctasks.bgworkers.BGWorkerExecutor;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.common.utility.parser.Parser;
import com.ixrino.basemediaapp.common.utility.utilities.ProgressAlert;
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog;
import com.ixrino.basemediaapp.config.AppConfig;
import com.ixrino.basemediaapp.interfaces.PerformActionListner;
import com.ixrino.basemediaapp.listeners.CommonListeners;
import com.ixrino.basemediaapp.model.GsonUserLogin;
import com.ixrino.basemediaapp.model.shareddata.SharedAudioData;
import com.ixrino.basemediaapp.model.shareddata.SharedGiftAudioData;
import com.ixrino.basemediaapp.model.shareddata.SharedVideoData;
import com.ixrino.basemediaapp.model.userSubscription.UserSubscriptionDto;
import com.ixrino.basemediaapp.model.videos.VideoData;
import com.ixrino.basemediaapp.player.AppPlayerFactory;
import com.ixrino.basemediaapp.player.BridgeToAppPlayerService;
import com.ixrino.basemediaapp.player.VideoPlayActivity;
import com.ixrino.basemediaapp.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.security.KeyManagementException;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The app's shared helpers: backend URLs, screen intents, playback, S3, gifts, user data and
 * logout.
 * Static helpers shared by the screens, plus a few that run through the instance from
 * getInstance(Context). The backend base URL is the chosen market's when several markets are
 * supported and one is chosen, otherwise the URL_CLOUD_MLM_SERVER setting.
 */
public final class SMUtility {

    /** Intent extra naming the fragment class FragmentDisplayActivity shows. */
    public static final String FRAGMENT_TAG_NAME = "FRAGMENT_TAG_NAME";
    /** Intent extra telling a fragment that it fills its own activity rather than a tab. */
    public static final String AS_ACTIVITY = "AS_ACTIVITY";
    /** Status stored under UPDATE_AVAILABLE for a newer build the user must install. */
    public static final long UPDATE_FORCED = 1L;
    /** Status stored under UPDATE_AVAILABLE for a newer build the user may install. */
    public static final long UPDATE_OPTIONAL = 2L;

    private static SMUtility instance;
    private static Typeface fileStreamTypeface;

    private final Context context;
    /** The context of the latest getInstance call: the screen asking (e.g. to open a PDF). */
    private WeakReference<Context> callerContext = new WeakReference<>(null);

    private SMUtility(Context context) {
        Context application = context == null ? AppMediaApplication.getInstance() : context.getApplicationContext();
        this.context = application != null ? application : context;
    }

    /**
     * The first caller's application context is kept (the application's when the caller has none);
     * each caller's context is remembered (weakly) as the screen asking, for the helpers that start
     * screens from it.
     */
    public static synchronized SMUtility getInstance(Context context) {
        if (instance == null) {
            instance = new SMUtility(context);
        }
        instance.callerContext = new WeakReference<>(context);
        return instance;
    }

    // region backend and S3

    /**
     * The base URL ends with a separator and path is appended as given, so "oauth/media/login-user"
     * gives "http://host:port/oauth/media/login-user". With several markets supported, the base is
     * the chosen market's URL (saved by the login screen with its trailing separator); without a
     * chosen market, or with a single market, it is the URL_CLOUD_MLM_SERVER setting.
     */
    public static String createApiUrl(Context context, String path) {
        String baseUrl = null;
        if (AppConfig.SUPPORTS_MULIPLE_MARKETS && context != null) {
            String marketUrl = UtilitySharedPreference.getInstance(context).getSharedPreferences()
                    .getString("SELECTED_MARKET_URL", "");
            if (marketUrl != null && !marketUrl.isEmpty() && !"/".equals(marketUrl)) {
                baseUrl = marketUrl;
            }
        }
        if (baseUrl == null) {
            baseUrl = BuildConfigurations.getInstance().getCmlmServerUrl();
        }
        if (baseUrl == null) {
            baseUrl = "";
        }
        if (!baseUrl.isEmpty() && !baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        return baseUrl + (path == null ? "" : path);
    }

    /**
     * A client for the S3 server of the S3_ENDPOINT setting (path-style addressing), signed with
     * the AWS keys stored encrypted at login (KEY_AWS_ACCESS, KEY_AWS_SECRET).
     */
    public static AmazonS3 getAWSInstance(Context context) {
        UtilitySharedPreference preference = UtilitySharedPreference.getInstance(context);
        BasicAWSCredentials credentials = new BasicAWSCredentials(
                nonNull(preference.getEncryptedPreference("KEY_AWS_ACCESS")),
                nonNull(preference.getEncryptedPreference("KEY_AWS_SECRET")));
        AmazonS3Client client = new AmazonS3Client(credentials, Region.getRegion(Regions.US_EAST_1));
        String endpoint = BuildConfigurations.getInstance().getStringProperty("S3_ENDPOINT");
        if (endpoint != null && !endpoint.isEmpty()) {
            client.setEndpoint(endpoint);
        }
        client.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());
        return client;
    }

    /**
     * A signed GET URL for the object, or null when it cannot be made.
     */
    public static String genrateImageURL(String bucketName, String key) {
        try {
            URL url = AppFolders.getAmazonS3Url(bucketName, key, AppMediaApplication.getInstance());
            return url == null ? null : url.toString();
        } catch (AmazonClientException | IllegalArgumentException e) {
            DebugHelper.printException(e);
            return null;
        }
    }

    /**
     * The documents list of the document bucket, as {"data": [...]}. Its key is the document path
     * and file name the login configuration gave (KEY_DOCUMENT_FILEPATH, KEY_DOCUMENT_FILENAME), or
     * the ALL_DOCUMENTS_FILE_NAME setting when no file name was given. Never null: without network
     * or object the result is an empty object.
     */
    public static JSONObject getDocumentsListFromS3(Context context) {
        if (!SMNetworkUtility.isNetworkAvailable(context)) {
            return new JSONObject();
        }
        UtilitySharedPreference preference = UtilitySharedPreference.getInstance(context);
        String bucket = preference.getSharedPreferences().getString("KEY_DOCUMENT_BUCKET", "");
        String folder = preference.getSharedPreferences().getString("KEY_DOCUMENT_FILEPATH", "");
        String fileName = preference.getSharedPreferences().getString("KEY_DOCUMENT_FILENAME", "");
        if (fileName == null || fileName.isEmpty()) {
            fileName = BuildConfigurations.getInstance().getAllDocumentsFileName();
        }
        return SMNetworkUtility.getFileFromAmazonS3(
                AppFolders.getS3ObjectForFile(context, bucket, nonNull(folder) + nonNull(fileName)), true);
    }

    /**
     * Wraps the text of a JSON array as {"data": [...]}.
     */
    public static JSONObject stringBufferToJsonArray(StringBuffer buffer) throws JSONException {
        JSONObject result = new JSONObject();
        result.put("data", new JSONArray(buffer.toString()));
        return result;
    }

    /**
     * Fetches the SSO partners and their resources in the background, saves them (Parser) and
     * then calls the callback, whether or not the fetch succeeded.
     */
    public static void loadPartners(final Context context, boolean showProgress, final PerformActionListner callback) {
        BGWorkerDefiner definer = new BGWorkerDefiner() {
            @Override
            public Object performInBackground() {
                try {
                    return SMNetworkUtility.getPartners(context);
                } catch (KeyManagementException e) {
                    DebugHelper.printException(e);
                    return null;
                }
            }

            @Override
            public void callback(Object result) {
                if (result instanceof JSONObject) {
                    Parser.parseAndSavePartners(context, (JSONObject) result);
                }
                if (callback != null) {
                    callback.doAction();
                }
            }

            @Override
            public void finalResult() {
            }
        };
        new BGWorkerExecutor(definer, context, showProgress).executeOnExecutor();
    }

    /**
     * The send-gift request body: one entry per receiver, in first-seen order, each with its gifts
     * and how many of each sku it gets, e.g.
     * [{"receiver_id":"42","gifts":[{"sku":"A1","quantity":2}]}].
     */
    public static JSONArray generateDataForSendGiftsRequest(List<AppCommonData> dataList) {
        Map<String, Map<String, Integer>> byReceiver = new LinkedHashMap<>();
        if (dataList != null) {
            for (AppCommonData data : dataList) {
                String receiverId = nonNull(data.getReceiverId());
                Map<String, Integer> gifts = byReceiver.get(receiverId);
                if (gifts == null) {
                    gifts = new LinkedHashMap<>();
                    byReceiver.put(receiverId, gifts);
                }
                Integer count = gifts.get(data.getSku());
                gifts.put(data.getSku(), count == null ? 1 : count + 1);
            }
        }
        JSONArray request = new JSONArray();
        try {
            for (Map.Entry<String, Map<String, Integer>> receiver : byReceiver.entrySet()) {
                JSONArray gifts = new JSONArray();
                for (Map.Entry<String, Integer> gift : receiver.getValue().entrySet()) {
                    gifts.put(new JSONObject().put("sku", gift.getKey()).put("quantity", gift.getValue()));
                }
                request.put(new JSONObject().put("receiver_id", receiver.getKey()).put("gifts", gifts));
            }
        } catch (JSONException e) {
            DebugHelper.printAndTrackException(e);
        }
        return request;
    }

    // endregion

    // region screens

    public static Intent createIntentForDisplayActivity(String fragmentClassName, Context context, Bundle bundle) {
        return createIntentForDisplayActivity(fragmentClassName, context, bundle, 0);
    }

    /**
     * An intent for FragmentDisplayActivity showing fragmentClassName (a fully qualified class name)
     * with the bundle as its arguments; AS_ACTIVITY tells the fragment it fills its own activity.
     * flags are added to the intent (0 adds none).
     */
    public static Intent createIntentForDisplayActivity(String fragmentClassName, Context context, Bundle bundle, int flags) {
        Intent intent = new Intent(context, FragmentDisplayActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.putExtra(FRAGMENT_TAG_NAME, fragmentClassName);
        intent.putExtra(AS_ACTIVITY, true);
        if (flags != 0) {
            intent.addFlags(flags);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * True when the intent was made by createIntentForDisplayActivity.
     */
    public static boolean openedAsActivity(Intent intent) {
        return intent != null && intent.getBooleanExtra(AS_ACTIVITY, false);
    }

    /**
     * Video content goes to VideoPlayActivity: streamed from its signed S3 URL, or played from the
     * decrypted copy in the hidden folder when isStream is false. Audio goes to the app's player
     * through AppPlayerFactory. The extras (e.g. NEXT_ENABLED, PREVIOUS_ENABLED) are passed on.
     */
    public static void playAudioVideo(AppCommonData data, boolean isStream, Context context, Bundle extras) {
        if (data == null || context == null) {
            return;
        }
        if (isVideo(data)) {
            String path;
            if (isStream) {
                URL url = AppFolders.createFileUrl(context, data);
                path = url == null ? null : url.toString();
            } else {
                path = data.getHiddenFilePath();
            }
            if (path == null) {
                UtilityToastAndDialog.showDialog(context, context.getString(R.string.error_file_not_found));
                return;
            }
            Intent intent = new Intent(context, VideoPlayActivity.class);
            intent.putExtra("localPath", path);
            intent.putExtra("type", VideoPlayActivity.VIDEO);
            intent.putExtra("title", data.getTitle());
            intent.putExtra("sku", data.getSku());
            if (data.getDurationPlayed() != null && data.getDurationPlayed().matches("\\d+")) {
                intent.putExtra("duration", data.getDurationPlayed());
            }
            intent.putExtra("fullPlayed", data.isCompleted());
            if (extras != null) {
                intent.putExtras(extras);
            }
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            if (isStream) {
                AppPlayerFactory.trackStreaming(context, data);
            }
            context.startActivity(intent);
        } else {
            AppPlayerFactory.startLTDAudioPlayer(data, context, extras);
        }
    }

    /**
     * Videos, and gifts whose content type names a video (GiftVideo, GiftProsVideo).
     */
    public static boolean isVideo(AppCommonData data) {
        if (data instanceof VideoData) {
            return true;
        }
        String contentType = data.getContentCategoryTypeName();
        return contentType != null && contentType.toLowerCase(Locale.US).contains("video");
    }

    // endregion

    // region gifts and lists

    /**
     * Starts a fetch of the gift list at url (one of the gifting API URLs) and returns the running
     * task, so the caller can cancel it.
     */
    public static AsyncCommonGiftFetcher updateGifts(Context context, String url, boolean showProgress) {
        AsyncCommonGiftFetcher fetcher = new AsyncCommonGiftFetcher(context, url, showProgress, null, null);
        fetcher.executeOnExecutor();
        return fetcher;
    }

    /**
     * Copies the gift's download, saved and favourite state into the shared gift list and tells the
     * gift lists.
     */
    public static void updateAndNotifyGiftAudios(AppCommonData data) {
        if (data != null) {
            SharedGiftAudioData.getInstance().updateStatusOf(data.getSku(), data);
            CommonListeners.getInstance().notifyListDataChanged(ObjectType.GIFT_AUDIO);
        }
    }

    /**
     * As updateAndNotifyGiftAudios, and the audio lists are told too.
     */
    public static void updateAndNotifyAudios(AppCommonData data) {
        updateAndNotifyGiftAudios(data);
        CommonListeners.getInstance().notifyListDataChanged(ObjectType.AUDIO);
    }

    /**
     * As updateAndNotifyGiftAudios, and the video lists are told too.
     */
    public static void updateAndNotifyVideos(AppCommonData data) {
        updateAndNotifyGiftAudios(data);
        CommonListeners.getInstance().notifyListDataChanged(ObjectType.VIDEO);
    }

    /**
     * Marks the audio, video and gift lists as expired, so their next load goes to the server.
     */
    public static void expireListRefreshTime(Context context) {
        SharedAudioData.getInstance().expireListAudio(context);
        SharedVideoData.getInstance().expireListVideo(context);
        SharedGiftAudioData.getInstance().expireListGiftAudio(context);
    }

    /**
     * Orders section rows by section name; Collections.sort is stable, so rows keep their order
     * within a section ("CEP" comes before "Other Audios"/"Other Videos").
     */
    public static Comparator<SectionListItem> getSectionListItemComparator() {
        return (first, second) -> nonNull(first.getSection()).compareTo(nonNull(second.getSection()));
    }

    // endregion

    // region views and text

    /**
     * The plain sans-serif face, so a password field keeps the font of the other fields.
     */
    public static Typeface getFileStreamTypeface(Context context) {
        if (fileStreamTypeface == null) {
            fileStreamTypeface = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
        }
        return fileStreamTypeface;
    }

    public static void hideDialog(ProgressAlert progressAlert) {
        if (progressAlert != null) {
            try {
                progressAlert.dismiss();
            } catch (IllegalArgumentException e) {
                // The window was already gone.
                DebugHelper.printException(e);
            }
        }
    }

    public static void showTextView(TextView textView) {
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
        }
    }

    public static void hideTextView(TextView textView) {
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * A byte count for people, with one decimal from KB up: 512 gives "512 B", 1536 gives "1.5 KB",
     * 5242880 gives "5.0 MB".
     */
    public static String formateSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double size = bytes / 1024.0;
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", size, units[unit]);
    }

    /**
     * Makes a list inside a scroll view as tall as all its rows.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(widthSpec, View.MeasureSpec.UNSPECIFIED);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /**
     * The text of the field (trimmed when asked), or null when it is empty, with a message when
     * showDialog is set.
     */
    public static String verifyEditTextData(Context context, EditText textEdit, boolean trim, boolean showDialog) {
        return AppUtil.verifyEditTextData(context, textEdit, trim, showDialog);
    }

    // endregion

    // region user data

    /**
     * Saves the signed-in user as the preferences readers expect: the id and names in clear, the
     * password and tokens encrypted, the token and session expiries as absolute times; the typed
     * id joins the list the login screen offers.
     */
    public static void saveUserInformation(Context context, GsonUserLogin user, String userName, String password) {
        UtilitySharedPreference preference = UtilitySharedPreference.getInstance(context);
        long now = System.currentTimeMillis();
        // The member id the server gave, or the id typed at login when it gave none.
        String memberId = user.getMemberId() == null || user.getMemberId().isEmpty() ? nonNull(userName) : user.getMemberId();
        preference.savePerefference("CLOUD_MLM_USER_ID", memberId);
        preference.saveLTDIdToIDList(nonNull(userName));
        preference.saveEncryptedPreference("CLOUD_MLM_USER_PASSKEY", nonNull(password));
        preference.savePerefference("CLOUD_MLM_USER_NAME", nonNull(user.getUserName()));
        preference.savePerefference("CLOUD_MLM_FIRST_NAME", nonNull(user.getFirstName()));
        preference.savePerefference("CLOUD_MLM_LAST_NAME", nonNull(user.getLastName()));
        preference.savePerefference("CLOUD_MLM_SESSION_KEY_PREF_NAME", nonNull(user.getSessionKey()));
        preference.savePerefferenceBoolean("CLOUD_MLM_SESSION_VALID", user.isUserValid());
        preference.savePerefference("CLOUD_MLM_SESSION_MESSAGE", nonNull(user.getMessage()));
        preference.saveEncryptedPreference("LOUD_MLM_ACCESS_TOKEN_KEY_PREF_NAME", nonNull(user.getAccessToken()));
        preference.saveEncryptedPreference("CLOUD_MLM_REFRESH_TOKEN_KEY_PREF_NAME", nonNull(user.getRefreshToken()));
        preference.savePerefference("TOKEN_TYPE_PREF_NAME",
                user.getTokenType() == null || user.getTokenType().isEmpty() ? "Bearer" : user.getTokenType());
        long accessTokenExpiry = now + seconds(user.getExpiresIn()) * 1000L;
        long refreshTokenExpiry = now + seconds(user.getExpirationTime()) * 1000L;
        preference.savePerefference("CLOUD_MLM_ACCESS_TOKEN_EXPIRY_TIME_PREF_NAME", accessTokenExpiry);
        preference.savePerefference("CLOUD_MLM_REFRESH_TOKEN_EXPIRY_TIME_PREF_NAME", refreshTokenExpiry);
        // The session lasts as long as the refresh token (isSessionTimeExpried reads it).
        preference.savePerefference("CLOUD_MLM_SESSION_EXPIRY_TIME_PREF_NAME", Math.max(accessTokenExpiry, refreshTokenExpiry));
    }

    /**
     * The name of the secondary (spouse) account of the member, read by getSecondaryUserData.
     */
    public static void saveSecondaryUserName(Context context, GsonUserLogin secondaryUser) {
        String name = secondaryUser.getUserName();
        if (name == null || name.isEmpty()) {
            name = (nonNull(secondaryUser.getFirstName()) + " " + nonNull(secondaryUser.getLastName())).trim();
        }
        UtilitySharedPreference.getInstance(context).savePerefference("CLOUD_MLM_SECONDARY_USER_NAME", name);
    }

    /**
     * Signs the user out on this device: stops playback, empties the playlists, gifts and shared
     * lists, clears every preference but the user history and the market, and opens the login
     * screen in a new task.
     */
    public static void logoutUserAndResetData(Activity activity) {
        BridgeToAppPlayerService.actionStopService(activity);
        clearPlaylistData();
        clearGiftsData(activity, true);
        clearAllPreferencesExceptUserHistory(activity);
        AppMediaApplication.destroySharedData();
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    private static void clearPlaylistData() {
        AppMediaApplication.clearPlaylistData();
    }

    private static void clearGiftsData(Context context, boolean force) {
        AppMediaApplication.clearGiftsData(context, force);
        AppMediaApplication.clearGiftsProspectData(context, force);
    }

    private static void clearAllPreferencesExceptUserHistory(Context context) {
        UtilitySharedPreference.getInstance(context).clearAllPreferencesExceptUserHistory();
    }

    // endregion

    // region instance helpers

    /**
     * Opens the home screen (the tabs) over whatever is open.
     */
    public void showHome(Context context) {
        Intent intent = new Intent(context, ActivityMainView.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (context instanceof LoginActivity) {
            ((Activity) context).finish();
        }
    }

    /**
     * Acts on the update status VersionUpdateProcess stored: 1 (forced) opens VersionUpgradeActivity,
     * 2 (optional) shows the update dialog unless the user postponed it. When the user asked
     * (userAsked), the other outcomes are reported too.
     */
    public void checkForUpdates(Context context, boolean userAsked) {
        if (context == null) {
            return;
        }
        UtilitySharedPreference preference = UtilitySharedPreference.getInstance(context);
        long status = preference.getLong("UPDATE_AVAILABLE", -1L);
        if (status == UPDATE_FORCED) {
            Intent intent = new Intent(context, VersionUpgradeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else if (status == UPDATE_OPTIONAL) {
            boolean postponed = preference.getLong("UPDATE_IGNORE_TIME", 0L) > System.currentTimeMillis();
            if ((userAsked || !postponed) && context instanceof Activity) {
                UtilityToastAndDialog.getInstance(context).showNormalUpdateDialog(context,
                        preference.getString("UPDATE_URL"), preference.getString("UPDATE_VERSION"), false);
            }
        } else if (userAsked && context instanceof Activity) {
            int message = status == 3L ? R.string.error_msg_network_not_reachable
                    : status == 0L ? R.string.error_msg_invalid_server_response : R.string.msg_app_up_to_date;
            UtilityToastAndDialog.showDialog(context, context.getString(message));
        }
    }

    /**
     * A payment or subscription sync still pending opens UserSubscriptionInvalidActivity; any other
     * stored status (valid, no network, first login) lets the user go on.
     */
    public void doActionOnUserSubscriptionStatusResponse(Context context) {
        if (context == null || !AppConfig.IS_USER_SUBSCRIPTION_STATUS_CHECK_ENABLED) {
            return;
        }
        String status = UtilitySharedPreference.getInstance(context).getUserSubscriptionStatus().getSubscriptionStatus();
        if (UserSubscriptionDto.SubscriptionStatus.PAYMENTPENDING.getValue().equals(status)
                || UserSubscriptionDto.SubscriptionStatus.SUBSCRIPTIONSYNCPENDING.getValue().equals(status)) {
            Intent intent = new Intent(context, UserSubscriptionInvalidActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /**
     * The file name without its extension: "ticket.pdf" gives "ticket", "a.b.pdf" gives "a.b";
     * a name without a dot is returned as it is.
     */
    public String getFileName(String fileName) {
        if (fileName == null) {
            return null;
        }
        int dot = fileName.lastIndexOf('.');
        int slash = fileName.lastIndexOf('/');
        return dot > slash + 1 ? fileName.substring(0, dot) : fileName;
    }

    /**
     * The kind of the active connection ("WIFI", "MOBILE"...), or "NONE" when offline.
     */
    public String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        return info.getTypeName();
    }

    /**
     * Shows the PDF in the app's document viewer. Asked from the viewer itself (its print action),
     * the file is handed to another app, which can print it.
     */
    public void openPdfFile(String filePath) {
        if (filePath == null) {
            return;
        }
        File file = new File(filePath);
        Context caller = callerContext.get() != null ? callerContext.get() : context;
        Intent intent;
        if (caller instanceof DocumentDisplayActivity) {
            Intent view = new Intent(Intent.ACTION_VIEW);
            view.setDataAndType(AppFolders.getFileUri(caller, file), "application/pdf");
            view.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent = Intent.createChooser(view, file.getName());
        } else {
            intent = new Intent(caller, DocumentDisplayActivity.class);
            intent.putExtra("filePath", filePath);
            intent.putExtra("title", getFileName(file.getName()));
        }
        if (!(caller instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            caller.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            DebugHelper.printException(e);
        }
    }

    /**
     * Opens url in the app's web view with the title, or shows errorMessage when offline.
     */
    public void openWebView(Context context, String url, String title, String errorMessage) {
        if (!SMNetworkUtility.isNetworkAvailable(context)) {
            UtilityToastAndDialog.showDialog(context, errorMessage);
            return;
        }
        Intent intent = new Intent(context, CustomWebViewActivity.class);
        intent.putExtra("uri", url);
        intent.putExtra("title", title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Fetches the membership card of userId; the handler gets the image, or message 1 when offline.
     */
    public void getMemberShipCard(Context context, Handler handler, String userId) {
        SMNetworkUtility.getMemberShipCard(userId, context, handler);
    }

    /**
     * Keeps the member's time zone (encrypted, read by AppUtil.getConfiguredTimeZone); an empty zone
     * leaves the stored one.
     */
    public void saveTimeZoneInfo(Context context, String timeZone) {
        if (timeZone != null && !timeZone.isEmpty()) {
            UtilitySharedPreference.getInstance(context).saveEncryptedPreference("KEY_TIMEZONE", timeZone);
        }
    }

    // endregion

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    private static long seconds(String value) {
        try {
            return value == null ? 0L : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
