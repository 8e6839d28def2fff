/*
 * Central store of constants: relative REST endpoint paths grouped by feature, local and bucket
 * folder names, file names and format templates. Most fields are string or int literals, which
 * Java inlines into other classes, so reading them there does not by itself load this class.
 * FOLDERS and ANDREA_BUCKET_NAME are built through method calls, and S3_EVENTS_BUCKET_NAME copies
 * a value from AppConfig. The first access to a field that is not inlined runs the static
 * initializer, which evaluates those fields in textual order, so AppConfig, UtilityConstantReader
 * and BuildConfigurations must be ready by then.
 */
package com.ixrino.basemediaapp.common.consts;

import com.ixrino.basemediaapp.common.utility.BuildConfigurations;
import com.ixrino.basemediaapp.common.utility.UtilityConstantReader;
import com.ixrino.basemediaapp.config.AppConfig;

/**
 * Holds only public static final fields and declares no methods.
 */
public class CMConstants {

    /**
     * Takes its value from AppConfig when this class initializes.
     */
    public static final String S3_EVENTS_BUCKET_NAME = AppConfig.EVENT_REGISTRATION_BASE_BUCKET;

    /**
     * Separators differ by constant: this one and WEBCAST_FOLDER_NAME have slashes on both sides,
     * while the LOCAL_ folders end in a slash with none in front, so code that joins them must not
     * add another.
     */
    public static final String EVENT_FOLDER_NAME = "/tix/";

    public static final String LOCAL_AUDIO_FOLDER = "audiofiles/";
    public static final String LOCAL_VIDEO_FOLDER = "videofiles/";
    public static final String LOCAL_GIFTS_FOLDER = "giftfiles/";
    public static final String LOCAL_COURSES_FOLDER = "coursesfiles/";
    public static final String LOCAL_TICKETS_FOLDER = "ticketfiles/";
    public static final String WEBCAST_FOLDER_NAME = "/webcast/";

    /**
     * Six entries: the five LOCAL_ folders in the order written, then a document folder name
     * looked up under the key LOCAL_DOCUMENT_FOLDER through the UtilityConstantReader singleton
     * during class initialization.
     */
    public static final String[] FOLDERS = new String[] { LOCAL_AUDIO_FOLDER,
            LOCAL_VIDEO_FOLDER,
            LOCAL_GIFTS_FOLDER,
            LOCAL_COURSES_FOLDER,
            LOCAL_TICKETS_FOLDER,
            UtilityConstantReader.getInstance().getConstantValue("LOCAL_DOCUMENT_FOLDER") };

    // region VERSION UPGRADE RELATED
    public static final String LTD_TEAM_APPS_LATEST_BUILD = "versioned_applications/latest?";
    /**
     * The latest-build and build-notes paths on either side end in '?', so query parameters go
     * straight after them; this feedback path has no '?'.
     */
    public static final String LTD_TEAM_APPS_SEND_FEEDBACK = "feedbacks";
    public static final String LTD_TEAM_APPS_BUILD_NOTES = "versioned_applications/show_build_notes?";
    // endregion VERSION UPGRADE RELATED

    // region LOGIN RELATED
    public static final String CLOUD_MLM_API_PHYSICAL_CEP = "sso/remote-login";
    public static final String CLOUD_MLM_API_LOGIN = "oauth/media/login-user";
    public static final String CLOUD_MLM_API_REFRESH_ACCESS_TOKEN = "oauth/media/rebuild-auth-token";
    public static final String CLOUD_MLM_API_CONFIRMPRODUTPURCHASE = "oauth/media/confirm-content-purchase";

    // endregion LOGIN RELATED

    // region GIFTS & SKUS
    public static final String CLOUD_MLM_API_SEND_GIFTS = "oauth/gifting-app/send-gift";
    public static final String CLOUD_MLM_API_GIFTS = "oauth/gifting-app/cmlm-get-all-published-gift-details";
    public static final String CLOUD_MLM_API_GIFT_RECEIVED = "oauth/gifting-app/mlm-get-received-gifts";
    public static final String CLOUD_MLM_API_GIFT_PURCHASED = "oauth/gifting-app/mlm-get-gifts-sent-quantity";
    public static final String CLOUD_MLM_API_GIFT_SENT = "oauth/gifting-app/mlm-get-gifts-given";
    public static final String CLOUD_MLM_API_GIFT_SKU_QUANTITY = "oauth/gifting-app/get-gifts-remaining-quantity";
    /**
     * This path and the course paths below end in a slash, so a further path segment is appended
     * to them; the oauth/ paths above end without one.
     */
    public static final String CLOUD_MLM_API_GIFT_RECEIVED_PROSPECT = "prospect/receivedGifts/";
    public static final String CLOUD_MLM_GET_PROSPECT_PURCHASABLE_COURSES_GIFT = "course/forProspectPurchasable/";

