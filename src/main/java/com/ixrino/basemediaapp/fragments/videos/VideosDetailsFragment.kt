/*
 * Shows one video from the shared video list and lets the user buy, download, play, stream,
 * delete, favorite or gift it. onCreateView inflates the binding, looks up the views and routes
 * every button to onClick. onActivityCreated reads the position and type arguments, registers the
 * fragment as a change observer and loads ltdCommonDataOfDetail, the item that every other method
 * reads. onResume then fills the views through refreshDetailsUi, bindDetailViews and
 * setButtonText. Favorite changes run on a BGWorkerExecutor and report back in its callback.
 * onDataSetChanged re-fetches the item, and onDestroyView and finishThis must unregister the three
 * observer registrations.
 */
package com.ixrino.basemediaapp.fragments.videos

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.InflateException
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity

import com.ixrino.basemediaapp.R
import com.ixrino.basemediaapp.activities.DownloadingQueueActivity
import com.ixrino.basemediaapp.activities.gifts.PurchaseGiftShortcutUtility
import com.ixrino.basemediaapp.activities.gifts.SendGiftShortcutUtility
import com.ixrino.basemediaapp.adapters.CommonDetailScreenHeadingAdapter
import com.ixrino.basemediaapp.analytics.AnalyticsTracker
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
import com.ixrino.basemediaapp.common.utility.utilities.loadVideoImage
import com.ixrino.basemediaapp.common.utility.utilities.UtilityPlayer
import com.ixrino.basemediaapp.common.utility.utilities.UtilitySorting
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog
import com.ixrino.basemediaapp.config.AppConfig
import com.ixrino.basemediaapp.controllers.TabController
import com.ixrino.basemediaapp.databinding.UiVideosDetailsBinding
import com.ixrino.basemediaapp.fragments.base.AppCommonDetailFragment
import com.ixrino.basemediaapp.interfaces.ChangeObserver
import com.ixrino.basemediaapp.listeners.CommonListeners
import com.ixrino.basemediaapp.model.shareddata.SharedGiftAudioData
import com.ixrino.basemediaapp.model.shareddata.SharedVideoData

/**
 * Acts as the click listener for every button and as a ChangeObserver registered for VIDEO,
 * GIFT_VIDEO and GIFT_AUDIO. The class is open, so its public methods can be overridden.
 */
@SuppressLint("ValidFragment")
open class VideosDetailsFragment : AppCommonDetailFragment(), View.OnClickListener, ChangeObserver {

    /**
     * Assigned in onCreateView; the two gift buttons are reached only through it, so setListeners,
     * onClick and adjustVisibilityOfGiftShortcutButtons fail with an uninitialized-property error
     * before the view is created.
     */
    lateinit var viewBinding: UiVideosDetailsBinding

    // UI Elements
    var durationText: TextView? = null
    var descriptionText: TextView? = null
    var thumbnailImage: ImageView? = null
    var purchaseButton: Button? = null
    var downloadButton: Button? = null
    var removeButton: Button? = null
    var watchInstantlyButton: Button? = null
    var favoriteButton: ImageButton? = null
    var afterPurchaseContainer: LinearLayout? = null
    var headingListView: ListView? = null
    /**
     * Loaded in onActivityCreated and applied to the duration and description texts in
     * bindDetailViews; it is null until then.
     */
    var typeface: Typeface? = null
    var titleAnimationLayout: RelativeLayout? = null
    /**
     * Set in onCreateOptionsMenu, so it stays null when no menu has been built; updateFavoriteIcon
     * checks for that.
     */
    var favoriteMenuItem: MenuItem? = null
    var skuTitleText: TextView? = null
    /**
     * Taken from the host activity's intent in onCreateView; setAsActivity can overwrite it.
     */
    var openedAsActivity = false
    var creditsText: TextView? = null
    var releaseDateText: TextView? = null

    /**
     * Kept as a field so that onActivityResult can forward results to the send-gift flow that
     * sendGift started.
     */
    var sendGiftUtility: SendGiftShortcutUtility? = null
    var purchaseGiftUtility: PurchaseGiftShortcutUtility? = null

    // Mutable variables
    var selectedPosition = -1

