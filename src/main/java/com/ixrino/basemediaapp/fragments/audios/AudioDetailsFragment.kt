/*
 * Shows the detail screen for one audio item or bundle and drives its purchase, download, play,
 * delete, favorite, playlist and gift-shortcut actions. The item lives in the inherited
 * ltdCommonDataOfDetail. It comes either from serialized arguments, when the screen is opened from
 * messaging, or from the shared audio list by position, and most methods read it with non-null
 * assertions, so it must be set between onActivityCreated and onDestroyView. Button clicks arrive
 * in onClick and branch into helpers. Network and database work runs through BGWorkerExecutor or a
 * plain Thread, and their callbacks refresh the UI through setButtonText and list-change
 * notifications. Playlists flow through AudioDetailsViewModel: the local list is tried first, an
 * empty one triggers a server fetch, and an empty server result opens the create-playlist dialog;
 * listener registration in onActivityCreated is undone in finishThis, which also clears the item.
 */
package com.ixrino.basemediaapp.fragments.audios

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Html
import android.view.InflateException
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.ixrino.basemediaapp.R
import com.ixrino.basemediaapp.activities.DownloadingQueueActivity
import com.ixrino.basemediaapp.activities.audios.AudioBundleActivity
import com.ixrino.basemediaapp.activities.gifts.PurchaseGiftShortcutUtility
import com.ixrino.basemediaapp.activities.gifts.SendGiftShortcutUtility
import com.ixrino.basemediaapp.adapters.CommonDetailScreenHeadingAdapter
import com.ixrino.basemediaapp.analytics.AnalyticsTracker
import com.ixrino.basemediaapp.base.AppMediaApplication
import com.ixrino.basemediaapp.common.asynctasks.bgworkers.BGWorkerDefiner
import com.ixrino.basemediaapp.common.asynctasks.bgworkers.BGWorkerExecutor
import com.ixrino.basemediaapp.common.data.AppCommonData
import com.ixrino.basemediaapp.common.data.ObjectType
import com.ixrino.basemediaapp.common.data.Response
import com.ixrino.basemediaapp.common.db.DBAdapter
import com.ixrino.basemediaapp.common.download.DownloadRequest
import com.ixrino.basemediaapp.common.download.DownloadingQueueManager
import com.ixrino.basemediaapp.common.download.DownloadingStatus
import com.ixrino.basemediaapp.common.enums.ChangeEvents
import com.ixrino.basemediaapp.common.enums.Errors
import com.ixrino.basemediaapp.common.enums.GiftContentType
import com.ixrino.basemediaapp.common.utility.AppFolders
import com.ixrino.basemediaapp.common.utility.AppUtil
import com.ixrino.basemediaapp.common.utility.DebugHelper
import com.ixrino.basemediaapp.common.utility.SMUtility
import com.ixrino.basemediaapp.common.utility.UtilityAnimations
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility
import com.ixrino.basemediaapp.common.utility.parser.Parser
import com.ixrino.basemediaapp.common.utility.utilities.ProgressAlert
import com.ixrino.basemediaapp.common.utility.utilities.UtilityPlayer
import com.ixrino.basemediaapp.common.utility.utilities.UtilitySorting
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog
import com.ixrino.basemediaapp.common.utility.utilities.loadAudioImage
import com.ixrino.basemediaapp.config.AppConfig
import com.ixrino.basemediaapp.controllers.TabController
import com.ixrino.basemediaapp.databinding.UiAudiosDetailsBinding
import com.ixrino.basemediaapp.fragments.base.AppCommonDetailFragment
import com.ixrino.basemediaapp.interfaces.ChangeObserver
import com.ixrino.basemediaapp.listeners.CommonListeners
import com.ixrino.basemediaapp.model.audios.AudioData
import com.ixrino.basemediaapp.model.gifts.GiftAudioData
import com.ixrino.basemediaapp.model.playlist.AppPlayList
import com.ixrino.basemediaapp.model.shareddata.SharedAudioData
import com.ixrino.basemediaapp.model.shareddata.SharedGiftAudioData
import com.ixrino.basemediaapp.player.AppAudioPlayerActivity
import com.ixrino.basemediaapp.player.AppPlayerService
import com.ixrino.basemediaapp.player.AppPlayerUtility
import com.ixrino.basemediaapp.player.OutsideCommunicator
import com.ixrino.basemediaapp.viewmodels.AudioDetailsViewModel
import java.io.File
import java.util.Timer
import java.util.TimerTask

/**
 * The fragment is the click listener for its own buttons and a dialog click listener. As a
 * ChangeObserver it also receives data-set changes for the audio, gift and currently-playing
 * lists.
 */