    public static final String CLOUD_MLM_GET_USER_COURSES_LIST = "course/member/";
    public static final String CLOUD_MLM_GET_USER_COURSE_STEPS = "course/detailWithMedia/";
    public static final String CLOUD_MLM_GET_PROSPECT_PURCHASABLE_COURSES_GIFT_STEPS = "course/detailWithoutMedia/";


    // endregion GIFTS & SKUS

    // region MARKETS
    public static final String CLOUD_MLM_API_GET_MARKETS = "oauth/media/get-markets";
    // endregion MARKETS

    // region Credits Report API's
    public static final String CLOUD_MLM_API_GET_CREDITS_REPORT = "oauth/media/get-user-credit-report";
    // endregion Credits Report API's

    // region Register Credits Report API's
    public static final String CLOUD_MLM_API_GET_AVAILABLE_AUDIO_CREDIT = "oauth/media/get-available-audio-credits";
    public static final String CLOUD_MLM_API_REDEEM_AUDIO_CREDIT = "oauth/media/redeem-audio-credits";
    public static final String CLOUD_MLM_API_REDEEM_MULTIPLE_AUDIO_VIA_CREDIT = "media-service/multiple-sku-credit-redemption";

    // endregion Register Credits Report API's

    // region AUDIO APIS
    public static final String CLOUD_MLM_API_GET_USER_NAME = "oauth/gifting-app/get-username";
    /**
     * Prefixes vary within a region (oauth/, media-service/, messaging-service/, sso/, course/,
     * prospect/, app/), so check each path's own prefix rather than assuming one per group.
     */
    public static final String CLOUD_MLM_API_USER_IN_DOWNLINE = "messaging-service/user-in-downline";
    public static final String CLOUD_MLM_API_GET_USER_GROUP_MEMBERS_PAGED = "oauth/gifting-app/get-all-paged-member-of-group";
    public static final String CLOUD_MLM_API_MP3 = "oauth/media/get-audios";
    public static final String CLOUD_MLM_API_VIDEOS = "oauth/media/get-all-videos";
    public static final String CLOUD_MLM_API_SHOPPING = "oauth/shopping";
    public static final String CLOUD_MLM_API_REQUEST_PURCHASED = "oauth/media/purchase-content-request";
    public static final String CLOUD_MLM_API_PROSPECT_LOGIN = "prospect/mapibo/";

    // endregion AUDIO APIS

    // region AUDIO EXTRA APIS (MP3)
    public static final String CLOUD_MLM_GET_USER_BARCODE = "oauth/media/get-user-barcode";
    public static final String CLOUD_MLM_GET_USER_PLAYLIST_CONTENT = "oauth/media/playlist-contents";
    // endregion AUDIO EXTRA APIS (MP3)

    // region BUILD, PLAYLIST & FEEDBACK REST CALLS
    public static final String CLOUD_MLM_GET_LATEST_BUILD = "oauth/apps/get-latest-build";
    public static final String CLOUD_MLM_ADD_AUDIO_TO_PLAYLIST = "oauth/media/add-audio-playlist";
    public static final String CLOUD_MLM_REMOVE_AUDIO_FROM_PLAYLIST = "oauth/media/remove-audio-playlist";
    public static final String CLOUD_MLM_SORT_PLAYLIST_ITEMS = "oauth/media/sort-playlist-contents";
    public static final String CLOUD_MLM_CREATE_AUDIO_PLAYLIST = "oauth/media/create-audio-playlist";
    public static final String CLOUD_MLM_UPDATE_AUDIO_PLAYLIST = "oauth/media/update-audio-playlist";
    public static final String CLOUD_MLM_DELETE_AUDIO_PLAYLIST = "oauth/media/delete-audio-playlist";
    public static final String CLOUD_MLM_SEND_FEEDBACK = "oauth/apps/upload-feedback";
    public static final String CLOUD_MLM_WHATS_NEW = "media-service/show-build-notes";

    // endregion BUILD, PLAYLIST & FEEDBACK REST CALLS

