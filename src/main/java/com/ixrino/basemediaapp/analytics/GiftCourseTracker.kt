/*
 * Builds and logs analytics events for gift courses and their steps through the inherited Firebase
 * tracker base. Each track method picks an event name and an action label and gets a Bundle from
 * buildEventBundle, or from buildQuestionEventBundle for quiz questions. It may add one extra
 * string, then hands the bundle to trackEvent. buildEventBundle checks whether the input is a
 * StepData and fills the shared keys differently for steps and courses. Every value put in these
 * bundles is a string, and every event goes through trackEvent, which adds the common parameters
 * before logging.
 */
package com.ixrino.basemediaapp.analytics

import android.os.Bundle

import com.ixrino.basemediaapp.base.AppMediaApplication
import com.ixrino.basemediaapp.common.data.AppCommonData
import com.ixrino.basemediaapp.model.courses.CourseData
import com.ixrino.basemediaapp.model.courses.QuizData
import com.ixrino.basemediaapp.model.courses.StepData

/**
 * The object is created on first access, and AppMediaApplication.instance is read at that moment
 * to build the base tracker.
 */
object GiftCourseTracker
    : BaseFirebaseAnalyticsTracker(AppMediaApplication.instance) {

    // @JvmStatic on each track method lets Java code call it on the class directly, without going
    // through INSTANCE.
    @JvmStatic
    fun trackCourseCompleted(course: CourseData) {
        trackEvent("giftCourseCompleted", buildEventBundle(course, "Completed"))
    }

    @JvmStatic
    fun trackCourseOpened(course: CourseData) {
        trackEvent("giftCourseOpened", buildEventBundle(course, "Open"))
    }

    @JvmStatic
    fun trackCoursePurchaseFailed(course: CourseData) {
        trackEvent("giftCoursePurchaseFailed", buildEventBundle(course, "PurchaseFailed"))
    }

    @JvmStatic
    fun trackCoursePurchaseRequested(course: CourseData) {
        trackEvent("giftCoursePurchaseRequested", buildEventBundle(course, "PurchaseRequest"))
    }

    @JvmStatic
    fun trackCoursePurchased(course: CourseData) {
        trackEvent("giftCoursePurchased", buildEventBundle(course, "Purchase"))
    }

    @JvmStatic
    fun trackCourseRedeemFailed(course: CourseData) {
        trackEvent("giftCourseRedeemFailed", buildEventBundle(course, "RedeemFailed"))
    }

    @JvmStatic
    fun trackCourseRedeemRequested(course: CourseData) {
        trackEvent("giftCourseRedeemRequested", buildEventBundle(course, "RedeemRequest"))
    }

    @JvmStatic
    fun trackCourseRedeemed(course: CourseData) {
        trackEvent("giftCourseRedeemed", buildEventBundle(course, "Redeem"))
    }

    @JvmStatic
    fun trackCourseSearchOpened(course: CourseData, query: String) {
        // Search opens reuse the course bundle with action Search, add the raw query string and
        // log under their own event name.
        val bundle = buildEventBundle(course, "Search")
        bundle.putString("query", query)
        trackEvent("searchGiftCourseOpened", bundle)
    }

    @JvmStatic
    fun trackCourseSent(course: CourseData) {
        // receiverId is read from the course object, so the event carries whatever recipient it
        // holds at call time.
        val bundle = buildEventBundle(course, "GiftSent")
        bundle.putString("receiverId", course.receiverId)
        trackEvent("giftCourseSent", bundle)
    }

    @JvmStatic
    fun trackCourseStepCompleted(step: StepData) {
        // Step and course completion share the action Completed; apart from the event name, only
        // the category value GiftCourseStep or GiftCourse tells them apart.
        trackEvent("giftCourseStepCompleted", buildEventBundle(step, "Completed"))
    }

    @JvmStatic
    fun trackCourseStepDocumentViewed(step: StepData) {
        trackEvent(
            "giftCourseStepDocumentViewed",
            buildEventBundle(step, "DocumentViewed")
        )
    }

    @JvmStatic
    fun trackCourseStepDownloadCancelled(step: StepData) {
        trackEvent(
            "giftCourseStepDownloadCancelled",
            buildEventBundle(step, "DownloadCancelled")
        )
    }

    @JvmStatic
    fun trackCourseStepDownloadFailed(step: StepData) {
        trackEvent(
            "giftCourseStepDownloadFailed",
            buildEventBundle(step, "DownloadFailed")
        )
    }

    @JvmStatic
    fun trackCourseStepDownloadFinished(step: StepData) {
        trackEvent(
            "giftCourseStepDownloadFinished",
            buildEventBundle(step, "DownloadFinished")
        )
    }

    @JvmStatic
    fun trackCourseStepDownloadStarted(step: StepData) {
        trackEvent(
            "giftCourseStepDownloadStarted",
            buildEventBundle(step, "DownloadStarted")
        )
    }

    @JvmStatic
    fun trackCourseStepLivestream(step: StepData) {
        trackEvent("giftCourseStepLivestream", buildEventBundle(step, "Livestream"))
    }

    @JvmStatic
    fun trackCourseStepOpened(step: StepData) {
        trackEvent("giftCourseStepOpened", buildEventBundle(step, "Open"))
    }

    @JvmStatic
    fun trackCourseStepPaused(step: StepData) {
        trackEvent("giftCourseStepPaused", buildEventBundle(step, "Paused"))
    }

    @JvmStatic
    fun trackCourseStepPlayed(step: StepData) {
        trackEvent("giftCourseStepPlayed", buildEventBundle(step, "Play"))
    }

    @JvmStatic
    fun trackCourseStepQuestionCompleted(step: StepData, question: QuizData) {
        trackEvent(
            "giftCourseStepQuestionCompleted",
            buildQuestionEventBundle(step, question, "QuestionCompleted")
        )
    }

    @JvmStatic
    fun trackCourseStepQuestionOpened(step: StepData, question: QuizData) {
        trackEvent(
            "giftCourseStepQuestionOpened",
            buildQuestionEventBundle(step, question, "QuestionOpened")
        )
    }

    @JvmStatic
    fun trackCourseStepQuizCompleted(step: StepData) {
        trackEvent("giftCourseStepQuizCompleted", buildEventBundle(step, "QuizCompleted"))
    }

    @JvmStatic
    fun trackCourseStepQuizOpened(step: StepData) {
        trackEvent("giftCourseStepQuizOpened", buildEventBundle(step, "QuizOpened"))
    }

    @JvmStatic
    fun trackCourseStepResumed(step: StepData) {
        trackEvent("giftCourseStepResumed", buildEventBundle(step, "Resumed"))
    }

    @JvmStatic
    fun trackCourseStepStarted(step: StepData) {
        trackEvent("giftCourseStepStarted", buildEventBundle(step, "Started"))
    }

    // Any AppCommonData is accepted, but only StepData is singled out; everything else is tagged
    // GiftCourse. A course with sku A and key 7 gives skuId=A and nId=7. A step with sku B, key 9,
    // courseSku A, coursenid 7 and position 2 gives position=2, skuId=A, nId=7, stepSkuId=B and
    // stepNId=9.
    fun buildEventBundle(data: AppCommonData, action: String): Bundle {
        val isStep = data is StepData
        val bundle = Bundle()
        // Steps also carry their parent course's sku and nid under the plain keys
        val category = when (isStep) {
            true -> {
                // position is stored in its string form, like every other value in these bundles.
                bundle.putString("position", (data as StepData).position.toString())
                bundle.putString("skuId", data.courseSku)
                bundle.putString("nId", data.coursenid)
                "GiftCourseStep"
            }
            false -> "GiftCourse"
        }
        // Switching the key name keeps a step's own sku and key from overwriting the parent course
        // values written above.
        bundle.putString(if (isStep) "stepSkuId" else "skuId", data.sku)
        bundle.putString(if (isStep) "stepNId" else "nId", data.key)
        bundle.putString("contentTitle", data.title)
        bundle.putString("category", category)
        bundle.putString("action", action)
        return bundle
    }

    fun buildQuestionEventBundle(
        step: StepData,
        question: QuizData,
        action: String
    ): Bundle {
        // Question events carry every step key first and then add the question's id and position,
        // so the question is identified together with its step and course.
        val bundle = buildEventBundle(step, action)
        bundle.putString("questionId", question.id)
        bundle.putString("questionPosition", question.position.toString())
        return bundle
    }

    // addCommonEventParams works on the same bundle before logEvent, so whatever it adds is sent
    // with the event.
    fun trackEvent(name: String, data: Bundle) {
        addCommonEventParams(data)
        logEvent(name, data)
    }
}