    /**
     * Routes a download-button press: saved items go to decrypteFile, unsaved ones to
     * handleUnsavedContent.
     */
    override fun startDownloadingOrPlaying() {
        if (ltdCommonDataOfDetail != null) {
            // A partially downloaded item is flagged as downloading first, so handleUnsavedContent
            // opens the queue screen instead of queueing it again; with isPartialDownloaded true
            // and isSaved false the user lands in DownloadingQueueActivity.
            if (ltdCommonDataOfDetail.isPartialDownloaded) {
                ltdCommonDataOfDetail.isDownloading = true
            }

            if (!ltdCommonDataOfDetail.isSaved) {
                handleUnsavedContent()
            } else {
                decrypteFile()
            }
        }
    }

    /**
     * Builds a WAITING request for this item's key and type, with three zero counters and an empty
     * string, and attaches the item itself to it.
     */
    fun addToDownloadQueue() {
        val request = DownloadRequest(
            ltdCommonDataOfDetail.key,
            ltdCommonDataOfDetail.type.ordinal, DownloadingStatus.WAITING.ordinal, 0, 0, 0, ""
        )
        request.requestedObject = ltdCommonDataOfDetail
        // The item is marked downloading and list observers are notified before the queue manager
        // gets the request, so the lists show the new state at once.
        ltdCommonDataOfDetail.isDownloading = true
        CommonListeners.getInstance().notifyListDataChanged(ltdCommonDataOfDetail.type)
        DownloadingQueueManager.getInstance(getmContext()).addToQueue(request, getmContext())
    }

    /**
     * This function checks the capabilities of the DownloadingQueueManager and
     * decides whether to add selected video to downloadQueue or reject
     * it.
     */
    fun checkQueueAndDownload() {
        // Rejects only when a manager is alive and reports that it cannot take more items; when no
        // manager is alive, the item is queued without a capacity check.
        if (DownloadingQueueManager.isMangerAlive() && !DownloadingQueueManager.getInstance(
                getmContext()
            ).canAddItems()
        ) {
            UtilityToastAndDialog.showDialogMessage(
                getmContext(),
                getmContext().getString(R.string.dlg_title_queue_limitation_msg),
                getmContext().getString(R.string.dlg_title_queue_limitation)
            )
        } else {
            addToDownloadQueue()
        }
    }

    /**
     * All three conditions must hold: a non-empty member SKU, an item that is not itself a gift,
     * and gift shortcuts enabled in shared preferences.
     */
    fun isGiftShortcutAvailable(): Boolean {
        return (hasGiftSku() && !ltdCommonDataOfDetail.isGift
                && UtilitySharedPreference.getInstance(context).areGiftShortcutsEnabled())
    }

    fun showPurchaseGiftDialog() {
        // Looks up the gift entry for the member SKU; a null result means no gift matches, and the
        // user gets the access or sync message instead of a dialog.
        val giftData: AppCommonData? = SharedGiftAudioData.getInstance().getGiftDetailsAgainstSku(ltdCommonDataOfDetail.attachedSkus.memberSkuId)
        if (giftData != null) {
            purchaseGiftUtility = PurchaseGiftShortcutUtility(requireContext(), this, giftData)
            purchaseGiftUtility?.showPurchaseDialog()
        } else {
            showAccessDeniedMessage()
        }
    }

    fun sendGift() {
        val giftData: AppCommonData? = SharedGiftAudioData.getInstance().getGiftDetailsAgainstSku(ltdCommonDataOfDetail.attachedSkus.memberSkuId)
        if (giftData != null) {
            // Passes this fragment as the caller, and the utility stays in sendGiftUtility so
            // onActivityResult can hand results back to it.
            sendGiftUtility = SendGiftShortcutUtility(requireContext(), giftData, GiftContentType.Video)
            sendGiftUtility?.performSendGiftShortcutAction(requireActivity(), this)
        } else {
            showAccessDeniedMessage()
        }
    }

    fun handleDownloadClick() {
        // Unpurchased items skip the folder check. Purchased ones continue only when
        // AppFolders.checkForAppFolder returns true; it is given the no-media-permission message.
        if (!ltdCommonDataOfDetail.isPurchased
            || AppFolders.checkForAppFolder(getmContext(), getmContext().getString(R.string.error_msg_no_media_permission_download))
        ) {
            startDownloadingOrPlaying()
        }
    }

