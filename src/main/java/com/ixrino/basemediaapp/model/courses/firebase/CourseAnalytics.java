/*
 * Top-level analytics record for one course: a title, a purchased state, course-wide
 * CourseAnalyticsData and a list of per-step StepAnalytics. Gson maps analyticsData to the
 * "analytics" key, and the empty constructor leaves every field null.
 */
package com.ixrino.basemediaapp.model.courses.firebase;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CourseAnalytics implements Serializable {

    private String title;
    private Long purchasedState;
    @SerializedName("analytics")
    private CourseAnalyticsData analyticsData;
    private List<StepAnalytics> steps;


    public CourseAnalytics() {

    }

    /**
     * The stepAnalytics argument is stored as the steps field, which setSteps can later replace.
     */
    public CourseAnalytics(String title, Long purchasedState,CourseAnalyticsData analyticsData, List<StepAnalytics> stepAnalytics) {
        this.title = title;
        this.analyticsData = analyticsData;
        this.steps = stepAnalytics;
        this.purchasedState = purchasedState;
    }

    public CourseAnalyticsData getAnalyticsData() {
        return analyticsData;
    }

    public Long getPurchasedState() {
        return purchasedState;
    }

    public List<StepAnalytics> getSteps() {
        return steps;
    }

    public String getTitle() {
        return title;
    }

    public void setSteps(List<StepAnalytics> steps) {
        this.steps = steps;
    }
}
