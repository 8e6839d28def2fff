/*
 * Five fixed label strings, with @JvmStatic giving Java callers static getters.
 */
package com.ixrino.basemediaapp.analytics

object RecommendationSource {
    @JvmStatic
    val NOTIFICATION = "Notification"
    @JvmStatic
    val MANUAL = "Manual"
    @JvmStatic
    val AUTO = "Auto Pop up"
    @JvmStatic
    val S3 = "S3"
    @JvmStatic
    val PUSH = "Push Notification"
}
