/*
 * Runs audio playback in a background Android service around one static MediaPlayer, driven by
 * start intents whose integer "action" extra onStart maps to a PlayerActions value for
 * dispatchAction. A new track arrives as a Bundle holding its paths, stream, playlist and loop
 * flags and a start position. A local file that is not yet saved is first produced by a decryption
 * task, whose progress, completion and failure come back as further actions. The playerState field
 * follows MediaPlayer's state machine by hand and decides which player calls are made. Updates
 * reach the UI three ways: EventBus PlayerEvents every 5 seconds while playing, Message objects
 * sent to the registered AppPlayerListener, and a thread reporting the position each second while
 * the service instance exists.
 */
package com.ixrino.basemediaapp.player;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.common.utility.AppFolders;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog;
import com.ixrino.basemediaapp.model.shareddata.SharedAudioData;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements HeadSetChangeListener so the receiver registered in onCreate can call
 * onHeadphoneUnplugged and onHeadphoneButtonPressed on this service.
 */
public class AppPlayerService extends Service implements HeadSetChangeListener {
    /**
     * Static so the static helpers and isMediaPlayerRunning reach the player without an instance;
     * null until initMediaPlayer runs, and null again after onDestroy or forceStop release it.
     */
    public static MediaPlayer mediaPlayer;
    /**
     * Stays -1 until the first onPrepared stores getDuration(); registerProgressListener pushes
     * initial UI data only once it is above 0.
     */
    public int totalDuration = -1;
    /**
     * A no-argument Handler binds to the looper of the thread that builds the service, so
     * progressRunnable runs on that thread.
     */
    public final Handler progressHandler = new Handler();
    public MediaBroadcastReceiver headSetReceiver;

    /**
     * Set in onCreate and cleared in onDestroy and shutdownService; progressThread keeps looping
     * only while it is non-null.
     */
    public static AppPlayerService instance;

    public String savedPath;
    public String localPath;
    /**
     * Position to seek to once the track is prepared; read from the bundle's "duration" key with
     * default 0, and moved to totalDuration after a completion so onPrepared skips the seek.
     */
    public int startPosition;
    public boolean isStream;
    public boolean isPlaylist;
    public boolean isLooping;

    /**
     * Created non-reference-counted in onCreate, so one release() undoes any number of acquire()
     * calls made by repeated prepares.
     */
    public WifiManager.WifiLock wifiLock;
    public Bundle mBundle;

    public MediaNotificationManager mediaNotificationManager;
    public com.ixrino.basemediaapp.player.AppPlayerListener listener;
    public com.ixrino.basemediaapp.player.AsyncDecryptFileForService decryptTask;
    public static final String LISTENER_IS_NULL = "listener is null";

    /**
     * Set true only when a call interrupts active playback, so a call ending while the user had
     * paused does not start playback.
     */
    public boolean resumeAfterCall;
    public TelephonyManager telephonyManager;

    /**
     * MediaPlayer offers no getter for its own state, so every transition made here is mirrored in
     * this field; PLAYING and PAUSED gate seeking, pausing and stopping.
     */
    public com.ixrino.basemediaapp.player.AppPlayerUtility.PlayerStates playerState = com.ixrino.basemediaapp.player.AppPlayerUtility.PlayerStates.IDLE;

    public AppPlayerService() {

    }

