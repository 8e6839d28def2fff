/*
 * Forwards course-learning events and course-analytics queries to CoursesFirebaseAdapter, but only
 * when isFirebaseEnabled reports that both config switches are on. Each method reads the current
 * LTD user id from UtilitySharedPreference at call time rather than caching it. Every
 * event-writing method except unSubscribeToCourseAnalytics follows its specific call with
 * trackCourseUpdate for the same course SKU. When logging is disabled, the two query methods still
 * invoke the listener with null, while the tracking methods do nothing. trackCourseOpened also
 * consults DBAdapter for the course's step count and reports nothing when that count is zero.
 */
package com.ixrino.basemediaapp.common;

import android.content.Context;
import android.os.Bundle;

import com.ixrino.basemediaapp.adapters.courses.CoursesFirebaseAdapter;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.db.DBAdapter;
import com.ixrino.basemediaapp.common.utility.AppUtil;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.config.AppConfig;
import com.ixrino.basemediaapp.model.courses.QuizData;
import com.ixrino.basemediaapp.model.courses.StepData;
import com.ixrino.basemediaapp.model.courses.firebase.CourseAnalyticsListener;

public class CoursesFirebaseTacker
{

    public static CoursesFirebaseTacker instance;

    /**
     * Creates the shared instance on first use; the method is synchronized, so concurrent first
     * calls through it build only one object.
     */
    public static synchronized CoursesFirebaseTacker getInstance()
    {
        if (instance == null)
        {
            instance = new CoursesFirebaseTacker();
        }
        return instance;
    }

    /**
     * Both the global Firebase switch and the course-logging switch must be true; if either is
     * false, every method below becomes a no-op or a null callback.
     */
    public static boolean isFirebaseEnabled()
    {
        return AppConfig.IS_FIREBASE_ENABLED && AppConfig.IS_COURSE_FIREBASE_LOGGING_ENABLED;
    }

    /**
     * When disabled, the listener receives onCourseRetrieved(null) synchronously on the caller's
     * thread, so listeners must accept a null course.
     */
    public void getCourseAnalytics(Context ctx, String courseSKU, CourseAnalyticsListener firebaseListener)
    {
        if (isFirebaseEnabled())
        {
            String ltdId = UtilitySharedPreference.getInstance(ctx).getLTDUserId();
            CoursesFirebaseAdapter.getInstance().getCourseAnalytics(ctx, ltdId, courseSKU, firebaseListener);
        } else
        {
            firebaseListener.onCourseRetrieved(null);
        }
    }

    /**
     * Same disabled-case contract as getCourseAnalytics; unSubscribeToCourseAnalytics with the
     * same SKU is the matching call for the enabled case.
     */
    public void subscribeToCourseAnalytics(Context ctx, String courseSKU, CourseAnalyticsListener firebaseListener)
    {
        if (isFirebaseEnabled())
        {
            String ltdId = UtilitySharedPreference.getInstance(ctx).getLTDUserId();
            CoursesFirebaseAdapter.getInstance().subscribeToCourseAnalytics(ctx, ltdId, courseSKU, firebaseListener);
        } else
        {
            firebaseListener.onCourseRetrieved(null);
        }
    }

    public void trackCourseOpened(Context ctx, String courseSKU, String courseTitle, Long openedAt, boolean purchased)
    {
        if (isFirebaseEnabled())
        {
            String ltdId = UtilitySharedPreference.getInstance(ctx).getLTDUserId();
            int stepCount = DBAdapter.getInstance(ctx).getStepsCount(courseSKU);
            // A course with zero locally stored steps is not reported at all, neither the open
            // event nor the course update.
            if (stepCount != 0)
            {
                CoursesFirebaseAdapter.getInstance().trackCourseOpened(ltdId, courseSKU, courseTitle, stepCount, openedAt, purchased);
                CoursesFirebaseAdapter.getInstance().trackCourseUpdate(ltdId, courseSKU);
            }
        }
    }

    public void trackDocumentViewed(Context ctx, StepData step)
    {
        if (isFirebaseEnabled())
        {
            String ltdId = UtilitySharedPreference.getInstance(ctx).getLTDUserId();
            CoursesFirebaseAdapter.getInstance().trackDocumentViewed(ltdId, step);
            // step must not be null, because its course SKU is read again for the follow-up course
            // update.
            CoursesFirebaseAdapter.getInstance().trackCourseUpdate(ltdId, step.getCourseSku());
        }
    }

