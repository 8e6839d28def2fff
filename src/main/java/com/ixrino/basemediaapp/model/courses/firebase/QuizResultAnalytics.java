/*
 * Total, correct and wrong question counts for a quiz, zero by default. Gson maps them to
 * snake_case keys, and the map constructor reads the same keys through AnalyticsConstants.
 */
package com.ixrino.basemediaapp.model.courses.firebase;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class QuizResultAnalytics implements Serializable {
    @SerializedName("total_questions")
    private Long totalQuestions;
    @SerializedName("correct_answers")
    private Long correctAnswers;
    @SerializedName("wrong_answers")
    private Long wrongAnswers;

    public QuizResultAnalytics() {
        totalQuestions = 0L;
        correctAnswers = 0L;
        wrongAnswers = 0L;
    }

    public Long getCorrectAnswers() {
        return correctAnswers;
    }

    public Long getTotalQuestions() {
        return totalQuestions;
    }

    public Long getWrongAnswers() {
        return wrongAnswers;
    }

    /**
     * resultMap must be non-null. The zero defaults are always overwritten, so an absent key
     * yields null, and each value must be a Long or the cast throws ClassCastException.
     */
    public QuizResultAnalytics(Map<String, Object> resultMap) {
        this.totalQuestions = 0L;
        this.correctAnswers = 0L;
        this.wrongAnswers = 0L;
        totalQuestions = (Long) resultMap.get(AnalyticsConstants.TOTAL_QUESTIONS);
        correctAnswers = (Long) resultMap.get(AnalyticsConstants.CORRECT_ANSWERS);
        wrongAnswers = (Long) resultMap.get(AnalyticsConstants.WRONG_ANSWERS);
    }
}
