/*
 * Defines the key names used in analytics event bundles. Trackers write values under these keys
 * with putString or putCharSequence, so each string here is the parameter name that gets sent.
 */
package com.ixrino.basemediaapp.analytics

class BundleConstants {
    companion object {
        const val ALBUM_TITLE = "albumTitle"
        const val QUERY = "query"
        const val SEARCH_QUERY = "searchQuery"
        const val MESSAGE = "message"
        const val SKU_ID = "skuId"
        const val CONTENT_TITLE = "contentTitle"
        const val CATEGORY = "category"
        const val ACTION = "action"
        const val CAUSE = "cause"
        /**
         * Unlike its neighbours, this string is a platform name rather than a camelCase key name.
         */
        const val PLATFORM_INFO = "Android"
        const val APP_VERSION = "appVersion"
        const val OS_VERSION = "osVersion"
        const val PLATFORM = "platform"
        const val BATCH_ID = "batchId"
        /**
         * The shortened names "ts" and "tz" are the actual keys sent, so reports must look for
         * these short forms.
         */
        const val TIME_STAMP = "ts"
        const val TIME_ZONE = "tz"
        const val IBO_ID = "iboId"
        const val MARKET_ALIAS = "marketAlias"
        const val REC_ID = "recId"
        const val REC_IDS = "recIds"
        const val AUTO_POP_UP_SOURCE = "autoPopUpSource"
        const val DISPLAY_COUNT = "displayCount"
        const val AUTO_TRIGGER_COUNT = "autoTriggerCount"
        const val STEP_SKU_ID = "stepSkuId"
        const val STEP_NID = "stepNId"
        const val FILTER_LANGUAGE = "filterLanguage"
        const val PLAYLIST_ID = "playlistId"
        const val QUESTION_POSITION = "questionPosition"
        const val QUESTION_ID = "questionId"
        const val RECEIVER_ID = "receiverId"
        const val SOURCE = "source"
        /**
         * BroadcastOpenedAnalyticsTracker writes AppCommonData.key under this key.
         */
        const val NID = "nId"
        const val POSITION = "position"
    }
}
