package com.ixrino.basemediaapp.common.consts;

/**
 * Channel ids and notification ids must each stay unique. Posting with an id already shown
 * replaces that notification.
 */
public class NotificationConstants {

    // notification channel for player notifications
    public static final String PLAYER_NOTIFICATION_CHANNEL_ID = "Channel-1";
    /**
     * Android keys a channel's user settings to its id. Changing the name keeps them, but changing
     * the id starts a new channel.
     */
    public static final String PLAYER_NOTIFICATION_CHANNEL_NAME = "Player Notifications Channel";

    // notification channel for Push Notifications
    public static final String PUSH_NOTIFICATION_CHANNEL_ID = "Channel-2";
    public static final String PUSH_NOTIFICATION_CHANNEL_NAME = "Push Notifications Channel";

    // notification channel for version updates
    public static final String VERSION_UPDATE_CHANNEL_ID = "Channel-3";
    public static final String VERSION_UPDATE_CHANNEL_NAME = "Version Update Channel";

    // notification channel for download queue
    public static final String DOWNLOAD_QUEUE_CHANNEL_ID = "Channel-4";
    public static final String DOWNLOAD_QUEUE_CHANNEL_NAME = "Download Queue Channel";

    // notification id for downloading queue service
    public static final int DOWNLOADING_QUEUE_SERVICE_NOTIFICATION_ID = 2;

    // notification id for version update service
    public static final int VERSION_UPDATE_SERVICE_NOTIFICATION_ID = 3;


}