    fun handleFavoriteResult(result: Any?) {
        // Expects the Response produced by requestFavoriteToggle. On success VIDEO lists are
        // notified and a toast is shown; on failure the server message is shown with
        // syncFavoritesWithServer passed as the dialog's action.
        val response = result as Response
        if (response.status) {
            CommonListeners.getInstance().notifyListDataChanged(ObjectType.VIDEO)
            UtilityToastAndDialog.showShortToast(getmContext(), "Successfully updated!")
        } else {
            UtilityToastAndDialog.showDialogMessage(getmContext(), response.message) { syncFavoritesWithServer() }
        }
    }

    /**
     * The purchase button and the after-purchase container are shown one at a time;
     * showPurchasedLayout does the reverse.
     */
    fun showPurchaseButton() {
        purchaseButton!!.visibility = View.VISIBLE
        afterPurchaseContainer!!.visibility = View.GONE
    }

    fun hasGiftSku(): Boolean {
        // An empty member SKU id means the item has no gift SKU, which hides both gift shortcuts.
        return ltdCommonDataOfDetail.attachedSkus.memberSkuId.isNotEmpty()
    }

    fun openDownloadQueue() {
        startActivity(Intent(getmContext(), DownloadingQueueActivity::class.java))
    }

    /*
     * removeSavedVideo
     * Remove selected video
     * from saved location
     */
    fun removeSavedVideo() {
        // Deletion itself goes through the base deleteSavedFile; a timestamp is then logged and a
        // deleted event is sent to analytics.
        deleteSavedFile(ltdCommonDataOfDetail)
        DebugHelper.printData("Video Screen", "" + AppUtil.getCurrentDateTime())
        AnalyticsTracker.getInstance().trackDeletedEvent(context, ltdCommonDataOfDetail)
    }

    /**
     * handleUnsavedContent
     * queues the download when a local file name is known,
     * otherwise opens the downloading queue or shows an error.
     */
    fun handleUnsavedContent() {
        // The name must be non-null, non-empty and not the literal text "null". A fileNameLocal of
        // "null" with isDownloading false reaches the no-data dialog.
        val fileName = ltdCommonDataOfDetail.fileNameLocal
        if (fileName != null && fileName.isNotEmpty() && "null" != fileName && !ltdCommonDataOfDetail.isDownloading) {
            checkQueueAndDownload()
        } else if (ltdCommonDataOfDetail.isDownloading) {
            openDownloadQueue()
        } else {
            UtilityToastAndDialog.showDialogMessage(getmContext(), getString(R.string.error_msg_no_data_available))
        }
    }

    @SuppressLint("NewApi")
    fun toggleFavoriteInBackground() {
        // performInBackground makes the network call, callback receives its Response, and
        // finalResult lets AppUtil log the user out if the session has expired.
        val task = object : BGWorkerDefiner {
            override fun performInBackground(): Any? {
                return requestFavoriteToggle()
            }

            override fun callback(result: Any?) {
                handleFavoriteResult(result)
            }

            override fun finalResult() {
                AppUtil.logoutUserIfSessionExpired(getmContext())
            }
        }
        BGWorkerExecutor(task, getmContext(), getString(R.string.at_msg_processing), true).executeOnExecutor(arrayOf<BGWorkerDefiner>())
    }

    /**
     * Streaming needs a network. When offline, a long toast appears and nothing plays.
     */
    fun playVideo() {
        if (SMNetworkUtility.isNetworkAvailable(getmContext())) {
            UtilityPlayer.playVideo(ltdCommonDataOfDetail, requireActivity())
        } else {
            UtilityToastAndDialog.showLongToast(getmContext(), getString(R.string.error_msg_network_not_reachable))
        }
    }