    public void trackQuizOpened(Context ctx, StepData step)
    {
        if (isFirebaseEnabled())
        {
            String ltdId = UtilitySharedPreference.getInstance(ctx).getLTDUserId();
            CoursesFirebaseAdapter.getInstance().trackQuizOpened(ltdId, step);
            CoursesFirebaseAdapter.getInstance().trackCourseUpdate(ltdId, step.getCourseSku());
        }
    }

    public void trackQuizQuestion(Context ctx, StepData step, QuizData question, Long value, Long openedAt, Long answeredAt)
    {
        if (isFirebaseEnabled())
        {
            String ltdId = UtilitySharedPreference.getInstance(ctx).getLTDUserId();
            CoursesFirebaseAdapter.getInstance().trackQuizQuestion(ltdId, step, question, value, openedAt, answeredAt);
            CoursesFirebaseAdapter.getInstance().trackCourseUpdate(ltdId, step.getCourseSku());
        }
    }

    public void trackStepCompleted(Context ctx, StepData step)
    {
        if (isFirebaseEnabled())
        {
            String ltdId = UtilitySharedPreference.getInstance(ctx).getLTDUserId();
            CoursesFirebaseAdapter.getInstance().trackStepCompleted(ltdId, step);
            CoursesFirebaseAdapter.getInstance().trackCourseUpdate(ltdId, step.getCourseSku());
        }
    }

    public void trackStepOpened(Context ctx, StepData step)
    {
        if (isFirebaseEnabled())
        {
            String ltdId = UtilitySharedPreference.getInstance(ctx).getLTDUserId();
            CoursesFirebaseAdapter.getInstance().trackStepOpened(ltdId, step);
            CoursesFirebaseAdapter.getInstance().trackCourseUpdate(ltdId, step.getCourseSku());
        }
    }

    public void trackStepPlayed(Context ctx, StepData step)
    {
        if (isFirebaseEnabled())
        {
            String ltdId = UtilitySharedPreference.getInstance(ctx).getLTDUserId();
            CoursesFirebaseAdapter.getInstance().trackStepPlayed(ltdId, step);
            CoursesFirebaseAdapter.getInstance().trackCourseUpdate(ltdId, step.getCourseSku());
        }
    }

    /**
     * The bundle is read before the enabled check, using getInt into longs, so a null bundle or a
     * missing key gives 0. Both values are treated as milliseconds and converted to seconds before
     * sending. Current position is passed before total duration.
     */
    public void trackStepProgress(Context ctx, AppCommonData data, Bundle bundle)
    {
        long duration = 0;
        long currentProgress = 0;
        if (bundle != null)
        {
            duration = bundle.getInt("TOTAL_DURATION");
            currentProgress = bundle.getInt("CURRENT_DURATION");
        }
        if (isFirebaseEnabled())
        {
            String ltdId = UtilitySharedPreference.getInstance(ctx).getLTDUserId();
            // data must be a StepData when logging is enabled, or this cast throws
            // ClassCastException; when disabled, no cast happens.
            CoursesFirebaseAdapter.getInstance().trackStepProgress(ltdId, (StepData) data,
                    AppUtil.milliSecondsToSeconds(currentProgress), AppUtil.milliSecondsToSeconds(duration));
            CoursesFirebaseAdapter.getInstance().trackCourseUpdate(ltdId, ((StepData) data).getCourseSku());
        }
    }

    public void unSubscribeToCourseAnalytics(Context ctx, String courseSKU)
    {
        if (isFirebaseEnabled())
        {
            String ltdId = UtilitySharedPreference.getInstance(ctx).getLTDUserId();
            CoursesFirebaseAdapter.getInstance().unSubscribeToCourseAnalytics(ltdId, courseSKU);
        }
    }

    public void updateCoursePurchasedState(Context ctx, String courseSKU, Long purchasedAt)
    {
        if (isFirebaseEnabled())
        {
            String ltdId = UtilitySharedPreference.getInstance(ctx).getLTDUserId();
            CoursesFirebaseAdapter.getInstance().updateCoursePurchasedState(ltdId, courseSKU, purchasedAt);
            CoursesFirebaseAdapter.getInstance().trackCourseUpdate(ltdId, courseSKU);
        }
    }
}
