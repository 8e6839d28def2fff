/*
 * Runs the audio player screen: it binds the layout's buttons and seek bars, sends user actions to
 * the playback service through BridgeToAppPlayerService, or posts them as PlayerEvent on EventBus
 * when next/previous are handled elsewhere, and draws the state the service reports back. Service
 * callbacks arrive on progressListener, which packs their values into a Message for uiHandler;
 * dispatchUiAction then maps the message's UIActions ordinal to a UI update method. State is
 * shared through playerDataToRetain (drag flag, player state, duration), the AppPlaylistForPlayer
 * singleton (isPlaying, isLooping, current item) and the static sInstance and playbackSpeed.
 * onCreate must find the views before any other setup, because every later step dereferences those
 * fields with !!.
 */
package com.ixrino.basemediaapp.player

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.ixrino.basemediaapp.R
import com.ixrino.basemediaapp.activities.playlist.PlayListDetailActivity
import com.ixrino.basemediaapp.analytics.AnalyticsTracker
import com.ixrino.basemediaapp.common.consts.SMConstants
import com.ixrino.basemediaapp.common.db.DBAdapter
import com.ixrino.basemediaapp.common.utility.DebugHelper
import com.ixrino.basemediaapp.common.utility.utilities.UtilityPlayer
import com.ixrino.basemediaapp.config.AppConfig
import com.ixrino.basemediaapp.databinding.UiLtdAudioPlayerBinding
import org.greenrobot.eventbus.EventBus

/**
 * Implements View.OnClickListener, so every bound button shares one onClick, which branches on the
 * view id.
 */
class AppAudioPlayerActivity : Activity(), View.OnClickListener {
    private lateinit var binding: UiLtdAudioPlayerBinding

    /**
     * When true, next taps are posted as a NEXT PlayerEvent instead of going to the service, and
     * the next button is kept enabled whenever controls are disabled.
     */
    private var isNextEnabled = false
    /**
     * Same role as isNextEnabled, for the previous button and the PREVIOUS event.
     */
    private var isPreviousEnabled = false
    private var exitButtonPlayer: ImageButton? = null
    private var optionMenuButtonPlayer: ImageButton? = null
    private var playPauseButtonPlayer: ImageButton? = null
    private var repeatButtonPlayer: ImageButton? = null
    private var forwardTenButton: ImageButton? = null
    private var rewindFifteenButton: ImageButton? = null
    private var forwardFifteenButton: ImageButton? = null
    private var rewindTenButton: ImageButton? = null
    private var nextButton: ImageButton? = null
    private var previousButton: ImageButton? = null
    private var switchOnSpeed: Button? = null
    private var volumeButton: ImageButton? = null
    private lateinit var audioManager: AudioManager
    private var volumeControl: SeekBar? = null
    private var seekBar: SeekBar? = null
    private var tvCurrent: TextView? = null
    private var tvTotal: TextView? = null
    private var audioTitle: TextView? = null
    private var message: TextView? = null
    private var errorMessage: TextView? = null
    private var messageBlock: LinearLayout? = null
    private var errorBlock: LinearLayout? = null
    private var seekBarBtnsBlock: LinearLayout? = null
    /**
     * Assigned only in init(), so any handler message or listener that reads it before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var playerDataToRetain: PlayerDataToRetain

    // Playback speeds matching the entries of SMConstants.ITEMS
    private val speedButtonTextArray = floatArrayOf(0.5f, 1.0f, 1.25f, 1.5f, 2.0f, 2.5f, 3.0f)

    /**
     * Order matters: hookControlToVariables fills the view fields that the later calls dereference
     * with !!, and getProvidedExtras runs last, so isNextEnabled and isPreviousEnabled are still
     * false during init().
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UiLtdAudioPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        hookControlToVariables()
        bindEvents()
        initAudioPlaybackSpeed()
        setupSpeedButton()
        initVolumeControl()
        // Uses the same condition as bindEvents, which hides the shuffle and loop buttons
        // otherwise, so icons are restored only on buttons that are shown.
        if (isShuffleEnabled() && hasPlaylistId()) {
            restoreShuffleAndLoopingButtonState()
        }
        init()
        getProvidedExtras()
    }

    /**
     * A missing key reads as false through Bundle.getBoolean, so with no extras both navigation
     * flags keep their false defaults.
     */
    private fun getProvidedExtras() {
        val extras: Bundle? = intent.extras
        if (extras != null) {
            this.isNextEnabled = extras.getBoolean("NEXT_ENABLED")
            this.isPreviousEnabled = extras.getBoolean("PREVIOUS_ENABLED")
        }
    }

