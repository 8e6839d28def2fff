package com.ixrino.basemediaapp;

/**
 * Every public static field is a setting, named exactly as the readers spell the key (misspellings
 * included: MAIN_SSO_LINTS_TAB_ON, IS_DOWNLINE_VERIFICATIOON_ENABLE, SUPPORTS_MULIPLE_MARKETS...).
 * Every feature the app implements is switched on and every server address points at this machine.
 */
public final class Constant {

    private Constant() {
    }

    // region servers (the REST backend and the pages it serves)
    /** Base of the REST backend; ServiceGenerator (Retrofit) and SMUtility.createApiUrl append paths to it. */
    public static final String URL_CLOUD_MLM_SERVER = "http://127.0.0.1:8900/";
    public static final String TERMS_AND_CONDITIONS_URL = "http://127.0.0.1:8900/pages/terms-and-conditions";
    public static final String END_USER_LICENSE_URL = "http://127.0.0.1:8900/pages/end-user-license";
    public static final String EVENT_REGISTRATION_DISCLOSURE = "http://127.0.0.1:8900/pages/event-registration-disclosure";
    public static final String CALENDER_APP_URL = "http://127.0.0.1:8900/pages/calendar";
    /** The versions and build notes come from the app's own backend, not from the TeamApps server. */
    public static final boolean USE_TEAMAPPS_SERVER = false;
    // endregion

    // region names and local storage
    public static final String PLAYER_NAME = "Base Media Player";
    public static final String TENANT_NAME = "basemedia";
    public static final String PREFFERENCE_NAME = "basemedia_preferences";
    /** Preference key under which the SmugMug session id is kept. */
    public static final String SMUGMUG_SESSION_ID = "SMUGMUG_SESSION_ID_PREF_NAME";
    /** Folders: FILE_PATH_BASE under the external files directory, the others below it. */
    public static final String FILE_PATH_BASE = ".files/";
    public static final String HIDDEN_FOLDER = ".hidden/";
    public static final String THUMB_FOLDER = "/.thumbnails/";
    public static final String PHOTO = "/photos/";
    public static final String LOCAL_DOCUMENT_FOLDER = "documentfiles/";
    public static final String TIME_ZONE = "America/New_York";
    /** Pass phrase of the shared DesEncrypter (encrypted preferences and downloaded media). */
    public static final String DES_PASS_PHRASE = "BaseMediaLocalPassPhrase";
    // endregion

    // region main tabs: keys of ActivityMainView.addAllTabs; DEFAULT_TAB is a tab tag (a fragment class name)
    public static final String MAIN_TAB_1 = "AUDIOS";
    public static final String MAIN_TAB_2 = "VIDEOS";
    public static final String MAIN_TAB_3 = "GIFTS";
    public static final String MAIN_TAB_4 = "SSO";
    public static final String MAIN_TAB_5 = "MORE";
    public static final String DEFAULT_TAB = "com.ixrino.basemediaapp.fragments.audios.AudioChannelFragment";
    // endregion

    // region sorting
    public static final String DEFAULT_SORTING_TYPE = "release";
    public static final String DEFAULT_AUDIO_VIDEO_SORTING_TYPE = "acquired";
    // endregion

    // region feature switches (AppConfig)
    public static final boolean IS_FIREBASE_ENABLED = true;
    public static final boolean IS_COURSE_FIREBASE_LOGGING_ENABLED = true;
    public static final boolean IS_DOWNLINE_VERIFICATIOON_ENABLE = true;
    public static final boolean MAIN_PHOTOS_TAB_ON = true;
    public static final boolean MAIN_PHOTOS_TAB_ACTIVE = true;
    public static final boolean MAIN_DOCUMENT_TAB_ON = true;
    public static final boolean MAIN_DOCUMENT_TAB_ACTIVE = true;
    public static final boolean MAIN_EVENT_REGISTRATION_TAB_ON = true;
    public static final boolean MAIN_GIFT_TAB_ON = true;
    public static final boolean MAIN_GIFT_TAB_ACTIVE = true;
    public static final boolean MAIN_PROFILE_SUCCESS_TAB_ON = true;
    public static final boolean IS_PURCHASING_ON = true;
    public static final boolean MAIN_SHARING_TAB_ON = true;
    public static final boolean MAIN_PLAYLIST_TAB_ON = true;
    public static final boolean MAIN_CREDIT_BUNDLES_TAB_ON = true;
    public static final boolean MAIN_FAVORITES_TAB_ON = true;
    public static final boolean MAIN_COURSE_TAB_ON = true;
    public static final boolean MAIN_ANDREA_TAB_ON = true;
    public static final boolean MAIN_WEBCAST_TAB_ON = true;
    public static final boolean MAIN_SSO_LINTS_TAB_ON = true;
    public static final boolean WEBCAST_USER_FILTER_ENABLED = true;
    public static final boolean SUPPORTS_MULIPLE_MARKETS = true;
    public static final boolean SUPPORTS_CEP_SECTIONS = true;
    public static final boolean SUPPORTS_VIDEOS_REDEMPTIONS = true;
    public static final boolean SUPPORTS_AUDIOS_REDEMPTIONS = true;
    public static final boolean DISPLAY_USER_INFO = true;
    public static final boolean APP_INFO_EVENT_DISCLOSUR_TAB_ON = true;
    public static final boolean IS_SUPPORT_EXTERNAL_PLAYERS = true;
    public static final boolean SUPPORTS_EVENT_TICKET_PDF_DOWNLOAD = true;
    public static final boolean AUDIO_GIFTING_ON = true;
    public static final boolean VIDEO_GIFTING_ON = true;
    public static final boolean COURSE_GIFTING_ON = true;
    public static final boolean PROSPECT_COURSE_GIFTING_ON = false;
    public static final boolean IS_AGREEMENT_ON = true;
    public static final boolean MORE_PROFILE_SUCCESS_ON = true;
    public static final boolean SUPPORTS_COURSE_REDEMPTION = true;
    public static final boolean SUPPORTS_PDF_PRINTING = true;
    public static final boolean SUPPORTS_RECOMMENDATIONS = true;
    public static final boolean SUPPORTS_SECURE_WEBCASTS = true;
    public static final boolean SUPPORTS_REALTIME_ANALYTICS = true;
    public static final boolean IS_MAIN_EVENT_TAB_ENABLED = true;
    public static final boolean SUPPORTS_ALL_WEBCAST_JSON = true;
    public static final boolean SUPPORTS_PLAYLIST_DRAG = true;
    public static final boolean PLAYLIST_DOWNLOAD_DELETE_ENABLED = true;
    public static final boolean IS_WEBCAST_RESTRICTED_ACCESS_ENABLED = true;
    public static final boolean IS_WEBCAST_RESTRICTED_FILTER_ENABLED = true;
    public static final boolean IS_USER_SUBSCRIPTION_STATUS_CHECK_ENABLED = true;
    public static final boolean IS_BUNDLED_AUDIO_PLAYLIST_ENABLED = true;
    public static final boolean PLAYER_SHUFFLE_ENABLED = true;
    public static final boolean IS_WEBCAST_ANALYTICS_ENABLED = true;
    /** Course progress logged to Firebase for courses released on or after this date (yyyyMMdd). */
    public static final int COURSE_FIREBASE_LOGGING_ENABLED_RELEASE_DATE = 20200101;
    /** Maximum number of characters of a member id typed when sending a gift. */
    public static final long SEND_GIFT_ID_LIMIT = 10L;
    // endregion

