/*
 * Gathers the app's on/off switches, tab and sort settings, URLs and limits into one Kotlin
 * object. Almost every value is read once by key from UtilityConstantReader; one comes from
 * BuildConfigurations and three are hard-coded. The initializers run in declaration order the
 * first time a non-const member of AppConfig is touched. After that the values stay fixed for the
 * life of the process, so a later change to the stored constants is not seen until restart. Most
 * members carry @JvmField so Java callers read them as static fields; the rest go through getters
 * on INSTANCE.
 */
package com.ixrino.basemediaapp.config

import com.ixrino.basemediaapp.common.utility.BuildConfigurations
import com.ixrino.basemediaapp.common.utility.UtilityConstantReader

/**
 * Every val below is assigned in this object's static initializer. If any reader call throws
 * there, the JVM reports ExceptionInInitializerError on first access and the object stays unusable
 * for the rest of the process.
 */
object AppConfig{
    @JvmField
    val IS_FIREBASE_ENABLED :Boolean = UtilityConstantReader.getInstance().getConstantBooleanValue("IS_FIREBASE_ENABLED")
    @JvmField
    val IS_COURSE_FIREBASE_LOGGING_ENABLED :Boolean = UtilityConstantReader.getInstance().getConstantBooleanValue("IS_COURSE_FIREBASE_LOGGING_ENABLED")
    @JvmField
    val PLAYER_NAME :String = UtilityConstantReader.getInstance().getConstantValue("PLAYER_NAME")
    @JvmField
    val TENANT_NAME :String = UtilityConstantReader.getInstance().getConstantValue("TENANT_NAME")
    @JvmField
    val MAIN_TAB_1 :String = UtilityConstantReader.getInstance().getConstantValue("MAIN_TAB_1")
    @JvmField
    val MAIN_TAB_2 :String = UtilityConstantReader.getInstance().getConstantValue("MAIN_TAB_2")
    @JvmField
    val MAIN_TAB_3 :String = UtilityConstantReader.getInstance().getConstantValue("MAIN_TAB_3")
    @JvmField
    val MAIN_TAB_4 :String = UtilityConstantReader.getInstance().getConstantValue("MAIN_TAB_4")
    @JvmField
    val MAIN_TAB_5 :String = UtilityConstantReader.getInstance().getConstantValue("MAIN_TAB_5")
    @JvmField
    val DEFAULT_TAB :String = UtilityConstantReader.getInstance().getConstantValue("DEFAULT_TAB")
    @JvmField
    val DEAFULT_SORTING_TYPE :String = UtilityConstantReader.getInstance().getConstantValue("DEFAULT_SORTING_TYPE")
    @JvmField
    val DEAFULT_AUDIO_VIDEO_SORTING_TYPE :String = UtilityConstantReader.getInstance().getConstantValue("DEFAULT_AUDIO_VIDEO_SORTING_TYPE")
    @JvmField
    val IS_DOWNLINE_VERIFICATIOON_ENABLE :Boolean = UtilityConstantReader.getInstance().getConstantBooleanValue("IS_DOWNLINE_VERIFICATIOON_ENABLE")
    @JvmField
    val PHOTO_TAB_ON :Boolean = UtilityConstantReader.getInstance().getConstantBooleanValue("MAIN_PHOTOS_TAB_ON")
    @JvmField
    val DOCUMENT_TAB_ON :Boolean = UtilityConstantReader.getInstance().getConstantBooleanValue("MAIN_DOCUMENT_TAB_ON")
    @JvmField
    val MAIN_EVENT_REGISTRATION_TAB_ON :Boolean = UtilityConstantReader.getInstance().getConstantBooleanValue("MAIN_EVENT_REGISTRATION_TAB_ON")
    @JvmField
    val GIFT_TAB_ON :Boolean = UtilityConstantReader.getInstance().getConstantBooleanValue("MAIN_GIFT_TAB_ON")
    @JvmField
    val PHOTO_TAB_ACTIVE :Boolean = UtilityConstantReader.getInstance().getConstantBooleanValue("MAIN_PHOTOS_TAB_ACTIVE")
    @JvmField
    val GIFT_TAB_ACTIVE :Boolean = UtilityConstantReader.getInstance().getConstantBooleanValue("MAIN_GIFT_TAB_ACTIVE")
    @JvmField
    val DOCUMENT_TAB_ACTIVE :Boolean = UtilityConstantReader.getInstance().getConstantBooleanValue("MAIN_DOCUMENT_TAB_ACTIVE")
    val MAIN_PROFILE_SUCCESS_TAB_ON :Boolean = UtilityConstantReader.getInstance().getConstantBooleanValue("MAIN_PROFILE_SUCCESS_TAB_ON")
    @JvmField
    val IS_PURCHASING_ON :Boolean = UtilityConstantReader.getInstance().getConstantBooleanValue("IS_PURCHASING_ON")
    @JvmField
    val MAIN_SHARING_TAB_ON :Boolean = UtilityConstantReader.getInstance().getConstantBooleanValue("MAIN_SHARING_TAB_ON")
    @JvmField
    val MAIN_PLAYLIST_TAB_ON :Boolean = UtilityConstantReader.getInstance().getConstantBooleanValue("MAIN_PLAYLIST_TAB_ON")
    val MAIN_CREDIT_BUNDLES_TAB_ON :Boolean = UtilityConstantReader.getInstance().getConstantBooleanValue("MAIN_CREDIT_BUNDLES_TAB_ON")
    @JvmField
    val MAIN_FAVORITES_TAB_ON :Boolean = UtilityConstantReader.getInstance().getConstantBooleanValue("MAIN_FAVORITES_TAB_ON")
    @JvmField
    val MAIN_COURSES_TAB_ON :Boolean = UtilityConstantReader.getInstance().getConstantBooleanValue("MAIN_COURSE_TAB_ON")
    @JvmField
    val MAIN_ANDREA_TAB_ON :Boolean = UtilityConstantReader.getInstance().getConstantBooleanValue("MAIN_ANDREA_TAB_ON")
    @JvmField
    val WEBCAST_USER_FILTER_ENABLED :Boolean = UtilityConstantReader.getInstance().getConstantBooleanValue("WEBCAST_USER_FILTER_ENABLED")
    @JvmField
    val SUPPORTS_MULIPLE_MARKETS :Boolean = UtilityConstantReader.getInstance().getConstantBooleanValue("SUPPORTS_MULIPLE_MARKETS")
    @JvmField
    val SUPPORTS_CEP_SECTIONS :Boolean = UtilityConstantReader.getInstance().getConstantBooleanValue("SUPPORTS_CEP_SECTIONS")
    @JvmField
    val SUPPORTS_VIDEOS_REDEMPTIONS :Boolean = UtilityConstantReader.getInstance().getConstantBooleanValue("SUPPORTS_VIDEOS_REDEMPTIONS")
    @JvmField
    val SUPPORTS_AUDIOS_REDEMPTIONS :Boolean = UtilityConstantReader.getInstance().getConstantBooleanValue("SUPPORTS_AUDIOS_REDEMPTIONS")
    @JvmField
    val MAIN_SSO_LINKS_TAB_ON :Boolean = UtilityConstantReader.getInstance().getConstantBooleanValue("MAIN_SSO_LINTS_TAB_ON")
    @JvmField
    val DSIPLAY_USER_INFO :Boolean = UtilityConstantReader.getInstance().getConstantBooleanValue("DISPLAY_USER_INFO")
    @JvmField
    val USE_TEAMAPPS_SERVER :Boolean = UtilityConstantReader.getInstance().getConstantBooleanValue("USE_TEAMAPPS_SERVER")
    @JvmField
    val TERMS_AND_CONDITIONS_URL :String = UtilityConstantReader.getInstance().getConstantValue("TERMS_AND_CONDITIONS_URL")
    @JvmField
    val END_USER_LICENSE_URL :String = UtilityConstantReader.getInstance().getConstantValue("END_USER_LICENSE_URL")
    @JvmField
    val EVENT_REGISTRATION_DISCLOSURE :String = UtilityConstantReader.getInstance().getConstantValue("EVENT_REGISTRATION_DISCLOSURE")
    @JvmField
    val CALENDER_APP_URL :String = UtilityConstantReader.getInstance().getConstantValue("CALENDER_APP_URL")
    @JvmField
    val MAIN_WEBCAST_TAB_ON :Boolean = UtilityConstantReader.getInstance().getConstantBooleanValue("MAIN_WEBCAST_TAB_ON")
    @JvmField
    val SEND_GIFT_ID_LIMIT :Long = UtilityConstantReader.getInstance().getConstantLongValue("SEND_GIFT_ID_LIMIT")
    /**
     * These three are const, so the compiler copies true into every use site. Reading them neither
     * consults the reader nor triggers AppConfig's initialization, and changing one requires the
     * callers to be recompiled.
     */
    const val AUDIO_TAB_ON = true
    const val MORE_TAB_ON = true
    const val VIDEO_TAB_ON = true
    /**
     * Because FILE_PATH_BASE is unannotated, Java reaches it through INSTANCE.getFILE_PATH_BASE().
     */
    val FILE_PATH_BASE :String = UtilityConstantReader.getInstance().getConstantValue("FILE_PATH_BASE")
    @JvmField
    val APP_INFO_EVENT_DISCLOSUR_TAB_ON :Boolean = UtilityConstantReader.getInstance().getConstantBooleanValue("APP_INFO_EVENT_DISCLOSUR_TAB_ON")

