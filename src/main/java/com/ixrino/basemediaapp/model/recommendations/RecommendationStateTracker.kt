/*
 * Reads the stored recommendation state and show count from shared preferences to decide whether
 * recommendations are new, need refreshing, or should appear automatically.
 */
package com.ixrino.basemediaapp.model.recommendations

import com.ixrino.basemediaapp.base.AppMediaApplication
import com.ixrino.basemediaapp.common.enums.RecommendationState
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference

object RecommendationStateTracker {

    private val context: AppMediaApplication = AppMediaApplication.getInstance()
    private val prefs = UtilitySharedPreference.getInstance(context)

    /**
     * Read again on each access, so every check sees the current stored state.
     */
    private val recState get() = prefs.getRecommendationState()

    @JvmStatic
    fun areNew(): Boolean =
            recState == RecommendationState.NEW.value || recState == RecommendationState.NEW_S3.value

    @JvmStatic
    private fun areNotShownNTimes(): Boolean =
            prefs.getRecommendationShowCount() < 4

    /**
     * Also covers NEW_NO_POPUP, which areNew excludes, so that state refreshes without
     * auto-showing.
     */
    @JvmStatic
    fun shouldRefresh(): Boolean =
            recState == RecommendationState.NEW.value ||
                    recState == RecommendationState.NEW_NO_POPUP.value ||
                    recState == RecommendationState.NEW_S3.value

    @JvmStatic
    fun shouldShowAuto(): Boolean =
            areNew() && areNotShownNTimes()
}
