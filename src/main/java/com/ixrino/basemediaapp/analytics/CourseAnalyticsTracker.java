/*
 * Records course events such as open, completion, delete, purchase and redeem, along with their
 * failure cases. Each tracking method takes a bundle from prepareEventParams, which adds the
 * common fields, category Course and the course's SKU, key and title. It then sets an action and
 * logs the bundle under a course-specific event name. The single instance is built lazily from the
 * application context.
 */
package com.ixrino.basemediaapp.analytics;

import android.content.Context;
import android.os.Bundle;

import com.ixrino.basemediaapp.common.data.AppCommonData;

public class CourseAnalyticsTracker extends BaseFirebaseAnalyticsTracker {

    private static CourseAnalyticsTracker instance;

    private CourseAnalyticsTracker(final Context context) {
        super(context);
    }

    public synchronized static CourseAnalyticsTracker getInstance(final Context context) {
        if (instance == null) {
            // Passing the application context means the cached tracker is not tied to the lifetime
            // of the context that first asked for it.
            instance = new CourseAnalyticsTracker(context.getApplicationContext());
        }
        return instance;
    }


    /**
     * Public, so callers can build the same base bundle themselves; a null course throws on the
     * first getter.
     */
    public Bundle prepareEventParams(AppCommonData course) {
        Bundle bundle = new Bundle();
        addCommonEventParams(bundle);
        bundle.putString("category", "Course");
        bundle.putString("skuId", course.getSku());
        bundle.putString("nId", course.getKey());
        bundle.putString("contentTitle", course.getTitle());
        return bundle;
    }


    /**
     * For example, opening a course logs courseOpened with action Open and the course's skuId, nId
     * and contentTitle.
     */
    public void trackCourseOpenedEvent(AppCommonData course) {
        Bundle bundle = prepareEventParams(course);
        bundle.putString("action", "Open");
        logEvent("courseOpened", bundle);
    }

    public void trackCourseCompletedEvent(AppCommonData course) {
        Bundle bundle = prepareEventParams(course);
        bundle.putString("action", "Completed");
        logEvent("courseCompleted", bundle);
    }

    public void trackCourseDeletedEvent(AppCommonData course) {
        Bundle bundle = prepareEventParams(course);
        bundle.putString("action", "Delete");
        logEvent("courseDeleted", bundle);
    }

    /**
     * Purchase and redeem each have request, success and failure events, told apart by both the
     * action value and the event name.
     */
    public void trackCoursePurchaseRequestedEvent(AppCommonData course) {
        Bundle bundle = prepareEventParams(course);
        bundle.putString("action", "PurchaseRequest");
        logEvent("coursePurchaseRequested", bundle);
    }

    public void trackCoursePurchasedEvent(AppCommonData course) {
        Bundle bundle = prepareEventParams(course);
        bundle.putString("action", "Purchase");
        logEvent("coursePurchased", bundle);
    }

    public void trackCourseRedeemRequestedEvent(AppCommonData course) {
        Bundle bundle = prepareEventParams(course);
        bundle.putString("action", "RedeemRequest");
        logEvent("courseRedeemRequested", bundle);
    }

    public void trackCourseRedeemEvent(AppCommonData course) {
        Bundle bundle = prepareEventParams(course);
        bundle.putString("action", "Redeem");
        logEvent("courseRedeemed", bundle);
    }

    /**
     * Failure events use the same item fields as the success events, so a failed and a completed
     * redeem for one SKU can be matched.
     */
    public void trackCourseRedeemFailedEvent(AppCommonData course) {
        Bundle bundle = prepareEventParams(course);
        bundle.putString("action", "RedeemFailed");
        logEvent("courseRedeemFailed", bundle);
    }


    public void trackCoursePurchaseFailedEvent(AppCommonData course) {
        Bundle bundle = prepareEventParams(course);
        bundle.putString("action", "PurchaseFailed");
        logEvent("coursePurchaseFailed", bundle);
    }
}