    /**
     * onClick matches on view ids, not on these fields, so the seek step each button applies is
     * set in onClick's branches.
     */
    private fun hookControlToVariables() {
        volumeControl = findViewById(R.id.ui_audio_player_player_volume_seekbar) as SeekBar
        seekBar = findViewById(R.id.ui_audio_player_player_seekbar) as SeekBar
        tvCurrent = findViewById(R.id.ui_audio_player_progress_text_current) as TextView
        tvTotal = findViewById(R.id.ui_audio_player_player_progress_text_total) as TextView
        audioTitle = findViewById(R.id.ui_audio_player_audio_title) as TextView
        messageBlock = findViewById(R.id.ui_audio_player_message_block) as LinearLayout
        message = findViewById(R.id.ui_audio_player_message) as TextView

        errorBlock = findViewById(R.id.ui_audio_player_error_block) as LinearLayout
        errorMessage = findViewById(R.id.ui_audio_player_error_message) as TextView

        seekBarBtnsBlock = findViewById(R.id.ui_audio_player_seekbar_btns) as LinearLayout
        exitButtonPlayer = findViewById(R.id.ui_player_exit) as ImageButton
        optionMenuButtonPlayer = findViewById(R.id.ui_audio_player_option_menu) as ImageButton
        playPauseButtonPlayer = findViewById(R.id.ui_audio_player_play_pause) as ImageButton
        repeatButtonPlayer = findViewById(R.id.ui_audio_player_repeat) as ImageButton
        forwardTenButton = findViewById(R.id.ui_audio_player_forward_two) as ImageButton
        rewindFifteenButton = findViewById(R.id.ui_audio_player_rewind_thirty) as ImageButton
        forwardFifteenButton = findViewById(R.id.ui_audio_player_forward_thirty) as ImageButton
        rewindTenButton = findViewById(R.id.ui_audio_player_rewind_fifteen) as ImageButton
        nextButton = findViewById(R.id.ui_audio_player_next) as ImageButton
        previousButton = findViewById(R.id.ui_audio_player_previous) as ImageButton
        switchOnSpeed = findViewById(R.id.ui_audio_player_speed_playback) as Button
        volumeButton = findViewById(R.id.ui_audio_player_player_vol) as ImageButton
    }

    /**
     * The service calls this after handleServiceStarted registers it; every callback turns its
     * arguments into a Message for uiHandler, so views are changed only on the handler's thread.
     */
    val progressListener: AppPlayerListener = object : AppPlayerListener {
        override fun updateProgress(iProgress: Int, isPlaying: Boolean) {
            sendProgressUpdate(iProgress, isPlaying)
        }

        override fun seekCompleted() {
            uiHandler.sendEmptyMessage(AppPlayerUtility.UIActions.SEEK_COMPLETED.ordinal)
        }

        override fun sendMessage(msg: Message?) {
            // A null message throws here, outside uiHandler's try block.
            uiHandler.sendMessage(msg!!)
        }

        override fun setInitialDataForUI(
            currentProgress: Int,
            totalDuration: Int,
            isPlaying: Boolean
        ) {
            setInitialUiData(currentProgress, totalDuration, isPlaying)
        }
    }

    /**
     * The keys currentProgress and isPlaying are read back by handleUpdateProgress.
     */
    private fun sendProgressUpdate(iProgress: Int, isPlaying: Boolean) {
        val msg = Message()
        msg.what = AppPlayerUtility.UIActions.UPDATE_PROGRESS.ordinal
        val bundle = Bundle()
        bundle.putInt("currentProgress", iProgress)
        bundle.putBoolean("isPlaying", isPlaying)
        msg.data = bundle
        uiHandler.sendMessage(msg)
    }

    /**
     * The three keys written here are read back by handleSetProgressControl.
     */
    private fun setInitialUiData(currentProgress: Int, totalDuration: Int, isPlaying: Boolean) {
        val msg = Message()
        msg.what = AppPlayerUtility.UIActions.SET_PROGRESS_CONTROL.ordinal
        val bundle = Bundle()
        bundle.putInt("currentProgress", currentProgress)
        bundle.putInt("totalDuration", totalDuration)
        bundle.putBoolean("isPlaying", isPlaying)
        msg.data = bundle
        uiHandler.sendMessage(msg)
    }

    /**
     * Besides setting the message block, this hides the error block, shows the seek buttons and
     * re-attaches the speed button listener that showConnectingState removes.
     */
    private fun setMessageVisibility(visibility: Int) {
        messageBlock!!.visibility = visibility
        errorBlock!!.visibility = View.GONE
        seekBarBtnsBlock!!.visibility = View.VISIBLE
        switchOnSpeed!!.setOnClickListener(this)
    }


    /**
     * The no-argument Handler is bound to the looper of the thread creating the activity, the main
     * thread. A NullPointerException raised by any dispatched method, such as a !! view or a null
     * playlist singleton, is logged and the message is dropped.
     */
    private val uiHandler: Handler = @SuppressLint("HandlerLeak") object : Handler() {
        override fun handleMessage(msg: Message) {
            try {
                // msg.what carries an enum ordinal; senders in this class also use ordinal, so
                // both sides stay in step when UIActions is reordered.
                val action: AppPlayerUtility.UIActions = AppPlayerUtility.UIActions.get(msg.what)
                dispatchUiAction(msg, action)
            } catch (e: NullPointerException) {
                DebugHelper.printException(e)
            }
            super.handleMessage(msg)
        }
    }