    /**
     * update Download Button text with downloading,
     * Downloaded according to content saved status.
     */
    fun updateDownloadButton() {
        // Later checks overwrite earlier text. For a saved item that is also downloading, the play
        // text and remove button are first set, then replaced by "downloading" with only the watch
        // button showing. A non-null status then replaces the text again with
        // getButtonTextFromStatus.
        if (downloadButton != null && ltdCommonDataOfDetail != null) {
            if (ltdCommonDataOfDetail.isSaved) {
                showPlayButtonIfSaved()
            } else if (!ltdCommonDataOfDetail.isPartialDownloaded) {
                downloadButton!!.text = " " + getString(R.string.btn_download) + " "
                showWatchButtonOnly()
            } else if (ltdCommonDataOfDetail.isPartialDownloaded) {
                downloadButton!!.text = " " + getString(R.string.btn_downloading) + " "
                showWatchButtonOnly()
            }
            if (ltdCommonDataOfDetail.isDownloading) {
                downloadButton!!.text = " " + getString(R.string.btn_downloading) + " "
                showWatchButtonOnly()
            }
            if (ltdCommonDataOfDetail.status != null) {
                downloadButton!!.text = " " + getButtonTextFromStatus(ltdCommonDataOfDetail) + " "
            }
        }
    }

    fun showPlayButtonIfSaved() {
        // If the saved file is missing from external storage, the saved flag is cleared and
        // written to the database, so the item reverts to a downloadable state after the user is
        // told.
        if (ltdCommonDataOfDetail.checkExistanceOnExternalStorage()) {
            // A playable item hides the watch-instantly button and offers removal instead.
            downloadButton!!.text = "     " + getPlayButtonText() + "      "
            removeButton!!.visibility = View.VISIBLE
            watchInstantlyButton!!.visibility = View.GONE
        } else {
            UtilityToastAndDialog.showDialogMessage(getmContext(), getmContext().getString(R.string.error_msg_file_not_found_on_external_storage))
            ltdCommonDataOfDetail.isSaved = false
            DBAdapter.getInstance(getmContext().applicationContext).updateFileExistanceStatusInDB(ltdCommonDataOfDetail)
            downloadButton!!.text = " " + getString(R.string.btn_download) + " "
            showWatchButtonOnly()
        }
    }

    fun adjustGiftShortcutVisibility() {
        if (isGiftShortcutAvailable()) {
            adjustVisibilityOfGiftShortcutButtons(View.VISIBLE)
        } else {
            adjustVisibilityOfGiftShortcutButtons(View.GONE)
        }
    }

    fun updatePurchaseButton() {
        // Unpurchased items show the formatted product price on the purchase button.
        if (!ltdCommonDataOfDetail.isPurchased) {
            purchaseButton!!.text = AppUtil.formatPrice(ltdCommonDataOfDetail.productPrice)
            showPurchaseButton()
        } else {
            showPurchasedLayout()
        }

        // With purchasing disabled, an unpurchased item's button is greyed and its listener
        // removed. This runs in onActivityCreated, after setListeners attached it in onCreateView,
        // so the removal lasts.
        if (!AppConfig.IS_PURCHASING_ON && !ltdCommonDataOfDetail.isPurchased) {
            purchaseButton!!.setBackgroundDrawable(requireActivity().resources.getDrawable(R.drawable.grey_round_cornor_background))
            purchaseButton!!.setOnClickListener(null)
        }
    }

    fun updateCreditsText() {
        if (creditsText != null) {
            // Credits show only for unpurchased items whose isRedeemable is exactly 1; in every
            // other case the text view is hidden.
            if (!ltdCommonDataOfDetail.isPurchased && ltdCommonDataOfDetail.isRedeemable == 1) {
                creditsText!!.text = getmContext().getString(R.string.tv_credit) + ": " + ltdCommonDataOfDetail.creditsToredeem
            } else {
                creditsText!!.visibility = View.GONE
            }
        }
    }

