/*
 * Holds the app's analytics event names as string constants in a companion object, grouped by
 * feature: session, photos, downloads, courses and their steps, documents, videos, audios,
 * playlists, broadcasts, search, recommendations, and gifted courses, videos and audios. Callers
 * read a constant as Events.NAME and pass its value as the event name, as FilterAnalyticsTracker
 * does with the filter pairs. Each value is a lowerCamelCase string, while each constant name is
 * upper snake case.
 */
package com.ixrino.basemediaapp.analytics

/**
 * Has no instance members, and all access goes through the companion, so Events.NAME needs no
 * instance.
 */
class Events {
    /**
     * Each const val is a compile-time constant copied into the calling code, so after a value
     * changes, any module that reads it must be recompiled before it logs the new string.
     */
    companion object {

        /**
         * Session events. The logged name is the string value, so renaming a constant changes
         * nothing at runtime, but editing a value changes the event name that gets recorded.
         */
        const val APP_LAUNCHED_EVENT = "applicationLaunched"
        const val LOGIN_EVENT = "loggedIn"
        const val LOGOUT_EVENT = "loggedOut"

        /**
         * Photo events. FAV and UNFAV shorten only the constant names; the values spell out
         * Favorite and Unfavorite.
         */
        const val ALBUM_VIEWED_EVENT = "photoAlbumViewed"
        const val PHOTO_VIEWED_EVENT = "photoViewed"
        const val PHOTO_FAV_EVENT = "photoFavorite"
        const val PHOTO_UNFAV_EVENT = "photoUnfavorite"

        // Downloads
        const val AUDIO_DOWNLOAD_STARTED_EVENT = "audioDownloadStarted"
        /**
         * Started plus three outcomes: finished, cancelled and failed. Video, course step,
         * document, gift video and gift audio downloads reuse these same four suffixes.
         */
        const val AUDIO_DOWNLOAD_FINISHED_EVENT = "audioDownloadFinished"
        const val AUDIO_DOWNLOAD_CANCELLED_EVENT = "audioDownloadCancelled"
        const val AUDIO_DOWNLOAD_FAILED_EVENT = "audioDownloadFailed"

        const val VIDEO_DOWNLOAD_STARTED_EVENT = "videoDownloadStarted"
        const val VIDEO_DOWNLOAD_FINISHED_EVENT = "videoDownloadFinished"
        const val VIDEO_DOWNLOAD_CANCELLED_EVENT = "videoDownloadCancelled"
        const val VIDEO_DOWNLOAD_FAILED_EVENT = "videoDownloadFailed"

        //AUDIO STREAM
        const val AUDIO_STREAM_EVENT = "audioLivestream"

        // Courses
        const val COURSE_COMPLETED_EVENT = "courseCompleted"
        /**
         * Course lifecycle. The Purchased, PurchaseFailed, PurchaseRequested trio and the
         * Redeemed, RedeemFailed, RedeemRequested trio below repeat with video, audio, gift
         * course, gift video and gift audio prefixes.
         */
        const val COURSE_DELETED_EVENT = "courseDeleted"
        const val COURSE_OPENED_EVENT = "courseOpened"

        const val COURSE_PURCHASED_EVENT = "coursePurchased"
        const val COURSE_PURCHASE_FAILED_EVENT = "coursePurchaseFailed"
        const val COURSE_PURCHASE_REQUESTED_EVENT = "coursePurchaseRequested"

        const val COURSE_REDEEMED_EVENT = "courseRedeemed"
        const val COURSE_REDEEM_FAILED_EVENT = "courseRedeemFailed"
        const val COURSE_REDEEM_REQUESTED_EVENT = "courseRedeemRequested"

        /**
         * Course step playback events. The gift course group mirrors each of these with a
         * giftCourse value prefix, but many of its constant names drop the _EVENT suffix, so pair
         * them up by value rather than by name.
         */
        const val COURSE_STEP_STARTED_EVENT = "courseStepStarted"
        const val COURSE_STEP_PLAYED_EVENT = "courseStepPlayed"
        const val COURSE_STEP_RESUMED_EVENT = "courseStepResumed"
        const val COURSE_STEP_COMPLETED_EVENT = "courseStepCompleted"
        const val COURSE_STEP_OPENED_EVENT = "courseStepOpened"

        const val COURSE_STEP_PAUSED_EVENT = "courseStepPaused"

        /**
         * Quiz and question values carry the courseStep prefix even though the constant names omit
         * it; for example, QUIZ_OPENED_EVENT logs courseStepQuizOpened.
         */
        const val QUIZ_OPENED_EVENT = "courseStepQuizOpened"
        const val QUIZ_COMPLETED_EVENT = "courseStepQuizCompleted"

        const val QUESTION_OPENED_EVENT = "courseStepQuestionOpened"
        const val QUESTION_COMPLETED_EVENT = "courseStepQuestionCompleted"

        /**
         * Step-level livestream, download and document events. Their values start with courseStep,
         * which keeps them apart from the standalone download and document names.
         */
        const val COURSE_STEP_LIVESTREAM_EVENT = "courseStepLivestream"
        const val COURSE_STEP_DOWNLOAD_STARTED_EVENT = "courseStepDownloadStarted"
        const val COURSE_STEP_DOWNLOAD_FINISHED_EVENT = "courseStepDownloadFinished"
        const val COURSE_STEP_DOWNLOAD_CANCELLED_EVENT = "courseStepDownloadCancelled"
        const val COURSE_STEP_DOWNLOAD_FAILED_EVENT = "courseStepDownloadFailed"
        const val COURSE_STEP_DOC_VIEWED_EVENT = "courseStepDocumentViewed"



        /**
         * These four and the two document constants below share one value prefix, and each Search
         * variant inserts Search right after that prefix.
         */
        const val ANDREA_VIDEO_LIVE_STREAM = "morganVideoLivestream"
        const val ANDREA_AUDIO_LIVE_STREAM = "morganAudioLivestream"
        const val ANDREA_SEARCH_VIDEO_LIVE_STREAM = "morganSearchVideoLivestream"
        const val ANDREA_SEARCH_AUDIO_LIVE_STREAM = "morganSearchAudioLivestream"

        const val ANDREA_DOCUMENT_OPENED = "morganDocumentOpened"
        const val ANDREA_SEARCH_DOCUMENT_OPENED = "morganSearchDocumentOpened"

        //DOCUMENT
        const val DOC_DOWNLOAD_STARTED_EVENT = "documentDownloadStarted"
        const val DOC_DOWNLOAD_FINISHED_EVENT = "documentDownloadFinished"
        const val DOC_DOWNLOAD_CANCELLED_EVENT = "documentDownloadCancelled"
        const val DOC_DOWNLOAD_FAILED_EVENT = "documentDownloadFailed"

        /**
         * Document actions. Apart from DOC_OPENED_EVENT, none of these constants carries the
         * _EVENT suffix.
         */
        const val DOC_OPENED_EVENT = "documentOpened"
        const val DOC_FAVORITE = "documentFavorite"
        const val DOC_UNFAVORITE = "documentUnfavorite"
        const val DOC_DELETED = "documentDeleted"

        // Videos
        const val VIDEO_DELETED_EVENT = "videoDeleted"
        const val VIDEO_OPENED_EVENT = "videoOpened"
        const val VIDEO_PURCHASED_EVENT = "videoPurchased"
        const val VIDEO_PURCHASE_FAILED_EVENT = "videoPurchaseFailed"
        const val VIDEO_PURCHASE_REQUESTED_EVENT = "videoPurchaseRequested"

        const val VIDEO_REDEEMED_EVENT = "videoRedeemed"
        const val VIDEO_REDEEM_FAILED_EVENT = "videoRedeemFailed"
        const val VIDEO_REDEEM_REQUESTED_EVENT = "videoRedeemRequested"

        const val VIDEO_PLAYED_EVENT = "videoPlayed"

        const val VIDEO_FAVORITE = "videoFavorite"
        const val VIDEO_UNFAVORITE = "videoUnfavorite"

        /**
         * Read by FilterAnalyticsTracker through its arrays, where the video entry sits at index 1
         * and is chosen for every category other than Audios.
         */
        const val VIDEO_FILTER_ADDED = "videoFilterAdded"
        const val VIDEO_FILTER_REMOVED = "videoFilterRemoved"

        // Audios
        const val AUDIO_OPENED_EVENT = "audioOpened"
        const val AUDIO_PLAYED_EVENT = "audioPlayed"
        const val AUDIO_PURCHASED_EVENT = "audioPurchased"
        const val AUDIO_PURCHASE_FAILED_EVENT = "audioPurchaseFailed"
        const val AUDIO_PURCHASE_REQUESTED_EVENT = "audioPurchaseRequested"
        const val AUDIO_DELETED_EVENT = "audioDeleted"


        const val AUDIO_REDEEMED_EVENT = "audioRedeemed"
        const val AUDIO_REDEEM_FAILED_EVENT = "audioRedeemFailed"
        const val AUDIO_REDEEM_REQUESTED_EVENT = "audioRedeemRequested"

        /**
         * Index 0 of FilterAnalyticsTracker's added and removed arrays, picked only when the
         * category is exactly Audios.
         */
        const val AUDIO_FILTER_ADDED = "audioFilterAdded"
        const val AUDIO_FILTER_REMOVED = "audioFilterRemoved"

        const val AUDIO_FAVORITE = "audioFavorite"
        const val AUDIO_UNFAVORITE = "audioUnfavorite"

        /**
         * Playlist events. DELETED, DELETE_DONE, ADDED_TO_PLAYLIST and DELETED_FROM_PLAYLIST are
         * separate values; the gift video and gift audio groups repeat only the added-to and
         * deleted-from pair.
         */
        const val AUDIO_PLAYLIST_OPENED = "audioPlaylistOpened"
        const val AUDIO_PLAYLIST_PLAYED = "audioPlaylistPlayed"
        const val AUDIO_PLAYLIST_DELETED = "audioPlaylistDeleted"
        const val AUDIO_ADDED_TO_PLAYLIST = "audioAddedToPlaylist"
        const val AUDIO_DELETED_FROM_PLAYLIST = "audioDeletedFromPlaylist"
        const val AUDIO_PLAYLIST_DELETE_DONE = "audioPlaylistDeleteDone"
        const val AUDIO_PLAYLIST_ADDED = "audioPlaylistAdded"

        // Streams
        const val BROADCAST_HOME_SCREEN_EVENT = "broadcastHomeScreen"
        /**
         * Opened and not-found values come in an audio pair and a video pair, and the home-screen
         * event stands alone.
         */
        const val BROADCAST_AUDIO_OPENED_EVENT = "broadcastAudioOpened"
        const val BROADCAST_AUDIO_NOT_FOUND_EVENT = "broadcastAudioNotFound"
        const val BROADCAST_VIDEO_OPENED_EVENT = "broadcastVideoOpened"
        const val BROADCAST_VIDEO_NOT_FOUND_EVENT = "broadcastVideoNotFound"

        // Search
        const val VIDEO_SEARCHED = "videoSearchPerformed"
        /**
         * Two events per media type: the search itself, then an item opened from its results. The
         * gift groups repeat both with a giftVideo or giftAudio prefix.
         */
        const val SEARCHED_VIDEO_OPENED = "videoSearchVideoOpened"
        const val AUDIO_SEARCHED = "audioSearchPerformed"
        const val SEARCHED_AUDIO_OPENED = "audioSearchAudioOpened"

        // VIDEO LIVE STREAM
        const val VIDEO_STREAM_EVENT = "videoLivestream"

        //recommendations
        const val RECOMMENDATION_OPENED = "recommendationOpened"
        /**
         * Recommendation events. Where a constant says SUCCESS, its value says Succeeded; for
         * example, RECOMMENDATION_PURCHASE_SUCCESS logs recommendationPurchaseSucceeded. Purchase
         * has both a cancelled value and a separate confirm-purchase cancelled value.
         */
        const val RECOMMENDATION_LIVE_STREAM = "recommendationLivestream"
        const val RECOMMENDATION_PLAYED = "recommendationPlayed"

        const val RECOMMENDATION_PURCHASE_REQUESTED = "recommendationPurchaseRequested"
        const val RECOMMENDATION_PURCHASE_CANCELLED = "recommendationPurchaseCancelled"
        const val RECOMMENDATION_PURCHASE_SUCCESS = "recommendationPurchaseSucceeded"
        const val RECOMMENDATION_PURCHASE_FAILED = "recommendationPurchaseFailed"

        const val RECOMMENDATION_REDEEM_REQUESTED = "recommendationRedeemRequested"
        const val RECOMMENDATION_REDEEM_SUCCESS = "recommendationRedeemSucceeded"
        const val RECOMMENDATION_REDEEM_FAILED = "recommendationRedeemFailed"
        const val RECOMMENDATION_CONFIRM_PURCHASE_CANCELLED = "recommendationConfirmPurchaseCancelled"

        // Gift Courses
        const val GIFT_COURSE_SENT = "giftCourseSent"
        /**
         * These purchase and redeem trios match the course ones with a giftCourse prefix;
         * GIFT_COURSE_SENT has no course counterpart.
         */
        const val GIFT_COURSE_PURCHASED_EVENT = "giftCoursePurchased"
        const val GIFT_COURSE_PURCHASE_FAILED_EVENT = "giftCoursePurchaseFailed"
        const val GIFT_COURSE_PURCHASE_REQUESTED_EVENT = "giftCoursePurchaseRequested"

        const val GIFT_COURSE_REDEEMED = "giftCourseRedeemed"
        const val GIFT_COURSE_REDEEM_FAILED = "giftCourseRedeemFailed"
        const val GIFT_COURSE_REDEEM_REQUESTED = "giftCourseRedeemRequested"

        const val GIFT_COURSE_STEP_STARTED = "giftCourseStepStarted"
        const val GIFT_COURSE_STEP_PLAYED = "giftCourseStepPlayed"
        const val GIFT_COURSE_STEP_RESUMED = "giftCourseStepResumed"
        const val GIFT_COURSE_STEP_COMPLETED = "giftCourseStepCompleted"
        const val GIFT_COURSE_COMPLETED = "giftCourseCompleted"
        const val GIFT_COURSE_STEP_OPENED_EVENT = "giftCourseStepOpened"
        const val GIFT_COURSE_OPENED_EVENT = "giftCourseOpened"

        const val GIFT_COURSE_STEP_PAUSED = "giftCourseStepPaused"

        const val GIFT_COURSE_STEP_QUIZ_OPENED = "giftCourseStepQuizOpened"
        const val GIFT_COURSE_STEP_QUIZ_COMPLETED = "giftCourseStepQuizCompleted"

        const val GIFT_COURSE_STEP_QUESTION_OPENED = "giftCourseStepQuestionOpened"
        const val GIFT_COURSE_STEP_QUESTION_COMPLETED = "giftCourseStepQuestionCompleted"

        const val GIFT_COURSE_STEP_LIVESTREAM = "giftCourseStepLivestream"
        const val GIFT_COURSE_STEP_DOWNLOAD_STARTED = "giftCourseStepDownloadStarted"
        const val GIFT_COURSE_STEP_DOWNLOAD_FINISHED = "giftCourseStepDownloadFinished"
        const val GIFT_COURSE_STEP_DOWNLOAD_CANCELLED = "giftCourseStepDownloadCancelled"
        const val GIFT_COURSE_STEP_DOWNLOAD_FAILED = "giftCourseStepDownloadFailed"
        const val GIFT_COURSE_STEP_DOCUMENT_VIEWED = "giftCourseStepDocumentViewed"


        // Gift Videos
        const val GIFT_VIDEO_SENT = "giftVideoGiftSent"

        /**
         * These mirror the VIDEO_PURCHASE and VIDEO_REDEEM values with a giftVideo prefix.
         */
        const val GIFT_VIDEO_PURCHASED_EVENT = "giftVideoPurchased"
        const val GIFT_VIDEO_PURCHASE_FAILED_EVENT = "giftVideoPurchaseFailed"
        const val GIFT_VIDEO_PURCHASE_REQUESTED_EVENT = "giftVideoPurchaseRequested"

        const val GIFT_VIDEO_REDEEMED_EVENT = "giftVideoRedeemed"
        const val GIFT_VIDEO_REDEEM_FAILED_EVENT = "giftVideoRedeemFailed"
        const val GIFT_VIDEO_REDEEM_REQUESTED_EVENT = "giftVideoRedeemRequested"

        // Gift Video Downloads
        const val GIFT_VIDEO_DOWNLOAD_STARTED_EVENT = "giftVideoDownloadStarted"
        const val GIFT_VIDEO_DOWNLOAD_FINISHED_EVENT = "giftVideoDownloadFinished"
        const val GIFT_VIDEO_DOWNLOAD_CANCELLED_EVENT = "giftVideoDownloadCancelled"
        const val GIFT_VIDEO_DOWNLOAD_FAILED_EVENT = "giftVideoDownloadFailed"


        //GIFT VIDEO PLAY
        const val GIFT_VIDEO_PLAYED_EVENT = "giftVideoPlayed"
        const val GIFT_VIDEO_DELETED = "giftVideoDeleted"
        const val GIFT_VIDEO_FAVORITE = "giftVideoFavorite"
        const val GIFT_VIDEO_UNFAVORITE = "giftVideoUnfavorite"
        const val GIFT_VIDEO_SEARCHED = "giftVideoSearchPerformed"
        const val SEARCHED_GIFT_VIDEO_OPENED = "giftVideoSearchVideoOpened"

        const val GIFT_VIDEO_ADDED_TO_PLAYLIST = "giftVideoAddedToPlaylist"
        const val GIFT_VIDEO_DELETED_FROM_PLAYLIST = "giftVideoDeletedFromPlaylist"
        const val GIFT_VIDEO_OPENED_EVENT = "giftVideoOpened"
        const val GIFT_VIDEO_STREAM_EVENT = "giftVideoLivestream"

        // Gift Audios
        const val GIFT_AUDIO_SENT = "giftAudioGiftSent"
        /**
         * Gift audio mirrors the gift video group one for one, with giftAudio in place of
         * giftVideo and Audio in place of Video.
         */
        const val GIFT_AUDIO_PURCHASED_EVENT = "giftAudioPurchased"
        const val GIFT_AUDIO_PURCHASE_FAILED_EVENT = "giftAudioPurchaseFailed"
        const val GIFT_AUDIO_PURCHASE_REQUESTED_EVENT = "giftAudioPurchaseRequested"

        const val GIFT_AUDIO_REDEEMED_EVENT = "giftAudioRedeemed"
        const val GIFT_AUDIO_REDEEM_FAILED_EVENT = "giftAudioRedeemFailed"
        const val GIFT_AUDIO_REDEEM_REQUESTED_EVENT = "giftAudioRedeemRequested"

        // Gift Audio Downloads
        const val GIFT_AUDIO_DOWNLOAD_STARTED_EVENT = "giftAudioDownloadStarted"
        const val GIFT_AUDIO_DOWNLOAD_FINISHED_EVENT = "giftAudioDownloadFinished"
        const val GIFT_AUDIO_DOWNLOAD_CANCELLED_EVENT = "giftAudioDownloadCancelled"
        const val GIFT_AUDIO_DOWNLOAD_FAILED_EVENT = "giftAudioDownloadFailed"

        //GIFT AUDIO PLAY
        const val GIFT_AUDIO_PLAYED_EVENT = "giftAudioPlayed"
        const val GIFT_AUDIO_DELETED = "giftAudioDeleted"
        const val GIFT_AUDIO_FAVORITE = "giftAudioFavorite"
        const val GIFT_AUDIO_UNFAVORITE = "giftAudioUnfavorite"
        const val GIFT_AUDIO_SEARCHED = "giftAudioSearchPerformed"
        const val SEARCHED_GIFT_AUDIO_OPENED = "giftAudioSearchAudioOpened"
        const val GIFT_AUDIO_ADDED_TO_PLAYLIST = "giftAudioAddedToPlaylist"
        const val GIFT_AUDIO_DELETED_FROM_PLAYLIST = "giftAudioDeletedFromPlaylist"
        const val GIFT_AUDIO_OPENED_EVENT = "giftAudioOpened"
        /**
         * The non-gift counterparts of these livestream values are AUDIO_STREAM_EVENT and
         * VIDEO_STREAM_EVENT.
         */
        const val GIFT_AUDIO_STREAM_EVENT = "giftAudioLivestream"

        //SEARCH GIFT COURSE
        const val GIFT_COURSE_SEARCH_OPENED = "searchGiftCourseOpened"
    }
}