    // region event registration
    public static final String EVENT_REGISTRATION_BASE_BUCKET = "ltd-media-events";
    public static final String EVENT_REGISTRATION_SPOUSE_ID = "-S";
    // endregion

    // region gifts (GiftConstants)
    public static final boolean IS_GIFT_ON = true;
    public static final boolean IS_PROSPECT_GIFT_ON = true;
    public static final boolean IS_SUPPORTS_VIDEO_GIFTS = true;
    public static final boolean IS_PROSPECT_RECEIVED_GIFTS_ON = true;
    // endregion

    // region photos: milliseconds the SmugMug album list stays fresh (one hour)
    public static final long SMUGMUG_ALBUMS_LIST_SESSION_TIME_OUT = 3600000L;
    // endregion

    // region More menu (MoreTabConfig): switches and positions
    public static final boolean MORE_MEMBERSHIP_ON = true;
    public static final boolean MORE_FAVORITES_ON = true;
    public static final boolean MORE_FEEDBACK_TAB_ON = true;
    public static final boolean MORE_PLAYLIST_ON = true;
    public static final boolean MORE_TERMS_AND_CONDITIONS = true;
    public static final boolean MORE_GIFTING_ON = true;
    public static final boolean MORE_DOCUMENT_ON = true;
    public static final boolean DISPLAY_PHYSICSL_CEP = true;
    public static final boolean DISPLAY_CREDITS_REPORT = true;
    public static final boolean MORE_PHOTOS_TAB_ON = true;
    public static final boolean MORE_WEBCAST_TAB_ON = true;
    public static final boolean MORE_EVENT_REGISTRATION_TAB_ON = true;
    public static final boolean MORE_SHOPPING_TAB_ON = true;
    public static final boolean MORE_ASSIGN_TICKET_TAB_ON = true;
    public static final boolean MORE_CALENDER_TAB_ON = true;
    public static final boolean MORE_COURSE_TAB_ON = true;
    public static final int MORE_TAB_MY_BUSINESS_POSITION = 1;
    public static final int MORE_TAB_SHOPPING_POSITION = 2;
    public static final int MORE_TAB_MEMBERSHIP_POSITION = 3;
    public static final int MORE_TAB_EVENT_REGISTRATION_POSITION = 4;
    public static final int MORE_TAB_WEBCAST_POSITION = 5;
    public static final int MORE_TAB_GIFT_POSITION = 6;
    public static final int MORE_TAB_DOCUMENT_POSITION = 7;
    public static final int MORE_TAB_FAVORITE_POSITION = 8;
    public static final int MORE_TAB_COURSES_POSITION = 9;
    public static final int MORE_TAB_PLAYLIST_POSITION = 10;
    public static final int MORE_TAB_PHOTOS_POSITION = 11;
    public static final int MORE_TAB_DOWNLOADING_QUEUE_POSITION = 12;
    public static final int MORE_TAB_CEP_POSITION = 13;
    public static final int MORE_TAB_CREDIT_REPORT_POSITION = 14;
    public static final int MORE_TAB_SETTING_POSITION = 15;
    public static final int MORE_TAB_APP_INFO_POSITION = 16;
    public static final int MORE_TAB_FEEDBACK_POSITION = 17;
    public static final int MORE_TAB_CALENDER_POSITION = 18;
    public static final int MORE_TAB_LOGOUT_POSITION = 19;
    // endregion
}
