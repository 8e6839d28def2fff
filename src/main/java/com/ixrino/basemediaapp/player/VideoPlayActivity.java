/*
 * Plays one local media item, either audio or video as chosen by intent extras, in a full-screen
 * activity with play/pause, skip, repeat, mute and seek controls. onCreate reads the extras,
 * builds an AudioPlayer or prepares the layout's VideoView, and the players' onPrepared callback
 * starts playback, sets the seek bar range and schedules progressRunnable, which refreshes the bar
 * each second and posts a PROGRESS PlayerEvent every fifth tick. The fields savedPosition,
 * completed and fullPlayed are shared by the progress, seek, completion and finish paths, so that
 * finish can store the played position for the sku in SharedVideoData and SharedAudioData. Pause,
 * completion, next and previous requests leave as PlayerEvents on the default EventBus, while
 * headset and phone-call listeners pause or resume playback.
 */
package com.ixrino.basemediaapp.player;

import android.content.ComponentName;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.activities.base.AppCommonActivity;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.utility.AppUtil;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.listeners.CommonListeners;
import com.ixrino.basemediaapp.model.shareddata.SharedAudioData;
import com.ixrino.basemediaapp.model.shareddata.SharedVideoData;
import com.devbrackets.android.exomedia.AudioPlayer;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;

import org.greenrobot.eventbus.EventBus;

//this activity plays videos and audios
public class VideoPlayActivity extends AppCommonActivity implements OnPreparedListener, View.OnClickListener, OnCompletionListener, SeekBar.OnSeekBarChangeListener, HeadSetChangeListener {


    //static constants
    public static final int AUDIO = 0;
    /**
     * Values of mediaType read from the "type" extra; any other value sends every mediaType switch
     * to its empty default, so nothing is prepared and the position and duration getters return 0.
     */
    public static final int VIDEO = 1;
    /**
     * Skip offsets in milliseconds: 120000 (two minutes), 30000 and 15000. onClick adds them to or
     * subtracts them from the player position, and the two forward ones also gate button enabling
     * in updateSkipButtons.
     */
    public static final int MINUTES_ELAPSED = 120 * 1000;
    public static final int SECONDS_30_ELAPSED = 30 * 1000;
    public static final int SECONDS_15_ELAPASED = 15 * 1000;
    /**
     * Period of progressRunnable, and the delay before its first run after each start.
     */
    public static final int DELAY_MILLIS = 1000;


    //static variable to get current instance of activity
    private static VideoPlayActivity instance = null;

    //videoView and audio play views
    private VideoView videoView;
    /**
     * Built only by setupAudioPlayer and stays null in video mode, which is why isAudioPlayingNow
     * and releaseAudio check it for null.
     */
    private AudioPlayer audioPlayer;

    // view components
    private ImageButton playPauseButton;
    /**
     * The selected state of repeatButton and volumeButton is the only store of the repeat and mute
     * settings; isRepeatOn and applyVolume read it back.
     */
    private ImageButton repeatButton;
    private ImageButton volumeButton;
    private ImageView artworkView;

    private ImageButton backFifteenButton;
    private ImageButton backThirtyButton;
    private ImageButton forwardThirtyButton;
    private ImageButton forwardMinuteButton;
    private ImageButton nextButton;
    private ImageButton previousButton;
    private ImageButton exitButton;

    /**
     * Shown or hidden by tapping the video view.
     */
    private RelativeLayout controlsLayout;
    private RelativeLayout seekBarLayout;
    private SeekBar seekBar;
    private TextView titleView;
    private TextView currentTimeView;
    private TextView totalTimeView;
    /**
     * Visible until showSeekBarLayout swaps it for seekBarLayout on the first progress tick during
     * which video is playing.
     */
    private LinearLayout connectingBlock;

    //media type
    private int mediaType = -1;

    //other extra values
    private Uri mediaUri;
    /**
     * Set by startAudio and startVideo from the player, and reported as TOTAL_DURATION in PROGRESS
     * events.
     */
    private int totalDuration;
    private String title;
    /**
     * Key under which the played duration is stored in both shared data stores.
     */
    private String sku;
    /**
     * Set by onCompletion and cleared only in startVideo; while set, saveDurationPlayed skips
     * saves that are not marked fully consumed.
     */
    private boolean completed;
    /**
     * Starts from the "duration" extra, then is updated on each progress tick and by seekVideo,
     * and reset to 0 on completion; startVideo seeks to it unless fullPlayed is set.
     */
    private long savedPosition;
    private boolean fullPlayed;
    /**
     * Counts progress ticks; at 5 a PROGRESS event is posted and the count returns to 0. It is not
     * reset on pause, so ticks from before and after a pause add up.
     */
    private int progressCount = 0;

