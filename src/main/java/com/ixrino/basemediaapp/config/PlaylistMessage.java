package com.ixrino.basemediaapp.config;

/**
 * The Class PlaylistMessage provides/initializes all playlist message values like
 * PLAYLIST_ALREADY_EXIST, PLAYLIST_CREATED_SUCCESSFULLY, PLAYLIST_FAILED_TO_ADD,
 * PLAYLIST_INITIALIZE_VALUE, PLAYLIST_INVALID_ID & PLAYLIST_JSON_OBJECT_NULL.
 */
public class PlaylistMessage {


    /**
     * The Constant PLAYLIST_ALREADY_EXIST.
     */
    public static final int PLAYLIST_ALREADY_EXIST = -3;

    /**
     * The Constant PLAYLIST_CREATED_SUCCESSFULLY.
     */
    public static final int PLAYLIST_CREATED_SUCCESSFULLY = 5;

    /**
     * The Constant PLAYLIST_FAILED_TO_ADD.
     */
    public static final int PLAYLIST_FAILED_TO_ADD = -5;

    /**
     * The Constant PLAYLIST_INITIALIZE_VALUE.
     */
    public static final int PLAYLIST_INITIALIZE_VALUE = -1;
    /**
     * The Constant PLAYLIST_INVALID_ID.
     */
    public static final int PLAYLIST_INVALID_ID = -4;

    /**
     * The Constant PLAYLIST_JSON_OBJECT_NULL.
     */
    public static final int PLAYLIST_JSON_OBJECT_NULL = -2;

}