    /**
     * Actions without a branch are ignored. SEEK_COMPLETED clears the drag flag, letting progress
     * updates move the seek bar again.
     */
    private fun dispatchUiAction(msg: Message, action: AppPlayerUtility.UIActions) {
        when (action) {
            AppPlayerUtility.UIActions.SERVICE_STARTED -> handleServiceStarted(msg)
            AppPlayerUtility.UIActions.UPDATE_PROGRESS -> handleUpdateProgress(msg)
            AppPlayerUtility.UIActions.SET_PROGRESS_CONTROL -> handleSetProgressControl(msg)
            AppPlayerUtility.UIActions.SEEK_COMPLETED -> playerDataToRetain.hasStartedTrackingTouch = false
            AppPlayerUtility.UIActions.RETRIEVE_ERROR_MESSAGE -> showErrorMessage(msg)
            AppPlayerUtility.UIActions.DECRYPTION_UPDATE_PROGRESS -> showDecryptionProgress(msg)
            AppPlayerUtility.UIActions.DECRYPTION_COMPLETE -> setMessageVisibility(View.INVISIBLE)
            AppPlayerUtility.UIActions.DECRYPTION_FAILED -> showErrorBlock()
            AppPlayerUtility.UIActions.CONFIGURING_NEXT_ITEM, AppPlayerUtility.UIActions.PROCESSING -> showConnectingState()
            AppPlayerUtility.UIActions.RESET_PLAYER -> showPlaybackError()
            else -> {}
        }
    }

    /**
     * Messages sent with sendEmptyMessage carry an empty data bundle, so isPlaying reads false:
     * the play icon is shown and the singleton's isPlaying is set to false until a progress update
     * arrives.
     */
    private fun handleServiceStarted(msg: Message) {
        if (AppPlayerService.getInstance() != null) {
            AppPlayerService.getInstance().registerProgressListener(this.progressListener)
            updatePlayPauseIcon(msg.data.getBoolean("isPlaying"))
        }
    }

    /**
     * Sent by sendProgressUpdate for each progress callback from the service.
     */
    private fun handleUpdateProgress(msg: Message) {
        updateProgressState(msg.data.getInt("currentProgress"), msg.data.getBoolean("isPlaying"))
    }

    /**
     * Sent by setInitialUiData; a missing key reads as 0 or false.
     */
    private fun handleSetProgressControl(msg: Message) {
        val currentProgress = msg.data.getInt("currentProgress")
        val totalDuration = msg.data.getInt("totalDuration")
        val isPlaying = msg.data.getBoolean("isPlaying")
        restoreUiState(currentProgress, isPlaying, totalDuration)
    }

    private fun updateProgressState(currentProgress: Int, isPlaying: Boolean) {
        updatePlayPauseIcon(isPlaying)
        updateSeekProgress(currentProgress)
    }

    /**
     * Skipped while hasStartedTrackingTouch is true, so the thumb is not pulled away during a
     * drag. The flag is cleared by SEEK_COMPLETED, not when the drag ends, so updates stay
     * suppressed until the service confirms the seek.
     */
    private fun updateSeekProgress(currentProgress: Int) {
        if (!playerDataToRetain.hasStartedTrackingTouch) {
            seekBar!!.progress = currentProgress
        }
    }

    /**
     * Full refresh after the service sends initial data. setControlsEnabled(true) runs first, then
     * setNavigationEnabled narrows next/previous to playlist mode, then the loading message is
     * hidden.
     */
    private fun restoreUiState(currentProgress: Int, isPlaying: Boolean, totalDuration: Int) {
        setupSeekBar(currentProgress, totalDuration)
        updatePlayPauseIcon(isPlaying)
        updateRepeatIcon(AppPlaylistForPlayer.getInstance().isLooping)
        audioTitle!!.text = "" + AppPlaylistForPlayer.getInstance().currentItem.title
        setControlsEnabled(true)
        setNavigationEnabled(AppPlaylistForPlayer.getInstance().isPlaylist)
        setMessageVisibility(View.GONE)
    }

