/*
 * Sends recommendation-flow events to Firebase analytics through the inherited logEvent. It uses
 * one process-wide object whose mutable source and displayCount fields are shared by every call.
 * Callers must set both fields first. Each track method builds a bundle through buildEventBundle
 * and passes it to logEventIfReady, which refuses to log while either field is null. Opening the
 * recommendations can also read and advance a persisted trigger count.
 */
package com.ixrino.basemediaapp.analytics

import android.os.Bundle

import com.ixrino.basemediaapp.base.AppMediaApplication
import com.ixrino.basemediaapp.common.enums.RecommendationState
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference

object RecommendationsTracker : BaseFirebaseAnalyticsTracker(AppMediaApplication.getInstance()) {
    var source: String? = null
    var displayCount: Int? = null

    /**
     * The stored show count is written as a string before it is incremented, so the event carries
     * the value from before this open: a stored 3 logs "3" and saves 4. The pop-up source is PUSH
     * when the stored state equals RecommendationState.NEW's value, otherwise S3, and it is
     * attached only when source is AUTO.
     */
    private fun addAutoTriggerParams(bundle: Bundle) {
        val sharedPrefrence = UtilitySharedPreference.getInstance(AppMediaApplication.getInstance())
        var currentCount = sharedPrefrence.recommendationShowCount
        val triggerSource = if (sharedPrefrence.recommendationState == RecommendationState.NEW.value) {
            RecommendationSource.PUSH
        } else {
            RecommendationSource.S3
        }
        bundle.putString("autoTriggerCount", currentCount.toString())

        if (source == RecommendationSource.AUTO) {
            bundle.putString("autoPopUpSource", triggerSource)
        }

        currentCount++
        sharedPrefrence.savePerefferenceInt("RECOMMENDATION_ON_LAUNCH_PREF_NAME",currentCount)
    }

    private fun buildEventBundle(action : String, recTrackerModel: RecTrackerModel? = null): Bundle {
        val eventBundle = Bundle()
        // Common params go in first, so any recommendation key below with the same name overwrites
        // them. A null displayCount is stored as a null string value.
        super.addCommonEventParams(eventBundle)

        eventBundle.putString("category", "Recommendations")
        eventBundle.putString("displayCount", displayCount?.toString())
        eventBundle.putString("source", source)
        eventBundle.putString("action", action)
        recTrackerModel?.putInBundle(eventBundle)

        return eventBundle
    }

    private fun eventName(isSaved:Boolean): String {
        val eventName =
            if (isSaved) "recommendationPlayed"
            else "recommendationLivestream"
        return eventName
    }
    private fun actionName(isSaved:Boolean):String {
        return if (isSaved) "Play" else "Livestream"
    }

    fun clearData() {
        source = null
        displayCount = null
    }
    /**
     * Both shared fields must be set before any track call. Either being null raises the matching
     * exception instead of logging, for example after clearData.
     */
    private fun logEventIfReady(eventName : String, data: Bundle) {
        if (source == null) throw SourceNotSetException()
        if (displayCount == null) throw DisplayCountNotSetException()
        logEvent(eventName,data)
    }


    /**
     * Ids and batch id are added only together: an empty list or a null batchId drops both.
     */
    fun trackRecommendationsOpened(recIds : List<Int>, batchId: Long?) {
        val bundle = buildEventBundle("Open")
        if (recIds.isNotEmpty() && batchId!= null) {
            bundle.putString("recIds",ListUtility.translateRecIds(recIds))
            bundle.putString("batchId",batchId.toString())
        }
        // Any set source other than MANUAL counts as a trigger and advances the stored count.
        if (source != null && source != RecommendationSource.MANUAL) {
            addAutoTriggerParams(bundle)
        }
        logEventIfReady("recommendationOpened",bundle)

    }

    fun trackConfirmPurchaseCancelled(trackerModel: RecTrackerModel) {
        logEventIfReady("recommendationConfirmPurchaseCancelled",buildEventBundle("ConfirmPurchaseCancelled",trackerModel))
    }
    fun trackPurchaseRequested(trackerModel: RecTrackerModel) {
        logEventIfReady("recommendationPurchaseRequested",buildEventBundle("PurchaseRequest",trackerModel))
    }
    fun trackPurchaseSuccess(trackerModel: RecTrackerModel) {
        logEventIfReady("recommendationPurchaseSucceeded",buildEventBundle("PurchaseSucceeded",trackerModel))
    }
    fun trackPurchaseFailed(trackerModel: RecTrackerModel) {
        logEventIfReady("recommendationPurchaseFailed",buildEventBundle("PurchaseFailed",trackerModel))
    }
    fun trackPurchaseCancelled(trackerModel: RecTrackerModel) {
        logEventIfReady("recommendationPurchaseCancelled",buildEventBundle("PurchaseCancelled",trackerModel))
    }
    fun trackRedeemRequested(trackerModel: RecTrackerModel) {
        logEventIfReady("recommendationRedeemRequested",buildEventBundle("RedeemRequest",trackerModel))
    }
    fun trackRedeemSuccess(trackerModel: RecTrackerModel) {
        logEventIfReady("recommendationRedeemSucceeded",buildEventBundle("RedeemSucceeded",trackerModel))
    }
    fun trackRedeemFailed(trackerModel: RecTrackerModel) {
        logEventIfReady("recommendationRedeemFailed",buildEventBundle("RedeemFailed",trackerModel))
    }

    /**
     * isSaved picks both names together: true logs recommendationPlayed with action Play, false
     * logs recommendationLivestream with action Livestream.
     */
    fun trackRecPlay(trackerModel: RecTrackerModel,isSaved:Boolean) {
        logEventIfReady(eventName(isSaved),buildEventBundle(actionName(isSaved),trackerModel))
    }

    /**
     * Thrown by logEventIfReady when
     * 1- source is not set
     * 2- displayCount is not set
     */
    class SourceNotSetException : RuntimeException() {

    }

    /**
     * Raised by logEventIfReady when displayCount is null. Source is checked first, so a call
     * missing both raises SourceNotSetException instead.
     */
    class DisplayCountNotSetException : RuntimeException() {

    }
}