    /**
     * Binding the views with values of detail
     */
    fun bindDetailViews() {
        // getString throws IllegalStateException when the fragment is not attached to a context;
        // here that is logged and tracked instead of crashing.
        try {
            if (headingListView != null) {
                headingListView!!.adapter = CommonDetailScreenHeadingAdapter(ltdCommonDataOfDetail.title)
                // Mirrors the title into the support action bar, which requires an
                // AppCompatActivity host with an action bar.
                val ab = (activity as AppCompatActivity).supportActionBar
                ab!!.title = ltdCommonDataOfDetail.title
                headingListView!!.isFocusable = true
                headingListView!!.requestFocus()
            }

            // Skipped when the length is an empty string, so no "duration" label appears without a
            // value.
            if (durationText != null && "" != ltdCommonDataOfDetail.length) {
                durationText!!.typeface = typeface
                durationText!!.text = getString(R.string.tv_duration) + ltdCommonDataOfDetail.length
            }

            if (skuTitleText != null) {
                skuTitleText!!.text = ltdCommonDataOfDetail.sku
            }

            if (releaseDateText != null) {
                // The release date string is parsed into a timestamp and then formatted with the
                // full month name.
                releaseDateText!!.text = AppUtil.convertDateToStringWithFullMonth(UtilitySorting.convertStringToTimestamp(ltdCommonDataOfDetail.releaseDate))
            }

            if (descriptionText != null) {
                descriptionText!!.typeface = typeface
                descriptionText!!.text = ltdCommonDataOfDetail.description
                // Lets a long description scroll inside its own TextView.
                descriptionText!!.movementMethod = ScrollingMovementMethod()
            }
            // Button states are refreshed last, after the text fields are filled.
            setButtonText()
        } catch (e: IllegalStateException) {
            DebugHelper.printAndTrackException(e)
        }
    }

    fun adjustVisibilityOfGiftShortcutButtons(visibility: Int) {
        // Both gift shortcut buttons always share one visibility value.
        viewBinding.uiVideoDetailsSendGiftBtn.visibility = visibility
        viewBinding.uiVideoDetailsPurchaseGiftBtn.visibility = visibility
    }

    /**
     * Layout update function.
     * set download button text.
     * loads title and thumbnail to views.
     */
    fun refreshDetailsUi() {
        // Called from onResume; when no item is loaded, a no-data dialog appears instead of a
        // half-filled screen.
        if (ltdCommonDataOfDetail != null) {
            bindDetailViews()
            // Needs initViews to have run, because thumbnailImage is dereferenced without a check.
            loadVideoImage(thumbnailImage!!, ltdCommonDataOfDetail.thumbnailURL)
        } else {
            UtilityToastAndDialog.showDialogMessage(getmContext(), getmContext().getString(R.string.error_msg_no_data_available))
        }
    }

    /**
     * update watch button text.
     */
    fun updateWatchButton() {
        val text = getPlayButtonText()
        watchInstantlyButton!!.visibility = View.VISIBLE
        watchInstantlyButton!!.text = text
    }

    fun showAccessDeniedMessage() {
        // An expired shared gift list yields the "sync pending" message; otherwise the user is
        // told they lack access.
        val message = when {
            SharedGiftAudioData.getInstance().isListTimeExpired(this.context) -> getString(R.string.data_sync_pending)
            else -> getString(R.string.user_does_not_have_access)
        }
        UtilityToastAndDialog.showDialogMessage(this.context, message)
    }

    fun showPurchasedLayout() {
        purchaseButton!!.visibility = View.GONE
        afterPurchaseContainer!!.visibility = View.VISIBLE
    }

    /**
     * Closes any visible alert and clears the downloading flag before the base error handling. The
     * fragment's own context is passed on, not the one received.
     */
    override fun errorOccured(context: Context, errorNo: Errors) {
        if (alert != null && alert.isShowing) {
            alert.dismiss()
            alert.cancel()
        }
        ltdCommonDataOfDetail.isDownloading = false
        super.errorOccured(getmContext(), errorNo)
    }

    override fun isContentRedeemable(): Boolean = AppConfig.SUPPORTS_VIDEOS_REDEMPTIONS

    /**
     * Plays only saved items, then records the item as recently played under the "video" category.
     */
    override fun executeEncryptedFile() {
        if (ltdCommonDataOfDetail != null) {
            if (ltdCommonDataOfDetail.isSaved) {
                SMUtility.playAudioVideo(ltdCommonDataOfDetail, false, getmContext(), null)
                ltdCommonDataOfDetail.updateRecentlyPlayedContentInfo(getmContext(), "video")
            }
        }
    }

