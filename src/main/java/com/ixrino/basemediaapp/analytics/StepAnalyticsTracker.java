/*
 * Builds analytics events for course steps and their quizzes and passes each to the inherited
 * logEvent. getInstance hands out one shared tracker. Every event starts from prepareEventParams,
 * which records the parent course under skuId and nId and the step itself under stepSkuId,
 * stepNId, position and contentTitle. Question events add the quiz question's id and position, and
 * every method sets an action before logging.
 */
package com.ixrino.basemediaapp.analytics;

import android.content.Context;
import android.os.Bundle;

import com.ixrino.basemediaapp.model.courses.QuizData;
import com.ixrino.basemediaapp.model.courses.StepData;

public class StepAnalyticsTracker extends BaseFirebaseAnalyticsTracker {

    /**
     * Null until getInstance first runs, then the single tracker returned to all callers.
     */
    public static StepAnalyticsTracker instance;

    public StepAnalyticsTracker(Context context) {
        super(context);
    }

    /**
     * Synchronized so concurrent first calls create one tracker. Later context arguments are
     * ignored, and the application context is passed on so the tracker is not tied to one screen.
     */
    public static synchronized StepAnalyticsTracker getInstance(Context context){
        if (instance == null){
            instance = new StepAnalyticsTracker(context.getApplicationContext());
        }

        return instance;
    }

    /**
     * The course identity and the step's own sku and key go under separate keys, so events can be
     * grouped by course or by step. position is turned into text because every value here is a
     * string: a step at position 3 is sent as "3". stepData must be non-null, or the first getter
     * throws NullPointerException.
     */
    public Bundle prepareEventParams(StepData stepData) {
        Bundle params = new Bundle();
        addCommonEventParams(params);
        params.putString("category", "CourseStep");
        params.putString("skuId", stepData.getCourseSku());
        params.putString("nId", stepData.getCoursenid());
        params.putString("stepSkuId", stepData.getSku());
        params.putString("stepNId", stepData.getKey());
        params.putString("position", String.valueOf(stepData.getPosition()));
        params.putString("contentTitle", stepData.getTitle());

        return params;
    }

    /**
     * Needs both objects: stepData for the shared keys and quizData for questionId and
     * questionPosition. For example, a quiz position of 2 becomes questionPosition "2". quizData
     * must be non-null for its getters to run.
     */
    public void trackQuestionOpenedEvent(StepData stepData, QuizData quizData) {
        Bundle params = prepareEventParams(stepData);
        params.putString("questionId", quizData.getId());
        params.putString("questionPosition", Integer.toString(quizData.getPosition()));
        params.putString("action", "QuestionOpened");
        logEvent("courseStepQuestionOpened", params);
    }

    public void trackQuestionCompletedEvent(StepData stepData, QuizData quizData) {
        Bundle params = prepareEventParams(stepData);
        params.putString("questionId", quizData.getId());
        params.putString("questionPosition", Integer.toString(quizData.getPosition()));
        params.putString("action", "QuestionCompleted");
        logEvent("courseStepQuestionCompleted", params);
    }

    /**
     * Quiz-level events carry only the step keys, with no question id or position.
     */
    public void trackQuizCompletedEvent(StepData stepData) {
        Bundle params = prepareEventParams(stepData);
        params.putString("action", "QuizCompleted");
        logEvent("courseStepQuizCompleted", params);
    }

    public void trackQuizOpenedEvent(StepData stepData) {
        Bundle params = prepareEventParams(stepData);
        params.putString("action", "QuizOpened");
        logEvent("courseStepQuizOpened", params);
    }

    /**
     * Opening, starting, resuming, pausing and completing a step each send the same step keys.
     * Only action and event name change.
     */
    public void trackCourseStepOpenedEvent(StepData stepData) {
        Bundle params = prepareEventParams(stepData);
        params.putString("action", "Open");
        logEvent("courseStepOpened", params);
    }

    public void trackCourseStepDocumentViewedEvent(StepData stepData) {
        Bundle params = prepareEventParams(stepData);
        params.putString("action", "DocumentViewed");
        logEvent("courseStepDocumentViewed", params);
    }

    public void trackCourseStepStartedEvent(StepData stepData) {
        Bundle params = prepareEventParams(stepData);
        params.putString("action", "Started");
        logEvent("courseStepStarted", params);
    }

    public void trackCourseStepResumedEvent(StepData stepData) {
        Bundle params = prepareEventParams(stepData);
        params.putString("action", "Resumed");
        logEvent("courseStepResumed", params);
    }

    public void trackCourseStepPausedEvent(StepData stepData) {
        Bundle params = prepareEventParams(stepData);
        params.putString("action", "Paused");
        logEvent("courseStepPaused", params);
    }

    public void trackCourseStepCompletedEvent(StepData stepData) {
        Bundle params = prepareEventParams(stepData);
        params.putString("action", "Completed");
        logEvent("courseStepCompleted", params);
    }

    /**
     * Download outcomes are four separate events that differ only in action and event name.
     */
    public void trackCourseStepDownloadStartedEvent(StepData stepData) {
        Bundle params = prepareEventParams(stepData);
        params.putString("action", "DownloadStarted");
        logEvent("courseStepDownloadStarted", params);
    }

    public void trackCourseStepDownloadFinishedEvent(StepData stepData) {
        Bundle params = prepareEventParams(stepData);
        params.putString("action", "DownloadFinished");
        logEvent("courseStepDownloadFinished", params);
    }

    public void trackCourseStepDownloadFailedEvent(StepData stepData) {
        Bundle params = prepareEventParams(stepData);
        params.putString("action", "DownloadFailed");
        logEvent("courseStepDownloadFailed", params);
    }

    public void trackCourseStepDownloadCancelledEvent(StepData stepData) {
        Bundle params = prepareEventParams(stepData);
        params.putString("action", "DownloadCancelled");
        logEvent("courseStepDownloadCancelled", params);
    }

    public void trackCourseStepPlayedEvent(StepData stepData) {
        Bundle params = prepareEventParams(stepData);
        params.putString("action", "Play");
        logEvent("courseStepPlayed", params);
    }

    /**
     * Sent as courseStepLivestream with action Livestream.
     */
    public void trackCourseStepstreamEvent(StepData stepData) {
        Bundle params = prepareEventParams(stepData);
        params.putString("action", "Livestream");
        logEvent("courseStepLivestream", params);
    }
}