    @JvmField
    val IS_SUPPORT_EXTERNAL_PLAYERS :Boolean = UtilityConstantReader.getInstance().getConstantBooleanValue("IS_SUPPORT_EXTERNAL_PLAYERS")
    @JvmField
    val EVENT_REGISTRATION_BASE_BUCKET :String = UtilityConstantReader.getInstance().getConstantValue("EVENT_REGISTRATION_BASE_BUCKET")
    @JvmField
    val EVENT_REGISTRATION_SPOUSE_ID :String = UtilityConstantReader.getInstance().getConstantValue("EVENT_REGISTRATION_SPOUSE_ID")
    val SUPPORTS_EVENT_TICKET_PDF_DOWNLOAD :Boolean = UtilityConstantReader.getInstance().getConstantBooleanValue("SUPPORTS_EVENT_TICKET_PDF_DOWNLOAD")
    val MORE_COURSES_TAB_ON :Boolean = UtilityConstantReader.getInstance().getConstantBooleanValue("MORE_COURSE_TAB_ON")
    @JvmField
    val AUDIO_GIFTING_ON :Boolean = UtilityConstantReader.getInstance().getConstantBooleanValue("AUDIO_GIFTING_ON")
    @JvmField
    val VIDEO_GIFTING_ON :Boolean = UtilityConstantReader.getInstance().getConstantBooleanValue("VIDEO_GIFTING_ON")
    @JvmField
    val COURSE_GIFTING_ON :Boolean = UtilityConstantReader.getInstance().getConstantBooleanValue("COURSE_GIFTING_ON")
    @JvmField
    val IS_AGREEMENT_ON :Boolean = UtilityConstantReader.getInstance().getConstantBooleanValue("IS_AGREEMENT_ON")
    @JvmField
    val MORE_PROFILE_SUCCESS_ON :Boolean = UtilityConstantReader.getInstance().getConstantBooleanValue("MORE_PROFILE_SUCCESS_ON")
    @JvmField
    val SUPPORTS_COURSE_REDEMPTION :Boolean = UtilityConstantReader.getInstance().getConstantBooleanValue("SUPPORTS_COURSE_REDEMPTION")
    @JvmField

