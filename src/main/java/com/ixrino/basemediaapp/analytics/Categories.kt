/*
 * Holds the category values written under BundleConstants.CATEGORY to group events. Each tracker
 * puts one of these per event, and a later putString on the same key replaces it.
 */
package com.ixrino.basemediaapp.analytics

class Categories {
    companion object {
        const val GENERAL_CATEGORY = "General"
        const val RECOMMENDATION = "Recommendations"
        const val COURSE_CATEGORY = "Course"
        const val COURSE_STEP_CATEGORY = "CourseStep"
        const val AUDIO_CATEGORY = "Audios"
        const val VIDEO_CATEGORY = "Videos"
        const val PHOTO_CATEGORY = "Photos"
        const val DOCUMENT_CATEGORY = "Documents"
        const val GIFT_COURSE = "GiftCourse"
        const val GIFT_COURSE_STEP = "GiftCourseStep"
        const val GIFT_AUDIO_CATEGORY = "GiftAudios"
        const val GIFT_VIDEO_CATEGORY = "GiftVideos"
        const val PLAYLIST_CATEGORY = "AudioPlaylist"
        const val WEBCAST = "Webcast"
        const val ANDREA = "Andrea"
        /**
         * The broadcast trackers choose between BROADCAST_AUDIO and BROADCAST_VIDEO by content
         * type, defaulting to video.
         */
        const val BROADCAST_AUDIO = "BroadcastAudio"
        const val BROADCAST_VIDEO = "BroadcastVideo"
        const val BROADCAST_HOME_SCREEN = "BroadcastHomeScreen"
    }
}