    /**
     * Reposts itself every 5000 ms only while the player is playing, so the chain ends by itself
     * on pause, stop, completion or error; onPrepared and actionPlay remove any queued copy before
     * posting, so one chain runs at a time.
     */
    public final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (getMediaPlayer() != null && getMediaPlayer().isPlaying()) {
                Bundle bundle = new Bundle();
                // TOTAL_DURATION is the duration cached in onPrepared, while CURRENT_DURATION is
                // read live from the player.
                bundle.putInt("TOTAL_DURATION", getTotalDuration(AppPlayerService.this));
                bundle.putInt("CURRENT_DURATION", getMediaPlayer().getCurrentPosition());
                PlayerEvent playerEvent = new PlayerEvent();
                playerEvent.setPlayerType(PlayerEvent.PlayerType.AUDIO);
                playerEvent.setPlayerEventType(PlayerEvent.PlayerEventType.PROGRESS);
                playerEvent.setEventDataBundle(bundle);

                EventBus.getDefault().post(playerEvent);
                getProgressHandler(AppPlayerService.this).postDelayed(getProgressRunnable(AppPlayerService.this), 5000);
            }
        }
    };

    /**
     * Started by the first registerProgressListener call; it polls once a second and ends when
     * getRunningService() returns null or its sleep is interrupted. A Thread can run only once, so
     * after it ends it is not restarted for this service object.
     */
    public final Thread progressThread = new Thread(new Runnable() {
        @Override
        public void run() {
            try {
                while (getRunningService() != null) {
                    // The listener and player are read once into locals so a field cleared by
                    // another thread during this pass does not change them between the check and
                    // the call.
                    AppPlayerListener progressListener = getProgressListener(AppPlayerService.this);
                    MediaPlayer player = getMediaPlayer();
                    // IDLE and ERROR are skipped because no track is prepared there; the inner
                    // catch covers a state change between this check and the position read.
                    if (progressListener != null && player != null
                            && readPlayerState(AppPlayerService.this) != com.ixrino.basemediaapp.player.AppPlayerUtility.PlayerStates.IDLE
                            && readPlayerState(AppPlayerService.this) != com.ixrino.basemediaapp.player.AppPlayerUtility.PlayerStates.ERROR) {
                        try {
                            progressListener.updateProgress(player.getCurrentPosition(), player.isPlaying());
                        } catch (IllegalStateException e) {
                            DebugHelper.printAndTrackException(e);
                        }
                    }
                    // One-second reporting interval; an interrupt leaves the whole loop through
                    // the outer catch.
                    Thread.sleep(1000);
                }
            } catch (InterruptedException | IllegalStateException e) {
                DebugHelper.printAndTrackException(e);
            }
        }
    });

    /**
     * Runs once prepareAsync finishes. start() comes first so isPlaying() is already true when the
     * listener data below and the progress chain read it.
     */
    public final MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            getMediaPlayer().start();
            // schedule a runnable to publish progress after every 5 seconds
            getProgressHandler(AppPlayerService.this).removeCallbacks(getProgressRunnable(AppPlayerService.this));
            getProgressHandler(AppPlayerService.this).postDelayed(getProgressRunnable(AppPlayerService.this), 5000);

            // update state and notification
            setPlayerState(AppPlayerService.this, com.ixrino.basemediaapp.player.AppPlayerUtility.PlayerStates.PLAYING);
            refreshNotification(AppPlayerService.this);

            // Keeps Wi-Fi awake during playback; the non-reference-counted lock means repeated
            // prepares do not stack acquisitions, and onDestroy releases it.
            getWifiLock(AppPlayerService.this).acquire();

            // update total duration
            setTotalDuration(AppPlayerService.this, getMediaPlayer().getDuration());

            if (null != getProgressListener(AppPlayerService.this)) {
                getProgressListener(AppPlayerService.this).setInitialDataForUI(getMediaPlayer().getCurrentPosition(),
                        getTotalDuration(AppPlayerService.this), getMediaPlayer().isPlaying());
            }

            // seek to the saved start position when it differs from the total duration
            if (getStartPosition(AppPlayerService.this) != getTotalDuration(AppPlayerService.this)) {
                // The seek goes through BridgeToAppPlayerService rather than seekTo. Example: a
                // bundle "duration" of 30000 on a 120000 track resumes at 30000; after a
                // completion startPosition equals totalDuration, so a looping replay starts from 0
                // without a seek.
                BridgeToAppPlayerService.actionSeekTo(getStartPosition(AppPlayerService.this), AppPlayerService.this.getApplicationContext());
            }
        }
    };

    /**
     * Returns the current playback speed followed by "X", or the given default when no speed is available.
     */
    @TargetApi(23)
    public String getCurrentlyPlayingAudioPlayBackSpeed(String defaultSpeed) {
        // With no player the default is returned without touching PlaybackParams.
        if (null != mediaPlayer) {
            String currentPlayBackSpeed = String.valueOf(mediaPlayer.getPlaybackParams().getSpeed());
            // The speed is a float, so 1.5 yields "1.5X" and normal speed "1.0X"; a speed of 0
            // prints as "0.0" and falls back to the default.
            if (currentPlayBackSpeed.equals("0.0")) {
                return defaultSpeed;
            } else {
                return currentPlayBackSpeed + "X";
            }
        }
        return defaultSpeed;
    }

    /**
     * Turns the buffered percentage into a position on the getDuration() scale: 40 percent of a
     * 200000 duration gives 80000 as the secondary progress. Reported only while PLAYING and while
     * the player activity exists.
     */
    private void onBufferingUpdate(MediaPlayer mp, int percent) {
        double percentFraction = percent / 100.0;
        if (playerState == com.ixrino.basemediaapp.player.AppPlayerUtility.PlayerStates.PLAYING) {
            if (AppAudioPlayerActivity.getInstance() != null) {
                int newSecondaryProgress = (int) (mp.getDuration() * percentFraction);
                AppAudioPlayerActivity.getInstance().setBufferingRate(newSecondaryProgress);
            }
        }
    }

    public final MediaPlayer.OnBufferingUpdateListener bufferingListener = this::onBufferingUpdate;

    /**
     * State is set to COMPLETED before updateContentInfo(true), because isPlaybackCompleted marks
     * the item complete and moves startPosition to the end only in that state. Looping prepares
     * the same localPath again; otherwise a playlist requests the next item.
     */
    public final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            setPlayerState(AppPlayerService.this, com.ixrino.basemediaapp.player.AppPlayerUtility.PlayerStates.COMPLETED);
            AppPlayerService.this.updateContentInfo(true);
            if (isLooping(AppPlayerService.this)) {
                preparePlayer(AppPlayerService.this);
            } else if (isPlaylist(AppPlayerService.this)) {
                advancePlaylist(AppPlayerService.this);
            }

            DebugHelper.printData("InCompleted", "Playback completed");

            // A stream with no network stops here after verifyStreamingNetwork has sent its UI
            // message, so neither the notification refresh nor the COMPLETE event happens.
            if (checkStreamingNetwork(AppPlayerService.this)) {
                return;
            }
            refreshNotification(AppPlayerService.this);

            PlayerEvent playerEvent = new PlayerEvent();
            playerEvent.setPlayerType(PlayerEvent.PlayerType.AUDIO);
            playerEvent.setPlayerEventType(PlayerEvent.PlayerEventType.COMPLETE);
            EventBus.getDefault().post(playerEvent);
        }
    };

    /**
     * Resets the player to Idle and then sets the same localPath again. State ends as ERROR with
     * nothing prepared, so actionPlay prepares again.
     */
    public final MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            DebugHelper.printData("InError", "MediaPlayer in error State");
            setPlayerState(AppPlayerService.this, com.ixrino.basemediaapp.player.AppPlayerUtility.PlayerStates.ERROR);

            // Recreated when the static player is null so reset() below always has an object.
            if (getMediaPlayer() == null) {
                initMediaPlayer(AppPlayerService.this);
            }
            // reset() returns the player to Idle, the only state in which setDataSource is
            // accepted.
            getMediaPlayer().reset();
            setPlayerState(AppPlayerService.this, com.ixrino.basemediaapp.player.AppPlayerUtility.PlayerStates.IDLE);
            // resetDataSource sets the source and sends RESET_PLAYER to the listener but does not
            // prepare; the INITIALIZED state it writes is overwritten on the next line.
            resetPlayer(AppPlayerService.this);
            setPlayerState(AppPlayerService.this, com.ixrino.basemediaapp.player.AppPlayerUtility.PlayerStates.ERROR);

            // return true otherwise oncompletion will also be executed
            return true;
        }
    };

    public final MediaPlayer.OnSeekCompleteListener seekCompleteListener = new MediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(MediaPlayer mediaPlayer) {
            // The listener is read fresh each time because it can be unregistered at any point.
            if (getProgressListener(AppPlayerService.this) != null) {
                getProgressListener(AppPlayerService.this).seekCompleted();
            }
        }
    };

    /**
     * Registered only below Build.VERSION_CODES.S. Any non-idle call state, ringing or off-hook,
     * pauses a playing track; a return to idle resumes only when this listener did the pausing.
     */
    public final PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            DebugHelper.printData("AppMediaApplication", "onCallStateChanged");
            if (state == TelephonyManager.CALL_STATE_IDLE) {
                if (getMediaPlayer() != null) {
                    if (isResumeAfterCall(AppPlayerService.this)) {
                        // Resume the media player after the call
                        AppPlayerService.this.actionPlay();
                        setResumeAfterCall(AppPlayerService.this, false);
                    }
                }
            } else {
                if (getMediaPlayer() != null) {
                    if (getMediaPlayer().isPlaying()) {
                        // Pause the media player during the call
                        pausePlayback(AppPlayerService.this);
                        setResumeAfterCall(AppPlayerService.this, true);
                    }
                }
            }
        }
    };

    public final MediaPlayer.OnInfoListener infoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            // Returning false reports each info event as not handled.
            return false;
        }
    };

    public static AppPlayerService getInstance() {
        return instance;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service is driven only through start
        // intents and the static instance.
        return null;
    }

    @Override
    public void onCreate() {
        DebugHelper.printData("AppMediaApplication", "Player Service onCreate");
        // Published first so the static getters, the progress thread and isPlaying see this
        // service.
        instance = this;

        mediaNotificationManager = new MediaNotificationManager(this);
        // onDestroy makes the same version check before unregistering, since telephonyManager
        // stays null on newer versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            telephonyManager = BridgeToAppPlayerService.addTelephoneListener(this, phoneStateListener);
        }

        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiLock = wifiManager.createWifiLock("AppMediaApplication");
        // Without reference counting, each onPrepared acquire does not require a matching release.
        wifiLock.setReferenceCounted(false);

        // Tells an already open player activity that the service now exists.
        if (AppAudioPlayerActivity.getInstance() != null) {
            AppAudioPlayerActivity.getInstance().serviceStarted();
        }

        // The returned receiver is kept so onDestroy can unregister it.
        headSetReceiver = BridgeToAppPlayerService.addHeadSetPlugListener(this, this);

    }

    @Override
    public void onHeadphoneUnplugged() {
        // do stuff when headphones unplugged
        if (isPlaying()) {
            BridgeToAppPlayerService.actionPause(AppPlayerService.this);
        }
    }

    @Override
    public void onHeadphoneButtonPressed() {
        // toggle between play and pause
        if (isPlaying()) {
            BridgeToAppPlayerService.actionPause(AppPlayerService.this);
        } else {
            // From any state other than PLAYING this requests play; see actionPlay for which
            // states respond.
            BridgeToAppPlayerService.actionPlay(AppPlayerService.this);
        }
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // A START_STICKY service recreated by the system with no pending intent receives null,
        // leaving nothing to dispatch.
        if (intent == null)
            return;

        dispatchAction(intent, com.ixrino.basemediaapp.player.AppPlayerUtility.PlayerActions.get(intent.getExtras().getInt("action")));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The default onStartCommand calls onStart, which does the dispatching; START_STICKY asks
        // the system to recreate the service if its process is killed.
        super.onStartCommand(intent, flags, startId);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        DebugHelper.printData("AppMediaApplication", "Player Service onDestroy");
        if (null != mediaPlayer) {
            // release() frees the player's native resources; nulling the static field lets a later
            // startPlayback build a fresh player.
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (wifiLock != null) {
            wifiLock.release();
            wifiLock = null;
        }

        hideNotification();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            // Passing LISTEN_NONE stops call-state callbacks to the listener registered in
            // onCreate.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        // set the static instance to null
        instance = null;
        if (headSetReceiver != null)
            unregisterReceiver(headSetReceiver);

        final UtilitySharedPreference utilitySharedPreference = UtilitySharedPreference.getInstance(this);
        // An empty value leaves no item recorded as currently playing once the service is gone.
        utilitySharedPreference.saveEncryptedPreference("PREFERENCE_CURRENTLY_PLAYING_AUDIO", "");
        super.onDestroy();
    }

    public static MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * Applies the bundle, then cancels any decryption still running for an earlier track. A stream
     * with no network only reports an error; a stream or an already saved file starts at once;
     * otherwise savedPath is decrypted into localPath, and playback starts when the
     * DECRYPTION_COMPLETE action arrives.
     */
    @SuppressLint("NewApi")
    public final void playNewTrack(Bundle bundle) {
        applyBundle(bundle);

        cancelDecryption();

        if (isStream && !SMNetworkUtility.isNetworkAvailable(this)) {
            sendNetworkError();
        } else if (isStream || AppFolders.isSaved(localPath)) {
            startPlayback();
        } else {
            // An unsaved localPath under the hidden folder path is removed before a new decryption
            // writes it.
            if (localPath != null && localPath.contains(SMNetworkUtility.getHiddenFolderPath())) {
                AppFolders.removeDirectory(localPath);
            }

            // Checked again after the removal above, so decryption starts only when nothing is
            // saved at localPath.
            if (!AppFolders.isSaved(localPath)) {
                decryptTask = new AsyncDecryptFileForService(getApplicationContext(),
                        savedPath, localPath);
                decryptTask.executeOnExecutor();
            }
        }
    }

    /**
     * Seeks only in PLAYING or PAUSED; in every other state the request is dropped without notice.
     */
    public final void seekTo(int duration) {
        if (playerState == com.ixrino.basemediaapp.player.AppPlayerUtility.PlayerStates.PLAYING
                || playerState == com.ixrino.basemediaapp.player.AppPlayerUtility.PlayerStates.PAUSED) {
            mediaPlayer.seekTo(duration);
        }
    }

    /**
     * Any exception from building or applying the params is logged and reported with a long toast
     * instead of being thrown to the caller.
     */
    @TargetApi(23)
    public void updatePlayBackSpeed(float speed) {
        try{
            PlaybackParams params = new PlaybackParams();
            params.setSpeed(speed);
            mediaPlayer.setPlaybackParams(params);
        }catch(Exception exception){
            DebugHelper.printAndTrackException(exception);
            UtilityToastAndDialog.showLongToast(this,getString(R.string.error_msg_playback_speed_for_bluetooth));
        }
    }


    /**
     * Acts only from PLAYING or PAUSED. After stop() the player must be prepared again, which
     * actionPlay's STOPPED branch does through preparePlayerTrack.
     */
    public final void stopPlayer() {
        if (playerState == com.ixrino.basemediaapp.player.AppPlayerUtility.PlayerStates.PLAYING
                || playerState == com.ixrino.basemediaapp.player.AppPlayerUtility.PlayerStates.PAUSED) {
            playerState = com.ixrino.basemediaapp.player.AppPlayerUtility.PlayerStates.STOPPED;
            hideNotification();
            mediaPlayer.seekTo(0);
            mediaPlayer.stop();
        }
    }

    public final void adjustVolume(Intent intent) {
        // -1 marks a missing "volume" extra. The int is used as both left and right gain, and
        // MediaPlayer.setVolume works on a 0.0 to 1.0 scale, so 0 mutes and 1 is full volume.
        int volumeLevel = intent.getIntExtra("volume", -1);
        if (volumeLevel != -1 && mediaPlayer != null) {
            mediaPlayer.setVolume(volumeLevel, volumeLevel);
        }
    }

    public final void showNotification() {
        mediaNotificationManager.startNotification();
    }

    /**
     * Missing boolean keys read as false and missing strings as null; a missing "duration" gives
     * startPosition 0.
     */
    public final void applyBundle(Bundle bundle) {
        setmBundle(bundle);
        isStream = bundle.getBoolean("isStream");
        isPlaylist = bundle.getBoolean("isPlaylist");
        isLooping = bundle.getBoolean("isLooping");
        localPath = bundle.getString("localPath");
        savedPath = bundle.getString("savedPath");
        startPosition = bundle.getInt("duration", 0);
    }

    /**
     * Saves the current position against the current playlist item's sku. On a completion call,
     * startPosition is set to totalDuration so the next onPrepared skips the seek.
     */
    public void updateContentInfo(boolean isPlaybackComplete) {
        // Needs a player and a current playlist item; without them nothing is saved.
        if (mediaPlayer != null
                && AppPlaylistForPlayer.getInstance() != null
                && AppPlaylistForPlayer.getInstance().getCurrentItem() != null) {
            SharedAudioData.getInstance().updateContentInfo(getApplicationContext(), AppPlaylistForPlayer.getInstance().getCurrentItem()
                    .getSku(), mediaPlayer.getCurrentPosition(), isPlaybackComplete);

            if(isPlaybackCompleted(isPlaybackComplete)){
                AppPlaylistForPlayer.getInstance().getCurrentItem().setCompleted(isPlaybackComplete);
                startPosition = totalDuration;
            }
            // The position is stored as a decimal string, so 45000 becomes "45000".
            AppPlaylistForPlayer.getInstance().getCurrentItem().setDurationPlayed(""+mediaPlayer.getCurrentPosition());

        }
    }

    /**
     * True when the flag agrees with the state: COMPLETED with true, or any other state with
     * false. Example: PAUSED with true, or COMPLETED with false, returns false.
     */
    public boolean isPlaybackCompleted(boolean isCompleted){
        return (getPlayerState() == com.ixrino.basemediaapp.player.AppPlayerUtility.PlayerStates.COMPLETED && isCompleted) || (getPlayerState() != com.ixrino.basemediaapp.player.AppPlayerUtility.PlayerStates.COMPLETED && !isCompleted);
    }

    /**
     * Moves on when the loop-playlist preference is set or another item follows; at the end of a
     * non-looping playlist nothing is sent and the player stays COMPLETED.
     */
    public final void advancePlaylist() {
        AppPlaylistForPlayer appPlaylist = AppPlaylistForPlayer.getInstance();
        boolean loopPlaylist = UtilitySharedPreference.getInstance(getApplicationContext()).getLoopPlaylistStatus();

        if (loopPlaylist || appPlaylist.hasNext()) {
            if (listener != null) {
                Message message = new Message();
                // The UI hears CONFIGURING_NEXT_ITEM before the next-track request goes out.
                message.what = com.ixrino.basemediaapp.player.AppPlayerUtility.UIActions.CONFIGURING_NEXT_ITEM.ordinal();
                listener.sendMessage(message);
            }
            BridgeToAppPlayerService.actionNextTrack(getApplicationContext(), loopPlaylist);
        }
    }

    /**
     * Stores the flag read by completionListener and also sets MediaPlayer's own looping; with
     * that on, MediaPlayer restarts the track itself and does not call the completion listener.
     */
    public final void setLooping(boolean isLooping) {
        this.isLooping = isLooping;
        if (null != mediaPlayer) {
            mediaPlayer.setLooping(isLooping);
        }
    }

    public final void hideNotification() {
        mediaNotificationManager.stopNotification();
    }

    public final void sendDecryptionFailed() {
        // Dropping the reference leaves cancelDecryption nothing to cancel.
        decryptTask = null;
        if (listener != null) {
            Message message = new Message();
            message.what = com.ixrino.basemediaapp.player.AppPlayerUtility.UIActions.DECRYPTION_FAILED.ordinal();
            Bundle bundle = new Bundle();
            bundle.putString("message", "DECRYPTION_FAILED");
            message.setData(bundle);
            listener.sendMessage(message);
        }
    }

    public final void sendDecryptionComplete() {
        if (listener != null) {
            Message message = new Message();
            message.what = com.ixrino.basemediaapp.player.AppPlayerUtility.UIActions.DECRYPTION_COMPLETE.ordinal();
            Bundle bundle = new Bundle();
            bundle.putString("message", "DECRYPTION_COMPLETE");
            message.setData(bundle);
            listener.sendMessage(message);
        }
        // Runs after the UI message, preparing localPath, which now holds the decrypted file.
        preparePlayerTrack();
    }

    /**
     * A new player is in Idle, so the source is set directly; an existing player goes through
     * preparePlayerTrack, whose reset() puts it back in Idle first. Playback begins in
     * preparedListener once prepareAsync finishes.
     */
    public final void startPlayback() {
        if (null == mediaPlayer) {
            initMediaPlayer();
            try {
                mediaPlayer.setDataSource(localPath);
                playerState = com.ixrino.basemediaapp.player.AppPlayerUtility.PlayerStates.INITIALIZED;
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                DebugHelper.printAndTrackException(e);
            }
        } else {
            preparePlayerTrack();
        }
    }

    public final void preparePlayerTrack() {
        if (null == mediaPlayer) {
            initMediaPlayer();
        }
        mediaPlayer.reset();
        playerState = com.ixrino.basemediaapp.player.AppPlayerUtility.PlayerStates.IDLE;

        try {
            // With a null localPath the player is left reset in IDLE and nothing is prepared.
            if (localPath != null) {
                mediaPlayer.setDataSource(localPath);
                playerState = com.ixrino.basemediaapp.player.AppPlayerUtility.PlayerStates.INITIALIZED;
                mediaPlayer.prepareAsync();
            }
        } catch (IOException e) {
            DebugHelper.printAndTrackException(e);
        }
    }

    public final void handleSeek(Intent intent) {
        // -1 marks a missing "progress" extra; seekTo checks the same two states again.
        final int progress = intent.getIntExtra("progress", -1);
        if (progress != -1 && (playerState == com.ixrino.basemediaapp.player.AppPlayerUtility.PlayerStates.PLAYING
                || playerState == com.ixrino.basemediaapp.player.AppPlayerUtility.PlayerStates.PAUSED)) {
            seekTo(progress);
        }
    }

    /**
     * Expects the player already in Idle, as after errorListener's reset().
     */
    public final void resetDataSource() {
        try {
            if (localPath != null) {
                mediaPlayer.setDataSource(localPath);
                playerState = com.ixrino.basemediaapp.player.AppPlayerUtility.PlayerStates.INITIALIZED;
                if (listener != null) {
                    Message message = new Message();
                    message.what = com.ixrino.basemediaapp.player.AppPlayerUtility.UIActions.RESET_PLAYER.ordinal();
                    listener.sendMessage(message);
                }
            }
        } catch (IOException e) {
            DebugHelper.printAndTrackException(e);
        }
    }

    public final void setLooping(Intent intent) {
        // A missing "isLooping" extra turns looping off.
        boolean isLooping = intent.getBooleanExtra("isLooping", false);
        setLooping(isLooping);
    }

    /**
     * Each caller here checks mediaPlayer for null first. Every callback is a field of this
     * service, so each event updates this instance's state.
     */
    public final void initMediaPlayer() {

        mediaPlayer = new MediaPlayer();

        mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
        mediaPlayer.setOnPreparedListener(preparedListener);
        mediaPlayer.setOnCompletionListener(completionListener);
        mediaPlayer.setOnErrorListener(errorListener);
        mediaPlayer.setOnSeekCompleteListener(seekCompleteListener);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        mediaPlayer.setOnInfoListener(infoListener);
    }

    /**
     * Calls the task's forceCancel and then cancel(true), and drops the reference so a second call
     * does nothing.
     */
    public final void cancelDecryption() {
        if (decryptTask != null) {
            DebugHelper.printData("network", "Decryption is cancelled");
            decryptTask.forceCancel();
            decryptTask.cancel(true);
            decryptTask = null;
        }
    }

    /**
     * Returns true only for a stream with no network; the UI message is sent when a listener is
     * registered and otherwise only logged.
     */
    public final boolean verifyStreamingNetwork() {
        if (isStream && !SMNetworkUtility.isNetworkAvailable(this)) {
            DebugHelper.printData("network", "Network is not available");
            if (listener != null) {
                DebugHelper.printData("network", "listener is not  null");
                Message message = new Message();
                message.what = com.ixrino.basemediaapp.player.AppPlayerUtility.UIActions.RETRIEVE_ERROR_MESSAGE.ordinal();
                Bundle bundle = new Bundle();
                bundle.putString("message", "Network not reachable, player can't perform streaming");
                message.setData(bundle);
                listener.sendMessage(message);
            } else {
                DebugHelper.printData("network", LISTENER_IS_NULL);
            }
            return true;
        }
        return false;
    }

    /**
     * Sends the same message type as verifyStreamingNetwork, with a localized string resource as
     * text.
     */
    public final void sendNetworkError() {
        DebugHelper.printData("network", "Network is not available");
        if (listener != null) {
            Message message = new Message();
            Bundle bundle = new Bundle();
            message.what = com.ixrino.basemediaapp.player.AppPlayerUtility.UIActions.RETRIEVE_ERROR_MESSAGE.ordinal();
            bundle.putString("message", getString(R.string.error_msg_unable_to_perform_streaming_network_not_available));
            message.setData(bundle);
            listener.sendMessage(message);
        } else {
            DebugHelper.printData("network", LISTENER_IS_NULL);
        }
    }

    /**
     * Clears instance before stopSelf, so the progress thread's loop ends on its next check even
     * before onDestroy runs.
     */
    public final void shutdownService() {
        instance = null;
        listener = null;
        stopSelf();
    }

    public final void sendDecryptionProgress(Intent intent) {
        // With progress 40 the message reads "40% : " followed by the string resource text; -1
        // marks a missing extra.
        int progress = intent.getIntExtra("progress", -1);
        if (progress != -1 && listener != null) {
            Message message = new Message();
            message.what = com.ixrino.basemediaapp.player.AppPlayerUtility.UIActions.DECRYPTION_UPDATE_PROGRESS.ordinal();
            Bundle bundle = new Bundle();
            bundle.putInt("progress", progress);
            bundle.putString("message", progress + "% : " +
                    getResources().getString(R.string.at_msg_retrieving_from_secure_vault));
            message.setData(bundle);
            listener.sendMessage(message);
        }
    }

    /**
     * A second pause while PAUSED is accepted and only shows the notification again; the 5-second
     * progress chain stops itself once isPlaying() turns false.
     */
    public final void pausePlayback() {
        if (playerState == com.ixrino.basemediaapp.player.AppPlayerUtility.PlayerStates.PLAYING
                || playerState == com.ixrino.basemediaapp.player.AppPlayerUtility.PlayerStates.PAUSED) {
            playerState = com.ixrino.basemediaapp.player.AppPlayerUtility.PlayerStates.PAUSED;
            mediaPlayer.pause();
            showNotification();
        }
    }

    public com.ixrino.basemediaapp.player.AppPlayerUtility.PlayerStates getPlayerState() {
        return playerState;
    }

    /**
     * STOPPED, COMPLETED and ERROR need a fresh prepare, after which preparedListener starts
     * playback; PAUSED resumes in place and restarts the progress chain. In IDLE, INITIALIZED or
     * PLAYING nothing changes.
     */
    public void actionPlay() {
        if (playerState == com.ixrino.basemediaapp.player.AppPlayerUtility.PlayerStates.STOPPED) {
            preparePlayerTrack();
        } else if (playerState == com.ixrino.basemediaapp.player.AppPlayerUtility.PlayerStates.PAUSED) {
            getMediaPlayer().start();
            progressHandler.removeCallbacks(progressRunnable);
            progressHandler.postDelayed(progressRunnable, 5000);
            playerState = com.ixrino.basemediaapp.player.AppPlayerUtility.PlayerStates.PLAYING;
            showNotification();
        } else if (playerState == com.ixrino.basemediaapp.player.AppPlayerUtility.PlayerStates.COMPLETED) {
            DebugHelper.printData("play-completed", "starting player");
            preparePlayerTrack();
            showNotification();
        } else if (playerState == com.ixrino.basemediaapp.player.AppPlayerUtility.PlayerStates.ERROR) {
            preparePlayerTrack();
        }
    }

    /**
     * Without a player the state is left as it is; the null field makes the next startPlayback
     * build a new player.
     */
    public void forceStop() {
        DebugHelper.printData("AppMediaApplication", "Player Service forceStop");
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            playerState = com.ixrino.basemediaapp.player.AppPlayerUtility.PlayerStates.IDLE;
        }
    }

    /**
     * PLAY_NEW_TRACK hands the whole extras bundle to applyBundle; values not listed reach default
     * and are ignored.
     */
    public final void dispatchAction(Intent intent, com.ixrino.basemediaapp.player.AppPlayerUtility.PlayerActions playerActions) {
        switch (playerActions) {
            case PLAY_NEW_TRACK:
                playNewTrack(intent.getExtras());
                break;
            case PLAY:
                actionPlay();
                break;
            case PAUSE:
                pausePlayback();
                break;
            case STOP_PLAYER:
                stopPlayer();
                break;
            case STOP_SERVICE:
                shutdownService();
                break;
            case SEEK_TO:
                handleSeek(intent);
                break;
            case SET_LOOPING:
                setLooping(intent);
                break;
            case STOP_OLD_TASK:
                forceStop();
                break;
            case ADJUST_VOLUME:
                adjustVolume(intent);
                break;
            case DECRYPTION_UPDATE_PROGRESS:
                sendDecryptionProgress(intent);
                break;
            case DECRYPTION_COMPLETE:
                sendDecryptionComplete();
                break;
            case DECRYPTION_FAILED:
                sendDecryptionFailed();
                break;
            default:
                break;
        }
    }

    public static AppPlayerService getRunningService() {
        return instance;
    }

    public Bundle getmBundle() {
        return mBundle;
    }

    public void setmBundle(Bundle mBundle) {
        this.mBundle = mBundle;
    }

    public boolean isPlaying() {
        // Reads the static instance, not this object, so it returns false once shutdownService or
        // onDestroy has cleared instance.
        return getInstance() != null && getInstance().getPlayerState() == com.ixrino.basemediaapp.player.AppPlayerUtility.PlayerStates.PLAYING;
    }

    /**
     * Gives a new listener the position, duration and playing flag at once, but only for a
     * prepared track: a player exists, state is not IDLE or ERROR, and totalDuration is above 0.
     * The progress thread is started if it is still new; otherwise notify() is called while
     * holding its monitor.
     */
    public void registerProgressListener(com.ixrino.basemediaapp.player.AppPlayerListener progressListener) {
        this.listener = progressListener;
        if (this.listener != null && mediaPlayer != null
                && playerState != com.ixrino.basemediaapp.player.AppPlayerUtility.PlayerStates.IDLE && playerState != com.ixrino.basemediaapp.player.AppPlayerUtility.PlayerStates.ERROR && totalDuration > 0) {
            this.listener.setInitialDataForUI(mediaPlayer.getCurrentPosition(), totalDuration, mediaPlayer.isPlaying());
        }
        //if thread is new, start it
        if (progressThread.getState() == Thread.State.NEW) {
            progressThread.start();

        } else {
            //else we have to wake it up
            synchronized (progressThread) {
                progressThread.notify();
            }
        }
    }

    public void unregisterProgressListener() {
        // The progress thread keeps running and skips reporting while no listener is set.
        this.listener = null;
    }

    /**
     * Static accessors taking the service explicitly, used by the listener fields above; each
     * reads or writes one field or calls one method, and the setters return the value they store.
     */
    public static int setTotalDuration(AppPlayerService appPlayerService, int totalDuration) {
        appPlayerService.totalDuration = totalDuration;
        return totalDuration;
    }

    public static void preparePlayer(AppPlayerService appPlayerService) {
        appPlayerService.preparePlayerTrack();
    }

    public static boolean isPlaylist(AppPlayerService appPlayerService) {
        return appPlayerService.isPlaylist;
    }

    public static void advancePlaylist(AppPlayerService appPlayerService) {
        appPlayerService.advancePlaylist();
    }

    public static boolean checkStreamingNetwork(AppPlayerService appPlayerService) {
        return appPlayerService.verifyStreamingNetwork();
    }

    public static boolean isMediaPlayerRunning() {
        // Asks MediaPlayer directly, unlike isPlaying, which reads playerState.
        return null != mediaPlayer && mediaPlayer.isPlaying();
    }

    public static void initMediaPlayer(AppPlayerService appPlayerService) {
        appPlayerService.initMediaPlayer();
    }

    public static void resetPlayer(AppPlayerService appPlayerService) {
        appPlayerService.resetDataSource();
    }

    public static void refreshNotification(AppPlayerService appPlayerService) {
        appPlayerService.showNotification();
    }

    public static boolean isLooping(AppPlayerService appPlayerService) {
        return appPlayerService.isLooping;
    }

    public static int getTotalDuration(AppPlayerService appPlayerService) {
        return appPlayerService.totalDuration;
    }

    public static WifiManager.WifiLock getWifiLock(AppPlayerService appPlayerService) {
        return appPlayerService.wifiLock;
    }

    public static int getStartPosition(AppPlayerService appPlayerService) {
        return appPlayerService.startPosition;
    }

    public static AppPlayerUtility.PlayerStates setPlayerState(AppPlayerService appPlayerService, com.ixrino.basemediaapp.player.AppPlayerUtility.PlayerStates playerState) {
        appPlayerService.playerState = playerState;
        return playerState;
    }

    public static AppPlayerListener getProgressListener(AppPlayerService appPlayerService) {
        return appPlayerService.listener;
    }

    public static AppPlayerUtility.PlayerStates readPlayerState(AppPlayerService appPlayerService) {
        return appPlayerService.playerState;
    }

    public static void pausePlayback(AppPlayerService appPlayerService) {
        appPlayerService.pausePlayback();
    }

    public static boolean setResumeAfterCall(AppPlayerService appPlayerService, boolean resumeAfterCall) {
        appPlayerService.resumeAfterCall = resumeAfterCall;
        return resumeAfterCall;
    }

    public static boolean isResumeAfterCall(AppPlayerService appPlayerService) {
        return appPlayerService.resumeAfterCall;
    }

    public static Handler getProgressHandler(AppPlayerService appPlayerService) {
        return appPlayerService.progressHandler;
    }

    public static Runnable getProgressRunnable(AppPlayerService appPlayerService) {
        return appPlayerService.progressRunnable;
    }


}