    //pause during call's instance
    private boolean callPaused;

    //telephony manager and headset broadcast receivers
    private TelephonyManager telephonyManager;
    /**
     * Registered in onCreate through BridgeToAppPlayerService; finish unregisters it only when it
     * reports being registered.
     */
    private MediaBroadcastReceiver headSetReceiver;


    /**
     * gets current instance of activity
     *
     * @return video play activity instance
     */
    public static VideoPlayActivity getInstance() {
        // Null before any onCreate has finished and after the current activity's onDestroy.
        return instance;
    }


    /**
     * prepares which player is required to run
     */
    private void prepare() {

        // Audio needs a freshly built AudioPlayer before its data source is set, while video
        // reuses the layout's VideoView, so only its listeners and visibility are set; in both
        // cases playback begins later in onPrepared.
        switch (mediaType) {
            case AUDIO:
                setupAudioPlayer();
                prepareAudioSource();
                break;

            case VIDEO:
                prepareVideoView();
                prepareVideoSource();
                break;

            default:

        }

    }

    /**
     * Registers this activity for prepare and completion, so the following setVideoURI leads to
     * onPrepared and then startVideo.
     */
    private void prepareVideoView() {
        videoView.setVisibility(View.VISIBLE);
        artworkView.setVisibility(View.GONE);
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
    }

    /**
     * updates player seekbar and element titles accordingly
     *
     * @param progress progress value
     * @param value    progress text value
     */
    private void updateProgress(int progress, String value) {
        // Called with a position in milliseconds, which matches the seek bar range because its max
        // is set to the duration in milliseconds; skip buttons are re-evaluated because the
        // remaining time has changed.
        seekBar.setProgress(progress);
        currentTimeView.setText(value);

        updateSkipButtons();
    }

    /**
     * applies volume to  current media type
     */
    private void applyVolume() {
        // A selected volume button means muted, so volume 0; otherwise 1. onPrepared calls this
        // after each start so the mute state also carries over to a newly built AudioPlayer.
        int volume = (!volumeButton.isSelected()) ? 1 : 0;

        switch (mediaType) {
            case AUDIO:
                audioPlayer.setVolume(volume, volume);
                break;

            case VIDEO:
                videoView.setVolume(volume);
                break;

            default:

        }
    }

    /**
     * checks if audio player is playing audio
     *
     * @return is player playing now
     */
    private boolean isAudioPlayingNow() {
        return (audioPlayer != null && audioPlayer.isPlaying());
    }

    /**
     * checks if auto repeat button is enabled
     *
     * @return is repeat enabled
     */
    private boolean isRepeatOn() {
        return repeatButton.isSelected();
    }

    /**
     * checks if video player is playing video
     *
     * @return is player playing now
     */
    private boolean isVideoPlayingNow() {
        return (videoView != null && videoView.isPlaying());
    }

    /**
     * shows seek bar layout once video is playing
     */
    private void showSeekBarLayout() {
        // Reacts only while video plays; it runs on every progress tick, so the swap happens on
        // the first tick after the video starts.
        if (isVideoPlayingNow()) {

            connectingBlock.setVisibility(View.GONE);
            seekBarLayout.setVisibility(View.VISIBLE);
        }
    }

    // AUDIO

    /**
     * pauses audio
     */
    private void pauseAudio() {
        // Unlike pauseVideo, this posts no PAUSE event.
        if (isAudioPlayingNow()) {
            audioPlayer.pause();
            playPauseButton.setSelected(false);
        }
    }

    /**
     * resumes audio
     */
    private void resumeAudio() {
        // If the position has reached the duration, for example 180000 of 180000 ms after
        // completion, the player is rebuilt and the source reloaded so onPrepared starts it from
        // the beginning; otherwise playback continues from the current position.
        if (mediaType == AUDIO) {
            if (getPlayerPosition() < getPlayerDuration()) {
                startAudio();
            } else {
                setupAudioPlayer();
                prepareAudioSource();
            }
        }
    }

