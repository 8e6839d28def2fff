// Stand-in for ExoMedia's VideoView (4.x API as the app calls it; the served 5.x has another API): a layout around
// android.widget.VideoView, with volume set on the MediaPlayer it prepares.
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;

public class VideoView extends FrameLayout {

    private final android.widget.VideoView video;
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private float volume = 1f;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        video = new android.widget.VideoView(context);
        addView(video, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        video.setOnPreparedListener(mp -> {
            mediaPlayer = mp;
            prepared = true;
            mp.setVolume(volume, volume);
            if (onPreparedListener != null) onPreparedListener.onPrepared();
        });
        video.setOnCompletionListener(mp -> {
            if (onCompletionListener != null) onCompletionListener.onCompletion();
        });
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    /** Sets the video to play and starts preparing it; the OnPreparedListener is told when it is ready. */
    public void setVideoURI(Uri uri) {
        prepared = false;
        mediaPlayer = null;
        video.setVideoURI(uri);
    }

    public void start() {
        video.start();
    }

    public void pause() {
        video.pause();
    }

    public boolean isPlaying() {
        return video.isPlaying();
    }

    public void seekTo(long milliseconds) {
        video.seekTo((int) milliseconds);
    }

    /** Duration in milliseconds, 0 until prepared. */
    public long getDuration() {
        return prepared ? Math.max(0, video.getDuration()) : 0;
    }

    public long getCurrentPosition() {
        return video.getCurrentPosition();
    }

    /** Volume from 0 to 1; false until a player is prepared to take it (it is kept for the next one). */
    public boolean setVolume(float volume) {
        this.volume = volume;
        if (mediaPlayer == null) return false;
        mediaPlayer.setVolume(volume, volume);
        return true;
    }

    public void release() {
        prepared = false;
        mediaPlayer = null;
        video.stopPlayback();
    }
}