    val SUPPORTS_PDF_PRINTING :Boolean = UtilityConstantReader.getInstance().getConstantBooleanValue("SUPPORTS_PDF_PRINTING")
    /**
     * This value is read as an Int through getConstantIntegerValue and stored exactly as returned,
     * with no parsing or range check here.
     */
    val COURSE_FIREBASE_LOGGING_ENABLED_RELEASE_DATE :Int = UtilityConstantReader.getInstance().getConstantIntegerValue("COURSE_FIREBASE_LOGGING_ENABLED_RELEASE_DATE")

    /**
     * Only this value comes from BuildConfigurations instead of UtilityConstantReader. It has no
     * declared type, so its type is whatever getBooleanProperty returns.
     */
    @JvmField
    val SUPPORTS_FILTER = BuildConfigurations.getInstance().getBooleanProperty("SUPPORTS_FILTER")
    @JvmField
    val SUPPORTS_RECOMMENDATIONS :Boolean = UtilityConstantReader.getInstance().getConstantBooleanValue("SUPPORTS_RECOMMENDATIONS")
    @JvmField
    val SUPPORTS_SECURE_WEBCASTS :Boolean = UtilityConstantReader.getInstance().getConstantBooleanValue("SUPPORTS_SECURE_WEBCASTS")

    @JvmField
    val SUPPORTS_REALTIME_ANALYTICS :Boolean = UtilityConstantReader.getInstance().getConstantBooleanValue("SUPPORTS_REALTIME_ANALYTICS")
    @JvmField
    val PROSPECT_COURSE_GIFTING_ON :Boolean = UtilityConstantReader.getInstance().getConstantBooleanValue("PROSPECT_COURSE_GIFTING_ON")
    val IS_MAIN_EVENT_TAB_ENABLED :Boolean = UtilityConstantReader.getInstance().getConstantBooleanValue("IS_MAIN_EVENT_TAB_ENABLED")
    @JvmField
    val SUPPORTS_ALL_WEBCAST_JSON :Boolean = UtilityConstantReader.getInstance().getConstantBooleanValue("SUPPORTS_ALL_WEBCAST_JSON")
    @JvmField
    val PLAYLIST_DRAG_ENABLED :Boolean = UtilityConstantReader.getInstance().getConstantBooleanValue("SUPPORTS_PLAYLIST_DRAG")
    @JvmField
    val PLAYLIST_DOWNLOAD_DELETE_ENABLED :Boolean = UtilityConstantReader.getInstance().getConstantBooleanValue("PLAYLIST_DOWNLOAD_DELETE_ENABLED")
    /**
     * Restricted access and restricted filter are read from two separate keys, so either one can
     * be on while the other is off.
     */
    @JvmField
    val IS_WEBCAST_RESTRICTED_ACCESS_ENABLED :Boolean = UtilityConstantReader.getInstance().getConstantBooleanValue("IS_WEBCAST_RESTRICTED_ACCESS_ENABLED")
    @JvmField
    val IS_WEBCAST_RESTRICTED_FILTER_ENABLED :Boolean = UtilityConstantReader.getInstance().getConstantBooleanValue("IS_WEBCAST_RESTRICTED_FILTER_ENABLED")
    @JvmField
    val IS_USER_SUBSCRIPTION_STATUS_CHECK_ENABLED :Boolean = UtilityConstantReader.getInstance().getConstantBooleanValue("IS_USER_SUBSCRIPTION_STATUS_CHECK_ENABLED")
    @JvmField
    val IS_BUNDLED_AUDIO_PLAYLIST_ENABLED :Boolean = UtilityConstantReader.getInstance().getConstantBooleanValue("IS_BUNDLED_AUDIO_PLAYLIST_ENABLED")
    @JvmField
    val IS_PLAYER_SHUFFLE_ENABLED :Boolean = UtilityConstantReader.getInstance().getConstantBooleanValue("PLAYER_SHUFFLE_ENABLED")
    /**
     * This is last in declaration order, so it is the final value assigned when the object
     * initializes.
     */
    @JvmField
    val IS_WEBCAST_ANALYTICS_ENABLED :Boolean = UtilityConstantReader.getInstance().getConstantBooleanValue("IS_WEBCAST_ANALYTICS_ENABLED")
}
