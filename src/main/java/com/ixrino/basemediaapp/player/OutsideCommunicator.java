/*
 * Static helpers that let the rest of the app query and control the player without a reference to
 * the service. Queries go through the AppPlaylistForPlayer singleton and return false or null when
 * it doesn't exist. Stopping is requested by sending AppPlayerService an intent that carries
 * STOP_SERVICE, and removing a track adjusts both the playlist position and playback. The external
 * player and streaming flags are stored through UtilitySharedPreference.
 */
package com.ixrino.basemediaapp.player;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;

import java.util.ArrayList;

public abstract class OutsideCommunicator {

        public static boolean isPlayerPlaying() {
            // True whenever the playlist singleton exists and holds at least one item, whether or
            // not audio is playing; getIsPlayerPlaying reads the playlist's own playing flag
            // instead.
            ArrayList mediaItemArrayList = AppPlaylistForPlayer.getInstance();
            if (mediaItemArrayList != null && mediaItemArrayList.size() > 0)
                return true;
            return false;
        }

        public static boolean hasAudioOfTitle(String title) {
            AppPlaylistForPlayer mediaPlaylist = AppPlaylistForPlayer.getInstance();
            if (mediaPlaylist != null)
                return mediaPlaylist.hasAudioOfTitle(title);
            return false;
        }

        public static boolean getIsPlayerPlaying() {
            AppPlaylistForPlayer mediaPlaylist = AppPlaylistForPlayer.getInstance();
            if (mediaPlaylist != null)
                return mediaPlaylist.getIsPlaying();
            return false;
        }

        public static String getTitleOfCurrentAudio() {
            AppPlaylistForPlayer mediaPlaylist = AppPlaylistForPlayer.getInstance();
            if (mediaPlaylist != null)
                return mediaPlaylist.getCurrentItem().getTitle();
            return null;
        }

        public static String getCurrentPlaylistId() {
            AppPlaylistForPlayer mediaPlaylist = AppPlaylistForPlayer.getInstance();
            if (mediaPlaylist != null)
                return mediaPlaylist.getPlaylistId();
            return null;
        }

        public static void actionStopService(Context context) {
            // The intent is sent only when a service instance exists, because startService would
            // otherwise create the service just to stop it.
            if (AppPlayerService.getInstance() != null) {
                Intent intent = new Intent(context, AppPlayerService.class);
                intent.putExtra("action", AppPlayerUtility.PlayerActions.STOP_SERVICE.ordinal());
                context.startService(intent);
            }
        }

        /**
         * Always returns true once the stop request has been handled.
         */
        public static boolean exitPlayer(Context context) {
            actionStopService(context);
            return true;
        }

        public static boolean removeAndStopAudio(Context context, String title) {
            boolean result = false;
            AppPlaylistForPlayer mediaPlaylist = AppPlaylistForPlayer.getInstance();
            if (mediaPlaylist != null) {
                // The current-track check ignores case. If the current track has a successor,
                // playback is paused, the track is removed and the service is told to play the new
                // current track; otherwise the whole player is stopped and result stays false.
                if (mediaPlaylist.getCurrentItem().getTitle().equalsIgnoreCase(title)) {
                    if (mediaPlaylist.hasNext()) {
                        BridgeToAppPlayerService.actionPause(context);
                        result = mediaPlaylist.removeAudio(title);
                        BridgeToAppPlayerService.actionPlayNewTrack(context);
                    } else
                        exitPlayer(context);
                } else {
                    // -1 means no track has that title, so nothing is removed and the method
                    // returns false.
                    int removedAudioPosition = mediaPlaylist.getPositionOfAudioWithTitle(title);
                    int currentPosition = mediaPlaylist.getPosition();
                    if (removedAudioPosition != -1) {
                        // Removing a track before the current one steps the position back by one;
                        // for example, with current 3 and removed 1 the position becomes 2, where
                        // the current track sits once the list shifts down.
                        if (removedAudioPosition < currentPosition)
                            mediaPlaylist.goToPrevious();
                        result = mediaPlaylist.removeAudio(title);
                    }
                }
            }
            return result;
        }

        public static boolean getIsExternalVideoPlayerAllowed(Context context) {
            UtilitySharedPreference preference = UtilitySharedPreference.getInstance(context);
            SharedPreferences pref = preference.getSharedPreferences();
            // Defaults to false when the preference has never been saved.
            return pref.getBoolean("PREFERENCE_ALLOW_EXTERNAL_VIDEO_PLAYER", false);
        }

        public static void setIsExternalVideoPlayerAllowed(boolean flag, Context context) {
            UtilitySharedPreference preference = UtilitySharedPreference.getInstance(context);
            preference.savePerefferenceBoolean("PREFERENCE_ALLOW_EXTERNAL_VIDEO_PLAYER", flag);
        }

        public static boolean getIsExternalAudioPlayerAllowed(Context context) {
            UtilitySharedPreference preference = UtilitySharedPreference.getInstance(context);
            SharedPreferences pref = preference.getSharedPreferences();
            return pref.getBoolean("PREFERENCE_ALLOW_EXTERNAL_AUDIO_PLAYER", false);
        }

        public static void setIsExternalAudioPlayerAllowed(boolean flag, Context context) {
            UtilitySharedPreference preference = UtilitySharedPreference.getInstance(context);
            preference.savePerefferenceBoolean("PREFERENCE_ALLOW_EXTERNAL_AUDIO_PLAYER", flag);
        }
        public static void setIsStreamingForPlaylistAllowed(boolean flag, Context context) {
            UtilitySharedPreference preference = UtilitySharedPreference.getInstance(context);
            preference.savePerefferenceBoolean("PREFERENCE_ALLOW_STREAMING_FOR_PLAYLIST", flag);
        }
        public static boolean getIsStreamingForPlaylistAllowed(Context context) {
            // Returns true for every caller without reading the stored preference or the context.
            return true;
        }
}