    // region WEBCAST, PRE-LOGIN & FAVORITES REST CALLS
    public static final String CLOUD_MLM_API_WEBCAST = "get-member-webcasts";
    public static final String CLOUD_MLM_GET_PRE_LOGIN_KEYS = "media-service/get-media-api-keys-pre-login";
    /**
     * Pre-login counterpart of CLOUD_MLM_GET_LATEST_BUILD, under media-service/ rather than
     * oauth/apps/.
     */
    public static final String CLOUD_MLM_GET_LATEST_BUILD_PRE_LOGIN = "media-service/get-latest-build";
    public static final String CLOUD_MLM_GET_FAVORITES = "oauth/media/get-favorites";
    public static final String CLOUD_MLM_ADD_CONTENT_FAVORITE = "oauth/media/add-content-favorite";
    public static final String CLOUD_MLM_REMOVE_CONTENT_FAVORITE = "oauth/media/remove-content-favorite";

    // endregion WEBCAST, PRE-LOGIN & FAVORITES REST CALLS

    public static final int HALF_SECOND = 500;

    // region WEBCAST API & RECOMMENDATIONS URL's
    public static final String RECOMMENDATIONS_FILE = "/recommendations_v2.json";
    /**
     * RECOMMENDATIONS_FILE above and ANDREA_FILE_DATA below begin with a slash, while
     * ALL_WEBCAST_JSON_FILE_NAME does not, so each needs its own joining rule.
     */
    public static final String RECOMMENDATIONS_BUCKET = "ltd-media-recommendations";
    public static final String ALL_WEBCAST_JSON_FILE_NAME = "all_webcasts.json";
    public static final String MEDIA_NAME = "media";
    // endregion WEBCAST API & RECOMMENDATIONS URL's

    public static final String CLOUD_MLM_API_GET_CONTENT_ATTRIBUTES = "users/%s/contents/attributes";

    /**
     * Format template with three %s slots filled in order: path segment, member_id and
     * access_token; for example String.format(WEBCAST_URL, "42", "7", "abc") gives
     * webcast/view/42?member_id=7&access_token=abc. CLOUD_MLM_API_GET_CONTENT_ATTRIBUTES above
     * works the same way with one slot.
     */
    public static final String WEBCAST_URL = "webcast/view/%s?member_id=%s&access_token=%s";

    public static final String ANDREA_TAB_FOLDER_NAME = "media-andrea-tab";

    /**
     * Read from the BuildConfigurations singleton under the key ANDREA_BUCKET during class
     * initialization, after FOLDERS; if either lookup throws, initialization fails with
     * ExceptionInInitializerError and later accesses to the class raise NoClassDefFoundError.
     */
    public static final String ANDREA_BUCKET_NAME = BuildConfigurations.getInstance().getStringProperty("ANDREA_BUCKET");
    public static final String ANDREA_FILE_DATA = "/andrea.json";

    // event tab background image folder
    public static final String EVENT_TAB_BACKGROUND_IMAGE_FOLDER = "/EventTabImage";
    /**
     * A file name only; the folder above has a leading slash and no trailing one, so a separator
     * must be added between the two when they are combined.
     */
    public static final String EVENT_TAB_BACKGROUND_IMAGE_FILENAME = "event_background.png";

    // event pics folder
    public static final String EVENT_PICS_FOLDER_NAME = "/pics";

    public static final String MY_BUSINESS_SSO_KEY = "vg-options";
    public static final String SSO_PARTNER = "VG";
    public static final String CLOUD_MLM_API_GET_PARTNERS = "sso/get-partner-resources";

    // region Session Variables
    public static final int CLOUD_MLM_SESSION_TIME_OUT = 1000 * 1200; // 20 minutes in milliseconds
    // endregion Session Variables

    // region OLD AUDIO & VIDEO BUCKET PATHS

    public static final String OLD_AUDIO_BUCKET = "audio/mp3/";
    /**
     * Both legacy prefixes end in a slash, so a file name can follow directly.
     */
    public static final String OLD_VIDEO_BUCKET = "video/ltdtv/mp4/";

    // endregion OLD AUDIO & VIDEO BUCKET PATHS

    // local favorites & playlists sync
    public static final String CLOUD_MLM_SYNCHRONIZE_LOCAL_FAVORITES_AUDIOS_VIDEOS = "app/sync-favorites";
    /**
     * These sync paths, like the one above, sit under app/ rather than oauth/.
     */
    public static final String CLOUD_MLM_SYNCHRONIZE_LOCAL_PLAYLISTS = "app/sync-playlists";


}
