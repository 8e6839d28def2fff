package com.ixrino.basemediaapp.config;

/**
 * A progress class which contains the respective percentage values to be set as the progress bar value in different screens
 * while synchronization.
 */
public class ProgressIndicator {

    /**
     * These are percentages of a full bar. The value order differs from the declaration order (10,
     * 30, 20, 40, 50, 60, 100), and the rename step at 100 is complete.
     */
    public static final int SYNCHRONIZE_PLAYLISTS = 10;
    public static final int SYNCHRONIZE_GET_PLAYLISTS = 30;
    public static final int SYNCHRONIZE_FAVORTIES_AUDIOS_VIDEOS = 20;
    public static final int SYNCHRONIZE_GET_FAVORTIES_AUDIOS_VIDEOS = 40;
    public static final int SYNCHRONIZE_FETCHING_AUDIOS = 50;
    public static final int SYNCHRONIZE_FETCHING_VIDEOS = 60;
    public static final int SYNCHRONIZE_SAVED_AUDIOS_VIDEO_RENAME = 100;


}
