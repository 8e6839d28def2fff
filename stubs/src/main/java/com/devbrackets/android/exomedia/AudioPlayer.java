// Stand-in for ExoMedia's AudioPlayer (4.x API as the app calls it; the served 5.x has another API): it hands on to
// android.media.MediaPlayer, preparing each data source asynchronously.
package com.devbrackets.android.exomedia;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;

import java.io.IOException;

public class AudioPlayer {

    private static final String TAG = "AudioPlayer";

    private final Context context;
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private float leftVolume = 1f;
    private float rightVolume = 1f;

    public AudioPlayer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    /** Sets the media to play and starts preparing it; the OnPreparedListener is told when it is ready. */
    public void setDataSource(Uri uri) {
        MediaPlayer player = player();
        prepared = false;
        player.reset();
        if (uri == null) return;
        try {
            player.setDataSource(context, uri);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot open " + uri, e);
        }
    }

    public void start() {
        // Before onPrepared this stub drops the call, while ExoMedia's start() asks for playback
        // and begins it once the media is ready, so callers here must start from the
        // OnPreparedListener.
        if (prepared) mediaPlayer.start();
    }

    public void pause() {
        if (prepared && mediaPlayer.isPlaying()) mediaPlayer.pause();
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    public void seekTo(long milliseconds) {
        // A seek made before onPrepared is dropped here, while ExoMedia passes it on to ExoPlayer,
        // which accepts seeks before it is prepared.
        if (prepared) mediaPlayer.seekTo((int) milliseconds);
    }

    /** Duration in milliseconds, 0 until prepared. */
    public long getDuration() {
        return prepared ? Math.max(0, mediaPlayer.getDuration()) : 0;
    }

    /** Position in milliseconds, 0 until prepared. */
    public long getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public void setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
        if (mediaPlayer != null) mediaPlayer.setVolume(left, right);
    }

    public void release() {
        prepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private MediaPlayer player() {
        if (mediaPlayer == null) {
            MediaPlayer player = new MediaPlayer();
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build());
            player.setVolume(leftVolume, rightVolume);
            player.setOnPreparedListener(mp -> {
                prepared = true;
                if (onPreparedListener != null) onPreparedListener.onPrepared();
            });
            player.setOnCompletionListener(mp -> {
                if (onCompletionListener != null) onCompletionListener.onCompletion();
            });
            player.setOnErrorListener((mp, what, extra) -> {
                Log.e(TAG, "playback error " + what + "/" + extra);
                prepared = false;
                return true;
            });
            mediaPlayer = player;
        }
        return mediaPlayer;
    }
}
