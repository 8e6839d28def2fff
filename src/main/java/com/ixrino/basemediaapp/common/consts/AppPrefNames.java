/*
 * Holds the app's shared name strings: preference keys, bundle and intent extra names, request
 * parameter names, JSON field names, and a few plain values such as a login marker and a file-name
 * prefix. Each member is a public static final String initialized by a literal, so callers read it
 * by class name and the code that writes an entry and the code that reads it meet only through the
 * same string. Several constants share one string, for example "sku", "type", "video" and
 * "access_token", so they name the same entry wherever they are used together. Being constant
 * expressions, their values are fixed into the classes that use them.
 */
package com.ixrino.basemediaapp.common.consts;

/**
 * This class contains values of all the keys that will be used in app.
 */
 public class AppPrefNames {

	/**
	 * The string drops the CLOUD_MLM_ part of the constant's name; entries are found by
	 * "TOKEN_TYPE_PREF_NAME", so renaming the constant is harmless but editing the string
	 * separates new reads from whatever was written under the old one.
	 */
	public static final String CLOUD_MLM_USER_TOKEN_TYPE_PREF_NAME = "TOKEN_TYPE_PREF_NAME";
	public static final String AGREEMENTS_SHOW_PREF_NAME = "AGREEMENTS_SHOW_PREF_NAME";
	public static final String AGREEMENTS_EXPIRY_TIME_PREF_NAME = "AGREEMENTS_EXPIRY_TIME_PREF_NAME";
	public static final String ESSENTIAL_KEYS_FETCH_EXPIRY_TIME_PREF_NAME = "ESSENTIAL_KEYS_FETCH_EXPIRY_TIME_PREF_NAME";
	public static final String VERSION_UPDATE_TIME_INTERVAL_PREF_NAME = "VERSION_UPDATE_TIME_INTERVAL_PREF_NAME";
	public static final String KEY_BUGSENSE_API_KEY = "KEY_BUGSENSE_API_KEY";
	public static final String KEY_TIMEZONE = "KEY_TIMEZONE";
	/**
	 * Named for service time, but the key string is "download-limit"; code using this constant
	 * reaches the same entry as any code that spells "download-limit" directly.
	 */
	public static final String KEY_SERVICE_TIME = "download-limit";
	public static final String LANGUAGE = "Language";
	/**
	 * java.lang.String here and below is the same type as the plain String used elsewhere in the
	 * class; the fully qualified form changes nothing.
	 */
	public static final java.lang.String BUNDLE_CHANNEL = "channel";
	public static final java.lang.String BUNDLE_KEY_PLAYLIST_ITEM = "playlist_item";
	public static final String BUNDLE_KEY_LANGUAGE_ID = "languageId";
	public static final String BUNDLE_KEY_PLAY_LIST_ID = "playListId";
	/**
	 * The value is "shouldDelete", whatever the constant's name suggests; a sender and receiver
	 * agree only if both use this constant or that exact string.
	 */
	public static final String BUNDLE_KEY_SHOULD_COPY = "shouldDelete";
	public static final String BUNDLE_MESSAGE = "message";
	public static final String BUNDLE_NODE_ID = "nodeID";
	public static final String BUNDLE_SERVER_ID = "ServerId";
	public static final String BUNDLE_SUB_CATEGORIES_ID = "sub_category_id";
	public static final String ARE_GIFT_SHORTCUTS_ENABLED = "ARE_GIFT_SHORTCUTS_ENABLED";
	public static final String IS_RECOMMENDATION ="IS_RECOMMENDATION";
	public static final String RECOMMENDATION_S3_FETCH_TIME = "RECOMMENDATION_S3_FETCH_TIME";
	public static final String RECOMMENDATION_STATE_PREF_NAME = "RECOMMENDATION_STATE_PREF_NAME";
	public static final String RECOMMENDATION_BATCH_ID = "RECOMMENDATION_BATCH_ID";
	/**
	 * The string leaves out the COUNT that the constant name has; keep
	 * "RECOMMENDATION_ON_LAUNCH_PREF_NAME" unchanged so entries saved under it stay reachable.
	 */
	public static final String RECOMMENDATION_ON_LAUNCH_COUNT_PREF_NAME = "RECOMMENDATION_ON_LAUNCH_PREF_NAME";
	public static final String SUBSCRIPTION_STATUS_CHECK_INTERVAL = "SUBSCRIPTION_STATUS_CHECK_INTERVAL";
	public static final String TIME_INTERVAL_SUBSCRIPTION_STATUS = "timeIntervalSubscriptionStatus";
	public static final String GIFTS_FOLDER_MOVED= "GIFTS_FOLDER_MOVED";
	public static final String USER_HISTORY_PREF = "USER_HISTORY_PREF";
	public static final String IS_FIRST_TIME_ON_PHOTOS = "IS_FIRST_TIME_ON_PHOTOS";
	public static final String EVENT_DATA = "eventData";
	public static final String WEBCAST_DATA = "webcastData";
	public static final String AS_ACTIVITY = "AS_ACTIVITY";
	public static final String FROM_MESSAGING_APP = "fromMessaging";
	public static final String CLOUD_MLM_USER_NAME = "CLOUD_MLM_USER_NAME";
	public static final String CLOUD_MLM_SECONDARY_USER_NAME = "CLOUD_MLM_SECONDARY_USER_NAME";
	public static final String CLOUD_MLM_USER_PASSKEY = "CLOUD_MLM_USER_PASSKEY";
	/**
	 * The string begins "LOUD_MLM", unlike the constant name and its CLOUD_MLM neighbours; the
	 * string is what identifies the entry, so editing it would leave anything saved under the
	 * current spelling unreachable through this constant.
	 */
	public static final String CLOUD_MLM_ACCESS_TOKEN_KEY_PREF_NAME = "LOUD_MLM_ACCESS_TOKEN_KEY_PREF_NAME";
	public static final String CLOUD_MLM_ACCESS_TOKEN_EXPIRY_TIME_PREF_NAME = "CLOUD_MLM_ACCESS_TOKEN_EXPIRY_TIME_PREF_NAME";
	public static final String CLOUD_MLM_REFRESH_TOKEN_KEY_PREF_NAME = "CLOUD_MLM_REFRESH_TOKEN_KEY_PREF_NAME";
	public static final String CLOUD_MLM_REFRESH_TOKEN_EXPIRY_TIME_PREF_NAME = "CLOUD_MLM_REFRESH_TOKEN_EXPIRY_TIME_PREF_NAME";
	public static final String CLOUD_MLM_SESSION_KEY_PREF_NAME = "CLOUD_MLM_SESSION_KEY_PREF_NAME";
	public static final String CLOUD_MLM_SESSION_EXPIRY_TIME_PREF_NAME = "CLOUD_MLM_SESSION_EXPIRY_TIME_PREF_NAME";
	public static final String CLOUD_MLM_SESSION_VALID = "CLOUD_MLM_SESSION_VALID";
	public static final String CLOUD_MLM_SESSION_MESSAGE = "CLOUD_MLM_SESSION_MESSAGE";
	public static final String CLOUD_MLM_FIRST_NAME = "CLOUD_MLM_FIRST_NAME";
	public static final String CLOUD_MLM_LAST_NAME = "CLOUD_MLM_LAST_NAME";
	public static final String CLOUD_MLM_USER_ID = "CLOUD_MLM_USER_ID";
	public static final java.lang.String CONTENT_FULL_PLAYED = "fullPlayed";
	public static final java.lang.String CONTENT_DURATION = "duration";
	/**
	 * These two hold content-type values rather than key names, and "video" is also the string of
	 * INTENT_VIDEO and BUNDLE_VIDEO, so a comparison against any of them gives the same result.
	 */
	public static final java.lang.String CONTENT_TYPE_AUDIO = "audio";
	public static final java.lang.String CONTENT_TYPE_VIDEO = "video";
	public static final java.lang.String BUNDLE_COURSE_OBJ = "courseObj";
	public static final java.lang.String BUNDLE_STEP_OBJ = "stepObj";
	public static final String PARENT_NAME = "ParentName";
	public static final String PARENT_ID = "ParentID";
	/**
	 * "sku" is shared with SKU and JSON_KEY_SKU, so in one bundle or JSON object these three
	 * constants address a single entry and a put through one replaces a put through another.
	 */
	public static final String CONTENT_SKU = "sku";
	public static final String PREFERENCE_ALLOW_EXTERNAL_VIDEO_PLAYER = "PREFERENCE_ALLOW_EXTERNAL_VIDEO_PLAYER";
	public static final String PREFERENCE_ALLOW_EXTERNAL_AUDIO_PLAYER = "PREFERENCE_ALLOW_EXTERNAL_AUDIO_PLAYER";
	public static final String PREFERENCE_CURRENTLY_PLAYING_AUDIO = "PREFERENCE_CURRENTLY_PLAYING_AUDIO";
	public static final String PREFERENCE_CURRENTLY_PLAYING_PLAYLIST = "PREFERENCE_CURRENTLY_PLAYING_PLAYLIST";
	public static final String PREFERENCE_ALLOW_STREAMING_FOR_PLAYLIST = "PREFERENCE_ALLOW_STREAMING_FOR_PLAYLIST";
	public static final String PREFERENCE_LOOP_PLAYLIST = "PREFERENCE_LOOP_PLAYLIST";
	public static final String PREFERENCE_SHUFFLE_PLAYLIST = "PREFERENCE_SHUFFLE_PLAYLIST";
	public static final java.lang.String INTENT_IS_VIDEOS = "is_video";
	public static final java.lang.String INTENT_IS_LOOPING = "isLooping";
	public static final java.lang.String INTENT_SENDER_FIRST_NAME = "sender_first_name";
	public static final java.lang.String INTENT_SENDER_LAST_NAME = "sender_last_name";
	public static final java.lang.String INTENT_SENDER_ID = "sender_id";
	public static final java.lang.String INTENT_RECEIVING_DATE_TIME = "receiving_date_time";
	public static final java.lang.String INTENT_RECEIVING_DATE = "receiving_date";
	public static final java.lang.String INTENT_RECEIVER_ID = "receiverId";
	public static final java.lang.String INTENT_RECEIVER_FIRST_NAME = "receiverFirstName";
	public static final java.lang.String INTENT_RECEIVER_LAST_NAME = "receiverLastName";
	public static final String IS_LOGGED_IN = "IS_LOGGED_IN";
	public static final java.lang.String IS_LOGGED_IN_VALUE = "I am login";
	public static final java.lang.String INTENT_URI = "uri";
	public static final java.lang.String INTENT_ACTION = "action";
	public static final java.lang.String INTENT_TITLE = "title";
	public static final java.lang.String INTENT_LOCAL_PATH = "localPath";
	public static final java.lang.String INTENT_GIFT_AUDIOS = "gift_audios";
	public static final java.lang.String INTENT_VIDEO = "video";
	public static final java.lang.String INTENT_OBJECT_TYPE = "intent_object_type";
	public static final java.lang.String AUDIO_LANGUAGE_PREF_NAME = "SELECTED_AUDIO_LANGUAGE";
	public static final java.lang.String VIDEO_LANGUAGE_PREF_NAME = "SELECTED_VIDEO_LANGUAGE";;
	public static final java.lang.String COURSES_LIST_EXPIRY_TIME_PREF_NAME = "COURSES_LIST_EXPIRY_TIME_PREF_NAME";
	public static final java.lang.String COURSES_PROSPECT_GIFT_LIST_EXPIRY_TIME_PREF_NAME = "COURSES_PROSPECT_GIFT_LIST_EXPIRY_TIME_PREF_NAME";
	public static final java.lang.String WEBCASTS_LIST_EXPIRY_TIME_PREF_NAME = "WEBCASTS_LIST_EXPIRY_TIME_PREF_NAME";
	public static final java.lang.String VIDEOS_LIST_EXPIRY_TIME_PREF_NAME = "VIDEOS_LIST_EXPIRY_TIME_PREF_NAME";
	public static final java.lang.String AUDIOS_LIST_EXPIRY_TIME_PREF_NAME = "AUDIOS_LIST_EXPIRY_TIME_PREF_NAME";
	public static final java.lang.String GIFT_COURSES_LIST_EXPIRY_TIME_PREF_NAME = "GIFT_COURSES_LIST_EXPIRY_TIME_PREF_NAME";
	public static final java.lang.String GIFT_PROSPECT_AUDIOS_LIST_EXPIRY_TIME_PREF_NAME = "GIFT_PROSPECT_AUDIOS_LIST_EXPIRY_TIME_PREF_NAME";
	public static final java.lang.String GIFT_AUDIOS_LIST_EXPIRY_TIME_PREF_NAME = "GIFT_AUDIOS_LIST_EXPIRY_TIME_PREF_NAME";
	public static final java.lang.String COURSES_EXPIRY_TIME_PREF_NAME = "COURSES_EXPIRY_TIME_PREF_NAME";
	public static final java.lang.String PLAY_LIST_EXPIRY_TIME_PREF_NAME = "PLAY_LIST_EXPIRY_TIME_PREF_NAME";
	public static final java.lang.String PHOTO_CATEGORIES_LIST_EXPIRY_TIME_PREF_NAME = "PHOTO_CATEGORIES_LIST_EXPIRY_TIME_PREF_NAME";
	/**
	 * The stored string leaves out TIME, unlike SMUGMUG_CATEGORY_LIST_EXPIRY_TIME_PREF_NAME below;
	 * the two still stay separate keys because their strings differ.
	 */
	public static final java.lang.String SMUGMUG_ALBUMS_LIST_EXPIRY_TIME_PREF_NAME = "SMUGMUG_ALBUMS_LIST_EXPIRY_PREF_NAME";
	public static final java.lang.String SMUGMUG_CATEGORY_LIST_EXPIRY_TIME_PREF_NAME = "SMUGMUG_CATEGORY_LIST_EXPIRY_TIME_PREF_NAME";
	public static final java.lang.String SMUGMUG_SESSION_EXPIRY_TIME_PREF_NAME= "SMUGMUG_SESSION_EXPIRY_TIME_PREF_NAME";
	public static final java.lang.String DOCUMENTS_LIST_EXPIRY_TIME_PREF_NAME = "DOCUMENTS_LIST_EXPIRY_TIME_PREF_NAME";
	public static final java.lang.String VIDEOS_ACCESS_PREF_NAME = "VIDEOS_ACCESS_PREF_NAME";
	public static final java.lang.String WEBCASTS_ACCESS_PREF_NAME = "WEBCASTS_ACCESS_PREF_NAME";
	public static final java.lang.String COURSE_REFRESH_CALL = "COURSE_REFRESH_CALL";
	public static final String OAUTH_TOKEN_SECRET = "oauth_token_secret";
	public static final String OAUTH_TOKEN = "oauth_token";
	public static final String PACKAGE = "package";
	public static final String CART_ID = "cartId";
	public static final String PURCHASABLE_GIFT_AUDIO = "purchasableGiftAudio";
	public static final String PURCHASABLE_GIFT_VIDEO = "purchasableGiftVideo";
	public static final String PURCHASABLE_GIFT_PROSPECT_AUDIO = "purchasableGiftProspectAudio";
	public static final String PURCHASABLE_GIFT_PROSPECT_VIDEO = "purchasableGiftProspectVideo";
	public static final String KEY_DOCUMENT_BUCKET = "KEY_DOCUMENT_BUCKET";
	public static final String KEY_DOCUMENT_FILEPATH = "KEY_DOCUMENT_FILEPATH";
	public static final String KEY_DOCUMENT_FILENAME = "KEY_DOCUMENT_FILENAME";
	public static final String KEY_AWS_ACCESS = "KEY_AWS_ACCESS";
	public static final String KEY_AWS_SECRET = "KEY_AWS_SECRET";
	public static final String KEY_GOOGLE_ANALYTICS_USER_ID = "KEY_GOOGLE_ANALYTICS_USER_ID";
	public static final String KEY_SMUGMUG_NICK = "KEY_SMUGMUG_NICK";
	public static final String KEY_SMUGMUG_API = "KEY_SMUGMUG_API";
	public static final String BUNDLE_IS_MY_VIDEO = "ismyvideo";
	public static final String BUNDLE_IS_PROSPECT = "isprospect";
	public static final String DATA_TO_SEARCH = "DATA_TO_SEARCH";
	public final static String BUNDLE_FILE_NAME = "fileName";
	/**
	 * "member_id" is also the value of JSON_KEY_MEMBER_ID, and "access_token" on the next line is
	 * also REQUEST_PARMS_ACCESS_TOKEN; each pair names one entry.
	 */
	public static final String MEMBER_ID = "member_id";
	public static final String ACCESS_TOKEN = "access_token";
	/**
	 * Same "position" string as JSON_KEY_POSITION, while BUNDLE_PLAYLIST_POSITION below uses its
	 * own upper-case string, so the two positions never collide.
	 */
	public static final String BUNDLE_POSITION = "position";
	public static final String BUNDLE_PLAYLIST_POSITION = "BUNDLE_PLAYLIST_POSITION";
	public static final String BUNDLE_INDICATOR = "indicator";
	public static final String FRAGMENT_TAG_NAME = "FRAGMENT_TAG_NAME";
	public static final String LOGOUT_USER_SESSION_EXPIRED = "LOGOUT_USER_SESSION_EXPIRED";
	/**
	 * These values contain a space and capitals ("Other Audios", "Other Videos"); matches on them
	 * are exact, so trimming or changing the case of the compared text stops a match.
	 */
	public static final String KEY_OTHER_AUDIOS = "Other Audios";
	public static final String KEY_OTHER_VIDEOS = "Other Videos";
	public static final String KEY_CEP = "CEP";
	/**
	 * The string "parogressValue" differs from INTENT_PROGRESS ("progress") below, so the two are
	 * separate entries, not aliases.
	 */
	public static final String PAROGRESS_VALUE = "parogressValue";
	public static final String INTENT_PRODUCT_NAME = "productName";
	public static final String INTENT_PROGRESS = "progress";
	public static final String SELECTED_MARKET = "SELECTED_MARKET";
	public static final String BROADCAST_RESULT = "broadcastResult";
	public static final String SPACE = "space";
	public static final String SELECTED_MARKET_URL = "SELECTED_MARKET_URL";
	public static final String SELECTED_MARKET_CODE = "SELECTED_MARKET_CODE";
	public static final String SKU = "sku";
	/**
	 * The RESPONSE_PARAMS_ strings equal the JSON_KEY_SUBTOTAL, PROCESSING_FEE, TAX, TOTAL and
	 * SHIPING_FEE strings further down, so either set reads the same fields; for example
	 * RESPONSE_PARAMS_TAX and JSON_KEY_TAX both look up "tax".
	 */
	public static final String RESPONSE_PARAMS_SUBTOTAL = "subtotal";
	public static final String RESPONSE_PARAMS_PROCESSING_FEE = "processingFee";
	public static final String RESPONSE_PARAMS_TOTAL = "total";
	public static final String RESPONSE_PARAMS_TAX = "tax";
	public static final String RESPONSE_PARAMS_SHIPPING_FEE = "shippingFee";
	public static final String SYNCHRONIZATION_SAVED_AUDIOS_RENAME = "SYNCHRONIZATION_SAVED_AUDIOS_RENAME";
	/**
	 * The string ends in VIDEO_RENAME, singular, while the constant says VIDEOS; it still differs
	 * from the audio key above, so the two entries stay separate.
	 */
	public static final String SYNCHRONIZATION_SAVED_VIDEOS_RENAME = "SYNCHRONIZATION_SAVED_VIDEO_RENAME";
	public static final String SYNCHRONIZATION_PLAYLISTS = "SYNCHRONIZATION_PLAYLISTS";
	public static final String SYNCHRONIZATION_FAVORITES = "SYNCHRONIZATION_FAVORITES";
	public static final String SYNCHRONIZATION_GET_FAVORITES = "SYNCHRONIZATION_GET_FAVORITES";
	public static final String SYNCHRONIZATION_GET_PLAYLISTS = "SYNCHRONIZATION_GET_PLAYLISTS";
	public static final String MARKETS_ALREADY_LOADED ="MARKETS_ALREADY_LOADED";
	public static final String PARTNER_AVAILABLE = "partner_available";
	public static final String PARTNER_JSON_ARRAY = "PARTNER_JSON_ARRAY";
	public static final String PARTNER_NAME = "partner";
	public static final String PARTNER_LOADED = "partner_loaded";
	public static final String PLAY_LIST_ITEM_EXPIRY_TIME_PREF_NAME = "PLAY_LIST_ITEM_EXPIRY_TIME_PREF_NAME";
	/**
	 * Same string as PARTNER_JSON_ARRAY above, so both constants address one stored entry; writing
	 * through either replaces what the other reads.
	 */
	public static final String PREF_PARTNER_JSON_ARRAY = "PARTNER_JSON_ARRAY";
	public static final String PREVIOUS_SCREEN_INDICATOR = "previous_screen_indicator";
	public static final String SHOW_DROP_DOWN = "ShowDropDown";
	public static final String RESTRICTED_BUNDLE_AUDIO_CATEGORIES = "RESTRICTED_BUNDLE_AUDIO_CATEGORIES";
	/**
	 * Equal to INTENT_VIDEO and CONTENT_TYPE_VIDEO ("video"); extras put under any of these names
	 * into one Bundle land in the same slot.
	 */
	public static final String BUNDLE_VIDEO = "video";
	public static final String MEDIA_LINK_ID = "media_link_id";
	public static final String MEDIA_LINK_DATA = "media_link_data";
	public static final String COUNT = "count";
	public static final String SEARCH = "search";
	public static final String USER_SUBSCRIPTION_STATUS = "USER_SUBSCRIPTION_STATUS";
	public static final String PROMOS_LIST_EXPIRY_TIME_PREF_NAME = "PROMOS_LIST_EXPIRY_TIME_PREF_NAME";
	/**
	 * A prefix, not a key: joined in front of a name, "large_" + "photo.jpg" gives
	 * "large_photo.jpg".
	 */
	public static final String FILE_NAME_PREFIX = "large_";
	public static final String BUNDLE_IS_FAVORITE = "isFavorite";
	public static final String ATTACHMENT_TYPE = "attachment_type";
	public static final String JSON_KEY_RESPONSE_CODE = "response_code";
	public static final String JSON_KEY_DATE_CREATED = "created";
	//parameter to set Custom Header
	public static final String HEADER_KEY_AUTHORIZATION = "Authorization";
	//server request
	public static final String REQUEST_TYPE = "type";
	/**
	 * REQUEST_TYPE just above shares "type" with BUNDLE_TYPE and TYPE at the end of the class, so
	 * all three reach one entry in any map they share.
	 */
	public static final String REQUEST_PRODUCT_LIST = "product_list";
	public static final String REQUEST_THUMBNAIL_URL = "thumbnail_url";
	public static final String REQUEST_SKU_ID = "sku_id";
	public static final String REQUEST_ATTRIBUTES = "attributes";
	public static final String REQUEST_PARMS_OAUTH_CALL = "oauth_call";
	/**
	 * Same "access_token" string as ACCESS_TOKEN above.
	 */
	public static final String REQUEST_PARMS_ACCESS_TOKEN = "access_token";
	public static final String REQUEST_PARMS_DEVICE_TYPE = "device_type";
	public static final String REQUEST_PARMS_APP_TYPE = "app_type";
	public static final String REQUEST_PARMS_CLIENT_ID = "client_id";
	public static final String REQUEST_PARMS_CLIENT_SECRET = "client_secret";
	public static final String REQUEST_PARMS_GIFT_TYPE= "giftType";
	//server request
	public static final String REQUEST_PARMS_USERNAME = "username";
	public static final String REQUEST_PARMS_EMAIL = "email";
	/**
	 * The name says PASSKEY but the string is "password"; any map or request filled through this
	 * constant gets an entry named "password".
	 */
	public static final String REQUEST_PARMS_PASSKEY = "password";
	/**
	 * These request names use camel case ("userId", "firstName", "lastName") while the JSON_KEY_
	 * versions below use underscores ("user_id", "first_name", "last_name"); the two sets are not
	 * interchangeable.
	 */
	public static final String REQUEST_PARMS_USER_ID = "userId";
	public static final String REQUEST_PARMS_FIRST_NAME = "firstName";
	public static final String REQUEST_PARMS_LAST_NAME = "lastName";
	public static final String REQUEST_PARMS_CLIENT_SCOPE = "client_scope";
	public static final String REQUEST_PARMS_OFFSET = "offset";
	public static final String REQUEST_PARMS_SIZE = "size";

	/**
	 * Named with PARAMS while the neighbours use PARMS; the difference is only in the Java name,
	 * and the string itself is "bypass_subscription".
	 */
	public static final String REQUEST_PARAMS_BY_PASS_SUBSCRIPTION = "bypass_subscription";

	//json response key
	public static final java.lang.String JSON_KEY_STAT = "stat";
	/**
	 * JSON_KEY_STAT above holds "stat" and JSON_KEY_STATUS below holds "status"; they are separate
	 * keys, so reading one never returns the other's field.
	 */
	public static final java.lang.String JSON_KEY_RESPONSE = "response";
	public static final java.lang.String JSON_KEY_MEMBERS = "members";
	public static final String JSON_KEY_STATUS = "status";
	public static final String JSON_KEY_PLAYLIST_ID = "playlist_id";
	/**
	 * Same "member_id" as MEMBER_ID; JSON_KEY_USER_ID on the next line is "user_id", distinct from
	 * REQUEST_PARMS_USER_ID's "userId".
	 */
	public static final String JSON_KEY_MEMBER_ID = "member_id";
	public static final String JSON_KEY_USER_ID = "user_id";
	/**
	 * Same "position" as BUNDLE_POSITION.
	 */
	public static final String JSON_KEY_POSITION = "position";
	public static final String JSON_KEY_COURSES = "courses";
	public static final String JSON_KEY_SENDER = "sender";
	public static final String JSON_KEY_RECEIVER = "receiver";
	public static final String JSON_KEY_DATA = "data";
	public static final String JSON_KEY_GIFTS = "gifts";
	public static final String JSON_KEY_AGREEMENTS = "agreements";
	public static final String JSON_KEY_SENDING_DATE = "sending_date";
	public static final String JSON_KEY_SENDING_DATE_TIME = "sending_date_time";
	public static final String JSON_KEY_CONTENT_ITEM_TYPE_NAME = "content_item_type_name";
	public static final String JSON_KEY_BODY_TEXT = "body_text";
	/**
	 * Same "message" string as BUNDLE_MESSAGE, so both reach one field.
	 */
	public static final String JSON_KEY_MESSAGE = "message";
	public static final String JSON_KEY_SUBTOTAL = "subtotal";
	public static final String JSON_KEY_PROCESSING_FEE = "processingFee";
	/**
	 * The constant name has one p but its string is "shippingFee", the same as
	 * RESPONSE_PARAMS_SHIPPING_FEE.
	 */
	public static final String JSON_KEY_SHIPING_FEE = "shippingFee";
	public static final String JSON_KEY_TAX = "tax";
	public static final String JSON_KEY_TOTAL = "total";
	public static final String JSON_KEY_CART_ID = "cartId";
	/**
	 * The third constant whose value is "sku", after CONTENT_SKU and SKU.
	 */
	public static final String JSON_KEY_SKU = "sku";
	public static final String JSON_KEY_QUANTITY = "quantity";
	public static final String JSON_KEY_FIRST_NAME = "first_name";
	public static final String JSON_KEY_LAST_NAME = "last_name";
	public static final String JSON_KEY_STEPS = "steps";

	//smug mug
	public static final String SMUGMUG_API_SECRET= "smugmug_api_secret";

	public static final String EVENT_IMAGE_MODIFICATION_ALLOWED = "event_image_modification_allowed";

	//Resources
	public static final String RESOURCES = "resources";
	/**
	 * "name" and "key" appear nowhere else in the class, so these two do not overlap with any
	 * other constant.
	 */
	public static final String RESOURCES_NAME = "name";
	public static final String RESOURCES_KEY = "key";

	/**
	 * BUNDLE_TYPE and TYPE both hold "type", as does REQUEST_TYPE; all three address one entry in
	 * any map, bundle or JSON object they share.
	 */
	public static final java.lang.String BUNDLE_TYPE = "type";
	public static final java.lang.String TYPE = "type";

}
