/*
 * Static helpers that fill the shared player playlist and start audio playback, through an
 * external app via an ACTION_VIEW intent or through AppAudioPlayerActivity. Each
 * startLTDAudioPlayer overload first stops running player-service tasks, then builds the playlist
 * through AppPlaylistFactory, then opens the built-in player with the PLAY_NEW_TRACK action
 * ordinal. startPlaybackForData reads its file from the current item of the AppPlaylistForPlayer
 * singleton, so a playlist must be created before it runs. Streaming playback also reports an
 * analytics event before launching.
 */
package com.ixrino.basemediaapp.player;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.analytics.AnalyticsTracker;
import com.ixrino.basemediaapp.common.asynctasks.bgworkers.BGWorkerDefiner;
import com.ixrino.basemediaapp.common.asynctasks.bgworkers.BGWorkerExecutor;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.db.DBAdapter;
import com.ixrino.basemediaapp.common.utility.AppFolders;
import com.ixrino.basemediaapp.common.utility.utilities.UtilityPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public abstract class AppPlayerFactory {
    public final static String AUDIO = "audio/*";

    static public void trackStreaming(Context context, final AppCommonData appData) {
        sendStreamingAnalytics(context, appData);
    }

    static public void startAudioUriIntent(Intent intent, Context context, Uri uri) {
        AppPlayerFactory.startAudioIntent(intent, context, uri);
    }

    @SuppressLint("NewApi")
    static public void startPlaybackForData(final AppCommonData appData, final Context context) {
        final Intent intent = new Intent();
        intent.setAction(android.content.Intent.ACTION_VIEW);
        // Requires the playlist singleton to already hold a current item;
        // startLTDAudioPlayer(AppCommonData, ...) builds a one-item playlist before calling this.
        final String filePath = AppPlaylistForPlayer.getInstance().getCurrentItem().getFilePath();
        // Unsaved items stream: the worker's background step only returns the file path, and the
        // callback launches playback with it, falling back to the same path if the result is null
        // or empty.
        if (!appData.isSaved()) {
            BGWorkerDefiner def = new BGWorkerDefiner() {
                @Override
                public void callback(Object result) {
                    String url = (String) result;
                    if (url == null || url.length() <= 0)
                        url = filePath;

                    AppPlayerFactory.trackStreaming(context, appData);
                    AppPlayerFactory.startAudioUriIntent(intent, context, Uri.parse(url));
                }

                @Override
                public void finalResult() {
                }

                @Override
                public Object performInBackground() {
                    return filePath;
                }
            };
            BGWorkerExecutor bg = new BGWorkerExecutor(def, context, context.getString(R.string.at_msg_processing), true);
            bg.executeOnExecutor(new BGWorkerDefiner[0]);

        } else {
            // Saved items play from local storage, so the receiving app needs read permission on
            // the file URI that AppFolders builds.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            File file = new File(filePath);

            Uri uri = AppFolders.getFileUri(context, file);
            AppPlayerFactory.startAudioIntent(intent, context, uri);
        }
    }

    static public void startAudioIntent(Intent intent, Context context, Uri uri) {
        intent.setDataAndType(uri, AUDIO);
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        BridgeToAppPlayerService.actionStopService(context);
        if (list != null && list.size() > 0)
            context.startActivity(intent);
        else {
            // No external player can handle the audio, fall back to the built-in one
            intent = new Intent(context, AppAudioPlayerActivity.class);
            intent.putExtra("action", AppPlayerUtility.PlayerActions.PLAY_NEW_TRACK.ordinal());
            context.startActivity(intent);
        }
    }

    static public void sendStreamingAnalytics(Context context, AppCommonData appData) {
        AnalyticsTracker.getInstance().trackStreamingEvent(context, appData);
    }

    static public void setPlaylistContentIntoPlayer(String linkedToString, Context context,
                                                    String startPointOfAudioTitle) {
        // Loads the items linked to the given string, shuffles them with a time-based seed when
        // shuffle is on, and builds the player playlist from them.
        List<AppCommonData> dataList = DBAdapter.getInstance(context).getItemforPlayList(linkedToString);

        if (UtilityPlayer.isShuffleEnabled(context))
            Collections.shuffle(dataList, new Random(System.currentTimeMillis()));

        AppPlaylistForPlayer playlist = AppPlaylistFactory.createLTDPlaylistForPlayer(dataList, context, linkedToString);

        // Without a title the start stays at 0; without shuffle it is the title's position in the
        // unshuffled list.
        int startPoint = 0;
        if (startPointOfAudioTitle != null) {
            startPoint = playlist.getPositionOfAudioWithTitle(startPointOfAudioTitle);
        }
        // Rotating by size minus startPoint moves the element at startPoint to index 0: with 5
        // items and startPoint 2, distance 3 sends index 2 to (2 + 3) % 5 = 0, keeping the
        // shuffled order after it.
        if (UtilityPlayer.isShuffleEnabled(context) && startPointOfAudioTitle != null) {
            // Move the requested track to the front of the shuffled list
            Collections.rotate(playlist, playlist.size() - startPoint);
            startPoint = 0;
        }
        // Bounds the index against the playlist size before reading it.
        if (startPoint < playlist.size()) {
            playlist.get(startPoint);
        }
    }

    static public void showDialogMessage(Context context, String message, DialogInterface.OnClickListener listener) {
        // A null context shows nothing; the listener runs only when the OK button is pressed.
        if (context != null) {
            new AlertDialog.Builder(context)
                    .setMessage(message)
                    .setIcon(R.drawable.more_playlist)
                    .setPositiveButton(context.getString(R.string.btn_ok), listener)
                    .create()
                    .show();
        }
    }

    /**
     * Wraps the single item in a one-element playlist so startPlaybackForData can read it as the
     * current item; the extra arguments reach only the built-in player path.
     */
    static public void startLTDAudioPlayer(AppCommonData appData, Context context, Bundle args) {
        BridgeToAppPlayerService.actionStopServiceTasks(context);
        List<AppCommonData> data = new ArrayList<AppCommonData>();
        data.add(appData);
        AppPlaylistFactory.createLTDPlaylistForPlayer(data, context, "");

        if (OutsideCommunicator.getIsExternalAudioPlayerAllowed(context)) {
            startPlaybackForData(appData, context);
        } else {

            Intent intent = new Intent(context, AppAudioPlayerActivity.class);
            intent.putExtra("action", AppPlayerUtility.PlayerActions.PLAY_NEW_TRACK.ordinal());
            if (args != null) {
                intent.putExtras(args);
            }
            context.startActivity(intent);
        }
    }

    /**
     * A null title makes playback start at the first playlist entry.
     */
    static public void startLTDAudioPlayer(String linkedToString, Context context) {
        startLTDAudioPlayer(linkedToString, context, null);
    }

    static public void startLTDAudioPlayer(String linkedToString, Context context, String startPointOfAudioTitle) {
        BridgeToAppPlayerService.actionStopServiceTasks(context);
        setPlaylistContentIntoPlayer(linkedToString, context, startPointOfAudioTitle);
        final Intent intent = new Intent(context, AppAudioPlayerActivity.class);
        intent.putExtra("action", AppPlayerUtility.PlayerActions.PLAY_NEW_TRACK.ordinal());
        context.startActivity(intent);
    }

    static public void startLTDAudioPlayer(List<AppCommonData> list, Context context, int index) {
        BridgeToAppPlayerService.actionStopServiceTasks(context);
        AppPlaylistForPlayer playlist = AppPlaylistFactory.createLTDPlaylistForPlayer(list, context, "");

        // Only the upper bound is checked; an index past the end skips this read and the player
        // still launches.
        if (index < playlist.size()) {
            playlist.get(index);
        }

        Intent intent = new Intent(context, AppAudioPlayerActivity.class);
        intent.putExtra("action", AppPlayerUtility.PlayerActions.PLAY_NEW_TRACK.ordinal());
        context.startActivity(intent);
    }
}
