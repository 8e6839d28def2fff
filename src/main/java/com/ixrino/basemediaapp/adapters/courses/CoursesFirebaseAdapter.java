/*
 * Records course, step and quiz progress in a realtime database tree and reads it back into
 * analytics objects for a listener. Every course path is the configured prefix, a firebase sku,
 * "/courses/" and the course sku; steps sit under "steps/<stepSku>", and their counters sit in an
 * "analytics" child. Most tracking methods read a node first and then either create it with
 * default fields or update single counters, so the write that happens depends on the asynchronous
 * read result. Step completion flows from trackStepCompleted through trackQuizCompleted into
 * advanceCompletedSteps or checkCourseCompletion, and both can end in recordCompletion. One shared
 * instance is created lazily by getInstance and cleared by destroyCourseFirebaseAdapter.
 */
package com.ixrino.basemediaapp.adapters.courses;

import android.content.Context;
import android.os.Handler;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.adapters.FirebaseAdapter;
import com.ixrino.basemediaapp.common.MessageEvent;
import com.ixrino.basemediaapp.common.utility.BuildConfigurations;
import com.ixrino.basemediaapp.model.courses.QuizData;
import com.ixrino.basemediaapp.model.courses.StepData;
import com.ixrino.basemediaapp.model.courses.firebase.CourseAnalytics;
import com.ixrino.basemediaapp.model.courses.firebase.CourseAnalyticsData;
import com.ixrino.basemediaapp.model.courses.firebase.CourseAnalyticsListener;
import com.ixrino.basemediaapp.model.courses.firebase.QuizAnalytics;
import com.ixrino.basemediaapp.model.courses.firebase.QuizQuestionAnalytics;
import com.ixrino.basemediaapp.model.courses.firebase.QuizResultAnalytics;
import com.ixrino.basemediaapp.model.courses.firebase.StepAnalytics;
import com.ixrino.basemediaapp.model.courses.firebase.StepAnalyticsData;

