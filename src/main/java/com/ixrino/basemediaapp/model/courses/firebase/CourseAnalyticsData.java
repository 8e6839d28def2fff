/*
 * Course-wide progress counters and timestamps, built either as zero defaults or from a key-value
 * map read with AnalyticsConstants keys. Getters return the stored Long unchanged, so after map
 * construction any of them can be null.
 */
package com.ixrino.basemediaapp.model.courses.firebase;

import java.io.Serializable;
import java.util.HashMap;

public class CourseAnalyticsData implements Serializable {

    private Long totalSteps;
    private String lastStepPlayed;
    private Long completedCount;
    private Long completedSteps;
    private Long completedPercentage;
    private Long firstCompletedDate;
    private Long lastCompletedDate;
    private Long firstStartDate;
    private Long lastOpened;
    private Long openedCount;
    private Long progressState;

    public CourseAnalyticsData() {
        completedCount = 0L;
        completedPercentage = 0L;
        completedSteps = 0L;
        firstCompletedDate = 0L;
        firstStartDate = 0L;
        lastCompletedDate = 0L;

        lastOpened = 0L;
        lastStepPlayed = "";
        // The chained assignments give openedCount, totalSteps and progressState the same 0L as
        // lastOpened.
        openedCount = lastOpened;
        totalSteps = openedCount;
        progressState = totalSteps;

    }


    public Long getCompletedCount() {
        return completedCount;
    }

    public Long getCompletedPercentage() {
        return completedPercentage;
    }

    public Long getCompletedSteps() {
        return completedSteps;
    }

    public Long getFirstCompletedDate() {
        return firstCompletedDate;
    }

    public Long getFirstStartDate() {
        return firstStartDate;
    }

    public Long getLastCompletedDate() {
        return lastCompletedDate;
    }


    public Long getLastOpened() {
        return lastOpened;
    }


    public String getLastStepPlayed() {
        return lastStepPlayed;
    }

    public Long getOpenedCount() {
        return openedCount;
    }

    public Long getProgressState() {
        return progressState;
    }

    public Long getTotalSteps() {
        return totalSteps;
    }

    /**
     * Fields start at zero, and a null map keeps them so. A non-null map overwrites every field,
     * so a missing key leaves that field null rather than 0. Numbers must be Long or null; an
     * Integer or Double throws ClassCastException at the cast.
     */
    public CourseAnalyticsData(HashMap<String, Object> map) {
        completedCount = 0L;
        completedPercentage = 0L;
        completedSteps = 0L;
        firstCompletedDate = 0L;
        firstStartDate = 0L;
        lastCompletedDate = 0L;

        lastOpened = 0L;
        lastStepPlayed = "";
        openedCount = 0L;
        totalSteps = openedCount;
        progressState = totalSteps;
        if (map != null) {
            completedCount = (Long) map.get(AnalyticsConstants.COMPLETED_COUNT);
            completedPercentage = (Long) map.get(AnalyticsConstants.COMPLETED_PERCENTAGE);
            completedSteps = (Long) map.get(AnalyticsConstants.COMPLETED_STEPS);


            firstCompletedDate = (Long) map.get(AnalyticsConstants.FIRST_COMPLETED_DATE);
            firstStartDate = (Long) map.get(AnalyticsConstants.FIRST_START_DATE);
            lastCompletedDate = (Long) map.get(AnalyticsConstants.LAST_COMPLETED_DATE);

            lastOpened = (Long) map.get(AnalyticsConstants.LAST_OPENED);
            // The last step played comes from LAST_STEP_STARTED, not LAST_STEP_START_DATE, and
            // must be a String.
            lastStepPlayed = (String) map.get(AnalyticsConstants.LAST_STEP_STARTED);
            totalSteps = (Long) map.get(AnalyticsConstants.TOTAL_STEPS);
            openedCount = (Long) map.get(AnalyticsConstants.OPENED_COUNT);
            progressState = (Long) map.get(AnalyticsConstants.PROGRESS_STATE);


        }
    }


}
