/*
 * Logs audio playlist events that are identified only by a playlist id: open, play, delete, delete
 * done and add. Each method gets a bundle from prepareEventParams with the common fields, category
 * AudioPlaylist and the id. It then adds its action and logs the bundle under its own event name.
 * One instance is created lazily on the first getInstance call and reused afterwards.
 */
package com.ixrino.basemediaapp.analytics;

import android.content.Context;
import android.os.Bundle;

public class AudioPlaylistAnalyticsTracker extends BaseFirebaseAnalyticsTracker {

    private static AudioPlaylistAnalyticsTracker instance;

    private AudioPlaylistAnalyticsTracker(final Context context) {
        super(context);
    }

    public synchronized static AudioPlaylistAnalyticsTracker getInstance(final Context context) {
        if (instance == null) {
            instance = new AudioPlaylistAnalyticsTracker(context);
        }
        return instance;
    }

    /**
     * The id is stored as given with no check, so an empty or null id is logged as it is.
     */
    private Bundle prepareEventParams(String playlistId) {
        Bundle bundle = new Bundle();
        addCommonEventParams(bundle);
        bundle.putString("category", "AudioPlaylist");
        bundle.putString("playlistId", playlistId);
        return bundle;
    }


    public void trackAudioPlaylistOpenedEvent(String playlistId) {
        Bundle bundle = prepareEventParams(playlistId);
        bundle.putString("action", "Open");
        logEvent("audioPlaylistOpened", bundle);
    }

    public void trackAudioPlaylistPlayedEvent(String playlistId) {
        Bundle bundle = prepareEventParams(playlistId);
        bundle.putString("action", "Play");
        logEvent("audioPlaylistPlayed", bundle);
    }

    /**
     * Deletion has two events, action Delete and action DeleteDone, each logged under its own
     * name.
     */
    public void trackAudioPlaylistDeletedEvent(String playlistId) {
        Bundle bundle = prepareEventParams(playlistId);
        bundle.putString("action", "Delete");
        logEvent("audioPlaylistDeleted", bundle);
    }

    public void trackAudioPlaylistDeleteDoneEvent(String playlistId) {
        Bundle bundle = prepareEventParams(playlistId);
        bundle.putString("action", "DeleteDone");
        logEvent("audioPlaylistDeleteDone", bundle);
    }

    public void trackAudioPlaylistAddedEvent(String playlistId) {
        Bundle bundle = prepareEventParams(playlistId);
        bundle.putString("action", "Added");
        logEvent("audioPlaylistAdded", bundle);
    }
}
