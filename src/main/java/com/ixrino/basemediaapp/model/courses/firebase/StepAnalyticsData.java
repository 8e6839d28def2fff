/*
 * Per-step playback and progress counters: duration, play, open and completion counts, and start,
 * open and completion timestamps. The no-argument constructor zeroes every field, and the map
 * constructor fills them from AnalyticsConstants keys. getCompletedCount is the only getter that
 * turns a stored null into 0L. The rest return what is stored, so callers that unbox them must
 * handle null after map construction.
 */
package com.ixrino.basemediaapp.model.courses.firebase;

import java.io.Serializable;
import java.util.Map;

public class StepAnalyticsData implements Serializable {
    private Long duration;
    private Long maxPlayed;
    private Long lastPlayed;
    private Long completedCount;
    private Long openedCount;
    private Long playedCount;
    private Long completedPercentage;
    private Long progressState;
    private Long firstCompletedDate;
    private Long lastCompletedDate;
    private Long firstStartDate;
    private Long lastOpened;

    public StepAnalyticsData() {
        completedCount = 0L;
        completedPercentage = 0L;
        duration = 0L;
        firstCompletedDate = 0L;
        firstStartDate = 0L;
        lastCompletedDate = 0L;

        lastOpened = 0L;
        lastPlayed = 0L;
        maxPlayed = 0L;
        openedCount = 0L;
        playedCount = 0L;
        progressState = 0L;
    }

    public Long getCompletedCount() {
        return completedCount == null ? 0L : completedCount;
    }

    public Long getCompletedPercentage() {
        return completedPercentage;
    }

    public Long getDuration() {
        return duration;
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

    public Long getLastPlayed() {
        return lastPlayed;
    }

    public Long getMaxPlayed() {
        return maxPlayed;
    }

    public Long getOpenedCount() {
        return openedCount;
    }

    public Long getPlayedCount() {
        return playedCount;
    }

    public Long getProgressState() {
        return progressState;
    }

    /**
     * Zeros come first. A non-null map then overwrites all twelve fields, so a key it lacks leaves
     * null in place of 0, and a null map keeps the zeros. Each value must be a Long; another boxed
     * number type throws ClassCastException.
     */
    public StepAnalyticsData(Map<String, Object> stepAnalyticsMap) {
        completedCount = 0L;
        completedPercentage = 0L;
        duration = 0L;
        firstCompletedDate = 0L;
        firstStartDate = 0L;
        lastCompletedDate = 0L;

        lastOpened = 0L;
        lastPlayed = 0L;
        maxPlayed = 0L;
        openedCount = 0L;
        playedCount = 0L;
        progressState = 0L;

        if (stepAnalyticsMap != null) {
            completedCount = (Long) stepAnalyticsMap.get(AnalyticsConstants.COMPLETED_COUNT);
            completedPercentage = (Long) stepAnalyticsMap.get(AnalyticsConstants.COMPLETED_PERCENTAGE);
            duration = (Long) stepAnalyticsMap.get(AnalyticsConstants.DURATION);
            firstCompletedDate = (Long) stepAnalyticsMap.get(AnalyticsConstants.FIRST_COMPLETED_DATE);
            firstStartDate = (Long) stepAnalyticsMap.get(AnalyticsConstants.FIRST_START_DATE);
            lastCompletedDate = (Long) stepAnalyticsMap.get(AnalyticsConstants.LAST_COMPLETED_DATE);

            lastOpened = (Long) stepAnalyticsMap.get(AnalyticsConstants.LAST_OPENED);
            // Here the key names differ from the fields: lastPlayed reads "last_played" through
            // LAST_PLAYED_DURATION, and maxPlayed reads "maximum_played" through MAXIMUM_PLAYED.
            lastPlayed = (Long) stepAnalyticsMap.get(AnalyticsConstants.LAST_PLAYED_DURATION);
            maxPlayed = (Long) stepAnalyticsMap.get(AnalyticsConstants.MAXIMUM_PLAYED);
            openedCount = (Long) stepAnalyticsMap.get(AnalyticsConstants.OPENED_COUNT);
            playedCount = (Long) stepAnalyticsMap.get(AnalyticsConstants.PLAYED_COUNT);
            progressState = (Long) stepAnalyticsMap.get(AnalyticsConstants.PROGRESS_STATE);
        }
    }
}
