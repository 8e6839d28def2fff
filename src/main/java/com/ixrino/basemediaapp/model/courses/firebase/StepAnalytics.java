/*
 * Analytics for one step: its SKU, title, content type, StepAnalyticsData progress and a
 * QuizAnalytics. The empty constructor leaves all fields null.
 */
package com.ixrino.basemediaapp.model.courses.firebase;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StepAnalytics implements Serializable {

    private String stepSku;
    private String title;
    /**
     * Gson matches keys case-sensitively, so the JSON must spell this "content_Type" with a
     * capital T.
     */
    @SerializedName("content_Type")
    private String contentType;
    @SerializedName("analytics")
    private StepAnalyticsData analyticsData;
    private QuizAnalytics quiz;

    public StepAnalytics() {
    }

    public StepAnalytics(String stepSku, String title, String contentType, StepAnalyticsData analyticsData, QuizAnalytics quiz) {
        this.title = title;
        this.contentType = contentType;
        this.analyticsData = analyticsData;
        this.quiz = quiz;
        this.stepSku = stepSku;
    }

    public StepAnalyticsData getAnalyticsData() {
        return analyticsData;
    }

    public String getContentType() {
        return contentType;
    }

    public QuizAnalytics getQuiz() {
        return quiz;
    }

    public String getStepSku() {
        return stepSku;
    }

    public String getTitle() {
        return title;
    }
}
