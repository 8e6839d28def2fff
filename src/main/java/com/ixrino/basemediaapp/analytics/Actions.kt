/*
 * Holds the string values that analytics trackers put under the BundleConstants.ACTION key to say
 * what the user did, such as opening, searching or a broadcast not being found. The constants sit
 * in a companion object, so callers read them as Actions.OPEN without making an instance.
 */
package com.ixrino.basemediaapp.analytics

/**
 * Callers never create an instance; only the companion constants are used.
 */
class Actions {
    companion object {
        const val HOME_SCREEN = "HomeScreen"
        const val SEARCH = "Search"
        const val FILTER_ADDED = "FilterAdded"
        const val FILTER_REMOVED = "FilterRemoved"
        const val FAVORITE = "Favorite"
        const val UNFAVORITE = "Unfavorite"
        const val ADDED_TO_PLAYLIST = "AddedToPlaylist"
        const val DELETED_FROM_PLAYLIST = "DeletedFromPlaylist"
        const val OPEN = "Open"
        const val PLAY = "Play"
        const val STARTED = "Started"
        const val PAUSED = "Paused"
        const val RESUMED = "Resumed"
        const val COMPLETED = "Completed"
        const val DOWNLOAD_STARTED = "DownloadStarted"
        const val DOWNLOAD_FINISHED = "DownloadFinished"
        const val DELETE_DONE = "DeleteDone"
        const val DOWNLOAD_FAILED = "DownloadFailed"
        const val DOWNLOAD_CANCELLED = "DownloadCancelled"
        const val PURCHASE_REQUEST = "PurchaseRequest"
        const val PURCHASE = "Purchase"
        const val PURCHASE_SUCCESS = "PurchaseSucceeded"
        const val PURCHASE_CANCELLED = "PurchaseCancelled"
        const val PURCHASE_FAILED = "PurchaseFailed"
        const val REDEEM_REQUEST = "RedeemRequest"
        const val REDEEM = "Redeem"
        const val REDEEM_SUCCESS = "RedeemSucceeded"
        const val REDEEM_FAILED = "RedeemFailed"
        const val LIVESTREAM = "Livestream"
        const val ADDED = "Added"
        const val DELETE = "Delete"
        const val ALBUMS_VIEWED = "AlbumsViewed"
        const val PHOTOS_VIEWED = "PhotosViewed"
        const val DOC_VIEWED = "DocumentViewed"
        const val SEARCH_LIVE_STREAM = "SearchLivestream"
        const val GIFT_SENT = "GiftSent"
        const val CONFIRM_PURCHASE_CANCELLED = "ConfirmPurchaseCancelled"
        const val NOT_FOUND = "NotFound"
        const val QUIZ_OPENED = "QuizOpened"
        const val QUESTION_OPENED = "QuestionOpened"
        const val QUESTION_COMPLETED = "QuestionCompleted"
        const val QUIZ_COMPLETED = "QuizCompleted"
        /**
         * These two values are lowercase, unlike the others. They go into bundles verbatim, so any
         * report that matches action strings must use this exact case.
         */
        const val LOGOUT = "logout"
        const val LOGIN = "login"
        /**
         * This value contains a space. It is sent as written, so anything matching on it must
         * include the space.
         */
        const val APP_LAUNCHED = "Application Launched"
        const val SEARCH_OPENED = "SearchOpened"
    }
}
