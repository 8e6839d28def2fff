/*
 * Names two refresh events, for categories or the whole screen, with no values attached.
 */
package com.ixrino.basemediaapp.common.enums

enum class RecommendationEvent{
    REFRESH_CATEGORIES,
    REFRESH_SCREEN;
}