    /**
     * Notifies VIDEO lists and closes the alert before the base executeFile. It then clears the
     * downloading flag and redraws the buttons so they leave the downloading state.
     */
    override fun executeFile() {
        CommonListeners.getInstance().notifyListDataChanged(ObjectType.VIDEO)
        if (alert != null && alert.isShowing) {
            alert.dismiss()
            alert.cancel()
        }

        super.executeFile()
        ltdCommonDataOfDetail.isDownloading = false
        setButtonText()
    }

    @SuppressLint("NewApi")
    fun syncFavoritesWithServer() {
        // Does nothing when offline. The background task returns null, so the success toast shows
        // whenever the callback runs, whatever the sync outcome.
        if (SMNetworkUtility.isNetworkAvailable(getmContext())) {
            val task = object : BGWorkerDefiner {
                override fun performInBackground(): Any? {
                    SMNetworkUtility.synchronizeLocalDatabaseFavorites(getmContext())
                    return null
                }

                override fun callback(result: Any?) {
                    Toast.makeText(getmContext(), "Successfully Sync!", Toast.LENGTH_SHORT).show()
                }

                override fun finalResult() {
                    AppUtil.logoutUserIfSessionExpired(getmContext())
                }
            }
            BGWorkerExecutor(task, getmContext(), getmContext().getString(R.string.at_msg_processing), true).executeOnExecutor(arrayOf<BGWorkerDefiner>())
        }
    }

    /**
     * Events of this kind are ignored; the fragment reacts to changes only through
     * onDataSetChanged.
     */
    override fun broadCastEvent(tabType: ObjectType, event: ChangeEvents, className: String) {}

    /**
     * Unregisters all three observer types and drops the item before the base finishThis; the null
     * checks in refreshDetailsUi and setButtonText rely on this.
     */
    override fun finishThis() {
        CommonListeners.getInstance().removeListeners(this, ObjectType.VIDEO)
        CommonListeners.getInstance().removeListeners(this, ObjectType.GIFT_VIDEO)
        CommonListeners.getInstance().removeListeners(this, ObjectType.GIFT_AUDIO)
        ltdCommonDataOfDetail = null
        super.finishThis()
    }

    /**
     * Enables and disables button visibility according
     * to file download status.
     */
    fun showWatchButtonOnly() {
        removeButton!!.visibility = View.GONE
        updateWatchButton()
    }

    /**
     * Supplies the label the base class uses for playable content.
     */
    override fun getButtonText(): String = getString(R.string.btn_watch_now)

    override fun getSeeAgainText(): String = getString(R.string.btn_see_again)

    override fun onDataReceived() {}

    /**
     * Runs on the background thread. With isFavorite false it calls addFavoriteContent, otherwise
     * removeFavoriteContent. Only a successful response updates the local flag and database
     * through updateFavouriteAndDB.
     */
    fun requestFavoriteToggle(): Response {
        val response = if (!ltdCommonDataOfDetail.isFavorite) {
            SMNetworkUtility.addFavoriteContent(getmContext(), ltdCommonDataOfDetail.key)
        } else {
            SMNetworkUtility.removeFavoriteContent(getmContext(), ltdCommonDataOfDetail.key)
        }
        if (response.status) {
            ltdCommonDataOfDetail.updateFavouriteAndDB(getmContext())
        }
        return response
    }

    /**
     * The menu icon follows isFavorite; nothing changes while the menu item or the item is null.
     */
    fun updateFavoriteIcon() {
        if (ltdCommonDataOfDetail != null) {
            if (favoriteMenuItem != null && ltdCommonDataOfDetail.isFavorite) {
                favoriteMenuItem!!.setIcon(R.drawable.fav_yes)
            } else if (favoriteMenuItem != null) {
                favoriteMenuItem!!.setIcon(R.drawable.fav_no)
            }
        }
    }