    /**
     * The seek bar's max is the reported duration, so progress and max share the service's unit. A
     * fresh change listener replaces the old one on each call.
     */
    private fun setupSeekBar(currentProgress: Int, totalDuration: Int) {
        if (seekBar != null) {
            seekBar!!.max = totalDuration
            seekBar!!.progress = currentProgress
            seekBar!!.setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // Runs for both drags and programmatic progress changes, so the current-time
                    // label follows service updates as well.
                    updateCurrentTimeText(progress)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    playerDataToRetain.hasStartedTrackingTouch = true
                }

                // The seek is requested on release only; hasStartedTrackingTouch stays true until
                // the SEEK_COMPLETED message arrives.
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    val iProgress = seekBar.progress
                    BridgeToAppPlayerService.actionSeekTo(iProgress, applicationContext)
                    this@AppAudioPlayerActivity.seekBar!!.progress = iProgress
                }
            })
        }
        // iTotalDuration is kept for updateCurrentTimeText, which formats each position against
        // it.
        playerDataToRetain.iTotalDuration = totalDuration
        playerDataToRetain.sTotalDuration =
            AppPlayerUtility.TimeUtility.getTimeString(totalDuration, totalDuration)
        tvTotal!!.text = playerDataToRetain.sTotalDuration
    }

    /**
     * Before setupSeekBar runs, iTotalDuration is still -1 and is passed to getTimeString as is.
     */
    private fun updateCurrentTimeText(progress: Int) {
        val formattedTime: String =
            AppPlayerUtility.TimeUtility.getTimeString(progress, playerDataToRetain.iTotalDuration)
        tvCurrent!!.text = formattedTime
    }

    /**
     * Messages without a message key change nothing; otherwise the seek buttons are hidden while
     * the text is shown.
     */
    private fun showDecryptionProgress(msg: Message) {
        if (msg.data.containsKey("message")) {
            val progressMessage = msg.data.getString("message")
            messageBlock!!.visibility = View.VISIBLE
            seekBarBtnsBlock!!.visibility = View.INVISIBLE
            message!!.text = progressMessage
        }
    }

    /**
     * Shows the generic error text in the message block; the error block's visibility is left as
     * it was.
     */
    private fun showErrorBlock() {
        seekBarBtnsBlock!!.visibility = View.INVISIBLE
        messageBlock!!.visibility = View.VISIBLE
        message!!.text = getString(R.string.error_msg_player_encountered_error)
    }

    /**
     * Only acts when the bundle has a message key. Controls are enabled and navigation follows
     * playlist mode, while the seek buttons are hidden and the error block shows the text.
     */
    private fun showErrorMessage(msg: Message) {
        if (msg.data.containsKey("message")) {
            val error = msg.data.getString("message")
            setControlsEnabled(true)
            setNavigationEnabled(AppPlaylistForPlayer.getInstance().isPlaylist)
            messageBlock!!.visibility = View.GONE
            seekBarBtnsBlock!!.visibility = View.INVISIBLE
            errorBlock!!.visibility = View.VISIBLE
            errorMessage!!.text = error
        }
    }

    /**
     * Returns without opening anything when the singleton is null or its playlist id is null or
     * empty. The pid extra is the database id with a leading comma.
     */
    private fun openPlaylistDetail() {
        val intent = Intent(this, PlayListDetailActivity::class.java)
        val playlist: AppPlaylistForPlayer? = AppPlaylistForPlayer.getInstance()
        if (playlist != null) {
            val playlistId = playlist.playlistId
            if (playlistId == null || playlistId.length <= 0) {
                return
            }
            val playList = DBAdapter.getInstance(this).getPlayList(playlist.playlistId)
            intent.putExtra("pname", playList.title)
            intent.putExtra("pid", "," + playList.id)
            startActivity(intent)
        }
    }

    /**
     * Handles RESET_PLAYER. Marking the state STOPPED makes the next play tap post PROCESSING
     * first and makes onBackPressed stop the service.
     */
    private fun showPlaybackError() {
        audioTitle!!.text = "" + AppPlaylistForPlayer.getInstance().currentItem.title
        setControlsEnabled(true)
        setNavigationEnabled(AppPlaylistForPlayer.getInstance().isPlaylist)
        updatePlayPauseIcon(false)
        messageBlock!!.visibility = View.GONE
        seekBarBtnsBlock!!.visibility = View.INVISIBLE
        errorBlock!!.visibility = View.VISIBLE
        errorMessage!!.text = getString(R.string.error_msg_player_encountered_error)
        playerDataToRetain.playerState = AppPlayerUtility.PlayerStates.STOPPED
    }

    /**
     * Dims disabled buttons with ImageView.setAlpha(int): 255 is opaque and 100 is dimmed. The
     * speed button and the seek-step buttons are not affected.
     */
    private fun setControlsEnabled(enable: Boolean) {
        repeatButtonPlayer!!.isEnabled = enable
        previousButton!!.isEnabled = enable
        nextButton!!.isEnabled = enable
        playPauseButtonPlayer!!.isEnabled = enable
        volumeButton!!.isEnabled = enable
        seekBar!!.isEnabled = enable
        val s = if (enable) 255 else 100
        repeatButtonPlayer!!.setAlpha(s)
        previousButton!!.setAlpha(s)
        nextButton!!.setAlpha(s)
        playPauseButtonPlayer!!.setAlpha(s)
        volumeButton!!.setAlpha(s)
        // Next/previous handled outside the player always stay available
        if (isNextEnabled) {
            nextButton!!.isEnabled = true
            nextButton!!.setAlpha(255)
        }
        if (isPreviousEnabled) {
            previousButton!!.isEnabled = true
            previousButton!!.setAlpha(255)
        }
    }

    /**
     * Called with the singleton's isPlaylist, so single items get dimmed next/previous unless the
     * external navigation flags keep them enabled.
     */
    private fun setNavigationEnabled(enable: Boolean) {
        previousButton!!.isEnabled = enable
        nextButton!!.isEnabled = enable
        val s = if (enable) 255 else 100
        previousButton!!.setAlpha(s)
        nextButton!!.setAlpha(s)
        if (isNextEnabled) {
            nextButton!!.isEnabled = true
            nextButton!!.setAlpha(255)
        }
        if (isPreviousEnabled) {
            previousButton!!.isEnabled = true
            previousButton!!.setAlpha(255)
        }
    }

    /**
     * This is the build-time feature switch, not the user's persisted shuffle choice, which
     * UtilityPlayer.isShuffleEnabled reads.
     */
    private fun isShuffleEnabled(): Boolean {
        return AppConfig.IS_PLAYER_SHUFFLE_ENABLED
    }

    /**
     * True only when the singleton exists and its playlist id is non-null and non-empty.
     */
    private fun hasPlaylistId(): Boolean {
        val instance: AppPlaylistForPlayer? = AppPlaylistForPlayer.getInstance()
        if (instance != null) {
            val playlistId = AppPlaylistForPlayer.getInstance().playlistId
            return playlistId != null && playlistId.length > 0
        }
        return false
    }

    /**
     * Reflects the persisted shuffle choice; toggleShuffle and restoreShuffleAndLoopingButtonState
     * pass the stored value.
     */
    private fun updateShuffleIcon(selected: Boolean) {
        binding.uiShuffleAudioPlayerButton.setImageResource(
            if (selected) {
                R.drawable.shuffle_button_selected
            } else {
                R.drawable.shuffle_button_unselected
            }
        )
    }

    /**
     * Only the playing case writes playerState, so a PAUSED or STOPPED state set elsewhere
     * survives a false update. The isPlaying written to the singleton is what togglePlayPause
     * later reads.
     */
    private fun updatePlayPauseIcon(isPlaying: Boolean) {
        if (isPlaying) {
            playerDataToRetain.playerState = AppPlayerUtility.PlayerStates.PLAYING
            playPauseButtonPlayer!!.setImageResource(R.drawable.audio_player_btn_pause)
        } else {
            playPauseButtonPlayer!!.setImageResource(R.drawable.audio_player_btn_play)
        }
        if (AppPlaylistForPlayer.getInstance() != null) {
            AppPlaylistForPlayer.getInstance().isPlaying = isPlaying
        }
    }

    /**
     * Repeat for the current track, stored in the singleton's isLooping, which toggleRepeat
     * inverts; this is separate from the persisted playlist loop shown by setLoopIcon.
     */
    private fun updateRepeatIcon(b: Boolean) {
        if (b) {
            repeatButtonPlayer!!.setImageResource(R.drawable.ico_repeat_pressed)
        } else {
            repeatButtonPlayer!!.setImageResource(R.drawable.ico_repeat)
        }
        if (AppPlaylistForPlayer.getInstance() != null) {
            AppPlaylistForPlayer.getInstance().isLooping = b
        }
    }

    /**
     * Shows the playlist-loop choice persisted by UtilityPlayer.
     */
    private fun setLoopIcon(isLoopingEnabled: Boolean) {
        binding.uiAudioPlayerLoopPlaylist.setImageResource(
            if (isLoopingEnabled) {
                R.drawable.loop_button_selected
            } else {
                R.drawable.loop_button_unselected
            }
        )
    }

    /**
     * The speed button is not bound here; setupSpeedButton and setMessageVisibility attach its
     * listener. Shuffle and loop buttons are hidden when the feature is off or no playlist id
     * exists.
     */
    private fun bindEvents() {
        playPauseButtonPlayer!!.setOnClickListener(this)
        repeatButtonPlayer!!.setOnClickListener(this)
        forwardTenButton!!.setOnClickListener(this)
        rewindFifteenButton!!.setOnClickListener(this)
        forwardFifteenButton!!.setOnClickListener(this)
        rewindTenButton!!.setOnClickListener(this)
        nextButton!!.setOnClickListener(this)
        previousButton!!.setOnClickListener(this)
        volumeButton!!.setOnClickListener(this)
        exitButtonPlayer!!.setOnClickListener(this)
        optionMenuButtonPlayer!!.setOnClickListener(this)
        if (isShuffleEnabled() && hasPlaylistId()) {
            binding.uiShuffleAudioPlayerButton.setOnClickListener(this)
            binding.uiAudioPlayerLoopPlaylist.setOnClickListener(this)
        } else {
            binding.uiShuffleAudioPlayerButton.visibility = View.GONE
            binding.uiAudioPlayerLoopPlaylist.visibility = View.GONE
        }
    }

    /**
     * SERVICE_STARTED is queued before playerDataToRetain is assigned; the handler runs it only
     * after onCreate returns, so the field is set by then. A missing action extra counts as
     * PLAY_NEW_TRACK; any other action shows the screen without starting playback.
     */
    private fun init() {
        sInstance = this
        uiHandler.sendEmptyMessage(AppPlayerUtility.UIActions.SERVICE_STARTED.ordinal)
        playerDataToRetain = PlayerDataToRetain()
        if (AppPlayerUtility.PlayerActions.get(
                intent.getIntExtra(
                    "action",
                    AppPlayerUtility.PlayerActions.PLAY_NEW_TRACK.ordinal
                )
            ) == AppPlayerUtility.PlayerActions.PLAY_NEW_TRACK
        ) {
            if (AppPlaylistForPlayer.getInstance() != null && AppPlaylistForPlayer.getInstance().currentItem != null) {
                audioTitle!!.text = AppPlaylistForPlayer.getInstance().currentItem.title
            }
            BridgeToAppPlayerService.actionPlayNewTrack(applicationContext)
        }
    }

    /**
     * After the system has changed the music volume, the slider is synced to it; returning true
     * consumes the key-up event.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            volumeControl!!.progress = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    /**
     * Only the singleton is null-checked; a null currentItem throws here.
     */
    override fun onResume() {
        super.onResume()
        if (AppPlaylistForPlayer.getInstance() != null) {
            audioTitle!!.text = "" + AppPlaylistForPlayer.getInstance().currentItem.title
        }
    }

    /**
     * Trace: STOPPED stops the service; PLAYING or PAUSED stops it only when the error block is
     * visible, otherwise playback continues after the screen closes with no listener registered.
     */
    override fun onBackPressed() {
        if (AppPlayerService.getInstance() != null) {
            AppPlayerService.getInstance().unregisterProgressListener()
            if (playerDataToRetain.playerState != AppPlayerUtility.PlayerStates.STOPPED) {
                if (errorBlock!!.visibility == View.VISIBLE) {
                    BridgeToAppPlayerService.actionStopService(applicationContext)
                }
            } else {
                BridgeToAppPlayerService.actionStopService(applicationContext)
            }
        }
        sInstance = null
        super.onBackPressed()
    }

    /**
     * Seek steps: forward 120000 or 30000, rewind 30000 or 15000, in the seek bar's unit.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.ui_audio_player_play_pause -> {
                togglePlayPause()
            }

            R.id.ui_audio_player_repeat -> {
                toggleRepeat()
            }

            R.id.ui_audio_player_forward_two -> {
                fastForward(120000)
            }

            R.id.ui_audio_player_rewind_thirty -> {
                rewind(30000)
            }

            R.id.ui_audio_player_forward_thirty -> {
                fastForward(30000)
            }

            R.id.ui_audio_player_rewind_fifteen -> {
                rewind(15000)
            }

            R.id.ui_audio_player_next -> {
                playNext()
            }

            R.id.ui_audio_player_previous -> {
                playPrevious()
            }

            R.id.ui_audio_player_player_vol -> {
                toggleVolumeSeekBar()
            }

            R.id.ui_audio_player_speed_playback -> {
                showSpeedDialog()
            }

            R.id.ui_player_exit -> {
                stopAndExit()
            }

            R.id.ui_audio_player_option_menu -> {
                openPlaylistDetail()
            }

            R.id.ui_shuffle_audio_player_button -> {
                toggleShuffle()
            }

            R.id.ui_audio_player_loop_playlist -> {
                toggleLoop()
            }
        }
    }

    /**
     * Flips the persisted shuffle flag, reloads the playlist into the player, then draws the icon
     * from the stored value.
     */
    private fun toggleShuffle() {
        toggleShuffleState()
        setPlaylistContent()
        updateShuffleIcon(UtilityPlayer.isShuffleEnabled(this))
    }

    private fun toggleLoop() {
        toggleLoopingState()
        setLoopIcon(UtilityPlayer.isLoopingEnabled(this))
    }

    /**
     * Resets the static speed label to the default, and unlike onBackPressed always stops the
     * service.
     */
    private fun stopAndExit() {
        playbackSpeed = "1.0X"
        AppPlayerService.getInstance()?.unregisterProgressListener()
        BridgeToAppPlayerService.actionStopService(applicationContext)
        updateServiceContentInfo(false)
        sInstance = null
        finish()
    }

    private fun updateServiceContentInfo(status: Boolean) {
        if (AppPlayerService.getInstance() != null) {
            AppPlayerService.getInstance().updateContentInfo(status)
        }
    }

    /**
     * Seeks only when the target stays below max; e.g. progress 100000, max 200000 and step 120000
     * give 220000, so no seek is sent.
     */
    private fun fastForward(milSeconds: Int) {
        val value = seekBar!!.progress
        val seekTo = value + milSeconds
        if (seekTo < seekBar!!.max) {
            BridgeToAppPlayerService.actionSeekTo(seekTo, applicationContext)
        }
    }

    /**
     * Results at or below 15 become 0; e.g. progress 20000 minus 30000 gives -10000, so the
     * service seeks to 0.
     */
    private fun rewind(milSecond: Int) {
        val value = seekBar!!.progress - milSecond
        BridgeToAppPlayerService.actionSeekTo(if (value > 15) value else 0, applicationContext)
    }

    private fun toggleVolumeSeekBar() {
        setVolumeSeekBarVisible(volumeControl!!.visibility != View.VISIBLE)
    }

    /**
     * The tapped item's index goes to onSpeedSelected; Cancel closes the dialog with no change.
     */
    private fun showSpeedDialog() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.dlg_title_audio_playback_speed))
        builder.setItems(SMConstants.ITEMS) { di, i ->
            onSpeedSelected(
                this,
                di,
                i
            )
        }
        builder.setNegativeButton(getString(R.string.btn_cancel), null)
        builder.create().show()
    }

    /**
     * Controls stay disabled until the service sends SET_PROGRESS_CONTROL, RESET_PLAYER or an
     * error message, each of which re-enables them. In the local path the boolean passed to the
     * service is always true.
     */
    private fun playPrevious() {
        setControlsEnabled(false)
        if (isPreviousEnabled) {
            val playerEvent: PlayerEvent = PlayerEvent()
            playerEvent.playerEventType = PlayerEvent.PlayerEventType.PREVIOUS
            playerEvent.playerType = PlayerEvent.PlayerType.AUDIO
            EventBus.getDefault().post(playerEvent)
        } else {
            initAudioPlaybackSpeed()
            uiHandler.sendEmptyMessage(AppPlayerUtility.UIActions.CONFIGURING_NEXT_ITEM.ordinal)
            BridgeToAppPlayerService.actionPreviousTrack(applicationContext, true)
        }
    }

    /**
     * Does nothing when the singleton is null.
     */
    private fun toggleRepeat() {
        if (AppPlaylistForPlayer.getInstance() != null) {
            setLooping(!AppPlaylistForPlayer.getInstance().isLooping)
        }
    }

    /**
     * The service is told first, then updateRepeatIcon writes the new value into the singleton.
     */
    private fun setLooping(b: Boolean) {
        BridgeToAppPlayerService.actionLoop(b, applicationContext)
        updateRepeatIcon(b)
    }

    /**
     * Mirrors playPrevious; the speed label is refreshed later, when showConnectingState handles
     * CONFIGURING_NEXT_ITEM.
     */
    private fun playNext() {
        setControlsEnabled(false)
        if (isNextEnabled) {
            val playerEvent: PlayerEvent = PlayerEvent()
            playerEvent.playerEventType = PlayerEvent.PlayerEventType.NEXT
            playerEvent.playerType = PlayerEvent.PlayerType.AUDIO
            EventBus.getDefault().post(playerEvent)
        } else {
            uiHandler.sendEmptyMessage(AppPlayerUtility.UIActions.CONFIGURING_NEXT_ITEM.ordinal)
            BridgeToAppPlayerService.actionNextTrack(applicationContext, true)
        }
    }

    /**
     * Reads isPlaying from the singleton: pause marks PAUSED and posts a PAUSE event; play from
     * STOPPED first shows the processing message. The last step sets the icon and the singleton to
     * the inverse of isPlaying as read at that moment.
     */
    private fun togglePlayPause() {
        if (AppPlaylistForPlayer.getInstance() != null) {
            if (AppPlaylistForPlayer.getInstance().isPlaying) {
                BridgeToAppPlayerService.actionPause(applicationContext)
                playerDataToRetain.playerState =
                    AppPlayerUtility.PlayerStates.PAUSED
                val playerEvent: PlayerEvent = PlayerEvent()
                playerEvent.playerEventType = PlayerEvent.PlayerEventType.PAUSE
                playerEvent.playerType = PlayerEvent.PlayerType.AUDIO
                EventBus.getDefault().post(playerEvent)
            } else {
                if (playerDataToRetain.playerState === AppPlayerUtility.PlayerStates.STOPPED) {
                    val msg = Message()
                    msg.what = AppPlayerUtility.UIActions.PROCESSING.ordinal
                    uiHandler.sendMessage(msg)
                }
                BridgeToAppPlayerService.actionPlay(applicationContext)
            }
            updatePlayPauseIcon(!AppPlaylistForPlayer.getInstance().isPlaying)
        }
    }

    /**
     * Public entry that queues the same SERVICE_STARTED message init sends, so the listener is
     * registered again.
     */
    fun serviceStarted() {
        uiHandler.sendEmptyMessage(AppPlayerUtility.UIActions.SERVICE_STARTED.ordinal)
    }

    private fun restoreShuffleAndLoopingButtonState() {
        updateShuffleIcon(UtilityPlayer.isShuffleEnabled(this))
        setLoopIcon(UtilityPlayer.isLoopingEnabled(this))
    }

    /**
     * Changes the view directly instead of through uiHandler, so callers must be on the main
     * thread; the value uses the seek bar's max scale.
     */
    fun setBufferingRate(buffering: Int) {
        seekBar!!.secondaryProgress = buffering
    }

    /**
     * The speed button listener is detached so speed cannot change while loading;
     * setMessageVisibility re-attaches it. Streaming items get the connecting text and a streaming
     * event, others the processing text and a played event.
     */
    private fun showConnectingState() {
        messageBlock!!.visibility = View.VISIBLE
        seekBarBtnsBlock!!.visibility = View.INVISIBLE
        errorBlock!!.visibility = View.INVISIBLE
        switchOnSpeed!!.setOnClickListener(null)
        initAudioPlaybackSpeed()
        if (AppPlaylistForPlayer.getInstance().isStreaming) {
            message!!.text = getString(R.string.at_msg_connecting)
            AnalyticsTracker.getInstance().trackStreamingEvent(
                applicationContext,
                AppPlaylistForPlayer.getInstance().currentItem.data
            )
        } else {
            message!!.text = getString(R.string.at_msg_processing)
            AnalyticsTracker.getInstance().trackPlayedEvent(
                applicationContext,
                AppPlaylistForPlayer.getInstance().currentItem.data
            )
        }
    }

    /**
     * Unlike stopAndExit it leaves playbackSpeed as it is, and it stops the service only when an
     * instance exists.
     */
    fun stopAudioPlayer() {
        finish()
        sInstance = null
        if (AppPlayerService.getInstance() != null) {
            AppPlayerService.getInstance().unregisterProgressListener()
            BridgeToAppPlayerService.actionStopService(this)
        }
    }

    /**
     * On API 23 and above the speed button replaces the volume button; below that, both keep their
     * layout visibility.
     */
    private fun setupSpeedButton() {
        if (Build.VERSION_CODES.M <= Build.VERSION.SDK_INT) {
            switchOnSpeed!!.visibility = View.VISIBLE
            switchOnSpeed!!.setOnClickListener(this)
            volumeButton!!.visibility = View.GONE
        }
    }

    @SuppressLint("MissingPermission")
    private fun initVolumeControl() {
        // Media button presses are routed to MediaBroadcastReceiver, and the slider range equals
        // the music stream's maximum volume.
        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        val mediaButtonReceiverComp = ComponentName(this, MediaBroadcastReceiver::class.java)
        audioManager.registerMediaButtonEventReceiver(mediaButtonReceiverComp)
        volumeControl!!.max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        volumeControl!!.progress = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        volumeControl!!.setOnSeekBarChangeListener(volumeChangeListener)
    }

    @SuppressLint("MissingPermission")
    private fun initAudioPlaybackSpeed() {
        try {
            if (Build.VERSION.SDK_INT >= 23 && AppPlayerService.getInstance() != null) {
                applyPlaybackSpeed(
                    AppPlayerService.getInstance()
                        .getCurrentlyPlayingAudioPlayBackSpeed(playbackSpeed)
                )
            }
        } catch (e: IllegalStateException) {
            DebugHelper.printAndTrackException(e)
        }
    }

    private fun setVolumeSeekBarVisible(visible: Boolean) {
        if (visible) {
            volumeControl!!.bringToFront()
            volumeControl!!.visibility = View.VISIBLE
        } else {
            volumeControl!!.visibility = View.INVISIBLE
        }
    }

    /**
     * The label goes into the static playbackSpeed, so it outlives this activity instance.
     */
    private fun applyPlaybackSpeed(str: String) {
        if (switchOnSpeed != null) {
            playbackSpeed = str
            switchOnSpeed!!.text = str
        }
    }

    /**
     * The system volume is written only between start and stop of a drag; changes made by onKeyUp
     * or initVolumeControl update only the icon, which shows mute at 0.
     */
    private val volumeChangeListener: SeekBar.OnSeekBarChangeListener =
        object : SeekBar.OnSeekBarChangeListener {
            var userSelectedPosition: Boolean = false

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (this.userSelectedPosition) {
                    audioManager.setStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        seekBar.progress,
                        AudioManager.FLAG_SHOW_UI
                    )
                }
                if (progress == 0) {
                    volumeButton!!.setImageResource(R.drawable.audio_player_btn_vol_mute)
                } else {
                    volumeButton!!.setImageResource(R.drawable.audio_player_btn_vol_high)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                this.userSelectedPosition = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                this.userSelectedPosition = false
            }
        }

    /**
     * Reloads the playlist by id into the player, keeping the current title.
     */
    private fun setPlaylistContent() {
        val instance = AppPlaylistForPlayer.getInstance()
        if (instance != null) {
            AppPlayerFactory.setPlaylistContentIntoPlayer(
                instance.playlistId,
                this,
                AppPlaylistForPlayer.getInstance().currentItem.title
            )
        }
    }

    /**
     * Flips the stored shuffle flag; the reload and icon update happen in toggleShuffle.
     */
    private fun toggleShuffleState() {
        val isShuffleEnabled: Boolean = UtilityPlayer.isShuffleEnabled(this)
        UtilityPlayer.persistShuffleButtonState(
            this, !isShuffleEnabled
        )
    }

    /**
     * Flips the stored playlist-loop flag; the icon update happens in toggleLoop.
     */
    private fun toggleLoopingState() {
        val isLoopingEnabled: Boolean = UtilityPlayer.isLoopingEnabled(this)
        UtilityPlayer.persistLoopingButtonState(
            this, !isLoopingEnabled
        )
    }

    /**
     * A new instance is made in each init, so these values reset with every activity instance.
     * playerState starts as PLAYING and iTotalDuration as -1 until setupSeekBar runs.
     */
    inner class PlayerDataToRetain {
        var hasStartedTrackingTouch: Boolean = false
        var playerState: AppPlayerUtility.PlayerStates = AppPlayerUtility.PlayerStates.PLAYING
        var sTotalDuration: String? = null
        var iTotalDuration: Int = -1
    }

    /**
     * sInstance is set in init() and cleared when the player closes. getInstance() returns null
     * before init or after the player closes.
     */
    companion object {
        /**
         * Static reference to the live activity, cleared by stopAndExit, stopAudioPlayer and
         * onBackPressed.
         */
        @SuppressLint("StaticFieldLeak")
        private var sInstance: AppAudioPlayerActivity? = null

        /**
         * Shared across instances: the label shown on the speed button, passed to the service when
         * the speed is restored.
         */
        @JvmStatic
        var playbackSpeed: String = "1.0X"

        @JvmStatic
        fun getInstance(): AppAudioPlayerActivity? {
            return sInstance
        }

        /**
         * which indexes SMConstants.ITEMS and speedButtonTextArray in parallel; e.g. which 3 shows
         * ITEMS[3] and sends 1.5f to the service.
         */
        private fun onSpeedSelected(
            activity: AppAudioPlayerActivity,
            d: DialogInterface,
            which: Int
        ) {
            val strAudioPlaybackSpeed: String = SMConstants.ITEMS[which]
            activity.applyPlaybackSpeed(strAudioPlaybackSpeed)
            activity.updateServicePlaybackSpeed(activity.speedButtonTextArray[which])
        }
    }

    /**
     * Without a running service the label still changes but no speed is sent.
     */
    private fun updateServicePlaybackSpeed(floatValue: Float) {
        if (AppPlayerService.getInstance() != null) {
            AppPlayerService.getInstance().updatePlayBackSpeed(floatValue)
        }
    }
}