import firebase.mobile.client.listener.DataListener;
import firebase.mobile.client.model.Snapshot;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class CoursesFirebaseAdapter extends FirebaseAdapter {

    /**
     * Shared instance. It is public and not final, and getInstance recreates it after
     * destroyCourseFirebaseAdapter sets it to null.
     */
    public static CoursesFirebaseAdapter instance;
    /**
     * Read from the build configuration once for each instance. buildCoursePath joins it directly
     * to the sku, so any separator must already be part of the configured value.
     */
    public final String coursesNodePrefix = BuildConfigurations.getInstance().getStringProperty("COURSES_NODE");
    public final String coursesKey = "courses";
    public final String analyticsKey = "analytics";

    @NotNull
    public final String getStepTypeName(StepData stepData) {
        // Steps use the same gift-based type names as courses, "GiftCourse" or "Course".
        return getTypeName(stepData.isGift());
    }

    /**
     * The url is a course node, not its analytics child. When every step node is present, this
     * collects each step's completed_count and records another course completion if the course's
     * own count is below the smallest step count. Example: total_steps 3, step counts 2, 1 and 3,
     * course count 0. The minimum is 1 and 0 < 1, so recordCompletion runs and the course count
     * becomes 1. A later call with the same step counts does nothing, because 1 < 1 is false.
     */
    public final void checkCourseCompletion(String url) {

        getFirebaseClient().readData(url, new DataListener() {
            @Override
            public void onDataRetrieved(Snapshot data) {

                // A missing course node ends the check silently.
                if (!isSnapshotValid(data)) {
                    return;
                }

                HashMap<String, Object> hResponse = (HashMap<String, Object>) data.getValue();
                Map<String, Object> analytics = (HashMap<String, Object>) hResponse.get(analyticsKey);
                Map<String, Object> steps = (HashMap<String, Object>) hResponse.get("steps");

                Set<String> keys = steps.keySet();

                Long totalSteps = (Long) analytics.get("total_steps");
                List<Long> checkList = new ArrayList<>();

                // The check runs only when the number of step nodes equals total_steps. With 2
                // step nodes out of 3, nothing is recorded, whatever their counts are.
                if (keys != null && totalSteps != null && keys.size() == totalSteps) {
                    for (String key : keys) {
                        Map<String, Object> stepsMap = (HashMap<String, Object>) steps.get(key);
                        Map<String, Object> stepsAnalytics = (HashMap<String, Object>) stepsMap.get(analyticsKey);
                        Long stepsCompletedCount = (Long) stepsAnalytics.get("completed_count");
                        // A step with no completed_count counts as 0, which holds the minimum at 0
                        // and so blocks course completion.
                        if(stepsCompletedCount==null)
                            stepsCompletedCount = 0L;
                        checkList.add(stepsCompletedCount);
                    }

                    // indexOf followed by get returns the minimum value itself.
                    Long smallestChecked = checkList.get(checkList.indexOf(Collections.min(checkList)));
                    Long completedCount = (Long) analytics.get("completed_count");

                    // The course is recorded again only when every step has been completed more
                    // times than the course, so the course count can rise by at most one for each
                    // call.
                    if(completedCount < smallestChecked) {
                        // recordCompletion expects the analytics node and appends
                        // "/completed_count" to it.
                        String completedCountUrl = url + "/" + analyticsKey;
                        recordCompletion(completedCountUrl);
                    }
                }
            }

            // Read errors are ignored, so no completion is recorded and no one is told.
            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    /**
     * lastPlayed and duration are both 1, so trackStepProgress computes 1/1 = 100 percent whenever
     * the stored maximum_played is below 1. That covers the default 0 written when the node is
     * created.
     */
    private void trackInitialStepProgress(String courseFirebaseSku, StepData stepData) {
        Long duration = 1L;
        Long lastPlayed = 1L;
        trackStepProgress(courseFirebaseSku, stepData, lastPlayed, duration);
    }

    /**
     * Calls trackStepCompleted directly. The delay comes from trackDocumentViewed, which posts
     * this through a Handler.
     */
    private void trackStepCompletedDelayed(String courseFirebaseSku, StepData stepData) {
        trackStepCompleted(courseFirebaseSku, stepData);
    }

    /**
     * The constructor is public, so separate instances can exist beside the shared one. Each reads
     * coursesNodePrefix on its own.
     */
    public CoursesFirebaseAdapter() {
    }

    public static void destroyCourseFirebaseAdapter() {
        // The next getInstance call builds a fresh adapter.
        instance = null;
    }

    /**
     * Creates the instance on first use. The method is synchronized, so two threads calling at
     * once share one instance.
     */
    public static synchronized CoursesFirebaseAdapter getInstance() {
        if (instance == null) {
            instance = new CoursesFirebaseAdapter();
        }
        return instance;
    }

    /**
     * Example: for the sku "abc" the result is the prefix followed by "abc/courses/", and callers
     * append the course sku after it.
     */
    public final String buildCoursePath(String courseSku) {
        return coursesNodePrefix + courseSku+"/"+coursesKey+"/";
    }

    /**
     * Makes a single read of the course node and passes the snapshot to parseCourseAnalytics. Read
     * errors go to the listener's onError.
     */
    public void getCourseAnalytics(Context ctx, String courseFirebaseSku, String courseSku,
                                   CourseAnalyticsListener courseAnalyticsListener) {

        String url = buildCoursePath(courseFirebaseSku) + courseSku;
        getFirebaseClient().readData(url, new DataListener() {
            @Override
            public void onDataRetrieved(Snapshot data) {
                parseCourseAnalytics(ctx, data, courseAnalyticsListener);
            }

            @Override
            public void onError(String errorMessage) {
                courseAnalyticsListener.onError(errorMessage);
            }
        });
    }

    /**
     * Registers a lasting observer. Each change to the course node is parsed again and reported
     * through another onCourseRetrieved call, and errors are dropped. Observers are removed by
     * path, so unSubscribeToCourseAnalytics must get the same two skus.
     */
    public void subscribeToCourseAnalytics(Context ctx, String courseFirebaseSku, String courseSku,
                                           CourseAnalyticsListener courseAnalyticsListener)
    {
        String path = buildCoursePath(courseFirebaseSku) + courseSku;
        getFirebaseClient().addValueObserver(path,
                new DataListener() {
                    @Override
                    public void onDataRetrieved(Snapshot data) {
                        parseCourseAnalytics(ctx, data, courseAnalyticsListener);
                    }

                    @Override
                    public void onError(String errorMessage) {

                    }
                });
    }

    public void unSubscribeToCourseAnalytics(String courseFirebaseSku, String courseSku)
    {
        // Builds the same path as subscribeToCourseAnalytics so the observer at that path is
        // removed.
        String path = buildCoursePath(courseFirebaseSku) + courseSku;
        getFirebaseClient().removeValueObserver(path);
    }

    public final boolean isSnapshotValid(Snapshot data) {
        // A missing snapshot and a snapshot with a null value are both treated as "no data".
        return data != null && !(data.getValue() == null);
    }

    /**
     * The snapshot value must be a Long. Callers use this to treat the 0 placeholders written at
     * creation the same as an absent value.
     */
    public final boolean isCountZero(Snapshot data) {
        return ((Long) data.getValue()).compareTo(0L) == 0;
    }

    /**
     * A null value sends the localized "course data not found" message to onError instead.
     * Otherwise this builds a CourseAnalytics from the title, the purchase state, the analytics
     * map and a per-step list. Steps come in the key order of the steps map, not by position.
     */
    public final void parseCourseAnalytics(Context ctx, Snapshot data, CourseAnalyticsListener courseAnalyticsListener) {
        Map<String, Object> hResponse = (HashMap<String, Object>) data.getValue();
        if (hResponse == null) {
            courseAnalyticsListener.onError(ctx.getString(R.string.firebase_course_data_not_found));
            return;
        }
        HashMap<String, Object> analytics = (HashMap<String, Object>) hResponse.get(analyticsKey);
        CourseAnalyticsData courseAnalyticsData = new CourseAnalyticsData(analytics);
        String title = (String) hResponse.get("title");
        Long purchasedState = (Long) hResponse.get("purchased_state");
        // Falls back to the "state" key when "purchased_state" is absent.
        // updateCoursePurchasedState writes both keys.
        if(purchasedState == null) {
            purchasedState = (Long) hResponse.get("state");
        }

        List<StepAnalytics> stepAnalyticsList = new ArrayList<>();
        // A course with no steps child gets an empty step list.
        Map<String, Object> stepsMap = (HashMap<String, Object>) hResponse.get("steps");
        if (stepsMap != null) {
            for (String stepSku : stepsMap.keySet()) {
                Map<String, Object> stepMap = (HashMap<String, Object>) stepsMap.get(stepSku);
                Map<String, Object> stepAnalytics = (HashMap<String, Object>) stepMap.get(analyticsKey);
                StepAnalyticsData stepAnalyticsData = new StepAnalyticsData(stepAnalytics);
                String stepTitle = (String) stepMap.get("title");

                QuizAnalytics quizAnalytics = null;
                String contentType = (String) stepMap.get("content_type");
                // Only steps whose content type equals "quiz", ignoring case, get quiz analytics.
                // Every other step carries null.
                if (contentType != null && contentType.equalsIgnoreCase("quiz")) {

                    Map<String, Object> quizMap = (HashMap<String, Object>) stepMap.get("quiz");
                    if (quizMap != null) {

                        HashMap<String, Object> resultMap = (HashMap<String, Object>)
                                quizMap.get("result");
                        QuizResultAnalytics quizResultAnalytics = new QuizResultAnalytics(resultMap);

                        List<QuizQuestionAnalytics> quizQuestionAnalyticsList = new ArrayList<>();
                        Map<String, Object> questionsMap = (HashMap<String, Object>) quizMap.get("questions");
                        if (questionsMap != null) {

                            // Each question key becomes the question id. trackQuizQuestion writes
                            // these keys as "q" followed by the quiz id.
                            for (String questionKey : questionsMap.keySet()) {

                                Map<String, Object> questionMap = (HashMap<String, Object>) questionsMap.get(questionKey);
                                Long correctAnswer = (Long) questionMap.get("correct_answer");
                                Long userAnswer = (Long) questionMap.get("user_answer");
                                String question = (String) questionMap.get("question");
                                ArrayList<String> options = (ArrayList<String>) questionMap.get("options");

                                quizQuestionAnalyticsList.add(new QuizQuestionAnalytics(questionKey, question, userAnswer, correctAnswer, options));
                            }
                        }

                        // The quiz analytics reuse the step title, since the quiz node stores no
                        // title of its own.
                        quizAnalytics = new QuizAnalytics(stepTitle, quizQuestionAnalyticsList, quizResultAnalytics);
                    }
                }

                stepAnalyticsList.add(new StepAnalytics(stepSku, stepTitle, contentType, stepAnalyticsData, quizAnalytics));
            }
        }
        // The listener is called once per parse, including when there are no steps.
        courseAnalyticsListener.onCourseRetrieved(new CourseAnalytics(
                title, purchasedState, courseAnalyticsData, stepAnalyticsList));
    }

    /**
     * The step sku and a server-side timestamp go out as two separate writes under the course
     * analytics node.
     */
    public final void writeLastStepStarted(String url, String stepSku) {
        getFirebaseClient().writeData(url + "/last_step_started", stepSku);
        getFirebaseClient().writeData(url + "/last_step_start_date",
                getFirebaseClient().getServerTimestamp());
    }

    public final void writeLastOpened(String url) {
        getFirebaseClient().writeData(url + "/last_opened",
                getFirebaseClient().getServerTimestamp());
    }

    /**
     * The playback position is stored as given; it is not compared with any earlier value.
     */
    public final void writeLastPlayed(String url, Long lastPlayed) {
        getFirebaseClient().writeData(url + "/last_played", lastPlayed);
    }

    public final void writeDuration(String url, Long duration) {
        getFirebaseClient().writeData(url + "/duration", duration);
    }

    public final void writeMaximumPlayed(String url, Long maximumPlayed) {
        getFirebaseClient().writeData(url + "/maximum_played", maximumPlayed);
    }

    /**
     * Float division, times 100, cut toward zero. Example: 2 of 3 gives 66.67, stored as 66, and 3
     * of 3 gives 100. With a duration of 0, 0/0 is NaN and becomes 0, while a positive value over
     * 0 is Infinity and becomes Long.MAX_VALUE.
     */
    public final long computePercentage(Long maximumPlayed, Long duration) {
        return Float.valueOf((Float.valueOf(maximumPlayed) / Float.valueOf(duration) * 100)).longValue();
    }

    public final void writeCompletedPercentage(String url, Long percentage) {
        getFirebaseClient().writeData(url + "/completed_percentage", percentage);
    }

    /**
     * This class writes progress_state as 0 when a node is created, 1 once it is started and 2 on
     * completion.
     */
    public final void writeProgressState(String url, Long progressState) {
        getFirebaseClient().writeData(url + "/progress_state", progressState);
    }

    /**
     * Stamps first_start_date and sets progress_state to 1 only when the date is absent or still
     * the 0 placeholder. A node that was already started keeps its first date and state, so
     * replaying a completed step through this does not drop it back to 1.
     */
    public final void writeFirstStartDate(String url) {

        getFirebaseClient().readData(url + "/first_start_date",
                new DataListener()
                {
                    @Override
                    public void onDataRetrieved(Snapshot data) {

                        if (!isSnapshotValid(data) || isCountZero(data)) {

                            getFirebaseClient().writeData(url + "/first_start_date",
       						getFirebaseClient().getServerTimestamp());
                            getFirebaseClient().writeData(url + "/progress_state", 1);
                        }                }

                    @Override
                    public void onError(String errorMessage) {

                    }
                });
    }

    /**
     * Unlike first_start_date, this value is overwritten every time.
     */
    public final void writeLastStartDate(String url) {
        getFirebaseClient().writeData(url + "/last_start_date", getFirebaseClient().getServerTimestamp());
    }

    public final void setPriorityToServerTime(String url) {
        // The node's priority is set to server time by the client, so ordering by priority gives
        // the most recently touched nodes.
        getFirebaseClient().setServerTimeAsPriority(url);
    }

    public final void writeCompletedSteps(String url, Long completedSteps) {
        getFirebaseClient().writeData(url + "/completed_steps", completedSteps);
    }

    /**
     * The url is an analytics node. An absent or zero completed_count becomes 1 with a
     * first_completed_date; any other value goes up by one. Example: 2 becomes 3. In both branches
     * the node then gets completed_percentage 100, last_completed_date and progress_state 2.
     */
    public final void recordCompletion(String url) {

        getFirebaseClient().readData(url + "/completed_count", new DataListener() {
            @Override
            public void onDataRetrieved(Snapshot data) {

                if(!isSnapshotValid(data) || isCountZero(data)) {

                    getFirebaseClient().writeData(url + "/completed_count", 1);
                    getFirebaseClient().writeData(url + "/first_completed_date",
                            getFirebaseClient().getServerTimestamp());
                    // The same event is posted in both branches, so subscribers hear about every
                    // completion, first or repeated.
                    EventBus.getDefault().post(new MessageEvent(5));
                }
                else
                {
                    Long completedCount = (Long) data.getValue();
                    completedCount = completedCount + 1;
                    getFirebaseClient().writeData(url + "/completed_count", completedCount);
                    EventBus.getDefault().post(new MessageEvent(5));
                }

                // These writes run after either branch and mark the node fully complete.
                getFirebaseClient().writeData(url + "/completed_percentage", 100);
                getFirebaseClient().writeData(url + "/last_completed_date",
                        getFirebaseClient().getServerTimestamp());
                getFirebaseClient().writeData(url + "/progress_state",
                        2);
            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    /**
     * The url is the course analytics node. completed_steps goes up by one, with a missing value
     * becoming 1, and is written only if it stays at or below total_steps. Example: 2 of 3 becomes
     * 3, which gives 100 percent and triggers recordCompletion. From 3 of 3 the new value 4 is
     * over the total, so nothing is written.
     */
    public final void advanceCompletedSteps(String url) {

        getFirebaseClient().readData(url, new DataListener() {
            @Override
            public void onDataRetrieved(Snapshot data) {

                if (isSnapshotValid(data)) {

                    HashMap<String, Object> hResponse = (HashMap<String, Object>) data.getValue();
                    Long completedSteps = (Long) hResponse.get("completed_steps");
                    Long totalSteps = (Long) hResponse.get("total_steps");

                    if(completedSteps == null)
                        completedSteps = 1L;
                    else
                        completedSteps = completedSteps + 1L;

                    if(completedSteps <= totalSteps) {
                        long percentage = computePercentage(completedSteps, totalSteps);
                        writeCompletedPercentage(url, percentage);
                        writeCompletedSteps(url, completedSteps);

                        // Reaches 100 exactly when completedSteps equals totalSteps, which marks
                        // the course complete.
                        if(percentage == 100) {
                            recordCompletion(url);
                        }
                    }
                }
            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    /**
     * Used for every step completion through trackStepCompleted. The first argument is the course
     * node, which checkCourseCompletion reads with its steps. The second is the step analytics
     * node, and the third is the course analytics node. A step's first completion advances the
     * course's completed_steps, while a repeat completion only rechecks course completion.
     */
    public final void trackQuizCompleted(String courseAnalyticsUrl, String url, String courseStepAnalyticsUrl) {

        getFirebaseClient().readData(url + "/completed_count", new DataListener() {
            @Override
            public void onDataRetrieved(Snapshot data) {

                if(!isSnapshotValid(data) || isCountZero(data)) {

                    getFirebaseClient().writeData(url + "/completed_count", 1);
                    getFirebaseClient().writeData(url + "/first_completed_date",
                            getFirebaseClient().getServerTimestamp());

                    // Only a step's first completion counts toward the course's completed_steps,
                    // so finishing one step again never inflates that number.
                    advanceCompletedSteps(courseStepAnalyticsUrl);
                }
                else
                {
                    Long completedCount = (Long) data.getValue();
                    completedCount = completedCount + 1;

                    getFirebaseClient().writeData(url + "/completed_count", completedCount);
                    // On a repeat the course can still be completed again, once every step has
                    // been repeated more often than the course.
                    checkCourseCompletion(courseAnalyticsUrl);
                }

                // Runs after either branch, so the step is always left at 100 percent with
                // progress_state 2.
                getFirebaseClient().writeData(url + "/completed_percentage", 100);
                getFirebaseClient().writeData(url + "/last_completed_date",
                        getFirebaseClient().getServerTimestamp());
                getFirebaseClient().writeData(url + "/progress_state",
                        2);
            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    /**
     * An absent count starts at 1, and any existing value, including 0, goes up by one.
     */
    public final void recordOpened(String url) {

        getFirebaseClient().readData(url + "/opened_count", new DataListener() {
            @Override
            public void onDataRetrieved(Snapshot data) {

                if(!isSnapshotValid(data))
                {
                    getFirebaseClient().writeData(url + "/opened_count", 1);
                }
                else
                {
                    Long openedCount = (Long) data.getValue();
                    openedCount = openedCount + 1;
                    getFirebaseClient().writeData(url + "/opened_count", openedCount);
                }
            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    /**
     * Same rule as recordOpened, for played_count. trackStepPlayed's create branch writes
     * played_count 1 directly instead of calling this.
     */
    public final void recordPlayedCount(String url) {

        getFirebaseClient().readData(url + "/played_count", new DataListener() {
            @Override
            public void onDataRetrieved(Snapshot data) {


                if(!isSnapshotValid(data))
                {
                    getFirebaseClient().writeData(url + "/played_count", 1);
                }
                else
                {
                    Long playedCount = (Long) data.getValue();
                    playedCount = playedCount + 1;
                    getFirebaseClient().writeData(url + "/played_count", playedCount);
                }
            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    /**
     * When the course analytics already exist, this bumps opened_count, stamps last_opened,
     * refreshes the purchase state and type and sets the priority. When they do not, it writes the
     * whole course node in one go, with zeroed analytics, opened_count 1 and an empty steps map.
     */
    public void trackCourseOpened(String courseFirebaseSku, String courseSku, String courseTitle,
                                  int courseTotalSteps, Long purchasedState, boolean isGift) {

        String url = buildCoursePath(courseFirebaseSku) + courseSku;
        String courseAnalyticsUrl = url + "/" + analyticsKey;
        getFirebaseClient().readData(courseAnalyticsUrl, new DataListener() {
            @Override
            public void onDataRetrieved(Snapshot data) {

                if (isSnapshotValid(data)) {

                    recordOpened(courseAnalyticsUrl);
                    writeLastOpened(courseAnalyticsUrl);
                    updateCoursePurchasedState(courseFirebaseSku, courseSku, purchasedState);
                    setPriorityToServerTime(courseAnalyticsUrl);
                    writeCourseType(url, isGift);
                }
                else {

                    // total_steps is written only here, when the course node is created. Later
                    // opens do not change it, yet advanceCompletedSteps and checkCourseCompletion
                    // both rely on it.
                    Map<String, Object> courseAnalyticsMap = new HashMap<>();
                    courseAnalyticsMap.put("completed_count", 0);
                    courseAnalyticsMap.put("completed_percentage", 0);
                    courseAnalyticsMap.put("completed_steps", 0);
                    courseAnalyticsMap.put("last_opened", getFirebaseClient().getServerTimestamp());
                    courseAnalyticsMap.put("last_step_started", "");
                    courseAnalyticsMap.put("opened_count", 1);
                    courseAnalyticsMap.put("progress_state", 0);
                    courseAnalyticsMap.put("total_steps", courseTotalSteps);
                    // Date fields start at 0, which writeFirstStartDate treats as unset through
                    // isCountZero.
                    courseAnalyticsMap.put("last_completed_date", 0);
                    courseAnalyticsMap.put("first_start_date", 0);
                    courseAnalyticsMap.put("first_completed_date", 0);
                    courseAnalyticsMap.put("last_step_start_date", 0);

                    Map<String, Object> courseMap = new HashMap<>();
                    courseMap.put("title", courseTitle);
                    courseMap.put("purchased_state", purchasedState);
                    // Both keys get the same value. parseCourseAnalytics prefers purchased_state
                    // and falls back to state.
                    courseMap.put("state", purchasedState);

                    courseMap.put("steps", new HashMap<String, Object>());
                    courseMap.put("analytics", courseAnalyticsMap);
                    courseMap.put("last_updated", getFirebaseClient().getServerTimestamp());
                    courseMap.put("type", getTypeName(isGift));

                    // The priority is set after the node is written, on the course node itself
                    // rather than its analytics child.
                    getFirebaseClient().writeData(url, courseMap);
                    setPriorityToServerTime(url);
                }
            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    public void trackCourseUpdate(String courseSku, String courseFirebaseSku) {

        // This key sits at the database root, outside the configured prefix, and is written every
        // time.
        String rootUrl = "course_updates_map/" + courseSku;
        // Here courseSku goes into buildCoursePath and courseFirebaseSku is appended after it, the
        // reverse of the other methods, so callers must pass the values in the order this path
        // expects.
        String propertyCourseUrl = buildCoursePath(courseSku) + courseFirebaseSku + "/last_updated";
        getFirebaseClient().writeData(rootUrl, getFirebaseClient().getServerTimestamp());

        getFirebaseClient().readData(propertyCourseUrl, new DataListener() {
            @Override
            public void onDataRetrieved(Snapshot data) {

                // Only a null snapshot is checked, so last_updated is stamped even when the node
                // holds no value.
                if(data != null) {
                    getFirebaseClient().writeData(propertyCourseUrl, getFirebaseClient().getServerTimestamp());
                }
            }

            @Override
            public void onError(String errorMessage) {

            }
        });

    }

    /**
     * With existing step analytics, this bumps opened_count, stamps last_opened, sets the priority
     * and writes the type on the step node. Otherwise it writes the step node with position,
     * title, content type and default analytics, with opened_count 1.
     */
    public void trackStepOpened(String courseFirebaseSku, StepData stepData) {

        //building urls
        String url = buildCoursePath(courseFirebaseSku) + stepData.getCourseSku() + "/steps/" + stepData.getSku();
        String stepAnalyticsUrl = url + "/" + analyticsKey;

        getFirebaseClient().readData(stepAnalyticsUrl, new DataListener() {
            @Override
            public void onDataRetrieved(Snapshot data) {

                if (isSnapshotValid(data)) {

                    recordOpened(stepAnalyticsUrl);
                    writeLastOpened(stepAnalyticsUrl);
                    setPriorityToServerTime(stepAnalyticsUrl);
                    // On this path "type" goes on the step node itself, while the create branch
                    // puts it inside the analytics map.
                    writeCourseType(url, stepData.isGift());

                }
                else {
                    Map<String, Object> stepAnalyticsMap = new HashMap<>();
                    stepAnalyticsMap.put("completed_count", 0);
                    stepAnalyticsMap.put("completed_percentage", 0);
                    stepAnalyticsMap.put("duration", 0);
                    stepAnalyticsMap.put("last_opened", getFirebaseClient().getServerTimestamp());
                    stepAnalyticsMap.put("last_played", 0);
                    stepAnalyticsMap.put("maximum_played", 0);
                    stepAnalyticsMap.put("opened_count", 1);
                    stepAnalyticsMap.put("played_count", 0);
                    stepAnalyticsMap.put("progress_state", 0);
                    stepAnalyticsMap.put("last_start_date", 0);
                    stepAnalyticsMap.put("last_completed_date", 0);
                    stepAnalyticsMap.put("first_start_date", 0);
                    stepAnalyticsMap.put("first_completed_date", 0);

                    stepAnalyticsMap.put("type", getStepTypeName(stepData));

                    Map<String, Object> stepsMap = new HashMap<>();
                    stepsMap.put("position", stepData.getPosition());
                    stepsMap.put("title", stepData.getTitle());
                    stepsMap.put("content_type",stepData.getContentItemTypeName());

                    stepsMap.put("analytics", stepAnalyticsMap);


                    getFirebaseClient().writeData(url, stepsMap);
                    setPriorityToServerTime(url);
                }

            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    /**
     * Marks a step as started. Existing analytics get played_count, progress_state 1,
     * last_start_date and priority, plus first start dates on both the step and the course.
     * Without analytics, the step node and a full analytics map with played_count 1 are created.
     */
    public void trackStepPlayed(String courseFirebaseSku, StepData stepData) {
        //building urls
        String courseAnalyticsUrl = buildCoursePath(courseFirebaseSku) + stepData.getCourseSku() + "/analytics";
        String url = buildCoursePath(courseFirebaseSku) + stepData.getCourseSku() + "/steps/" + stepData.getSku();
        String stepAnalyticsUrl = url + "/" + analyticsKey;

        //check data exist or not
        getFirebaseClient().readData(stepAnalyticsUrl, new DataListener() {
            @Override
            public void onDataRetrieved(Snapshot data) {

                if (isSnapshotValid(data)) {

                    recordPlayedCount(stepAnalyticsUrl);
                    writeLastStepStarted(courseAnalyticsUrl, stepData.getSku());
                    // progress_state is set to 1 on every play, whatever the value was before.
                    writeProgressState(stepAnalyticsUrl, 1L);
                    writeLastStartDate(stepAnalyticsUrl);
                    setPriorityToServerTime(stepAnalyticsUrl);
                    // These calls stamp a first start date only if none is set yet, so repeated
                    // plays keep the original date.
                    writeFirstStartDate(stepAnalyticsUrl);
                    writeFirstStartDate(courseAnalyticsUrl);
                }
                else {
                    Map<String, Object> stepsMap = new HashMap<>();
                    stepsMap.put("position", stepData.getPosition());
                    stepsMap.put("title", stepData.getTitle());
                    stepsMap.put("content_type", stepData.getContentItemTypeName());
                    // The step node is written without analytics, which are written separately
                    // below.
                    getFirebaseClient().writeData(url, stepsMap);
                    setPriorityToServerTime(url);

                    writeFirstStartDate(courseAnalyticsUrl);
                    writeLastStepStarted(courseAnalyticsUrl, stepData.getSku());
                    writeLastStartDate(stepAnalyticsUrl);

                    Map<String, Object> stepAnalyticsMap = new HashMap<>();
                    stepAnalyticsMap.put("played_count", 1);
                    stepAnalyticsMap.put("first_start_date", getFirebaseClient().getServerTimestamp());
                    stepAnalyticsMap.put("completed_percentage", 0);
                    stepAnalyticsMap.put("duration", 0);
                    stepAnalyticsMap.put("progress_state", 1);
                    stepAnalyticsMap.put("completed_count", 0);
                    stepAnalyticsMap.put("last_played", 0);
                    stepAnalyticsMap.put("maximum_played", 0);
                    // opened_count stays 0 because this path creates the step without
                    // trackStepOpened having recorded an open.
                    stepAnalyticsMap.put("opened_count", 0);
                    stepAnalyticsMap.put("last_start_date", getFirebaseClient().getServerTimestamp());
                    stepAnalyticsMap.put("last_completed_date", 0);
                    stepAnalyticsMap.put("first_completed_date", 0);
                    stepAnalyticsMap.put("last_opened", 0);
                    stepAnalyticsMap.put("type", getStepTypeName(stepData));
                    getFirebaseClient().writeData(stepAnalyticsUrl, stepAnalyticsMap);
                    setPriorityToServerTime(stepAnalyticsUrl);
                }
            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    /**
     * Does nothing unless the step analytics exist. last_played and duration are written on every
     * call, but maximum_played only grows. Example: maximum 30, lastPlayed 45, duration 90 gives a
     * maximum of 45 and 50 percent. A later lastPlayed of 20 changes only last_played and
     * duration.
     */
    public void trackStepProgress(String courseFirebaseSku, StepData stepData,
                                  Long lastPlayed, Long duration) {

        String url = buildCoursePath(courseFirebaseSku) + stepData.getCourseSku() + "/steps/" + stepData.getSku();
        String stepAnalyticsUrl = url + "/" + analyticsKey;

        //check data exist or not
        getFirebaseClient().readData(stepAnalyticsUrl, new DataListener() {
            @Override
            public void onDataRetrieved(Snapshot data) {

                if (isSnapshotValid(data)) {

                    HashMap<String, Object> hResponse =
                            (HashMap<String, Object>) data.getValue();
                    Long maximumPlayed = (Long) hResponse.get("maximum_played");
                    writeLastPlayed(stepAnalyticsUrl, lastPlayed);
                    writeDuration(stepAnalyticsUrl, duration);

                    // The percentage is recomputed only when the maximum grows, so a new duration
                    // alone leaves completed_percentage as it was.
                    if(maximumPlayed == null || (maximumPlayed < lastPlayed)) {
                        maximumPlayed = lastPlayed;
                        writeMaximumPlayed(stepAnalyticsUrl, maximumPlayed);
                        long percentage = computePercentage(maximumPlayed, duration);
                        writeCompletedPercentage(stepAnalyticsUrl, percentage);
                    }
                }
            }
            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    /**
     * Works only when the step analytics exist, so a step that was never opened or played cannot
     * be completed.
     */
    public void trackStepCompleted(String courseFirebaseSku, StepData stepData) {

        String courseAnalyticsUrl = buildCoursePath(courseFirebaseSku) + stepData.getCourseSku() + "/analytics";
        String url = buildCoursePath(courseFirebaseSku) + stepData.getCourseSku() + "/steps/" + stepData.getSku();
        String stepAnalyticsUrl = url + "/" + analyticsKey;

        getFirebaseClient().readData(stepAnalyticsUrl, new DataListener() {
            @Override
            public void onDataRetrieved(Snapshot data) {

                if(isSnapshotValid(data)) {

                    // Shadows the outer url with the course node path, without "/analytics", which
                    // checkCourseCompletion needs.
                    String url = buildCoursePath(courseFirebaseSku) + stepData.getCourseSku();
                    trackQuizCompleted(url, stepAnalyticsUrl, courseAnalyticsUrl);
                }
            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    /**
     * Runs trackStepOpened first, as a separate asynchronous read, then reads the quiz child. If
     * the quiz child is absent, this creates it with zero answer counts, total_questions set to
     * the quiz data size and an empty questions map, and stamps the step's first start.
     */
    public void trackQuizOpened(String courseFirebaseSku, StepData stepData) {

        trackStepOpened(courseFirebaseSku, stepData);
        //building url
        String courseAnalyticsUrl = buildCoursePath(courseFirebaseSku) + stepData.getCourseSku() + "/analytics";
        String url = buildCoursePath(courseFirebaseSku) + stepData.getCourseSku() + "/steps/" + stepData.getSku();
        String stepAnalyticsUrl = url + "/" + analyticsKey;
        String quizUrl = url + "/quiz";

        //check data exist or not
        getFirebaseClient().readData(quizUrl, new DataListener() {
            @Override
            public void onDataRetrieved(Snapshot data) {

                if(!isSnapshotValid(data)) {
                    Map<String, Object> quizResultMap = new HashMap<>();
                    quizResultMap.put("total_questions", stepData.getQuizData().size());
                    quizResultMap.put("correct_answers", 0);
                    quizResultMap.put("wrong_answers", 0);

                    Map<String, Object> quizMap = new HashMap<>();
                    quizMap.put("result", quizResultMap);
                    quizMap.put("questions", new HashMap<String, Object>());
                    quizMap.put("type", getStepTypeName(stepData));

                    getFirebaseClient().writeData(quizUrl, quizMap);
                    setPriorityToServerTime(quizUrl);
                    // This also sets the step's progress_state to 1 when no first start date was
                    // recorded.
                    writeFirstStartDate(stepAnalyticsUrl);
                }
                // Runs whether or not the quiz was just created, so reopening a quiz also updates
                // the course's last started step.
                writeLastStepStarted(courseAnalyticsUrl, stepData.getSku());
            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    /**
     * Stores one answered question and the totals given by the caller. correct and wrong replace
     * the stored counts rather than being added to them. Example: correct 2, wrong 1, six
     * questions gives 3/6, stored as completed_percentage 50.
     */
    public void trackQuizQuestion(String courseFirebaseSku, StepData stepData, QuizData quizData,
                                  Long selectedAnswerNumber, Long correct, Long wrong) {

        //building url
        String url = buildCoursePath(courseFirebaseSku) + stepData.getCourseSku() + "/steps/" + stepData.getSku();
        String courseAnalyticsUrl = buildCoursePath(courseFirebaseSku) + stepData.getCourseSku() + "/analytics";
        String stepAnalyticsUrl = url + "/" + analyticsKey;
        String quizUrl = url + "/quiz";

        //check data exist or not
        getFirebaseClient().readData(quizUrl, new DataListener() {
            @Override
            public void onDataRetrieved(Snapshot data) {

                Map<String, Object> questionMap = new HashMap<>();
                Map<String, Object> questionsMap = new HashMap<>();
                Map<String, Object> quizMap = new HashMap<>();
                Map<String, Object> quizResultMap = new HashMap<>();

                if(isSnapshotValid(data)) {

                    HashMap<String, Object> hResponse = (HashMap<String, Object>) data.getValue();
                    // An existing quiz node is reused whole, so fields such as type and
                    // total_questions are written back unchanged.
                    quizMap = hResponse;
                    questionsMap = (HashMap<String, Object>) hResponse.get("questions");
                    quizResultMap = (HashMap<String, Object>) hResponse.get("result");
               }
               else {
                   // total_questions is set only when the quiz node is created here; an existing
                   // node keeps its stored total.
                   quizResultMap.put("total_questions", stepData.getQuizData().size());
                }

                questionMap.put("correct_answer", quizData.getCorrectAnswerNumber());
                questionMap.put("question", quizData.getQuestion());
                List<String> options = Arrays.asList(quizData.getOptionsArray());
                questionMap.put("options", options);
                questionMap.put("user_answer", selectedAnswerNumber);
                questionMap.put("position", quizData.getPosition());

                // An existing quiz node can come back without a questions child, so an empty map
                // is started.
                if(questionsMap == null)
                    questionsMap = new HashMap<>();

                quizResultMap.put("correct_answers", correct);
                quizResultMap.put("wrong_answers", wrong);

                // Keyed by quiz id, so answering the same question again replaces the earlier
                // answer instead of adding one.
                questionsMap.put("q" + quizData.getId(), questionMap);
                quizMap.put("questions", questionsMap);
                quizMap.put("result", quizResultMap);
                // The whole quiz node is rewritten with the merged maps.
                getFirebaseClient().writeData(quizUrl, quizMap);


                // Answered questions, correct plus wrong, measured against the step's question
                // count.
                long completedPercentage = computePercentage(wrong+correct, (long) stepData.getQuizData().size());
                writeCompletedPercentage(stepAnalyticsUrl, completedPercentage);
                // Marks the course, not the step, as in progress.
                writeProgressState(courseAnalyticsUrl, 1L);
            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    @NotNull
    public final String getTypeName(boolean isGift) {
        return isGift ? "GiftCourse" : "Course";
    }

    /**
     * Writes the same value under both purchased_state and state, which parseCourseAnalytics reads
     * in that order.
     */
    public void updateCoursePurchasedState(String courseFirebaseId, String courseId, Long purchasedState) {

        String purchasedStateUrl = buildCoursePath(courseFirebaseId) + courseId + "/purchased_state";
        getFirebaseClient().writeData(purchasedStateUrl, purchasedState);

        String stateUrl = buildCoursePath(courseFirebaseId) + courseId + "/state";
        getFirebaseClient().writeData(stateUrl, purchasedState);
    }

    /**
     * Writes "/type" under whatever node it is given: trackCourseOpened passes the course node,
     * and trackStepOpened passes the step node.
     */
    public final void writeCourseType(String url, boolean isGift) {

        String typeName = getTypeName(isGift);
        getFirebaseClient().writeData(url + "/type", typeName);
    }

    /**
     * A document counts as fully viewed on opening. The play is recorded now, and after 1000 ms
     * progress is set to 100 percent and the step is completed. The delay gives trackStepPlayed
     * time to create the step analytics, since trackStepProgress and trackStepCompleted do nothing
     * until that node exists.
     */
    public void trackDocumentViewed(String courseFirebaseSku, StepData stepData) {
        trackStepPlayed(courseFirebaseSku, stepData);
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(() -> trackInitialStepProgress(courseFirebaseSku, stepData), 1000);
        // Both tasks use the same delay and run in the order they were posted, progress first,
        // then completion.
        handler.postDelayed(() -> trackStepCompletedDelayed(courseFirebaseSku, stepData), 1000);
    }
}