    /**
     * Runs from onCreateView, before onActivityCreated loads the item, so the favorite selection
     * is guarded and is synced again later by setButtonText.
     */
    fun initViews(view: View) {
        afterPurchaseContainer = view.findViewById(R.id.ui_video_details_container_after_purchase)
        descriptionText = view.findViewById(R.id.ui_video_details_desc)
        durationText = view.findViewById(R.id.ui_video_details_length)
        skuTitleText = view.findViewById(R.id.ui_video_details_common_sku_title)
        releaseDateText = view.findViewById(R.id.ui_video_details_common_release_date)
        removeButton = view.findViewById(R.id.ui_video_details_btn_promo_delete)
        thumbnailImage = view.findViewById(R.id.ui_video_details_mediaIcon)
        downloadButton = view.findViewById(R.id.ui_video_details_downloadBtn)
        watchInstantlyButton = view.findViewById(R.id.ui_video_details_btn_watch_instantly)
        titleAnimationLayout = view.findViewById(R.id.ui_detail_page_top_header_animation_title)
        favoriteButton = view.findViewById(R.id.ui_detail_page_top_header_button_favorite)
        creditsText = view.findViewById(R.id.ui_video_details_tv_credits_to_redeem)

        if (ltdCommonDataOfDetail != null) {
            favoriteButton!!.isSelected = ltdCommonDataOfDetail.isFavorite
        }

        purchaseButton = view.findViewById(R.id.ui_video_details_btn_purchase)
        // Greys the purchase button early; updatePurchaseButton later also removes its click
        // listener for unpurchased items.
        if (!AppConfig.IS_PURCHASING_ON) {
            purchaseButton!!.setBackgroundResource(R.drawable.grey_round_cornor_background)
        }

        headingListView = view.findViewById(R.id.ui_detail_page_top_header_top_list_heading_text)
        headingListView!!.isFocusable = true
        headingListView!!.requestFocus()
    }

    /**
     * Restores the download button only from INVISIBLE; a GONE button stays hidden.
     */
    override fun setButtonVisibility() {
        if (downloadButton!!.visibility == View.INVISIBLE) {
            downloadButton!!.visibility = View.VISIBLE
        }
    }

    /**
     * Routes all seven buttons to onClick, which tells them apart by identity.
     */
    fun setListeners() {
        downloadButton!!.setOnClickListener(this)
        purchaseButton!!.setOnClickListener(this)
        watchInstantlyButton!!.setOnClickListener(this)
        removeButton!!.setOnClickListener(this)
        favoriteButton!!.setOnClickListener(this)
        viewBinding.uiVideoDetailsSendGiftBtn.setOnClickListener(this)
        viewBinding.uiVideoDetailsPurchaseGiftBtn.setOnClickListener(this)
    }

    fun isAsActivity(): Boolean = openedAsActivity

