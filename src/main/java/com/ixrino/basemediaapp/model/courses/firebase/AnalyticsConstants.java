/*
 * Holds the string keys of the analytics maps: the map constructors of CourseAnalyticsData,
 * StepAnalyticsData and QuizResultAnalytics look up entries by these constants. Map keys must
 * match these literals exactly, and changing a value changes which entry is read.
 */
package com.ixrino.basemediaapp.model.courses.firebase;

public class AnalyticsConstants {

    /**
     * Course and step progress keys; CourseAnalyticsData and StepAnalyticsData both read
     * COMPLETED_COUNT, COMPLETED_PERCENTAGE, FIRST_START_DATE, LAST_OPENED and PROGRESS_STATE.
     */
    public final static String PROGRESS_STATE = "progress_state";
    public final static String TOTAL_STEPS = "total_steps";
    public final static String FIRST_START_DATE = "first_start_date";

    public final static String LAST_START_DATE = "last_start_date";
    public final static String FIRST_COMPLETED_DATE = "first_completed_date";
    public final static String LAST_COMPLETED_DATE = "last_completed_date";

    public final static String COMPLETED_COUNT = "completed_count";
    public final static String OPENED_COUNT = "opened_count";

    public final static String COMPLETED_STEPS = "completed_steps";
    public final static String COMPLETED_PERCENTAGE = "completed_percentage";

    public final static String LAST_OPENED = "last_opened";

    /**
     * LAST_STEP_STARTED fills CourseAnalyticsData.lastStepPlayed, while LAST_PLAYED_DURATION,
     * whose value is "last_played", fills StepAnalyticsData.lastPlayed.
     */
    public final static String LAST_STEP_STARTED = "last_step_started";
    public final static String LAST_STEP_START_DATE = "last_step_start_date";
    public final static String PLAYED_COUNT = "played_count";
    public final static String DURATION = "duration";
    public final static String MAXIMUM_PLAYED = "maximum_played";
    public final static String LAST_PLAYED_DURATION = "last_played";

    /**
     * QuizResultAnalytics reads these three count keys, and they match its Gson names.
     */
    public final static String RESULT = "result";
    public final static String TOTAL_QUESTIONS = "total_questions";
    public final static String CORRECT_ANSWERS = "correct_answers";
    public final static String WRONG_ANSWERS = "wrong_answers";

    public final static String QUESTIONS = "questions";
    public final static String USER_ANSWER = "user_answer";
    public final static String CORRECT_ANSWER = "correct_answer";
    public final static String OPTIONS = "options";
    public final static String QUESTION = "question";
    public final static String TITLE = "title";
    public final static String TYPE = "type";
    public final static String STATE = "state";

    public final static String LAST_UPDATED = "last_updated";

    public final static String QUIZ_NODE = "quiz";
    public final static String STEPS_NODE = "steps";
    public final static String STEP_CONTENT_TYPE = "content_type";

    public final static String QUESTION_ID_PREFIX = "q";
    public final static String POSITION = "position";

    public final static String PURCHASED_STATE = "purchased_state";

    public final static String COURSE_UPDATES_MAP = "course_updates_map";


}
