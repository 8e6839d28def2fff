package com.ixrino.basemediaapp.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ixrino.basemediaapp.common.CoursesFirebaseTacker;
import com.ixrino.basemediaapp.model.courses.StepData;
import com.ixrino.basemediaapp.player.AppPlaylistForPlayer;
import com.ixrino.basemediaapp.player.AppPlaylistItem;
import com.ixrino.basemediaapp.player.PlayerEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Service that reports a course audio step's listening progress (to the course progress kept in
 * Firebase) while the app's player plays it.
 * Started with the extra "AUDIO_DATA" (the StepData being played). The player service posts an
 * AUDIO PROGRESS PlayerEvent every few seconds while playing; the course screens ignore those for
 * audio, and this service passes each one on with CoursesFirebaseTacker.trackStepProgress. It stops
 * when the step's audio completes, when the player moves to another item, or through
 * AppUtil.stopPlayerProgressService before the next step starts.
 */
public class StepProgressService extends Service {

    public static final String AUDIO_DATA = "AUDIO_DATA";

    public static StepProgressService instance;
    public StepData stepData;

    public static StepProgressService getInstance() {
        return instance;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getSerializableExtra(AUDIO_DATA) instanceof StepData) {
            stepData = (StepData) intent.getSerializableExtra(AUDIO_DATA);
        }
        if (stepData == null) {
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerEvent(PlayerEvent event) {
        if (event == null || stepData == null || event.getPlayerType() != PlayerEvent.PlayerType.AUDIO) {
            return;
        }
        if (!isStepPlaying()) {
            stopSelf();
            return;
        }
        if (event.getPlayerEventType() == PlayerEvent.PlayerEventType.PROGRESS) {
            CoursesFirebaseTacker.getInstance().trackStepProgress(this, stepData, event.getEventDataBundle());
        } else if (event.getPlayerEventType() == PlayerEvent.PlayerEventType.COMPLETE) {
            stopSelf();
        }
    }

    /**
     * True while the player's current item is this step (matched by sku); with no playlist the
     * step is assumed to play.
     */
    public final boolean isStepPlaying() {
        AppPlaylistForPlayer playlist = AppPlaylistForPlayer.getInstance();
        if (playlist == null || playlist.getCurrentItem() == null) {
            return true;
        }
        AppPlaylistItem item = playlist.getCurrentItem();
        return item.getSku() == null || item.getSku().equals(stepData.getSku());
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