    /**
     * Order matters: the context must be set before the typeface loads, and the bundle must be
     * read before getVideo, or selectedPosition is still -1.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        try {
            setmContext(activity)
            setIsDecrypted(false)
            typeface = SMUtility.getFileStreamTypeface(getmContext())
            readConfigurationsFromBundle()
            // These three registrations are undone in onDestroyView and finishThis.
            CommonListeners.getInstance().addListeners(this, ObjectType.VIDEO)
            CommonListeners.getInstance().addListeners(this, ObjectType.GIFT_VIDEO)
            CommonListeners.getInstance().addListeners(this, ObjectType.GIFT_AUDIO)
            ltdCommonDataOfDetail = SharedVideoData.getInstance().getVideo(selectedPosition)
            updatePurchaseButton()
            AnalyticsTracker.getInstance().trackOpenedEvent(context, ltdCommonDataOfDetail)
        } catch (e: InflateException) {
            DebugHelper.printException(e)
            // An InflateException here ends the whole application through TabController.
            TabController.exitApplicationDueToErrorOccur()
        }
    }

    /**
     * Only the send-gift flow receives results; with no gift started, sendGiftUtility is null and
     * the call is skipped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        sendGiftUtility?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(activity: Activity) {
        // On the first attach no views exist yet, so headingListView is null and the focus request
        // does nothing.
        requestForFocus()
        super.onAttach(activity)
    }

    /**
     * Compares by reference against the stored views and the binding's gift buttons.
     */
    override fun onClick(v: View) {
        if (v === purchaseButton) {
            showPurchaseDialog(getmContext(), this)
        } else if (v === downloadButton) {
            handleDownloadClick()
        } else if (v === removeButton) {
            removeSavedVideo()
        } else if (v === watchInstantlyButton) {
            playVideo()
        } else if (v === favoriteButton) {
            toggleFavoriteInBackground()
        } else if (v === viewBinding.uiVideoDetailsPurchaseGiftBtn) {
            showPurchaseGiftDialog()
        } else if (v === viewBinding.uiVideoDetailsSendGiftBtn) {
            sendGift()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears the menu first, so the favorite item is the only entry this fragment shows.
        menu.clear()
        inflater.inflate(R.menu.mark_favorite, menu)
        favoriteMenuItem = menu.findItem(R.id.mark_favorite)
        updateFavoriteIcon()
    }

    /**
     * The action bar shows only its title and an up arrow. Views are looked up before
     * setListeners, because the listeners need them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        viewBinding = UiVideosDetailsBinding.inflate(inflater, container, false)
        val rootView = viewBinding.root
        val ab = (activity as AppCompatActivity).supportActionBar
        ab!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE)
        val ab1 = (activity as AppCompatActivity).supportActionBar
        ab1!!.setDisplayHomeAsUpEnabled(true)
        openedAsActivity = SMUtility.openedAsActivity(requireActivity().intent)
        initViews(rootView)
        setListeners()
        return rootView
    }

    /**
     * Re-reads the item by key from SharedVideoData, so it reflects the updated shared list. It
     * then sends message 1 to the base handler, if there is one.
     */
    override fun onDataSetChanged() {
        if (ltdCommonDataOfDetail != null) {
            ltdCommonDataOfDetail = SharedVideoData.getInstance().getSpecificVideo(ltdCommonDataOfDetail.key)
        }
        getmHandler()?.sendEmptyMessage(1)
    }

    /**
     * Removes the observers and clears the decrypted flag, and hides the favorite menu item for
     * the next screen.
     */
    override fun onDestroyView() {
        CommonListeners.getInstance().removeListeners(this, ObjectType.VIDEO)
        CommonListeners.getInstance().removeListeners(this, ObjectType.GIFT_VIDEO)
        CommonListeners.getInstance().removeListeners(this, ObjectType.GIFT_AUDIO)
        setIsDecrypted(false)
        favoriteMenuItem?.isVisible = false
        super.onDestroyView()
    }

    /**
     * Consumes every menu item, since it returns true even for items other than favorite.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.mark_favorite) {
            toggleFavoriteInBackground()
        }
        return true
    }

    /**
     * Redraws the details and plays the header and description animations before the base
     * onResume.
     */
    override fun onResume() {
        refreshDetailsUi()
        UtilityAnimations.topToDown(getmContext(), titleAnimationLayout)
        UtilityAnimations.bottomToUp(getmContext(), descriptionText)
        super.onResume()
    }

    fun readConfigurationsFromBundle() {
        // The arguments must be present. A missing "position" key makes getInt return 0, which
        // selects the first video.
        val bundle = arguments!!
        selectedPosition = bundle.getInt("position")
        setmIndicator(bundle.getInt("type"))
    }

    /**
     * Gives the heading list focus once it exists.
     */
    fun requestForFocus() {
        if (headingListView != null) {
            headingListView!!.isFocusable = true
            headingListView!!.requestFocus()
        }
    }

    fun setAsActivity(openedAsActivity: Boolean) {
        this.openedAsActivity = openedAsActivity
    }

    /**
     * Shows gift shortcuts, restores an invisible download button when nothing is downloading, and
     * syncs favorite state. It then sets the download text and switches between the purchase and
     * purchased layouts; the credits text is updated in both cases.
     */
    override fun setButtonText() {
        try {
            if (ltdCommonDataOfDetail != null) {
                adjustGiftShortcutVisibility()
                if (!ltdCommonDataOfDetail.isDownloading) {
                    if (downloadButton!!.visibility == View.INVISIBLE) {
                        downloadButton!!.visibility = View.VISIBLE
                    }
                }

                if (favoriteButton != null) {
                    favoriteButton!!.isSelected = ltdCommonDataOfDetail.isFavorite
                    updateFavoriteIcon()
                }
                updateDownloadButton()
                if (!ltdCommonDataOfDetail.isPurchased) {
                    showPurchaseButton()
                    updateCreditsText()
                } else {
                    showPurchasedLayout()
                    updateCreditsText()
                }
            }
        } catch (e: IllegalStateException) {
            DebugHelper.printAndTrackException(e)
        }
    }
}
