/*
 * Integer event codes for course step playback and closing documents; EVENT_PLAY_PREVIOUS_STEP and
 * EVENT_CLOSE_DOCUMENT_ACTIVITY both equal 0, so a single switch cannot use both as case labels.
 */
package com.ixrino.basemediaapp.common.consts;

public class EventConstants extends SMConstants {
    public static final int EVENT_PLAY_PREVIOUS_STEP = 0;
    public static final int EVENT_CLOSE_DOCUMENT_ACTIVITY = 0;
    public static final int EVENT_TRACK_STEP_COMPLETED_AND_PLAY_NEXT_STEP = 1;
    public static final int EVENT_PLAY_NEXT_STEP = 2;
    public static final int EVENT_TRACK_STEP_PROGRESS = 3;
    public static final int EVENT_TRACK_STEP_PAUSED = 4;
    public static final int EVENT_TRACK_COURSE_COMPLETED = 5;

}