@SuppressLint("ValidFragment", "HandlerLeak")
open class AudioDetailsFragment : AppCommonDetailFragment(),
    View.OnClickListener,
    DialogInterface.OnClickListener, ChangeObserver {

    private var txtDescription: TextView? = null
    private var txtSku: TextView? = null
    private var thumbnailView: ImageView? = null
    private var btnFavorite: ImageButton? = null
    private var btnDelete: Button? = null
    private var btnDownloadAndPlay: Button? = null
    private var btnWatchInstantly: Button? = null
    /**
     * Public and also returned by getmBtnAddToPlaylist. Its enabled state is switched off while
     * playlists load and back on when the chooser closes or an add request finishes.
     */
    var mBtnAddToPlaylist: Button? = null
    private var listHeading: ListView? = null
    /**
     * Kept so onDestroyView can hide the favorite menu item and updateFavoriteMenuIcon can swap
     * its icon.
     */
    private var menuFavorite: MenuItem? = null

    private var titleAnimationLayout: RelativeLayout? = null
    /**
     * Set when playlist-name validation fails. The next click on a dialog that reports to this
     * fragment consumes it and reopens the create-playlist dialog.
     */
    private var pendingPlaylistCreate = false
    private var btnGift: ImageButton? = null
    /**
     * Index into SharedAudioData.allDataList, read from the arguments unless the screen was opened
     * from messaging. setdetailData ignores it when it is out of range.
     */
    var listPosition = 0
        private set
    /**
     * True when the hosting intent marks the screen as opened as an activity. Together with the
     * messaging flag it makes onDataSetChanged reload the item from the database instead of the
     * shared list.
     */
    var isAsActivity = false
    private var txtCredits: TextView? = null
    var releaseDate: TextView? = null
    /**
     * Progress dialog for bundle queueing. It is shown on the main thread and dismissed through
     * queueProgressHandler once the worker thread finishes.
     */
    private var progressQueue: ProgressAlert? = null
    /**
     * Server id of the playlist made by createPlaylistOnServer, later sent with the playlist-added
     * analytics event. It stays null when no playlist was created.
     */
    private var selectedPlaylistId: Int? = null
    /**
     * Created in observePlaylistViewModel with NewInstanceFactory, which builds a fresh instance
     * each time rather than taking one from a ViewModelStore.
     */
    private var viewModel: AudioDetailsViewModel? = null
    /**
     * Shown while server playlists are fetched and dismissed by the serverPlaylists observer,
     * whatever the result.
     */
    private var progressUpdate: ProgressAlert? = null
  /**
   * Kept after the click so onActivityResult can forward activity results to it.
   */
  private var sendGiftUtility: SendGiftShortcutUtility? = null
    private var purchaseGiftUtility: PurchaseGiftShortcutUtility? = null
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: UiAudiosDetailsBinding


    /**
     * Html.fromHtml lets the string resource carry markup. The dialog stays open until
     * queueProgressHandler receives WHAT.
     */
    private fun showQueueProgress() {
        val html = getString(R.string.add_files_to_queue)
        progressQueue = ProgressAlert(
            getmContext(), null,
            Html.fromHtml(html)
        ).show()
    }

    /**
     * Runs only when a network is available: the worker pushes local favorites to the server, the
     * callback toasts success, and finalResult logs the user out if the session has expired.
     * Without a network nothing happens and no message is shown.
     */
    private fun syncFavoritesWithServer() {
        if (SMNetworkUtility.isNetworkAvailable(getmContext())) {
            BGWorkerExecutor(object : BGWorkerDefiner {
                override fun callback(result: Any) {
                    UtilityToastAndDialog.showShortToast(
                        getmContext(),
                        getmContext().getString(R.string.dlg_msg_successfully_sync)
                    )
                }

                override fun performInBackground(): Any? {
                    SMNetworkUtility.synchronizeLocalDatabaseFavorites(getmContext())
                    return null
                }

                override fun finalResult() {
                    AppUtil.logoutUserIfSessionExpired(getmContext())
                }
            }, getmContext(),
                getmContext().getString(R.string.at_msg_processing), true
            ).executeOnExecutor()
        }
    }

    /**
     * A property whose getter has side effects. Reading it, as initializeViews does, takes the
     * item or the list position from the arguments and then clears the messaging flag in shared
     * preferences. arguments must be non-null or the getter throws.
     */
    val bundleData: Unit
        get() {
            val args = arguments!!
            // The messaging flag picks the source: serialized AppCommonData under media_link_data,
            // or an int position that setdetailData resolves later.
            setIsfromMessaginApp(args.getBoolean("fromMessaging"))
            if (isfromMessaginApp()) {
                ltdCommonDataOfDetail = args.getSerializable("media_link_data") as AppCommonData?
            } else {
                listPosition = args.getInt("position")
            }
            // Resetting the stored flag after reading keeps a later screen from inheriting the
            // messaging state. The fragment keeps its own copy through setIsfromMessaginApp.
            UtilitySharedPreference.getInstance(AppMediaApplication.instance.applicationContext)
                .setFromMessaginApp(false)
        }

    /**
     * Bundles open in AudioBundleActivity, which receives the item key as CONTENT_ID.
     */
    open fun launchBundleActivity() {
        val bundleIntent =
            Intent().setClass(requireActivity(), AudioBundleActivity::class.java)
        bundleIntent.putExtra("CONTENT_ID", ltdCommonDataOfDetail!!.key)
        startActivity(bundleIntent)
    }

    private fun hideKeyboard(searchText: EditText) {
        (getmContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            searchText.windowToken,
            0
        )
    }

    /**
     * Ties both LiveData streams to viewLifecycleOwner, so the observers stop with the view. It is
     * called from onCreateView once the view exists.
     */
    private fun observePlaylistViewModel() {
        viewModel = ViewModelProvider.NewInstanceFactory().create(
            AudioDetailsViewModel::class.java
        )
        viewModel!!.serverPlaylists.observe(
            viewLifecycleOwner,
            Observer { tempList ->
                progressUpdate?.dismiss()
                // A null or empty server result means the user has no playlists, so the create
                // dialog opens and the add button is re-enabled. Otherwise the chooser lists the
                // server names.
                if (tempList == null || tempList.size <= 0) {
                    showCreatePlaylistDialog()
                    setButtonState(mBtnAddToPlaylist, true)
                } else {
                    showPlaylistChooser(viewModel!!.getNames(false), tempList!!)
                }
            })
        // Local playlists are tried first. An empty database list falls back to a server fetch,
        // whose result arrives in the observer above.
        viewModel!!.dbPlaylists.observe(
            viewLifecycleOwner,
            Observer { tempList ->
                if (tempList!!.isEmpty()) {
                    refreshPlaylistsFromServer()
                } else {
                    showPlaylistChooser(
                        viewModel!!.getNames(true),
                        tempList
                    )
                }
            })
    }

    /**
     * The progress dialog is stored so the serverPlaylists observer can dismiss it when the fetch
     * completes.
     */
    private fun refreshPlaylistsFromServer() {
        progressUpdate = ProgressAlert(getmContext(), null, getString(R.string.at_msg_update_playlist))
            .show()
        viewModel!!.getPlaylistsFromServer()
    }

    open fun notifyDataSetChanged() {
        CommonListeners.getInstance().notifyListDataChanged(ObjectType.AUDIO)
    }

    /**
     * Only gift audios are pushed to SMUtility here. Plain audio deletions rely on the list-change
     * notifications sent by deleteDownloadedItem.
     */
    open fun notifyDelete(temp: AppCommonData?) {
        if (temp is GiftAudioData) {
            SMUtility.updateAndNotifyAudios(temp)
        }
    }

    /**
     * Each view lookup is cast to a concrete widget type, so a layout without one of these ids
     * throws. The method ends by reading bundleData for its side effects.
     */
    open fun initializeViews(view: View) {
        thumbnailView = view.findViewById<View>(R.id.ui_audio_details_mediaIcon) as ImageView
        btnDownloadAndPlay =
            view.findViewById<View>(R.id.ui_audio_details_downloadBtn) as Button
        txtDescription = view.findViewById<View>(R.id.ui_audio_details_desc) as TextView
        txtSku = view.findViewById<View>(R.id.ui_audio_details_common_sku_title) as TextView
        releaseDate =
            view.findViewById<View>(R.id.ui_audio_details_common_release_date) as TextView
        btnDelete = view.findViewById<View>(R.id.ui_audio_details_btn_promo_delete) as Button
        btnWatchInstantly =
            view.findViewById<View>(R.id.ui_audio_details_btn_watch_instantly) as Button
        btnFavorite =
            view.findViewById<View>(R.id.ui_detail_page_top_header_button_favorite) as ImageButton
        mBtnAddToPlaylist =
            view.findViewById<View>(R.id.ui_audio_details_audio_playlist_add_btn) as Button
        listHeading =
            view.findViewById<View>(R.id.ui_detail_page_top_header_top_list_heading_text) as ListView
        txtCredits =
            view.findViewById<View>(R.id.ui_audio_details_tv_credits_to_redeem) as TextView
        titleAnimationLayout =
            view.findViewById<View>(R.id.ui_detail_page_top_header_animation_title) as RelativeLayout
        bundleData
    }

    /**
     * Picks the action from the item's state. An unpurchased item shows the purchase dialog, a
     * purchased but unsaved one takes the download path, and saved content is played. Nothing
     * happens when no item is loaded.
     */
    override fun startDownloadingOrPlaying() {
        if (ltdCommonDataOfDetail != null) {
            // Runs first so a partly downloaded item counts as downloading. handleDownloadClick
            // then opens the queue screen instead of queueing the item again.
            markDownloadingIfPartial()
            if (!ltdCommonDataOfDetail!!.isPurchased) {
                showPurchaseDialog(getmContext(), this)
            } else if (!ltdCommonDataOfDetail!!.isSaved) {
                handleDownloadClick()
            } else {
                playDownloadedContent()
            }
        }
    }
    private fun markDownloadingIfPartial() {
        if (ltdCommonDataOfDetail!!.isPartialDownloaded) {
            ltdCommonDataOfDetail!!.isDownloading = true
        }
    }

    /**
     * Queues only a usable SKU that is not already downloading, and only when the queue accepts
     * items. Example: an item with sku "null" that is marked downloading opens
     * DownloadingQueueActivity, while the same item when not downloading gets the no-data dialog.
     */
    private fun handleDownloadClick() {
        val sku = ltdCommonDataOfDetail!!.sku
        if (canDownloadSku(sku)) {
            if (canAddToDownloadQueue()) {
                startDownloadOrQueue(sku)
            } else {
                UtilityToastAndDialog.showDialogMessage(
                    getmContext(),
                    getmContext().getString(R.string.dlg_title_queue_limitation_msg),
                    getmContext().getString(R.string.dlg_title_queue_limitation)
                )
            }
        } else if (ltdCommonDataOfDetail!!.isDownloading) {
            startActivity(
                Intent(
                    getmContext(),
                    DownloadingQueueActivity::class.java
                )
            )
        } else {
            UtilityToastAndDialog.showDialogMessage(
                getmContext(), getString(R.string.error_msg_no_data_available)
            )
        }
    }

    /**
     * Rejects null, empty and the literal text "null" as SKUs, and rejects any item that is
     * already downloading.
     */
    private fun canDownloadSku(sku: String?): Boolean {
        return !(sku == null || sku.isEmpty() || "null" == sku)
                && !ltdCommonDataOfDetail!!.isDownloading
    }

    /**
     * Bundles queue each missing member file on a worker thread; single items are queued directly
     * on the calling thread.
     */
    private fun startDownloadOrQueue(sku: String?) {
        if (ltdCommonDataOfDetail!!.isBundle) {
            startQueueDownloadsInBackground()
        } else {
            enqueueDownload(sku)
        }
    }

    /**
     * The progress dialog is shown before the thread starts, and the thread reports back through
     * queueProgressHandler.
     */
    private fun startQueueDownloadsInBackground() {
        showQueueProgress()
        Thread { queueMissingMediaDownloads() }.start()
    }

    private fun enqueueDownload(sku: String?) {
        // The new request starts as WAITING with zeroed counters and an empty trailing string. The
        // type ordinal comes from the item's type, which must be non-null.
        val downloadItem = DownloadRequest(
            sku,
            ltdCommonDataOfDetail!!.type!!.ordinal,
            DownloadingStatus.WAITING.ordinal,
            0, 0, 0, ""
        )
        downloadItem.requestedObject = ltdCommonDataOfDetail
        DownloadingQueueManager.getInstance(getmContext()).addToQueue(downloadItem, getmContext())
        // The item is marked downloading right after queueing. setButtonText then shows the
        // downloading label, and a second click opens the queue screen.
        ltdCommonDataOfDetail!!.isDownloading = true

        CommonListeners.getInstance().notifyListDataChanged(ltdCommonDataOfDetail!!.type)
        SMUtility.updateAndNotifyGiftAudios(ltdCommonDataOfDetail)
    }

    /**
     * Handler for the play button. Bundles need all files saved to open the bundle screen without
     * a warning; single items go straight to UtilityPlayer.
     */
    private fun handlePlayClick() {
        if (ltdCommonDataOfDetail == null) {
            return
        }
        if (ltdCommonDataOfDetail!!.isBundle) {
            launchBundleIfSaved()
        } else {
            playAudio()
        }
    }

    private fun playDownloadedContent() {
        if (ltdCommonDataOfDetail!!.isBundle) {
            val intent =
                Intent().setClass(requireActivity(), AudioBundleActivity::class.java)
            intent.putExtra("CONTENT_ID", ltdCommonDataOfDetail!!.key)
            startActivity(intent)
        } else {
            val categoryName = ltdCommonDataOfDetail!!.contentCategoryTypeName
            // Because && binds tighter than ||, decryption is used in three cases: an external
            // player is allowed, a gift audio has category GiftVideo, or the category is
            // GiftProsVideo for any item. In every other case the encrypted file is played in the
            // app.
            if (OutsideCommunicator.getIsExternalAudioPlayerAllowed(getmContext())
                || ltdCommonDataOfDetail is GiftAudioData
                && "GiftVideo" == categoryName || "GiftProsVideo" == categoryName
            ) {
                decrypteFile()
            } else {
                executeEncryptedFile()
            }
        }
    }

    /**
     * Plays only when an item is loaded and no audio is playing. When audio is playing, or the
     * item is null, the running player is brought forward instead. A loaded but unsaved item does
     * nothing.
     */
    override fun executeEncryptedFile() {
        if (ltdCommonDataOfDetail != null && !isCurrentlyAudioPlaying()) {
            if (ltdCommonDataOfDetail!!.isSaved) {
                SMUtility.playAudioVideo(ltdCommonDataOfDetail, false, getmContext(), null)
                // The recently played entry is recorded with the "audio" kind after playback is
                // requested.
                ltdCommonDataOfDetail!!.updateRecentlyPlayedContentInfo(getmContext(), "audio")
            }
        } else {
            bringPlayerToFront(getmContext())
        }
    }

    /**
     * FLAG_ACTIVITY_SINGLE_TOP together with FLAG_ACTIVITY_CLEAR_TOP reuses a running
     * AppAudioPlayerActivity instead of stacking a new one on top.
     */
    fun bringPlayerToFront(context: Context) {
        val intent = Intent(context, AppAudioPlayerActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("action", AppPlayerUtility.PlayerActions.DO_NOTHING.ordinal)
        context.startActivity(intent)
    }

    open fun playAudio() {
        UtilityPlayer.playAudio(ltdCommonDataOfDetail!!, requireActivity())
    }

    /**
     * Launches directly when the saved and total counts match. Otherwise a stream warning is
     * shown, and the bundle launches only from its callback.
     */
    private fun launchBundleIfSaved() {
        val mediaDataSummary = ltdCommonDataOfDetail!!.mediaDataSummary
        // Compares the boxed counts by reference
        if (mediaDataSummary["SAVED_MEDIA_FILES_COUNT"] === mediaDataSummary["TOTAL_MEDIA_FILES_COUNT"]) {
            launchBundleActivity()
        } else {
            UtilityToastAndDialog
                .showDialogMessageStreamWarning(getmContext()) { launchBundleActivity() }
        }
    }

    /**
     * Applies only to gift audios that were received. It shows the sender's name and, when
     * present, the received date, and hides both gift shortcut buttons. The views are found
     * through the activity, so this must run after the view is attached, as it does in
     * onActivityCreated.
     */
    fun setVariablesIfGift() {
        if (ltdCommonDataOfDetail is GiftAudioData && ltdCommonDataOfDetail!!.isReceived) {
            val senderName =
                requireActivity().findViewById<View>(R.id.ui_audio_details_common_sender_name) as TextView
            val dateStamp =
                requireActivity().findViewById<View>(R.id.ui_audio_list_date_stamp) as TextView
            senderName.text =
                getmContext().getString(R.string.msg_gift_sent_by) + (ltdCommonDataOfDetail as GiftAudioData?)!!.senderFirstName + " " + (ltdCommonDataOfDetail as GiftAudioData?)!!.senderLastName
            // An empty received date skips setting the text, but the date view is still made
            // visible below.
            if ((ltdCommonDataOfDetail as GiftAudioData?)!!.receivedDate.isNotEmpty()) {
                dateStamp.text =
                    getmContext().getString(R.string.msg_gift_date) + (ltdCommonDataOfDetail as GiftAudioData?)!!.receivedDate
            }
            senderName.visibility = View.VISIBLE
            dateStamp.visibility = View.VISIBLE
            binding.uiAudioDetailsSendGiftBtn.visibility = View.GONE
            binding.uiAudioDetailsPurchaseGiftBtn.visibility = View.GONE
        }
    }

    /**
     * Clears the hidden folder before attaching. focusListView does nothing on a first attach,
     * because listHeading is still null until initializeViews runs.
     */
    override fun onAttach(activity: Activity) {
        focusListView()
        AppFolders.deleteHiddenFolder()
        super.onAttach(activity)
    }

    /**
     * Clears decrypted files and listeners, hides the favorite menu item and drops the messaging
     * flag, all before the base class tears down the view.
     */
    override fun onDestroyView() {
        AppFolders.deleteHiddenFolder()
        finishThis()
        if (menuFavorite != null) {
            menuFavorite!!.isVisible = false
        }
        setIsfromMessaginApp(false)
        super.onDestroyView()
    }

    /**
     * Undoes every addListeners call from onActivityCreated and nulls the item, so later callbacks
     * see no item. It is also called from onDestroyView.
     */
    override fun finishThis() {
        AppFolders.deleteHiddenFolder()
        CommonListeners.getInstance().removeListeners(this, ObjectType.AUDIO_BUNDLE)
        CommonListeners.getInstance().removeListeners(this, ObjectType.GIFT_BUNDLE)
        CommonListeners.getInstance().removeListeners(this, ObjectType.AUDIO)
        CommonListeners.getInstance().removeListeners(this, ObjectType.GIFT_AUDIO)
        CommonListeners.getInstance().removeListeners(this, ObjectType.CURRENTLY_PLAYING)
        ltdCommonDataOfDetail = null
    }

   override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The base call runs first; its return value is ignored, and this binding's root is
        // returned instead.
        super.onCreateView(inflater, container, savedInstanceState)
        // The context is set from the activity before any helper that calls getmContext runs.
        setmContext(activity)
        binding = UiAudiosDetailsBinding.inflate(inflater, container, false)
        val view = binding.root
        isAsActivity = SMUtility.openedAsActivity(requireActivity().intent)
        setActionBarOptions()
        // Order matters: initializeViews needs the inflated binding, and observePlaylistViewModel
        // needs viewLifecycleOwner, which exists only from onCreateView onward.
        initializeViews(view)
        observePlaylistViewModel()
        return view
    }
    /**
     * Shows only the title, plus an up arrow. A null activity throws at the non-null assertion,
     * while a missing action bar is simply skipped.
     */
    fun setActionBarOptions() {
        val baseActivity = activity as AppCompatActivity?
        val actionBar = baseActivity!!.supportActionBar
        if (actionBar != null) {
            actionBar.displayOptions = ActionBar.DISPLAY_SHOW_TITLE
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * Runs after the view exists. It registers for five change types, resolves the item, fills the
     * gift, SKU and date fields, then tracks the open event and hooks up the clicks.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        try {
            CommonListeners.getInstance().addListeners(this, ObjectType.AUDIO_BUNDLE)
            CommonListeners.getInstance().addListeners(this, ObjectType.AUDIO)
            CommonListeners.getInstance().addListeners(this, ObjectType.GIFT_AUDIO)
            CommonListeners.getInstance().addListeners(this, ObjectType.GIFT_BUNDLE)
            CommonListeners.getInstance().addListeners(this, ObjectType.CURRENTLY_PLAYING)
            // setdetailData must run before anything that reads the item. When the screen was
            // opened from messaging, the item already came from the arguments.
            setdetailData()
            setVariablesIfGift()
            btnGift =
                requireActivity().findViewById<View>(R.id.ui_detail_page_top_header_button_gift) as ImageButton
            if (ltdCommonDataOfDetail != null) {
                txtSku!!.text = ltdCommonDataOfDetail!!.sku
                // The release date string is parsed into a timestamp and reformatted with the full
                // month name.
                releaseDate!!.text = AppUtil.convertDateToStringWithFullMonth(
                    UtilitySorting.convertStringToTimestamp(
                        ltdCommonDataOfDetail!!.releaseDate
                    )
                )
                // Items flagged as gifts show the top gift button and hide the release date.
                if (ltdCommonDataOfDetail is GiftAudioData) {
                    if ((ltdCommonDataOfDetail as GiftAudioData?)!!.isGift) {
                        btnGift!!.visibility = View.VISIBLE
                        releaseDate!!.visibility = View.GONE
                    }
                }
            }
            if (ltdCommonDataOfDetail is AudioData && (ltdCommonDataOfDetail as AudioData?)!!.isBundle) {
                btnFavorite!!.visibility = View.GONE
            }
            // With purchasing turned off, the download button of an unpurchased item gets the grey
            // background.
            if (!AppConfig.IS_PURCHASING_ON && !ltdCommonDataOfDetail!!.isPurchased) {
                btnDownloadAndPlay!!.setBackgroundResource(R.drawable.grey_round_cornor_background)
            }
            trackOpenEvent()
            setListeners()
        } catch (e: InflateException) {
            TabController.exitApplicationDueToErrorOccur()
            DebugHelper.printAndTrackException(e)
        }
    }

    /**
     * Only the send-gift helper receives results; nothing is forwarded when no gift was sent from
     * this screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        sendGiftUtility?.onActivityResult(requestCode, resultCode, data)
    }

    fun trackOpenEvent() {
        AnalyticsTracker.getInstance().trackOpenedEvent(context, ltdCommonDataOfDetail)
    }

    /**
     * Every UI refresh needs the item. Without one, a no-data dialog appears, and closing it goes
     * back.
     */
    override fun onResume() {
        if (ltdCommonDataOfDetail != null) {
            setButtonText()
            focusListView()
            setThumbnailIfAny()
            setDescriptionText()
            playEntranceAnimations()
        } else {
           UtilityToastAndDialog
                .showDialogMessage(getmContext(), getmContext().getString(R.string.error_msg_no_data_available)
                ) { onBackPressed() }
        }
        super.onResume()
    }
    private fun playEntranceAnimations() {
        UtilityAnimations.topToDown(getmContext(), titleAnimationLayout)
        UtilityAnimations.bottomToUp(getmContext(), txtDescription)
    }

    override fun isContentRedeemable(): Boolean {
        return AppConfig.SUPPORTS_AUDIOS_REDEMPTIONS
    }

    /**
     * Dispatches by view identity against the cached widgets and the binding's buttons.
     */
    override fun onClick(view: View) {
        if (view === btnDownloadAndPlay) {
            downloadAudio()
        } else if (view === btnDelete) {
            confirmDelete()
        } else if (view === btnWatchInstantly) {
            handlePlayClick()
        } else if (view === btnFavorite) {
            toggleFavoriteAsync()
        } else if (view === binding.uiAudioDetailsPurchaseGiftBtn) {
            showPurchaseGiftDialog()
        } else if (view === binding.uiAudioDetailsSendGiftBtn) {
            sendGiftAction()
        } else if (view=== mBtnAddToPlaylist) {
          // The add button stays disabled until the chooser or create flow ends, which blocks
          // repeated taps while playlists load.
          setButtonState(mBtnAddToPlaylist, false)
            viewModel!!.getPlaylistsFromDB()
        }
    }

    /**
     * The gift record is looked up by the item's member SKU. A missing record shows the
     * unavailable message instead.
     */
    private fun sendGiftAction() {
        val purchasedContentObject = SharedGiftAudioData.getInstance().getGiftDetailsAgainstSku(ltdCommonDataOfDetail!!.attachedSkus.memberSkuId)

        if (purchasedContentObject != null) {
            sendGiftUtility = SendGiftShortcutUtility(
                requireContext(),
                purchasedContentObject,
                GiftContentType.Audio,
            )
            sendGiftUtility!!.performSendGiftShortcutAction(requireActivity(), this)

        } else {
            showUnavailableGiftMessage()
        }

    }

    private fun confirmDelete() {
        deleteSavedFile(ltdCommonDataOfDetail!!)
    }

    /**
     * Unpurchased items skip the folder check and reach the purchase dialog. Purchased ones
     * continue only when the app folder check passes; that check is given the no-permission
     * message.
     */
    open fun downloadAudio() {
        if (!ltdCommonDataOfDetail!!.isPurchased || AppFolders
                .checkForAppFolder(
                    getmContext(),
                    getmContext().getString(R.string.error_msg_no_media_permission_download)
                )
        ) {
            startDownloadingOrPlaying()
        }
    }

    /**
     * Asks for confirmation before deleting. The dialog is stored in the inherited alert field so
     * executeFile and errorOccured can dismiss it.
     */
    override fun deleteSavedFile(temp: AppCommonData) {
        val builder =
            android.app.AlertDialog.Builder(getmContext())
        builder.setMessage(getString(R.string.msg_confirm_deletion)).setCancelable(true)
            .setPositiveButton(
                getString(R.string.btn_ok)
            ) { dialog, id ->
                deleteDownloadedItem(temp)
            }
            .setNegativeButton(getString(R.string.btn_cancel), null)
        alert = builder.create()
        alert.show()
    }

    /**
     * Audio or gift-audio bundles remove every member file; other items remove a single file.
     * Afterwards the buttons are refreshed, the delete is tracked, decrypted copies are wiped, and
     * both audio lists are notified.
     */
    private fun deleteDownloadedItem(temp: AppCommonData) {
        if ((temp is AudioData || temp is GiftAudioData) && temp.isBundle) {
            deleteBundleFiles(temp)
        } else {
            deleteSingleFile(temp)
        }
        setButtonText()
        AnalyticsTracker.getInstance().trackDeletedEvent(context, ltdCommonDataOfDetail)

        // A decrypted copy would otherwise stay in the hidden folder after its source is gone.
        if (isDecrypted) {
            setIsDecrypted(false)
            AppFolders.deleteHiddenFolder()
        }
        CommonListeners.getInstance().notifyListDataChanged(ObjectType.AUDIO)
        CommonListeners.getInstance().notifyListDataChanged(ObjectType.GIFT_AUDIO)
    }

    /**
     * Any open confirmation dialog is closed before the base class runs. Then the downloading flag
     * is cleared and the UI and gift lists are refreshed.
     */
    override fun executeFile() {
        notifyDataSetChanged()
        if (alert != null && alert.isShowing) {
            alert.dismiss()
            alert.cancel()
        }
        super.executeFile()
        ltdCommonDataOfDetail!!.isDownloading = false

        SMUtility.updateAndNotifyGiftAudios(ltdCommonDataOfDetail)
        setButtonText()
    }

    /**
     * Dismisses the dialog the same way as executeFile and clears the downloading flag before the
     * base error handling, so the buttons stop showing downloading.
     */
    override fun errorOccured(context: Context, errorNo: Errors) {
        if (alert != null && alert.isShowing) {
            alert.dismiss()
            alert.cancel()
        }
        ltdCommonDataOfDetail!!.isDownloading = false
        super.errorOccured(getmContext(), errorNo)
    }

    /**
     * Moves focus onto the heading list, which is null before initializeViews.
     */
    private fun focusListView() {
        if (listHeading != null) {
            listHeading!!.isFocusable = true
            listHeading!!.requestFocus()
        }
    }

    /**
     * Clears menu items from other screens, then inflates the favorite item and matches its icon
     * to the current item.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        inflater.inflate(R.menu.mark_favorite, menu)
        menuFavorite = menu.findItem(R.id.mark_favorite)
        updateFavoriteMenuIcon()
    }

    /**
     * When there is no item or no menu item, the icon is left as it is.
     */
    private fun updateFavoriteMenuIcon() {
        if (ltdCommonDataOfDetail != null) {
            when {
                menuFavorite != null && ltdCommonDataOfDetail!!.isFavorite -> {
                    menuFavorite!!.setIcon(R.drawable.fav_yes)
                }
                menuFavorite != null -> {
                    menuFavorite!!.setIcon(R.drawable.fav_no)
                }
            }
        }
    }

    /**
     * Reports every menu item as handled, whether or not it was the favorite toggle.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.mark_favorite) {
            toggleFavoriteAsync()
        }
        return true
    }

    /**
     * Like sendGiftAction, resolves the gift record by member SKU and shows the unavailable
     * message when none exists. The helper is kept in a field for the dialog's lifetime.
     */
    private fun showPurchaseGiftDialog() {
        val purchasedContentObject =
            SharedGiftAudioData.getInstance().getGiftDetailsAgainstSku(ltdCommonDataOfDetail!!.attachedSkus.memberSkuId)
        if (purchasedContentObject != null) {
            purchaseGiftUtility= PurchaseGiftShortcutUtility(
                requireContext(),
                this,
                purchasedContentObject
            )
            purchaseGiftUtility!!.showPurchaseDialog()
        } else {
            showUnavailableGiftMessage()
        }
    }

    /**
     * Tells two cases apart: a stale gift list gives the data-sync-pending message, and a fresh
     * list that lacks this SKU gives the no-access message.
     */
    private fun showUnavailableGiftMessage() {
        val errorMessage =
            if (SharedGiftAudioData.getInstance().isListTimeExpired(context)) {
                getString(R.string.data_sync_pending)
            } else {
                getString(R.string.user_does_not_have_access)
            }
        UtilityToastAndDialog.showDialogMessage(
            context,
            errorMessage
        )
    }

    /**
     * Takes one of View.VISIBLE, INVISIBLE or GONE and applies it to both gift shortcut buttons.
     */
    fun adjustVisibilityOfGiftShortcutButtons(visibility: Int) {
        binding.uiAudioDetailsSendGiftBtn.visibility = visibility
        binding.uiAudioDetailsPurchaseGiftBtn.visibility = visibility
    }

    /**
     * Needs a network. The worker creates the playlist on the server and adds this audio, then the
     * callback shows the outcome. Without a network only a toast appears.
     */
    private fun createPlaylistAsync(playlistName: String) {
        if (SMNetworkUtility.isNetworkAvailable(getmContext())) {
            BGWorkerExecutor(object : BGWorkerDefiner {
                override fun callback(result: Any) {
                    showCreatePlaylistResult(result as Response)
                }

                override fun performInBackground(): Any {
                    return createPlaylistOnServer(playlistName)
                }

                override fun finalResult() {
                    AppUtil.logoutUserIfSessionExpired(getmContext())
                }
            }, getmContext(),
                resources.getString(R.string.at_msg_processing),
                true
            ).executeOnExecutor()
        } else {
            UtilityToastAndDialog.showShortToast(
                getmContext(),
                resources.getString(Errors.NETWORK_NO_AVILABLE.value())
            )
        }
    }

    /**
     * On success it notifies the audio lists, toasts the server message and tracks the stored
     * playlist id, or an empty string when no id was stored.
     */
    private fun showCreatePlaylistResult(result: Response) {
        if (result.status) {
            CommonListeners.getInstance().notifyListDataChanged(ObjectType.AUDIO)
            UtilityToastAndDialog.showShortToast(getmContext(), result.message)
            AnalyticsTracker.getInstance().trackPlaylistAddedEvent(
                context,
                if (selectedPlaylistId != null) selectedPlaylistId.toString() else ""
            )
        } else {
            UtilityToastAndDialog.showDialogMessage(getmContext(), result.message)
        }
    }

    /**
     * Runs on the worker thread, and the parsed id decides the outcome. A positive id is stored
     * and the audio is added; -3 maps to the playlist-exists message, and any other value to
     * invalid data. Example: id 12 sets selectedPlaylistId to 12 and continues in
     * saveAudioToNewPlaylist, while id 0 returns status false with the invalid-data text.
     */
    private fun createPlaylistOnServer(playlist: String): Response {
        var result = Response(false, "", null)
        val id = Parser.parseCreatePlaylistAudioResponse(
           SMNetworkUtility.createAudioPlaylist(getmContext(), playlist)
        )
        if (id > 0) {
            selectedPlaylistId = id
            result = saveAudioToNewPlaylist(id,playlist)
        } else if (id == -3) {
            result.message = getmContext().resources.getString(R.string.error_msg_playlist_exists)
        } else {
            result.message =
                getmContext().resources.getString(Errors.INVALID_DATA.value())
        }
        return result
    }

    /**
     * Saves the playlist locally first. If the local create returns null, the default failed
     * Response comes back with an empty message. Otherwise the audio is added on the server, then
     * the local database is checked for a duplicate before the item is inserted.
     */
    private fun saveAudioToNewPlaylist(playlistId: Int, playlistName: String): Response {
        var result = Response(false, "", null)
        val ltdUserId = UtilitySharedPreference.getInstance(getmContext()).getLTDUserId()
        if (DBAdapter.getInstance(getmContext()).createPlayList(ltdUserId, playlistName, playlistId, 0) != null) {
            result = SMNetworkUtility.addAudioToPlaylist(
                getmContext(),
                ltdCommonDataOfDetail!!.key,
                playlistId.toString()
            )
            // A server success is turned into a failure when the SKU is already in the local
            // playlist, or when the local insert fails.
            if (result.status) {
                if (DBAdapter.getInstance(getmContext())
                        .isPlaylistItemAlreadyExists(playlistId.toString(), ltdCommonDataOfDetail!!.sku)
                ) {
                    result.status = false
                    result.message =
                        getmContext().resources.getString(R.string.error_msg_playlist_already_exists)
                    return result
                }
                if (DBAdapter.getInstance(getmContext())
                        .addPlayListItem(playlistId, ltdCommonDataOfDetail!!.sku)
                ) {
                    onPlaylistItemAdded(result, playlistId.toString())
                } else {
                    result.status = false
                    result.message =
                        getmContext().resources.getString(R.string.error_msg_playlist_already_exists)
                }
            }
        }
        return result
    }

    /**
     * Runs the favorite toggle on a worker with a progress message. The callback reports the
     * outcome, and finalResult checks for an expired session.
     */
    private fun toggleFavoriteAsync() {
        BGWorkerExecutor(object : BGWorkerDefiner {
            override fun callback(result: Any) {
                onUpdateResult(result)
            }

            override fun performInBackground(): Any {
                return toggleFavoriteContent()
            }

            override fun finalResult() {
                AppUtil.logoutUserIfSessionExpired(getmContext())
            }
        }, getmContext(),
            getString(R.string.at_msg_processing),
            true
        ).executeOnExecutor()
    }

    /**
     * Worker-thread body. It adds or removes the favorite on the server based on the current flag,
     * and updates the local flag and database only on success. With no item it returns a failed
     * Response with an empty message.
     */
    private fun toggleFavoriteContent(): Response {
        var result = Response(false, "", null)
        if (ltdCommonDataOfDetail != null) {
            result = if (!ltdCommonDataOfDetail!!.isFavorite) {
                SMNetworkUtility.addFavoriteContent(getmContext(), ltdCommonDataOfDetail!!.key)
            } else {
                SMNetworkUtility.removeFavoriteContent(getmContext(), ltdCommonDataOfDetail!!.key)
            }
            if (result.status) {
                ltdCommonDataOfDetail!!.updateFavouriteAndDB(getmContext())
            }
        }
        return result
    }

    /**
     * A failed toggle shows the server message, and dismissing that dialog starts a full favorites
     * sync when a network is available.
     */
    private fun onUpdateResult(result: Any?) {
        val response = result as Response?
        if (response!!.status) {
            CommonListeners.getInstance().notifyListDataChanged(ObjectType.AUDIO)
            SMUtility.updateAndNotifyGiftAudios(ltdCommonDataOfDetail)
            UtilityToastAndDialog.showShortToast(
                getmContext(),
                getmContext().getString(R.string.dlg_msg_successfully_updated)
            )
        } else {
            UtilityToastAndDialog.showDialogMessage(getmContext(), response.message) { syncFavoritesWithServer() }
        }
    }

    /**
     * The index picked in the dialog is used to index tempList, so array must list the names in
     * the same order. Cancel and back both re-enable the add button.
     */
    private fun showPlaylistChooser(
        array: Array<out String?>,
        tempList: List<AppPlayList>
    ) {
        val builder =
            android.app.AlertDialog.Builder(getmContext())
        builder.setTitle(
            getString(R.string.dlg_title_audio_playlists)
        )
            .setItems(
                array
            ) { dialog: DialogInterface, which: Int -> addAudioToPlaylistAsync(which, tempList) }
            .setCancelable(true)
            .setIcon(R.drawable.more_playlist)
            .setNegativeButton(getString(R.string.btn_cancel)
            ) { dialog: DialogInterface, which: Int ->
                setButtonState(mBtnAddToPlaylist, true)
            }.setOnCancelListener {
                setButtonState(mBtnAddToPlaylist, true)
            }
        builder.create()
        builder.show()
    }

    /**
     * Adds the chosen playlist entry on a worker thread. The callback shows the result and
     * re-enables the add button.
     */
    private fun addAudioToPlaylistAsync(position: Int, playlists: List<AppPlayList>) {
        BGWorkerExecutor(object : BGWorkerDefiner {
            override fun callback(result: Any) {
                showAddToPlaylistResult(result)
                setButtonState(mBtnAddToPlaylist, true)
            }

            override fun performInBackground(): Any {
                return addAudioToPlaylist(position, playlists)
            }

            override fun finalResult() {
                AppUtil.logoutUserIfSessionExpired(getmContext())
            }
        }, getmContext(),
            getString(R.string.at_msg_processing),
            true
        ).executeOnExecutor()
    }

    private fun showAddToPlaylistResult(result: Any?) {
        val response = result as Response?
        if (response!!.status) {
            CommonListeners.getInstance().notifyListDataChanged(ObjectType.AUDIO)

            UtilityToastAndDialog.showShortToast(getmContext(), response.message)
        } else {
            UtilityToastAndDialog.showDialogMessage(getmContext(), response.message)
        }
    }

    /**
     * Click callback for dialogs that were given this fragment as their listener. It reopens the
     * create-playlist dialog only when a retry was flagged, and clears the flag first so it fires
     * once.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (pendingPlaylistCreate) {
            pendingPlaylistCreate = false
            showCreatePlaylistDialog()
        }
    }

    /**
     * Asks for a first playlist name. A name that fails validation (null) or runs over 45
     * characters flags a retry, and a valid name starts createPlaylistAsync. Example: a
     * 46-character name shows the length message and sets pendingPlaylistCreate.
     */
    private fun showCreatePlaylistDialog() {
        val builder =
            android.app.AlertDialog.Builder(getmContext())
        builder.setTitle("Playlist")
        builder.setMessage(getString(R.string.msg_create_first_playlist))
        val text = EditText(getmContext())
        builder.setView(text)
        builder.setCancelable(true)
        builder.setPositiveButton(
            "Create"
        ) { dialog, which ->
            val verify = AppUtil.verifyEditTextData(
                getmContext(),
                text,
                true,
                true
            )
            // The keyboard is hidden before any follow-up dialog appears.
            hideKeyboard(text)
            when {
                verify == null -> {
                    pendingPlaylistCreate = true
                }
                verify.length > 45 -> {
                    UtilityToastAndDialog.showDialogMessage(
                        getmContext(),
                        getmContext().getString(R.string.dlg_msg_playlist_title_length_limit)
                    )
                    pendingPlaylistCreate = true
                }
                else -> {
                    createPlaylistAsync(verify)
                }
            }
        }
        builder.setNegativeButton(
            "Cancel"
        ) { dialog, which -> hideKeyboard(text) }
        builder.show()
        // The keyboard is requested after the dialog is shown, so the EditText already belongs to
        // a window.
        showKeyboardDelayed(text)
    }

    /**
     * Runs 100 ms later on the Timer's own thread, giving the dialog time to attach the EditText.
     * Each call creates a new Timer.
     */
    private fun showKeyboardDelayed(editText: EditText) {
        Timer().schedule(object : TimerTask() {
            override fun run() {
                val mgr =
                    getmContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                mgr.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            }
        }, 100)
    }

    /**
     * This no-argument override only un-hides the download button; the overload below handles
     * other buttons and the bundle rules.
     */
    override fun setButtonVisibility() {
        if (btnDownloadAndPlay!!.visibility == View.GONE) {
            btnDownloadAndPlay!!.visibility = View.VISIBLE
        }
    }


    /**
     * Worker-thread body. It adds the audio on the server to the playlist at tempList[position],
     * then mirrors the entry in the local database. A server failure returns the server Response
     * unchanged, and a local duplicate turns it into a failure with the already-exists message.
     */
    private fun addAudioToPlaylist(position: Int, tempList: List<AppPlayList>): Response {
        val dbAdapter = DBAdapter.getInstance(getmContext())
        val playlistID = (tempList[position].id).toString()
        val skuID = (ltdCommonDataOfDetail!!.sku).toString()


        val result = SMNetworkUtility.addAudioToPlaylist(
            getmContext(),
            ltdCommonDataOfDetail!!.key,
            playlistID
        )
        if (result.status) {

            if (dbAdapter.isPlaylistItemAlreadyExists(playlistID, skuID)) {
                result.status = false
                result.message = getmContext().resources.getString(R.string.error_msg_playlist_already_exists)
            } else if (dbAdapter.addPlayListItem(tempList[position].id, ltdCommonDataOfDetail!!.sku)) {
                onPlaylistItemAdded(result, playlistID)
            } else {
                result.message =
                    getmContext().resources.getString(R.string.error_msg_playlist_already_exists)
            }
        }
        return result
    }


    /**
     * Shared by both add paths. It overwrites the server message with the local success text and
     * tracks the add with the playlist id.
     */
    private fun onPlaylistItemAdded(result: Response, playlistID: String) {
        result.message =
            getmContext().resources.getString(R.string.msg_successfully_added_audio_to_playlist)
        AnalyticsTracker.getInstance().trackAddedToPlaylistEvent(
            context,
            ltdCommonDataOfDetail,
            playlistID
        )
    }

    /**
     * Sets the download text and the visibility of the delete and play buttons in one call.
     */
    private fun updateDownloadButtons(text: String, deleteVisibility: Int, playVisibility: Int) {
        btnDownloadAndPlay!!.text = text
        btnDelete!!.visibility = deleteVisibility
        btnWatchInstantly!!.visibility = playVisibility
    }

    private fun setDownloadButtonText(text: String) {
        btnDownloadAndPlay!!.text = text
        showDownloadedState()
    }
    /**
     * Hides delete, shows play, and shows the playlist button for purchased items, subject to the
     * bundle rules in setButtonVisibility.
     */
    private fun showDownloadedState() {
        btnDelete!!.visibility = View.GONE
        btnWatchInstantly!!.visibility = View.VISIBLE
        if (ltdCommonDataOfDetail!!.isPurchased) {
            setButtonVisibility(mBtnAddToPlaylist, true)
        }
    }

    /**
     * The show flag is applied first. Bundles are then forced hidden when bundle playlists are
     * disabled or the bundle sits in a restricted category. A null button throws.
     */
    open fun setButtonVisibility(button: Button?, show: Boolean) {
        if (show) {
            button!!.visibility = View.VISIBLE
        } else {
            button!!.visibility = View.GONE
        }
        if (hasBundleContent() && (!AppConfig.IS_BUNDLED_AUDIO_PLAYLIST_ENABLED || isRestrictedBundleAudio())) {
            button.visibility = View.GONE
        }
    }

    private fun hasBundleContent(): Boolean {
        return ltdCommonDataOfDetail != null && ltdCommonDataOfDetail!!.isBundle
    }

    /**
     * Rebuilds every button from the item's state. Text on btnDownloadAndPlay is written in
     * layers, each step overwriting the one before: price or download label, then the downloading
     * label, then the status text. Example: an item that is purchased, unsaved, not partial and
     * downloading first gets Download, then Downloading, and a non-null status replaces that with
     * its own text.
     */
    override fun setButtonText() {
        try {
            if (ltdCommonDataOfDetail != null) {
                updateWatchInstantlyLabel()
                showDownloadButtonIfIdle()

                updateFavoriteButtonState()
                if (btnDownloadAndPlay != null) {
                    if (!ltdCommonDataOfDetail!!.isPurchased) {
                        updateNotPurchasedButtons()
                    } else {
                        updatePurchasedButtons()
                    }
                    showDownloadingLabel()
                    setDownloadAndPlayButtonStatus()
                    updateCreditsLabel()
                }
                updateGiftButtonVisibility()
            }
        } catch (e: IllegalStateException) {
            // Fragment.getString throws IllegalStateException when the fragment is detached, which
            // a late background callback can trigger.
            DebugHelper.printAndTrackException(getmContext(), e)
        }
    }

    /**
     * An idle item gets its download button back if something hid it.
     */
    private fun showDownloadButtonIfIdle() {
        if (!ltdCommonDataOfDetail!!.isDownloading) {
            if (btnDownloadAndPlay!!.visibility == View.GONE) {
                btnDownloadAndPlay!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Gift shortcuts need a member SKU, an item that is not itself a gift, and the shortcuts
     * preference turned on.
     */
    private fun canShowGiftShortcuts(): Boolean {
        return hasMemberSku() && !ltdCommonDataOfDetail!!.isGift && UtilitySharedPreference.getInstance(context).areGiftShortcutsEnabled()
    }

    private fun hasMemberSku(): Boolean {
        return ltdCommonDataOfDetail!!.attachedSkus.memberSkuId.isNotEmpty()
    }

    private fun updateWatchInstantlyLabel() {
        btnWatchInstantly!!.text = getPlayButtonText()
    }

    /**
     * Keeps the header button and the menu icon in step with the favorite flag.
     */
    private fun updateFavoriteButtonState() {
        if (btnFavorite != null && ltdCommonDataOfDetail != null) {
            btnFavorite!!.isSelected = ltdCommonDataOfDetail!!.isFavorite
            updateFavoriteMenuIcon()
        }
    }

    /**
     * For an unpurchased item the download button shows the formatted price, and the play, delete
     * and playlist buttons are hidden.
     */
    private fun updateNotPurchasedButtons() {
        setButtonVisibility(mBtnAddToPlaylist, false)
        val price = AppUtil.formatPrice(ltdCommonDataOfDetail!!.productPrice)
        btnDownloadAndPlay!!.text = "$price"
        btnWatchInstantly!!.visibility = View.GONE
        btnDelete!!.visibility = View.GONE
    }

    /**
     * The downloading label replaces the earlier text whenever the item is downloading.
     */
    private fun showDownloadingLabel() {
        if (ltdCommonDataOfDetail!!.isDownloading) {
            setDownloadButtonText(" " + getString(R.string.btn_downloading) + " ")
        }
    }

    /**
     * Saved items get the playlist button and a play label. Unsaved ones show Download, or
     * Downloading when partly fetched.
     */
    private fun updatePurchasedButtons() {
        if (ltdCommonDataOfDetail!!.isSaved) {
            setButtonVisibility(mBtnAddToPlaylist, true)
            updatePlayButtonLabel()
        } else {
            if (!ltdCommonDataOfDetail!!.isPartialDownloaded) {
                setDownloadButtonText(" " + getString(R.string.btn_download) + " ")
            } else if (ltdCommonDataOfDetail!!.isPartialDownloaded) {
                setDownloadButtonText(" " + getString(R.string.btn_downloading) + " ")
            }
        }
    }
    /**
     * Bundles skip the external file check. With a positive played duration the label comes from
     * getPlayButtonText, otherwise the plain play string is used. Delete is shown and
     * play-instantly hidden in both cases.
     */
    private fun updatePlayButtonLabel() {
        if (ltdCommonDataOfDetail!!.isBundle || ltdCommonDataOfDetail!!.checkExistanceOnExternalStorage()) {
            val label = getPlayButtonText()
            if (hasPlayedDuration()) {
                updateDownloadButtons(
                    "     $label      ",
                    View.VISIBLE,
                    View.GONE
                )

            } else {
                updateDownloadButtons(
                    "     " + getString(R.string.btn_play) + "      ",
                    View.VISIBLE,
                    View.GONE
                )

            }
        } else {
            handleMissingExternalFile()
        }
    }
    /**
     * A null duration, or one of zero or less, counts as never played.
     */
    private fun hasPlayedDuration(): Boolean {
        return ltdCommonDataOfDetail!!.durationPlayed != null
                && ltdCommonDataOfDetail!!.durationPlayed!!.toInt() > 0
    }
    /**
     * The saved flag is cleared and written to the database so lists stop showing this item as
     * downloaded. The button then offers Download again, with delete hidden and play visible.
     */
    private fun handleMissingExternalFile() {
        UtilityToastAndDialog.showDialogMessage(
            getmContext(),
            getmContext().getString(R.string.error_msg_file_not_found_on_external_storage)
        )
        ltdCommonDataOfDetail!!.isSaved = false
        DBAdapter.getInstance(getmContext().applicationContext)
            .updateFileExistanceStatusInDB(ltdCommonDataOfDetail)
        notifyDataSetChanged()
        SMUtility.updateAndNotifyGiftAudios(ltdCommonDataOfDetail)
        updateDownloadButtons(
            " " + getString(R.string.btn_download) + " ",
            View.GONE,
            View.VISIBLE
        )
    }

    /**
     * Credits show only for unpurchased items whose isRedeemable equals 1; in every other case the
     * label is hidden.
     */
    private fun updateCreditsLabel() {
        if (txtCredits != null) {
            if (!ltdCommonDataOfDetail!!.isPurchased && ltdCommonDataOfDetail!!.isRedeemable == 1) {
                txtCredits!!.text =
                    getmContext().getString(R.string.tv_credit) + ": " + ltdCommonDataOfDetail!!.creditsToredeem
            } else {
                txtCredits!!.visibility = View.GONE
            }
        }
    }

    private fun updateGiftButtonVisibility() {
        val visibility = if (canShowGiftShortcuts()) View.VISIBLE else View.GONE
        adjustVisibilityOfGiftShortcutButtons(visibility)
    }

    /**
     * Always false when bundle playlists are disabled. With no categories list the single category
     * name is checked; otherwise any category name found in the restricted list counts. Example:
     * categories A and B with B restricted returns true.
     */
    private fun isRestrictedBundleAudio(): Boolean {
        if (AppConfig.IS_BUNDLED_AUDIO_PLAYLIST_ENABLED) {
            val restrictedAudiosList = AppUtil.getRestrictedBundleAudios(getmContext())
            val ltdData = ltdCommonDataOfDetail
            if (ltdData != null) {
                if (ltdData.categories == null) {
                    return restrictedAudiosList.contains(ltdData.categoryName)
                } else {
                    for (c in ltdData.categories!!) {
                        if (restrictedAudiosList.contains(c.name)) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * A non-null status replaces the download text with the status label, padded with one space on
     * each side.
     */
    fun setDownloadAndPlayButtonStatus() {
        if (ltdCommonDataOfDetail!!.status != null) {
            btnDownloadAndPlay!!.text =" ${getButtonTextFromStatus(ltdCommonDataOfDetail!!)} "

        }
    }

    /**
     * A queue manager that is not running places no limit; a running one decides through
     * canAddItems.
     */
    private fun canAddToDownloadQueue(): Boolean {
        return !DownloadingQueueManager.isMangerAlive() || DownloadingQueueManager.getInstance(getmContext()).canAddItems()
    }

    /**
     * Resolves the item by listPosition from the shared list, unless the screen was opened from
     * messaging. A null list or an out-of-range index leaves the item unchanged. Example: position
     * 5 with a 3-item list keeps the previous value.
     */
    open fun setdetailData() {
        if (!isfromMessaginApp()) {
            val list = SharedAudioData.getInstance().allDataList
            if (list != null && listPosition >= 0 && listPosition < list.size) {
                ltdCommonDataOfDetail = list[listPosition]
            }
        }
    }

    /**
     * The title goes to the heading adapter and to the action bar, which must exist here. Click
     * listeners are set even when no item is loaded.
     */
    fun setListeners() {
        if (ltdCommonDataOfDetail != null) {
            listHeading!!.setAdapter(CommonDetailScreenHeadingAdapter(ltdCommonDataOfDetail!!.title))
            val baseActivity = activity as AppCompatActivity?
            val actionBar = baseActivity!!.supportActionBar
            actionBar!!.title = ltdCommonDataOfDetail!!.title
            btnFavorite!!.isSelected = ltdCommonDataOfDetail!!.isFavorite
        }
        listHeading!!.isFocusable = true
        listHeading!!.requestFocus()
        btnDelete!!.setOnClickListener(this)
        btnDownloadAndPlay!!.setOnClickListener(this)
        btnWatchInstantly!!.setOnClickListener(this)
        mBtnAddToPlaylist!!.setOnClickListener(this)
        btnFavorite!!.setOnClickListener(this)
        binding.uiAudioDetailsPurchaseGiftBtn.setOnClickListener(this)
        binding.uiAudioDetailsSendGiftBtn.setOnClickListener(this)
    }

    /**
     * Image parameters are prepared before loading, and nothing loads without a thumbnail URL.
     */
    private fun setThumbnailIfAny() {
        if (ltdCommonDataOfDetail!!.thumbnailURL != null) {
            ltdCommonDataOfDetail!!.initImageParams()

            val sourceURL =
                if (ltdCommonDataOfDetail!!.thumbnailURL != null) ltdCommonDataOfDetail!!.thumbnailURL else ""
            loadAudioImage(thumbnailView!!,
                sourceURL,
            )
        }
    }

    private fun setDescriptionText() {
        if (txtDescription != null) {
            txtDescription!!.text = ltdCommonDataOfDetail!!.description
           }
    }

    /**
     * Accessors for the cached views; each returns null before initializeViews runs.
     */
    fun getmBtnAddToPlaylist(): Button? = mBtnAddToPlaylist

    fun getmBtnDelete(): Button? = btnDelete

    fun getmBtnDownloadAndPlay(): Button? = btnDownloadAndPlay

    fun getmBtnFavorite(): ImageButton? = btnFavorite

    fun getmBtnGift(): ImageButton? = btnGift

    fun getmBtnWatchInstantly(): Button? = btnWatchInstantly

    fun getmThumbnailView(): ImageView? = thumbnailView

    fun getmTxtDescription(): TextView? = txtDescription

    fun getmTxtSku(): TextView? = txtSku

    /**
     * Nothing to do when data is received; updates come through onDataSetChanged.
     */
    override fun onDataReceived() {}
    /**
     * Re-fetches the item by SKU so the screen shows the latest copy: from the database when
     * opened as an activity from messaging, otherwise from the shared list. A lookup that returns
     * null leaves no item for later calls. Message 1 then goes to the base handler.
     */
    override fun onDataSetChanged() {
        if (ltdCommonDataOfDetail != null) {
            ltdCommonDataOfDetail= if(isAsActivity&&isfromMessaginApp()) {
                DBAdapter.getInstance(context).getSpecficAudioFromDb(ltdCommonDataOfDetail!!.sku)
            } else {
                SharedAudioData.getInstance().getSpecificContentFromSku(ltdCommonDataOfDetail!!.sku)
            }
        }
        if (getmHandler() != null) {
            getmHandler().sendEmptyMessage(1)
        }
    }

    /**
     * Created without a Looper argument, so it binds to the thread that constructs the fragment,
     * normally the main thread. That lets the queueing thread dismiss the progress dialog.
     */
    private val queueProgressHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == WHAT) {
                progressQueue!!.dismiss()
            }
        }
    }

    /**
     * Deletes every member file of a bundle and updates each member in the database, noting
     * whether any member is loaded in the player by title. The bundle itself is marked unsaved,
     * and the player is closed once at the end.
     */
    private fun deleteBundleFiles(temp: AppCommonData) {
        var isMediaFilePlaying = false
        val dbAdapter = DBAdapter.getInstance(
            getmContext().applicationContext
        )
        val bundleFiles = temp.mediaData
        val fileCount = bundleFiles.size
        if (fileCount > 0) {
            var currentIdx = 0
            do {
                // Each member must be non-null and have a local path. The do-while runs at least
                // once, which is why fileCount is checked for above zero first.
                val video = bundleFiles[currentIdx++]!!
                val fileName = video.localFilePath
                val file = File(fileName!!)
                if (AppFolders.removeFile(file)) {
                    DebugHelper.printData("Done", "Successfully delete")
                } else {
                    DebugHelper.printData("Error", "Unable to delete")
                }
                dbAdapter.updateFileExistanceStatusInDB(video)
                // Once a playing member is found the flag stays true, and later members skip this
                // check.
                if (!isMediaFilePlaying && AppPlayerService.getInstance() != null && OutsideCommunicator.hasAudioOfTitle(
                        video.title
                    )
                ) {
                    isMediaFilePlaying = true
                }
            } while (currentIdx < fileCount)
        }
        dbAdapter.updateFileExistanceStatusInDB(temp)
        temp.isSaved = false
        if (isMediaFilePlaying) {
            OutsideCommunicator.exitPlayer(getmContext())
        }
    }

    /**
     * Removes the file, clears the saved flag before the database update, then stops the item in
     * the player when a track with its title is loaded there.
     */
    private fun deleteSingleFile(temp: AppCommonData) {
        val context = getmContext().applicationContext
        val dbAdapter = DBAdapter.getInstance(context)
        val file = File(temp.localFilePath!!)
        if (AppFolders.removeFile(file)) {
            DebugHelper.printData("Done", "Successfully delete")
        } else {
            DebugHelper.printData("Error", "Unable to delete")
        }
        temp.isSaved = false
        dbAdapter.updateFileExistanceStatusInDB(temp)
        notifyDelete(temp)
        if (AppPlayerService.getInstance() != null && OutsideCommunicator.hasAudioOfTitle(temp.title)) {
            OutsideCommunicator.removeAndStopAudio(getmContext(), temp.title)
        }
    }
    
    /**
     * Runs on the worker thread started by startQueueDownloadsInBackground. It queues each bundle
     * member that is not on external storage, using the bundle's type for every request, then
     * marks the bundle downloading and signals the handler. Example: 4 members with 1 already
     * stored queues 3 requests.
     */
    private fun queueMissingMediaDownloads() {
        var currentIdx = 0
        val bundleContent = ltdCommonDataOfDetail!!.mediaData
        val fileCount = bundleContent.size
        if (fileCount > 0) {
            do {
                val tempElement = bundleContent[currentIdx++]!!
                if (!tempElement.checkExistanceOnExternalStorage()) {
                    val downloadItem = DownloadRequest(
                        tempElement.sku,
                        ltdCommonDataOfDetail!!.type!!.ordinal,
                        DownloadingStatus.WAITING.ordinal,
                        0, 0, 0, ""
                    )
                    downloadItem.requestedObject = tempElement
                    DownloadingQueueManager.getInstance(getmContext()).addToQueue(downloadItem, getmContext())
                }
            } while (currentIdx < fileCount)
        }
        ltdCommonDataOfDetail!!.isDownloading = true
        // Sent even when nothing was queued, so the progress dialog always closes.
        queueProgressHandler.sendEmptyMessage(WHAT)

        // These notifications run on this worker thread, not on the main thread.
        CommonListeners.getInstance().notifyListDataChanged(ltdCommonDataOfDetail!!.type)
        SMUtility.updateAndNotifyGiftAudios(ltdCommonDataOfDetail)
    }

    /**
     * Broadcast events are ignored by this fragment.
     */
    override fun broadCastEvent(tabType: ObjectType, event: ChangeEvents, className: String) {}

    companion object {
        /**
         * Message code checked by queueProgressHandler; it ignores messages with any other code.
         */
        const val WHAT = 1
    }
}
