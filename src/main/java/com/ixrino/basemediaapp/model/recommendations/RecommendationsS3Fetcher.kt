/*
 * Decides when to download the recommendations file and turns each result into a stored state.
 * execute starts a fresh background executor when called from a push, or when two hours have
 * passed since the recorded fetch time and no run is active. It also stores screenDelay and
 * isFromPush, which the worker's callback later reads from this singleton. saveAndGetState, called
 * from that callback, checks the file against the current user id and stored batch id, saves the
 * batch id and state to preferences, and returns the state.
 */
package com.ixrino.basemediaapp.model.recommendations

import com.ixrino.basemediaapp.base.AppMediaApplication
import com.ixrino.basemediaapp.common.asynctasks.bgworkers.BGWorkerExecutor
import com.ixrino.basemediaapp.common.enums.RecommendationState
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference
import com.ixrino.basemediaapp.config.AppConfig
import com.ixrino.customasynctask.CustomAsyncTask

object RecommendationsS3Fetcher {

    internal val context = AppMediaApplication.getInstance()

    internal val prefs = UtilitySharedPreference.getInstance(context)

    internal var screenDelay = 1

    internal var isFromPush = false

    private fun areTwoHoursElapsed(): Boolean {
        val lastFetchTime = prefs.getLong("RECOMMENDATION_S3_FETCH_TIME")
        // That is 7,200,000 ms.
        val two_hr_in_mil = 3_600_000 * 2

        val diff = System.currentTimeMillis() - lastFetchTime

        // Inclusive: a fetch at 1,000,000 checked at 8,200,000 gives a diff of exactly 7,200,000,
        // which counts as elapsed.
        return diff >= two_hr_in_mil
    }

    private fun getExecutor() = BGWorkerExecutor(getWorker(), context, false)

    /**
     * Replaced on each run, so the RUNNING check in execute always looks at the latest executor.
     */
    private var currentExecutor = getExecutor()

    private fun getWorker() = RecommendationsS3FileWorker()

    internal fun saveAndGetState(result: RecommendationsS3File): RecommendationState {

        val iboId = prefs.ltdUserId
        var newState: RecommendationState

        if (result.isIboIdContained(iboId)) {

            val shouldShowAuto = result.shouldShowAutoForIbo(prefs.ltdUserId)
            val hasNewBatchId = result.hasNewBatchId(prefs.batchId)

            // Auto-show and a new batch give NEW_S3; any other combination gives NEW_NO_POPUP.
            newState = if (
                shouldShowAuto &&
                        hasNewBatchId
            ) {
                RecommendationState.NEW_S3
            } else {
                RecommendationState.NEW_NO_POPUP
            }

            // A push-triggered run downgrades NEW_S3 to NEW, so the worker's callback skips the
            // auto popup.
            if (newState == RecommendationState.NEW_S3 && isFromPush) {
                newState = RecommendationState.NEW
            }

            // Saved whichever state was chosen, so the same batch cannot produce NEW_S3 on a later
            // fetch.
            if (hasNewBatchId)
                prefs.saveBatchId(result.batchId)
        } else {
            // A user missing from the file gets INVALID, and the stored batch id is left
            // unchanged.
            newState = RecommendationState.INVALID
        }

        prefs.saveRecommendationState(newState)

        return newState
    }

    fun execute(screenDelay: Int, isFromPush: Boolean) {

        if (AppConfig.SUPPORTS_RECOMMENDATIONS) {

            // A push bypasses both the two-hour gate and the running check.
            if (isFromPush || (
                        areTwoHoursElapsed() &&
                                currentExecutor.currentStatus != CustomAsyncTask.Status.RUNNING
                        )
            ) {
                currentExecutor = getExecutor()
                currentExecutor.executeOnExecutor()
                this.screenDelay = screenDelay
                this.isFromPush = isFromPush
            }
        }
    }
}