    /**
     * toggles audio pause and resume states
     */
    private void toggleAudio() {
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            pauseAudio();
        } else {
            resumeAudio();
        }
    }

    // VIDEO

    /**
     * called when play pause button is clicked
     */
    private void togglePlayPause() {

        // Also called by onCompletion when repeat is on, at which point nothing is playing, so it
        // resumes.
        switch (mediaType) {
            case AUDIO:
                toggleAudio();
                break;

            case VIDEO:
                toggleVideo();
                break;

        }
    }

    /**
     * notifies that next media is requested
     */
    private void postNextEvent() {
        // Only posts the request; this activity loads no other media itself.
        PlayerEvent event = new PlayerEvent();
        event.setPlayerType(PlayerEvent.PlayerType.VIDEO);
        event.setPlayerEventType(PlayerEvent.PlayerEventType.NEXT);
        EventBus.getDefault().post(event);
    }

    /**
     * starts audio player after preparation
     */
    private void startAudio() {
        // Reached from onPrepared and resumeAudio. The seek bar max is the duration in
        // milliseconds, so positions can be passed to setProgress unchanged. Removing any pending
        // runnable before posting keeps a single progress loop when start runs repeatedly.
        audioPlayer.start();
        seekBar.setMax((int) audioPlayer.getDuration());
        final int duration = (int) audioPlayer.getDuration();
        totalDuration = duration;
        totalTimeView.setText(AppUtil.getTimeString(duration, duration));
        playPauseButton.setSelected(true);
        seekBar.removeCallbacks(progressRunnable);
        seekBar.postDelayed(progressRunnable, DELAY_MILLIS);
        updateSkipButtons();
    }

    /**
     * starts video player after preparation
     */
    private void startVideo() {
        // Same steps as startAudio, plus clearing completed and restoring the saved position. For
        // example, a "duration" extra of "45000" with fullPlayed false seeks to 45000 ms on the
        // first start. On later resumes savedPosition holds the last tick's position; after a
        // completion fullPlayed is true, so replays start at 0.
        videoView.start();
        seekBar.setMax((int) videoView.getDuration());
        final int duration = (int) videoView.getDuration();
        totalDuration = duration;
        totalTimeView.setText(AppUtil.getTimeString(duration, duration));
        playPauseButton.setSelected(true);
        seekBar.removeCallbacks(progressRunnable);
        seekBar.postDelayed(progressRunnable, DELAY_MILLIS);
        completed = false;

        if (!fullPlayed) {
            seekVideo((int) savedPosition);
        }

        updateSkipButtons();
    }

    /**
     * notifies that previous media is requested
     */
    private void postPreviousEvent() {
        PlayerEvent event = new PlayerEvent();
        event.setPlayerType(PlayerEvent.PlayerType.VIDEO);
        event.setPlayerEventType(PlayerEvent.PlayerEventType.PREVIOUS);
        EventBus.getDefault().post(event);
    }

    /**
     * pauses video
     */
    private void pauseVideo() {
        // Posts PAUSE only when something was actually playing, so the repeated calls from
        // onPause, releasePlayers and the call listener post at most one event per pause.
        if (isVideoPlayingNow()) {
            videoView.pause();
            playPauseButton.setSelected(false);

            PlayerEvent event = new PlayerEvent();
            event.setPlayerType(PlayerEvent.PlayerType.VIDEO);
            event.setPlayerEventType(PlayerEvent.PlayerEventType.PAUSE);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * resumes video
     */
    private void resumeVideo() {

        // Mirrors resumeAudio: at the end of the media the VideoView is re-prepared and given the
        // source again, so onPrepared restarts it; otherwise startVideo resumes playback.
        if (mediaType == VIDEO) {
            if (getPlayerPosition() < getPlayerDuration()) {
                startVideo();
            } else {
                prepareVideoView();
                prepareVideoSource();
            }
        }
    }

    /**
     * toggles video pause and resume states
     */
    private void toggleVideo() {
        if (videoView != null && videoView.isPlaying()) {
            pauseVideo();
        } else {
            resumeVideo();
        }
    }

    /**
     * releases audio player data
     */
    private void releaseAudio() {
        if (audioPlayer != null) {
            audioPlayer.release();
        }
    }

    /**
     * releases  audio and video
     */
    private void releasePlayers() {
        // Pauses before releasing so that pauseVideo still sees a playing view and posts its PAUSE
        // event.
        pauseVideo();
        pauseAudio();

        releaseVideo();
        releaseAudio();
    }

    /**
     * releases video player data
     */
    private void releaseVideo() {
        if (videoView != null) {
            videoView.release();
        }
    }

    /**
     * performs seek bar seek operation
     *
     * @param progress seek to progress
     */
    private void seekTo(int progress) {

        // Back skips can go negative and are clamped here, for example 10000 - 15000 = -5000
        // becomes 0. Forward targets are not clamped; instead updateSkipButtons disables the
        // forward buttons when less than their skip remains.
        if (progress < 0) {
            progress = 0;
        }

        switch (mediaType) {
            case AUDIO:
                // Neither savedPosition nor the UI is updated for audio here; the next progress
                // tick refreshes them.
                audioPlayer.seekTo(progress);
                break;

            case VIDEO:
                seekVideo(progress);
                break;

        }
    }

    /**
     * seeks video to particular duration of player
     *
     * @param progress position to seek to
     */
    private void seekVideo(int progress) {
        // Recording the target as savedPosition lets a later startVideo resume there, and the bar
        // and time text refresh at once instead of on the next tick. startVideo also uses this to
        // restore a saved start point.
        videoView.seekTo((long) progress);

        savedPosition = progress;
        updateProgress(getPlayerPosition(), AppUtil.getTimeString(getPlayerPosition(), getPlayerDuration()));
    }

    /**
     * initiate preparation of audio  play
     */
    private void prepareAudioSource() {
        // The play button shows as playing while the source prepares; onPrepared then starts
        // playback.
        audioPlayer.setDataSource(mediaUri);
        playPauseButton.setSelected(true);
    }

    /**
     * prepare the video player
     */
    private void prepareVideoSource() {
        videoView.setVideoURI(mediaUri);
        playPauseButton.setSelected(true);
    }

    /**
     * toggles player controls show and hide state
     */
    private void toggleControlsVisibility() {
        controlsLayout.setVisibility((controlsLayout.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE);
    }

    /**
     * stops app player service before playing audio player
     */
    private void stopPlayerService() {
        // If the background player service is running, updateContentInfo(false) is called on it
        // before the stop request is sent.
        if (AppPlayerService.getInstance() != null) {

            AppPlayerService.getInstance().updateContentInfo(false);

            BridgeToAppPlayerService.actionStopService(this);
        }
    }

    /**
     * toggles auto repeat button
     */
    private void toggleRepeat() {
        repeatButton.setSelected(!repeatButton.isSelected());
    }

    /**
     * toggles volume buttons
     */
    private void toggleVolume() {
        volumeButton.setSelected(!volumeButton.isSelected());
        applyVolume();
    }

    /**
     * handles duration played values global in application
     *
     * @param sku           given sku
     * @param fullyConsumed is fully consumed
     */
    private void saveDurationPlayed(String sku, boolean fullyConsumed) {

        // Skips non-full saves after a completion. For example, onCompletion saves with true, and
        // a later finish calls with false while completed is true, so nothing is saved then. Both
        // shared stores receive the same position whatever the media type.
        if (fullyConsumed || !completed) {

            SharedVideoData.getInstance().updateContentDurationPlayed(sku, getPlayerPosition(), fullyConsumed);
            SharedAudioData.getInstance().updateContentDurationPlayed(sku, getPlayerPosition(), fullyConsumed);
            //post duration update
            CommonListeners.getInstance().notifyListDataChanged(ObjectType.VIDEO);
        }
    }


    /**
     * Cleanup lives here. onDestroy calls finish() only when the activity was not finishing
     * already, so the position is not saved again from a released player.
     */
    @Override
    public void finish() {
        // Saving reads the position from the player, so it has to come before releasePlayers.
        super.finish();

        saveDurationPlayed(sku, false);
        releasePlayers();

        // Unregistering a receiver that is not registered throws IllegalArgumentException, so the
        // registered flag is checked and then cleared.
        if (headSetReceiver != null && headSetReceiver.getIsRegistered()) {
            unregisterReceiver(headSetReceiver);
            headSetReceiver.setIsRegistered(false);
        }

        // onCreate adds the phone listener only below Android S (API 31), so it is removed under
        // the same condition.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    @Override
    public void initViews() {
        // Must run after setContentView; setListeners, configureNavigationButtons and every player
        // method use these fields.
        videoView = (VideoView) findViewById(R.id.ui_activity_media_video_view);
        playPauseButton = (ImageButton) findViewById(R.id.ui_activity_media_play_pause);
        repeatButton = (ImageButton) findViewById(R.id.ui_activity_media_repeat);
        volumeButton = (ImageButton) findViewById(R.id.ui_activity_media_volume);
        artworkView = (ImageView) findViewById(R.id.ui_activity_media_iv);

        backFifteenButton = (ImageButton) findViewById(R.id.ui_activity_media_back_fifteen);
        backThirtyButton = (ImageButton) findViewById(R.id.ui_activity_media_back_thirty);
        forwardThirtyButton = (ImageButton) findViewById(R.id.ui_activity_media_fwd_thirty);
        forwardMinuteButton = (ImageButton) findViewById(R.id.ui_activity_media_fwd_minute);
        nextButton = (ImageButton) findViewById(R.id.ui_activity_media_next);
        previousButton = (ImageButton) findViewById(R.id.ui_activity_media_previous);
        exitButton = (ImageButton) findViewById(R.id.ui_activity_media_exit);

        controlsLayout = (RelativeLayout) findViewById(R.id.ui_activity_media_controls);
        seekBar = (SeekBar) findViewById(R.id.ui_activity_media_seekbar);

        totalTimeView = (TextView) findViewById(R.id.ui_activity_media_progress_text_total);
        currentTimeView = (TextView) findViewById(R.id.ui_activity_media_progress_text_current);

        titleView = (TextView) findViewById(R.id.ui_activity_media_title);

        connectingBlock = (LinearLayout) findViewById(R.id.ui_audio_player_connecting_block);
        seekBarLayout = (RelativeLayout) findViewById(R.id.ui_activity_media_layout_seekbar);
    }

    @Override
    public void onClick(View v) {
        // Skip targets are computed from the current position; back targets may go below 0 and are
        // clamped in seekTo. Exit goes through finish, which saves the position and releases the
        // players.
        final int id = v.getId();

        if (id == R.id.ui_activity_media_video_view) {
            toggleControlsVisibility();
        } else if (id == R.id.ui_activity_media_play_pause) {
            togglePlayPause();
        } else if (id == R.id.ui_activity_media_repeat) {
            toggleRepeat();
        } else if (id == R.id.ui_activity_media_volume) {
            toggleVolume();
        } else if (id == R.id.ui_activity_media_back_fifteen) {
            seekTo(getPlayerPosition() - SECONDS_15_ELAPASED);
        } else if (id == R.id.ui_activity_media_back_thirty) {
            seekTo(getPlayerPosition() - SECONDS_30_ELAPSED);
        } else if (id == R.id.ui_activity_media_fwd_thirty) {
            seekTo(getPlayerPosition() + SECONDS_30_ELAPSED);
        } else if (id == R.id.ui_activity_media_fwd_minute) {
            seekTo(getPlayerPosition() + MINUTES_ELAPSED);
        } else if (id == R.id.ui_activity_media_exit) {
            finish();
        } else if (id == R.id.ui_activity_media_next) {
            postNextEvent();
        } else if (id == R.id.ui_activity_media_previous) {
            postPreviousEvent();
        }
    }

    @Override
    public void onCompletion() {

        // Resets position state so the next start begins at 0 (with fullPlayed set, startVideo
        // will not seek), and saves the item as fully consumed. If repeat is on, the resume then
        // either restarts or re-prepares, depending on whether the reported position has reached
        // the duration.
        playPauseButton.setSelected(false);
        completed = true;
        savedPosition = 0;
        fullPlayed = true;
        updateProgress(0, AppUtil.getTimeString(0, getPlayerDuration()));
        saveDurationPlayed(sku, true);

        if (isRepeatOn()) {
            togglePlayPause();
        }

        // COMPLETE is posted whether or not repeat has already started playback again.
        PlayerEvent event = new PlayerEvent();
        event.setPlayerType(PlayerEvent.PlayerType.VIDEO);
        event.setPlayerEventType(PlayerEvent.PlayerEventType.COMPLETE);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: initViews comes before setListeners and configureNavigationButtons,
        // which use the view fields, and readIntentExtras comes before prepare, which switches on
        // mediaType and uses mediaUri. Without extras, readIntentExtras calls finish and mediaType
        // stays -1, so prepare does nothing.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_activity_media);
        getSupportActionBar().hide();

        initViews();
        setListeners();
        configureNavigationButtons();

        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Routes media button events to MediaBroadcastReceiver.
        audioManager.registerMediaButtonEventReceiver(new ComponentName(this, MediaBroadcastReceiver.class));
        // Keeps the display on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        readIntentExtras();
        prepare();
        prepareMediaProperties();

        //Broadcast receivers
        headSetReceiver = BridgeToAppPlayerService.addHeadSetPlugListener(this, this);

        // The phone-state listener is added only below Android S (API 31).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            telephonyManager = BridgeToAppPlayerService.addTelephoneListener(this, phoneStateListener);
        }

        // Stops the background player, then publishes this activity through getInstance.
        stopPlayerService();
        instance = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!isFinishing()) {
            finish();
        }
        // Players that stop others call getInstance().finish(); a destroyed activity must not
        // save its released player's position again.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onHeadphoneButtonPressed() {
        // Acts on video only: in audio mode the video view is not playing, and the type check in
        // resumeVideo stops the resume.
        toggleVideo();
    }

    @Override
    public void onHeadphoneUnplugged() {
        // Only video is paused on unplug.
        if (videoView != null && videoView.isPlaying()) {
            pauseVideo();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only video is paused when the activity leaves the foreground; audio keeps playing.
        pauseVideo();
    }

    @Override
    public void onPrepared() {
        // Both player types report here after their source was set in prepare or in a resume that
        // reached the end of the media.
        switch (mediaType) {
            case AUDIO:
                startAudio();
                break;

            case VIDEO:
                startVideo();
                break;

            default:

        }

        // Runs after the player has started, so the current mute state also applies to a newly
        // built player.
        applyVolume();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // updateProgress also moves the bar, which fires this callback with fromUser false;
        // ignoring that case keeps programmatic updates from seeking again.
        if (fromUser) {
            seekTo(progress);
        }
    }

    /**
     * Seeking happens continuously in onProgressChanged, so the start and end of a drag need no
     * handling.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void setListeners() {
        videoView.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        repeatButton.setOnClickListener(this);
        volumeButton.setOnClickListener(this);

        backFifteenButton.setOnClickListener(this);
        backThirtyButton.setOnClickListener(this);
        forwardThirtyButton.setOnClickListener(this);
        forwardMinuteButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);

        // The seek bar also reports here, so onProgressChanged receives user drags.
        seekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * updates skip buttons according to play duration
     */
    private void updateSkipButtons() {
        // Remaining time decides which forward skips are available. For example, total 300000 and
        // current 250000 leave 50000, so the 120000 ms skip is disabled and the 30000 ms skip is
        // enabled. The back buttons are never disabled.
        final int total = getPlayerDuration();
        final int current = getPlayerPosition();
        final int duration = total - current;

        forwardMinuteButton.setEnabled((duration > MINUTES_ELAPSED));
        forwardThirtyButton.setEnabled((duration > SECONDS_30_ELAPSED));
    }

    /**
     * Configures navigation buttons according to extras
     */
    private void configureNavigationButtons() {
        // Missing extras or missing keys default to false, which leaves the button disabled and
        // faded.
        boolean next = false;
        boolean previous = false;
        final Bundle extras = getIntent().getExtras();

        if (extras != null) {
            next = extras.getBoolean("NEXT_ENABLED");
            previous = extras.getBoolean("PREVIOUS_ENABLED");
        }

        if (next) {
            nextButton.setEnabled(true);
            // ImageButton inherits ImageView.setAlpha(int), which uses a 0-255 image alpha: 255 is
            // opaque and 100 is about 39%.
            nextButton.setAlpha(255);
        } else {
            nextButton.setEnabled(false);
            nextButton.setAlpha(100);
        }

        if (previous) {
            previousButton.setEnabled(true);
            previousButton.setAlpha(255);
        } else {
            previousButton.setEnabled(false);
            previousButton.setAlpha(100);
        }

    }

    /**
     * gets current duration of playing player
     *
     * @return player duration
     */
    private int getPlayerDuration() {

        // The long from the player is narrowed to int, which holds up to about 24.8 days in
        // milliseconds; an unknown media type yields 0.
        long duration = 0;
        switch (mediaType) {
            case AUDIO:
                duration = audioPlayer.getDuration();
                break;

            case VIDEO:
                duration = videoView.getDuration();
                break;

            default:

        }

        return (int) duration;
    }

    /**
     * gets intents extras setup while activity is created
     */
    private void readIntentExtras() {

        // "localPath" is parsed into a Uri, and "duration" is a millisecond position stored as a
        // string, so a non-numeric value makes Integer.parseInt throw NumberFormatException.
        final Bundle extras = getIntent().getExtras();

        if (extras != null) {
            mediaUri = Uri.parse(getIntent().getExtras().getString("localPath"));
            mediaType = getIntent().getExtras().getInt("type");
            title = getIntent().getExtras().getString("title");
            sku = getIntent().getExtras().getString("sku");
            String mediaPlayedTime = getIntent().getExtras().getString("duration");

            if (mediaPlayedTime != null) {
                savedPosition = Integer.parseInt(mediaPlayedTime);
            }

            fullPlayed = getIntent().getExtras().getBoolean("fullPlayed");
        } else {
            finish();
        }
    }

    /**
     * gets current playing position of player
     *
     * @return playing player position
     */
    private int getPlayerPosition() {

        // Same narrowing and default of 0 as getPlayerDuration.
        long position = 0;
        switch (mediaType) {
            case AUDIO:
                position = audioPlayer.getCurrentPosition();
                break;

            case VIDEO:
                position = videoView.getCurrentPosition();
                break;

            default:

        }

        return (int) position;
    }

    /**
     * sets up audio player view
     */
    private void setupAudioPlayer() {
        // Audio mode shows the artwork image in place of the video view.
        videoView.setVisibility(View.GONE);
        artworkView.setVisibility(View.VISIBLE);
        // A replay builds a new player, so the one that played before is released first.
        releaseAudio();
        audioPlayer = new AudioPlayer(this);
        audioPlayer.setOnPreparedListener(this);
        audioPlayer.setOnCompletionListener(this);
    }

    /**
     * shows the media title
     */
    protected void prepareMediaProperties() {
        // Title stays null when no extras were supplied.
        titleView.setText(title);
    }

    //telephone listener
    private final PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            DebugHelper.printData("AppMediaApplication", "onCallStateChanged");

            // Resumes only if this listener did the pausing, so media the user paused stays paused
            // after a call. Any non-idle call state pauses. Each resume acts only on its own media
            // type.
            if (state == TelephonyManager.CALL_STATE_IDLE) {
                // Each resume method checks mediaType, so calling both resumes only the active
                // player.
                if (callPaused) {
                    resumeVideo();
                    resumeAudio();
                    callPaused = false;
                }
            } else if (isVideoPlayingNow() || isAudioPlayingNow()) {
                // Each pause method checks its own player is playing, so calling both pauses only
                // the active one.
                pauseVideo();
                pauseAudio();
                callPaused = true;
            }
        }
    };

    //runnable for refreshing play progress
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {

            // Called on every tick, including before playback is confirmed, so the seek bar layout
            // appears as soon as video plays.
            showSeekBarLayout();

            // The loop continues only while something plays: once playback is paused or complete,
            // no further tick is posted, and startAudio or startVideo starts the loop again.
            if (seekBar != null && (isVideoPlayingNow() || isAudioPlayingNow())) {
                updateProgress(getPlayerPosition(), AppUtil.getTimeString(getPlayerPosition(), getPlayerDuration()));
                // Keeping savedPosition current lets startVideo return to roughly where playback
                // was paused.
                savedPosition = getPlayerPosition();
                progressCount++;
                seekBar.postDelayed(progressRunnable, DELAY_MILLIS);

                // With 1000 ms ticks, a PROGRESS event carrying TOTAL_DURATION and
                // CURRENT_DURATION in milliseconds goes out about every 5 seconds of playback.
                if (progressCount >= 5) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("TOTAL_DURATION", totalDuration);
                    bundle.putInt("CURRENT_DURATION", (int) savedPosition);

                    PlayerEvent event = new PlayerEvent();
                    event.setPlayerType(PlayerEvent.PlayerType.VIDEO);
                    event.setPlayerEventType(PlayerEvent.PlayerEventType.PROGRESS);
                    event.setEventDataBundle(bundle);
                    EventBus.getDefault().post(event);
                    progressCount = 0;
                }
            }
        }
    };
}
