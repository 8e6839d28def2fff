/*
 * Shows one event registration for the signed-in member and an optional second member (the spouse
 * entry), and handles checking in by scanning a location QR code, opening or downloading ticket
 * PDFs, and capturing, cropping and uploading a profile photo. onCreateView reads an EventData
 * from the arguments, copies its fields and binds the static labels. onActivityCreated then splits
 * the user list into primaryUserData and spouseUserData, fills the views and starts background
 * ticket checks. Most methods read primaryUserData with !!, so they need getUserData to have run
 * first. Background results come back through the Handler, the CommonListeners broadcasts, the QR
 * result launcher, onActivityResult and onRequestPermissionsResult, and all of them write into the
 * same shared view fields and flags.
 */
package com.ixrino.basemediaapp.fragments.webcast

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders

import com.bumptech.glide.Glide
import com.ixrino.basemediaapp.R
import com.ixrino.basemediaapp.activities.events.QRCodeScannerActivity
import com.ixrino.basemediaapp.base.AppMediaApplication
import com.ixrino.basemediaapp.common.asynctasks.bgworkers.AsyncEventTicketDownloader
import com.ixrino.basemediaapp.common.asynctasks.bgworkers.BGWorkerDefiner
import com.ixrino.basemediaapp.common.asynctasks.bgworkers.BGWorkerExecutor
import com.ixrino.basemediaapp.common.consts.CMConstants
import com.ixrino.basemediaapp.common.data.ObjectType
import com.ixrino.basemediaapp.common.enums.ChangeEvents
import com.ixrino.basemediaapp.common.enums.EventRegistration
import com.ixrino.basemediaapp.common.utility.AppFolders
import com.ixrino.basemediaapp.common.utility.AppUtil
import com.ixrino.basemediaapp.common.utility.DebugHelper
import com.ixrino.basemediaapp.common.utility.ImageViewUtil
import com.ixrino.basemediaapp.common.utility.SMUtility
import com.ixrino.basemediaapp.common.utility.UtilityEventRegistrationAndWebcast
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility
import com.ixrino.basemediaapp.common.utility.permissions.PermissionModel
import com.ixrino.basemediaapp.common.utility.utilities.ProgressAlert
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog
import com.ixrino.basemediaapp.config.AppConfig
import com.ixrino.basemediaapp.controllers.TabController
import com.ixrino.basemediaapp.databinding.UiEventRegistrationsDetailScreenBinding
import com.ixrino.basemediaapp.fragments.base.AppFragment
import com.ixrino.basemediaapp.interfaces.ChangeObserver
import com.ixrino.basemediaapp.interfaces.PerformActionListner
import com.ixrino.basemediaapp.listeners.CommonListeners
import com.ixrino.basemediaapp.listeners.NetworkCallCompleteListener
import com.ixrino.basemediaapp.model.response.CompleteResponse
import com.ixrino.basemediaapp.model.webcast.EventData
import com.ixrino.basemediaapp.model.webcast.EventUserData
import com.ixrino.basemediaapp.viewmodels.MyEventDetailFragmentViewModel
import com.yalantis.ucrop.UCrop

import java.io.File
import java.io.IOException
import java.util.Locale

/**
 * Acts as its own click listener, change observer (broadcastEvent), dialog action listener
 * (doAction) and network completion listener (onRequestComplete), so each of those callbacks lands
 * in the methods below.
 */
open class MyEventDetailFragment : AppFragment(), View.OnClickListener, ChangeObserver, PerformActionListner,
    NetworkCallCompleteListener {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; onDestroyView sets it
     * back to null so the view tree can be released.
     */
    private var _binding: UiEventRegistrationsDetailScreenBinding? = null

    /**
     * The TextView fields below are filled by initViews from repeated row layouts, each row having
     * an event, title and date cell; the names say which row and cell each one holds.
     */
    var eventLocationText: TextView? = null
    var eventNameText: TextView? = null
    var eventDateText: TextView? = null
    var userText: TextView? = null
    var primaryUserNameText: TextView? = null
    var primaryUserIdText: TextView? = null
    var productText: TextView? = null
    var primaryProductText: TextView? = null
    var primarySkuText: TextView? = null
    var primaryEventText: TextView? = null
    var primaryPriceText: TextView? = null
    var primaryDateText: TextView? = null
    var userDetailLayout: LinearLayout? = null
    var spouseLabelText: TextView? = null
    var spouseUserNameText: TextView? = null
    var spouseUserIdText: TextView? = null
    var spouseEventText: TextView? = null
    var spouseProductNameText: TextView? = null
    var spouseSkuText: TextView? = null
    var spouseAmountLabelText: TextView? = null
    var spousePriceText: TextView? = null
    var spouseAmountText: TextView? = null
    var userIdView: TextView? = null
    var userNameView: TextView? = null
    var userImageView: ImageView? = null
    var vipStampView: ImageView? = null
    var addImageText: TextView? = null
    var headerSpouseNameText: TextView? = null
    var ticketButton: Button? = null
    var spouseTicketButton: Button? = null
    var policyText: TextView? = null
    var membershipCardView: ImageView? = null
    /**
     * Full ticket file name from EventData; loadFileName strips it to
     * eventFileNameWithoutExtension, which the ticket path and validation helpers use.
     */
    var eventFileName: String? = null
    private var eventName: String? = null
    var eventStartDateTime: String? = null
    var eventEndDateTime: String? = null
    private lateinit var eventData: EventData
    /**
     * First entry is treated as the primary member and the second, if present, as the spouse;
     * getUserData does the split.
     */
    var eventUserDataList: List<EventUserData>? = null
    var primaryUserData: EventUserData? = null
    var spouseUserData: EventUserData? = null
    var gifLogoView: ImageView? = null
    var eventFileNameWithoutExtension: String? = null
    private var progressAlert: ProgressAlert? = null
    /**
     * Set by onClick just before a ticket is opened: null means the primary member's ticket,
     * otherwise the spouse's user id.
     */
    private var ticketUserId: String? = null
    /**
     * Result of the last bucket existence check for the user's photo; decides the photo prompt
     * wording and whether cancelling the photo flow finishes the activity.
     */
    var imageValidated: Boolean = false
    /**
     * The handler is handed to the membership card loader and to AsyncEventTicketDownloader; what
     * 0 carries is a Bitmap for the card background, 1 opens the no-connection dialog, 2 shows the
     * ticket message, and other codes are ignored.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> {
                    setMembershipBackground(msg.obj as Bitmap)
                }
                1 -> showNoConnectionDialog()
                2 -> showTicketMessage()
                else -> {}
            }
        }
    }


    /**
     * Throws if read outside the view's lifetime, so only use it between onCreateView and
     * onDestroyView.
     */
    private val binding get() = _binding!!

    private lateinit var viewModel: MyEventDetailFragmentViewModel

    /**
     * Registered when the property is initialised, which is during fragment construction as
     * registerForActivityResult requires; only RESULT_OK from the QR scanner is handled.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                handleQrResult(result.data)
            }
        }

    /**
     * Order matters: the bundle must be read before setEventData copies fields out of eventData,
     * and loadFileName needs eventFileName from setEventData.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = UiEventRegistrationsDetailScreenBinding.inflate(inflater, container, false)
        // The view model is scoped to this fragment, so its LiveData survives configuration
        // changes along with it.
        viewModel = ViewModelProviders.of(this).get(MyEventDetailFragmentViewModel::class.java)
        val root: ScrollView = binding.root
        // Stores the host activity as the context that getmContext returns for the rest of the
        // fragment.
        setmContext(activity)
        initViews(root)
        setListeners()
        getBundleData()
        setEventData()
        loadFileName()
        bindLabels()
        hideExtraViews()
        return root
    }

    /**
     * Runs after onCreateView, so eventData and eventUserDataList are already set when getUserData
     * splits the list.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setActionBarOptions()
        getUserData()
        updateLocationVisibility()
        // updateLocationVisibility runs first, but bindEventLocation inside populateDetails can
        // still hide the location text when a member has no location.
        populateDetails()
        setButtonText()
        loadMembershipCard()
        showDownloadedImage()
        loadGifLogo()
    }

    private fun handleQrResult(returnedIntent: Intent?) {
        // The scanner returns its payload in the QR_Result extra; a missing intent or extra is
        // ignored.
        returnedIntent?.getStringExtra("QR_Result")?.let { scannedLocation ->
            verifyLocation(scannedLocation)
        }
    }

    /**
     * The scanned text is a key, not a location: it is mapped through eventData.eventLocations,
     * and an unknown key gives an empty string and the invalid-location dialog.
     */
    private fun verifyLocation(locationKey: String) {
        val location = getLocationValue(locationKey)
        if (location.isNotEmpty()) {
            if (SMNetworkUtility.isNetworkAvailable(context)) {
                // With no primary member nothing happens, not even a message.
                primaryUserData?.let { userData ->
                    progressAlert = ProgressAlert(requireActivity(), null, getString(R.string.verifying_location)).show()
                    // The last argument is true unless the primary member's id has the spouse
                    // form; the file name is the event file name passed through
                    // SMUtility.getFileName.
                    viewModel.getScannedLocation(
                        UtilitySharedPreference.getInstance(context).userId,
                        userData.sku!!,
                        eventData.eventID,
                        eventData.eventName!!,
                        SMUtility.getInstance(context).getFileName(eventData.eventFileName!!),
                        location,
                        !isSpouseUser(userData.userId!!)
                    )
                    // Observing here means the answer arrives after the request; onLocationScanned
                    // removes the observers again so a second scan doesn't stack another one.
                    viewModel.hasSuccessfullyBeenScanned.observe(viewLifecycleOwner) { response ->
                        onLocationScanned(location, response)
                    }
                }
            } else {
                UtilityToastAndDialog.showDialog(requireActivity(), resources.getString(R.string.network_is_not_availabe))
            }
        } else {
            UtilityToastAndDialog.showDialog(requireContext(), getString(R.string.not_valid_location))
        }
    }

    /**
     * A null response means the request failed with no server answer and gives a generic toast; a
     * false status shows the server's own message.
     */
    private fun onLocationScanned(scannedLocation: String, response: CompleteResponse<Any>?) {
        dismissProgress()
        if (response != null) {
            if (response.response.status) {
                // Stores the resolved location on the primary member so later rebinds show it,
                // then swaps the scan button for the location text.
                primaryUserData?.eventLocation = scannedLocation
                bindEventLocation(primaryUserData)
                binding.scanQrCodeButton.visibility = View.GONE
                binding.eventLocationText.visibility = View.VISIBLE
                // Tells the calling activity that registration data changed, so it can refresh
                // when this screen returns.
                setResultUpdateRequired()
            } else {
                UtilityToastAndDialog.showDialog(requireActivity(), response.response.message)
            }
        } else {
            UtilityToastAndDialog.showLongToast(getContextFor(true), getString(R.string.general_error))
        }
        viewModel.hasSuccessfullyBeenScanned.removeObservers(viewLifecycleOwner)
    }

    // The spouse's user id is the current user's id followed by the spouse suffix.
    private fun isSpouseUser(userId: String): Boolean {
        // With two %s specifiers String.format only concatenates, so the match must be exact: the
        // current id immediately followed by the suffix.
        return userId == String.format("%s%s", TabController.getCurrentUserId(), AppConfig.EVENT_REGISTRATION_SPOUSE_ID)
    }

    /**
     * A downloaded ticket counts as present only if the file exists at the path built from the
     * user id and event file name.
     */
    private fun isLocalFileExists(userId: String?): Boolean {
        val filePath = getTicketPath(userId)
        val ticketFile = File(filePath)
        return ticketFile.exists()
    }

    /**
     * Broadcast registrations made here are undone in onDestroy; the main ticket button gets its
     * click listener in initTicketButton instead.
     */
    fun setListeners() {
        CommonListeners.getInstance().addListeners(this, ObjectType.TICKET)
        CommonListeners.getInstance().addListeners(this, ObjectType.IMAGE_DOWNLOADING_COMPLETED)
        CommonListeners.getInstance().addListeners(this, ObjectType.IMAGE_ACTION_FAILED)

        policyText!!.setOnClickListener(this)
        spouseTicketButton!!.setOnClickListener(this)
        userImageView!!.setOnClickListener(this)
        binding.scanQrCodeButton.setOnClickListener(this)
    }

    /**
     * Runs on a TICKET broadcast; a button is only relabelled when its member's PDF now exists on
     * disk, and the spouse is checked only when the list has a second entry.
     */
    private fun refreshTicketButtons() {
        if (isLocalFileExists(primaryUserData!!.userId)) {
            setTicketButtonText(ticketButton)
        }
        if (eventUserDataList!!.size > 1) {
            if (isLocalFileExists(spouseUserData!!.userId)) setTicketButtonText(spouseTicketButton)
        }
    }


    /**
     * The card is loaded for the primary member and arrives as handler message 0, which calls
     * setMembershipBackground.
     */
    private fun loadMembershipCard() {
        SMUtility.getInstance(getmContext()).getMemberShipCard(getmContext(), handler, primaryUserData!!.userId)
    }

    /**
     * Runs when the photo download finishes, which also closes the progress dialog opened by
     * downloadImageIfNeeded.
     */
    private fun showDownloadedImage() {
        dismissProgress()
        val imageUrl = "${AppFolders.getTempImageFolder()}${primaryUserData!!.userId}.jpg"
        // Clears the current image first so an older photo isn't left visible while the new file
        // loads.
        userImageView!!.setImageResource(0)

        if (imageUrl.isNotEmpty()) {
            ImageViewUtil.loadImage(activity, userImageView, imageUrl)
            hideAddImageText()
        }
    }

    /**
     * Uses the bitmap as the card's background rather than its image content, so the card view's
     * own layout sets the size.
     */
    @TargetApi(value = Build.VERSION_CODES.JELLY_BEAN) fun setMembershipBackground(btm: Bitmap) {

        val bitmapDrawable = BitmapDrawable(getmContext().resources, btm)
        membershipCardView!!.background = bitmapDrawable
    }

    /**
     * Only relabels on success for the matching member; a false status or another id leaves the
     * button text unchanged.
     */
    private fun updateTicketButtons(status: Boolean, userId: String?) {
        if (primaryUserData!!.userId == userId && status) {
            setTicketButtonText(ticketButton)
        }
        if (eventUserDataList!!.size > 1) {
            if (spouseUserData!!.userId == userId && status)
                setTicketButtonText(spouseTicketButton)
        }

    }

    /**
     * Three states: the event has no locations, so hide both views; the member has not checked in,
     * so show the scan button and keep the text's space with INVISIBLE; otherwise show the stored
     * location.
     */
    private fun updateLocationVisibility() {
        when {
            eventData.eventLocations == null -> {
                binding.eventLocationText.visibility = View.GONE
                binding.scanQrCodeButton.visibility = View.GONE
            }

            primaryUserData?.eventLocation.isNullOrEmpty() -> {
                binding.eventLocationText.visibility = View.INVISIBLE
                binding.scanQrCodeButton.visibility = View.VISIBLE
            }
            else -> {
                binding.eventLocationText.visibility = View.VISIBLE
                binding.scanQrCodeButton.visibility = View.GONE
            }
        }
    }

    /**
     * The activity's result is replaced rather than merged, so only IS_UPDATE_REQUIRED=true
     * reaches the caller.
     */
    private fun setResultUpdateRequired() {
        val resultIntent = Intent().apply {
            putExtra("IS_UPDATE_REQUIRED", true)
        }
        activity?.setResult(Activity.RESULT_OK, resultIntent)
    }

    /**
     * Each location entry is a map and only its first key and value are compared; for example,
     * with entries {A1=Hall} and {B2=Lobby}, the key B2 returns Lobby. A null list or no match
     * returns an empty string.
     */
    private fun getLocationValue(locationKey: String?): String {
        eventData.eventLocations?.forEach { location ->
            if (location.keys.first() == locationKey) {
                return location.values.first()
            }
        }
        return ""
    }


    /**
     * The spouse is bound after the primary, so any views both of them write to end up showing the
     * spouse's values.
     */
    private fun populateDetails() {
        setEventHeader()
        bindPrimaryUser()
        bindSpouseUser()
    }

    /**
     * Falls back to the app's event message color for strings Color.parseColor rejects, and for a
     * null color, which makes parseColor throw NullPointerException.
     */
    private fun parseMessageColor(messageColor: String?): Int {
        return try {
            Color.parseColor(messageColor)
        } catch (e: IllegalArgumentException) {
            ContextCompat.getColor(getContextFor(false), R.color.event_message_color)
        } catch (e: NullPointerException) {
            ContextCompat.getColor(getContextFor(false), R.color.event_message_color)
        }
    }


    /**
     * Open so a subclass can supply eventData another way; this version needs a serializable
     * eventData argument and throws if arguments are missing.
     */
    open fun getBundleData() {
        eventData = arguments!!.getSerializable("eventData") as EventData
    }


    /**
     * Both dates go through formatEventDate first, so only the date part before the time is
     * converted and shown as "start to end".
     */
    private fun setEventHeader() {
        eventNameText!!.text = eventName
        val convertedStartDate = AppUtil.convertStringToDate(formatEventDate(eventStartDateTime))
        val convertedEndDate = AppUtil.convertStringToDate(formatEventDate(eventEndDateTime))

        eventDateText!!.text = "$convertedStartDate to $convertedEndDate"
    }

    /**
     * Fills the primary member's cells and header, then starts a background check of that member's
     * ticket file against the server copy.
     */
    private fun bindPrimaryUser() {
        bindUserName(primaryUserNameText, primaryUserData)
        bindUserName(userNameView, primaryUserData)

        bindUserIdLabel(primaryUserIdText, primaryUserData)
        userIdView!!.text = primaryUserData!!.userId
        bindProductName(primaryProductText, primaryUserData)
        bindPrice(primaryPriceText, primaryUserData)
        bindSku(primarySkuText, primaryUserData)
        bindEventLocation(primaryUserData)
        bindMessage(binding.uiEventRegistrationMessage, primaryUserData!!.message, primaryUserData!!.messageColor)
        bindMessage(binding.uiEventRegistrationMessage2, primaryUserData!!.message2, primaryUserData!!.message2Color)
        // The check's result updates the primary ticket button through handleValidationResult, or
        // through the local file check when offline.
        validateTicket(
            EventRegistration.TICKET_VALIDATION.getCode(),
            primaryUserData!!.userId,
            UtilityEventRegistrationAndWebcast.getInstance(getmContext()).getEventFileName(
                eventFileNameWithoutExtension, primaryUserData!!.userId
            )
        )
    }

    /**
     * Location text is a single shared view: a member with a location sets it and its QR color,
     * and a member without one hides it.
     */
    private fun bindEventLocation(eventUserData: EventUserData?) {
        binding.eventLocationText.let { textView ->
            when {
                eventUserData?.eventLocation != null -> {
                    textView.text = eventUserData.eventLocation
                    textView.setTextColor(ContextCompat.getColor(getContextFor(false), R.color.event_QR_color))
                }
                else -> {
                    textView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * A null message hides the view; otherwise it keeps its layout visibility and gets the parsed
     * or fallback color.
     */
    private fun bindMessage(messageTV: TextView, messageToBeDisplayed: String?, messageColor: String?) {
        if (messageToBeDisplayed != null) {
            messageTV.text = messageToBeDisplayed
            messageTV.setTextColor(parseMessageColor(messageColor))
        } else {
            messageTV.visibility = View.GONE
        }
    }

    /**
     * With no spouse the whole second-member block is hidden; otherwise the same binding and
     * ticket validation run as for the primary member.
     */
    private fun bindSpouseUser() {
        if (spouseUserData != null) {
            bindUserName(spouseUserNameText, spouseUserData)
            bindUserName(headerSpouseNameText, spouseUserData)
            bindUserIdLabel(spouseUserIdText, spouseUserData)
            bindProductName(spouseProductNameText, spouseUserData)
            bindPrice(spousePriceText, spouseUserData)
            bindSku(spouseSkuText, spouseUserData)
            bindEventLocation(spouseUserData)
            // Message views are shared with the primary member, so a spouse's null message hides a
            // message the primary may have set.
            bindMessage(binding.uiEventRegistrationMessage, spouseUserData!!.message, spouseUserData!!.messageColor)
            bindMessage(binding.uiEventRegistrationMessage2, spouseUserData!!.message2, spouseUserData!!.message2Color)
            validateTicket(
                EventRegistration.TICKET_VALIDATION.getCode(),
                spouseUserData!!.userId,
                UtilityEventRegistrationAndWebcast.getInstance(getmContext()).getEventFileName(
                    eventFileNameWithoutExtension, spouseUserData!!.userId
                )
            )
        } else {
            hideViews(userDetailLayout)
        }
    }

    private fun bindUserIdLabel(textView: TextView?, eventUserData: EventUserData?) {
        textView!!.text = "${getmContext().getString(R.string.tv_event_user_id)}${eventUserData!!.userId}"
    }

    /**
     * Items are matched by their label text, and the dialog can't be dismissed by back or an
     * outside tap, so one of the three options must be picked.
     */
    private fun showPhotoOptions(msg: String) {
        val items = arrayOf<CharSequence>(
            getString(R.string.dlg_take_photo),
            getString(R.string.dlg_choose_from_gallery),
            getString(R.string.dlg_cancel)
        )
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(msg)
        builder.setItems(items) { dialog, item ->
            val selectedItem = items[item]

            when (selectedItem) {
                getString(R.string.dlg_take_photo) -> openCamera()
                getString(R.string.dlg_choose_from_gallery) -> requestGalleryPick()
                getString(R.string.dlg_cancel) -> cancelDialog(dialog)
            }
        }
        builder.setCancelable(false)
        builder.show()
    }

    /**
     * Storage permission results come back under request code STORAGE and reopen the gallery once
     * granted.
     */
    private fun requestGalleryPick() = if (PermissionModel.checkStoragePermission(activity))
        launchGalleryIntent()
    else
        requestPermissions(
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
            STORAGE
        )

    /**
     * The camera writes straight to the temp file named after the primary user id, the same file
     * handleCameraResult crops; permission requests use code 201.
     */
    private fun openCamera() {
        if (PermissionModel.checkCameraPermission(activity)) {
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            val tempImageFile = File(
                AppFolders.getTempImageFolder(),
                "${primaryUserData!!.userId}.jpg"
            )
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, AppFolders.getFileUri(activity, tempImageFile))
            startActivityForResult(cameraIntent, REQUEST_CODE_CAMERA)
        } else
            requestPermissions(arrayOf(Manifest.permission.CAMERA), 201)
    }

    /**
     * The picked image comes back as a content Uri in onActivityResult under REQUEST_CODE_GALLERY.
     */
    private fun launchGalleryIntent() {
        val pickPhoto = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        startActivityForResult(pickPhoto, REQUEST_CODE_GALLERY)
    }

    /**
     * Creates the parent folders and an empty userId.jpg before the photo dialog is shown; an IO
     * failure is only logged.
     */
    private fun createTempImageFile() {
        try {
            val tempFile = File(
                AppFolders.getTempImageFolder(),
                "${primaryUserData!!.userId}.jpg"
            )
            tempFile.parentFile!!.mkdirs()
            tempFile.createNewFile()
        } catch (e: IOException) {
            DebugHelper.printException(e)
        }

    }

    /**
     * Crops to a square and writes the output over the same userId.jpg temp file; the result comes
     * back to this fragment under REQUEST_CODE_CROP.
     */
    private fun startCrop(selectedImage: Uri?) {
        val options = UCrop.Options()
        options.setStatusBarColor(ContextCompat.getColor(getContextFor(false), R.color.actionbar_color_dark))
        options.setToolbarColor(ContextCompat.getColor(getContextFor(false), R.color.actionbar_color))
        options.setToolbarWidgetColor(ContextCompat.getColor(getContextFor(false), R.color.white))
        options.setToolbarTitle(getString(R.string.tab_crop_image))
        options.setShowCropGrid(false)
        val destinationUri = Uri.fromFile(
            File(
                AppFolders.getTempImageFolder(),
                "${primaryUserData!!.userId}.jpg"
            )
        )
        UCrop.of(selectedImage!!, destinationUri)
            .withAspectRatio(1f, 1f)
            .withOptions(options)
            .start(requireActivity(), this, REQUEST_CODE_CROP)
    }

    /**
     * Shows the price with a leading dollar sign and no other formatting.
     */
    private fun bindPrice(textView: TextView?, eventUserData: EventUserData?) {
        textView!!.text = "$" + eventUserData!!.productPrice
    }

    private fun bindProductName(textView: TextView?, eventUserData: EventUserData?) {
        textView!!.text = eventUserData!!.productName
    }

    /**
     * Lowercases first so an upper-case T separator is also matched, then keeps the first piece
     * before "t", so a date-time such as yyyy-mm-ddThh:mm is cut down to its date. A null value
     * throws.
     */
    private fun formatEventDate(data: String?): String {
        val formattedString = data!!.lowercase(Locale.getDefault())
        return AppUtil.splitString(formattedString, "t")[0]
    }

    /**
     * A false status means the local photo isn't current; a progress dialog stays up until
     * showDownloadedImage dismisses it after the download-completed broadcast.
     */
    private fun downloadImageIfNeeded(status: Boolean, userId: String?) {
        if (!status) {
            progressAlert = ProgressAlert(requireActivity(), null, getString(R.string.dlg_downloading_photo)).show()
            UtilityEventRegistrationAndWebcast.getInstance(activity).downloadImageFromS3(userId)
        }
    }

    private fun openQrScanner() {
        resultLauncher.launch(Intent(requireContext(), QRCodeScannerActivity::class.java))
    }

    private fun fetchImageKeys() {
        AppUtil.fetchSmugmugKeys(getmContext(), this, true)
    }

    /**
     * Fetches the last-modified time of fileName in the events bucket off the main thread and
     * sends the result, with action, on to handleValidationResult. Offline, only the local file's
     * existence is used, which matters only for ticket buttons.
     */
    private fun validateTicket(action: Int, userId: String?, fileName: String?) {

        if (SMNetworkUtility.isNetworkAvailable(activity)) {
            val backgroundWorker: BGWorkerDefiner = object : BGWorkerDefiner {
                override fun performInBackground(): Any {
                    return SMNetworkUtility.getTicketLastModifiedDate(CMConstants.S3_EVENTS_BUCKET_NAME, fileName, getmContext())
                }

                override fun callback(result: Any) {
                    // The background result is assumed to be a Long timestamp; the cast fails for
                    // anything else.
                    handleValidationResult((result as Long), action, userId)
                }

                override fun finalResult() {
                    // Runs after the worker finishes and lets the app log the user out if the
                    // session has expired.
                    AppUtil.logoutUserIfSessionExpired(getmContext())
                }
            }
            BGWorkerExecutor(
                backgroundWorker, getmContext(), getmContext().getString(R.string.at_msg_validating_ticket), true
            ).executeOnExecutor()
        } else
            updateTicketButtons(isLocalFileExists(userId), userId)
    }

    /**
     * Routes by action code: ticket validation updates the buttons and image validation may start
     * a photo download; any other code is ignored.
     */
    private fun handleValidationResult(result: Long, action: Int, userId: String?) {
        if (action == EventRegistration.TICKET_VALIDATION.getCode())
            updateTicketButtons(isValidTicket(userId, result), userId)
        else if (action == EventRegistration.IMAGE_VALIDATION.getCode())
            downloadImageIfNeeded(isValidImage(userId, result), userId)
    }

    /**
     * Checks whether userId.jpg exists in the image bucket and passes the yes or no to
     * handleImageValidation along with the action. showDialog chooses both the context and whether
     * the worker shows its progress message.
     */
    fun checkFileExistence(action: Int, showDialog: Boolean) {
        val context = getContextFor(showDialog)
        if (SMNetworkUtility.isNetworkAvailable(context)) {
            val backgroundWorker: BGWorkerDefiner = object : BGWorkerDefiner {
                override fun performInBackground(): Any {
                    return SMUtility.getAWSInstance(activity).doesObjectExist(
                        UtilityEventRegistrationAndWebcast.getImageBucketPath(), primaryUserData!!.userId + ".jpg"
                    )
                }

                override fun callback(result: Any) {
                    handleImageValidation((result as Boolean), action)
                }

                override fun finalResult() {}
            }
            BGWorkerExecutor(backgroundWorker, context, context.getString(R.string.at_msg_validating_image), showDialog)
                .executeOnExecutor()
        } else
            showNetworkError()
    }

    /**
     * Dialogs need an activity, so true returns the host activity; false returns the application
     * context, which outlives this fragment. The !! throws if the fragment is detached when true
     * is passed.
     */
    private fun getContextFor(showDialog: Boolean): Context {
        var context: Context? = AppMediaApplication.instance.applicationContext
        if (showDialog) {
            context = activity
        }
        return context!!

    }

    /**
     * Compares the server timestamp with the local photo through the shared utility, keyed by user
     * id.
     */
    private fun isValidImage(userId: String?, lastModifiedTime: Long): Boolean {
        return UtilityEventRegistrationAndWebcast.getInstance(getmContext()).isValidImage(lastModifiedTime, userId)
    }

    /**
     * Same comparison for a ticket, keyed by both the event file name and the user id.
     */
    private fun isValidTicket(userId: String?, lastModifiedTime: Long): Boolean {

        return UtilityEventRegistrationAndWebcast.getInstance(
            getmContext()
        )
            .isValidTicket(lastModifiedTime, eventFileNameWithoutExtension, userId)
    }

    /**
     * Must run after setEventData, because it reads eventFileName.
     */
    private fun loadFileName() {
        eventFileNameWithoutExtension = SMUtility.getInstance(getmContext()).getFileName(eventFileName)
    }

    /**
     * Records the existence result, then branches on the action: opening a ticket, changing the
     * photo, or downloading a photo that exists. Every other case, including a missing photo
     * during download, clears the image and prompts for a new photo.
     */
    private fun handleImageValidation(result: Boolean, action: Int) {
        imageValidated = result
        if (action == EventRegistration.TICKET_OPEN.getCode()) {
            handleImageDownloaded(result)
        } else if (action == EventRegistration.CHANGE_IMAGE.getCode()) {
            // Existence doesn't decide anything here; keys are fetched with this fragment as
            // listener, and onRequestComplete later picks the prompt from imageValidated.
            fetchImageKeys()
        } else if (action == EventRegistration.IMAGE_DOWNLOADING.getCode() && result) {
            validateTicket(
                EventRegistration.IMAGE_VALIDATION.getCode(), primaryUserData!!.userId,
                UtilityEventRegistrationAndWebcast.getInstance(getmContext()).getImageFileS3Path(primaryUserData!!.userId)
            )
        } else {
            userImageView!!.setImageResource(0)
            addImageText!!.visibility = View.VISIBLE
            createTempImageFile()
            showPhotoOptions(getString(R.string.error_msg_upload_image))
        }
    }

    /**
     * Opening a ticket first requires the member's photo to exist in the bucket;
     * handleImageDownloaded opens the ticket only then.
     */
    private fun onTicketClicked() {
        checkFileExistence(EventRegistration.TICKET_OPEN.getCode(), true)
    }

    private fun handleImageDownloaded(result: Boolean) {
        if (result) {
            // ticketUserId was set by onClick; null falls back to the primary member.
            val userId = ticketUserId ?: primaryUserData!!.userId
            openTicketFile(getTicketPath(userId), userId)
        } else
            UtilityToastAndDialog.showDialog(activity, getString(R.string.error_msg_upload_image))
    }

    /**
     * The dialog is posted after 1.5 seconds on a new Handler; this fragment is passed as the
     * dialog's action listener, and its doAction finishes the activity.
     */
    private fun showNetworkError() {
        Handler().postDelayed( {
            UtilityToastAndDialog.showDialogMessage(
                activity,
                getString(R.string.error_msg_network_not_reachable),
                this
            )
        }, 1500)
    }

    private fun getTicketPath(userId: String?): String {
        return UtilityEventRegistrationAndWebcast.getInstance(
            getmContext()
        )
            .getEventTicketPath(userId, eventFileNameWithoutExtension)
    }

    /**
     * Opens the local PDF when it exists; otherwise starts a download that reports through the
     * handler. Nothing happens for an empty user list.
     */
    private fun openTicketFile(path: String?, userId: String?) {
        if (eventUserDataList!!.size > 0)
            if (isLocalFileExists(userId)) {
                openPdfFile(path!!)
            } else {
                downloadTicket(userId)
            }
    }

    private fun openPdfFile(filePath: String) {
        SMUtility.getInstance(getmContext()).openPdfFile(filePath)
    }

    private fun showTicketMessage() {
        UtilityToastAndDialog.showDialog(getmContext(), getmContext().getString(R.string.msg_event_ticket))
    }

    private fun showNoConnectionDialog() {
        UtilityToastAndDialog.getInstance(getmContext()).showNoConnectionDialog(activity)
    }


    /**
     * The animated logo is loaded with Glide, whose request is tied to this fragment's lifecycle.
     */
    private fun loadGifLogo() {
        Glide.with(this)
            .load(R.drawable.ic_event_gif)
            .into(gifLogoView!!)
    }

    private fun hideAddImageText() {
        addImageText!!.visibility = View.GONE
    }

    /**
     * Releases the binding; later reads of binding throw until the view is created again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Each included row layout repeats the same three child ids, so the init helpers below look
     * them up inside each row to tell the rows apart.
     */
    fun initViews(view: View) {
        userDetailLayout = view.findViewById(R.id.ui_event_registration_user_detail2)
        membershipCardView = view.findViewById(R.id.ui_event_registration_membership_card)
        userNameView = view.findViewById(R.id.ui_event_registration_user_name)
        headerSpouseNameText = view.findViewById(R.id.ui_event_registration_spous_name)
        userIdView = view.findViewById(R.id.ui_event_registration_user_id)
        policyText = view.findViewById(R.id.ui_event_registration_policy)
        userImageView = view.findViewById(R.id.ui_event_registration_user_image)
        vipStampView = view.findViewById(R.id.ui_vip_stamp)
        gifLogoView = view.findViewById(R.id.ui_event_registration_logo_gif)
        addImageText = view.findViewById(R.id.ui_event_registration_add_image)

        val nameView = view.findViewById<View>(R.id.ui_event_registration_name)
        initPrimaryNameViews(nameView)

        val userView = view.findViewById<View>(R.id.ui_event_registration_user)
        initPrimaryUserViews(userView)

        val productView = view.findViewById<View>(R.id.ui_event_registration_product)
        initPrimaryProductViews(productView)
        val amountView = view.findViewById<View>(R.id.ui_event_registration_amount)
        // The amount row's third cell becomes primaryDateText, which hideExtraViews hides.
        initOptionalAmountViews(amountView)
        val ticketView = view.findViewById<View>(R.id.ui_event_registration_ticket)
        initTicketButton(ticketView)

        val user2View = view.findViewById<View>(R.id.ui_event_registration_user2)
        initSpouseViews(user2View)
        val amount2View = view.findViewById<View>(R.id.ui_event_registration_amount2)
        initSpouseAmountViews(amount2View)

        val product2View = view.findViewById<View>(R.id.ui_event_registration_product2)
        initSpouseProductViews(product2View)
        val ticket2View = view.findViewById<View>(R.id.ui_event_registration_ticket2)
        initSpouseTicketButton(ticket2View)
    }

    private fun initPrimaryNameViews(view: View) {
        eventLocationText = findEventView(view) as TextView
        eventNameText = findTitleView(view) as TextView
        eventDateText = findDateView(view) as TextView
    }

    private fun initPrimaryUserViews(view: View) {
        userText = findEventView(view) as TextView
        primaryUserNameText = findTitleView(view) as TextView
        primaryUserIdText = findDateView(view) as TextView
    }

    private fun initOptionalAmountViews(view: View) {
        primaryEventText = findEventView(view) as TextView
        primaryPriceText = findTitleView(view) as TextView
        primaryDateText = findDateView(view) as TextView
    }

    private fun initPrimaryProductViews(view: View) {
        productText = findEventView(view) as TextView
        primaryProductText = findTitleView(view) as TextView
        primarySkuText = findDateView(view) as TextView
    }

    private fun initSpouseViews(view: View) {
        spouseLabelText = findEventView(view) as TextView
        spouseUserNameText = findTitleView(view) as TextView
        spouseUserIdText = findDateView(view) as TextView
    }

    private fun initSpouseAmountViews(view: View) {
        spouseAmountLabelText = findEventView(view) as TextView
        spousePriceText = findTitleView(view) as TextView
        spouseAmountText = findDateView(view) as TextView
    }

    private fun initSpouseProductViews(view: View) {
        spouseEventText = findEventView(view) as TextView
        spouseProductNameText = findTitleView(view) as TextView
        spouseSkuText = findDateView(view) as TextView
    }

    /**
     * These three lookups find the shared child ids within one row; the as TextView casts in
     * callers throw if a row lacks that child.
     */
    private fun findEventView(view: View): View {
        return view.findViewById(R.id.ui_event_registration_event)
    }

    private fun findTitleView(view: View): View {
        return view.findViewById(R.id.ui_event_registration_title)
    }

    private fun findDateView(view: View): View {
        return view.findViewById(R.id.ui_event_registration_date)
    }

    /**
     * When PDF tickets aren't supported the whole ticket row is hidden and ticketButton stays
     * null.
     */
    private fun initTicketButton(view: View) {
        if (!AppConfig.SUPPORTS_EVENT_TICKET_PDF_DOWNLOAD) {
            view.visibility = View.GONE
        } else {
            ticketButton = view.findViewById(R.id.ui_event_registration_download)
            ticketButton!!.setOnClickListener(this)
        }
    }

    /**
     * Only looks up the spouse button; its click listener is set in setListeners and it isn't
     * hidden by the PDF flag.
     */
    private fun initSpouseTicketButton(view: View) {
        spouseTicketButton = view.findViewById(R.id.ui_event_registration_download)

    }

    /**
     * Removes the three broadcast registrations from setListeners, so no broadcasts arrive after
     * destruction.
     */
    override fun onDestroy() {
        CommonListeners.getInstance().removeListeners(this, ObjectType.TICKET)
        CommonListeners.getInstance().removeListeners(this, ObjectType.IMAGE_DOWNLOADING_COMPLETED)
        CommonListeners.getInstance().removeListeners(this, ObjectType.IMAGE_ACTION_FAILED)
        super.onDestroy()
    }

    /**
     * Compares against the stored view references; of the views given this listener, the only one
     * left for the final else branch is policyText, which opens the disclosure web page.
     */
    override fun onClick(v: View) {
        if (v == userImageView) {
            checkFileExistence(EventRegistration.CHANGE_IMAGE.getCode(), true)
        } else if (v === ticketButton) {
            // Clearing ticketUserId makes handleImageDownloaded fall back to the primary member.
            ticketUserId = null
            onTicketClicked()
        } else if (v === spouseTicketButton) {
            ticketUserId = spouseUserData?.userId
            onTicketClicked()
        } else if (v === binding.scanQrCodeButton)
            openQrScanner()
        else
            SMUtility.getInstance(getmContext())
                .openWebView(getmContext(), AppConfig.EVENT_REGISTRATION_DISCLOSURE, getmContext().getString(R.string.tab_event_disclosure),
                             getmContext().getString(R.string.error_msg_network_not_reachable))

    }

    /**
     * Empty hook called from onActivityCreated; ticket button text is set elsewhere, once a ticket
     * file is confirmed.
     */
    fun setButtonText() {

    }


    override fun onDataSetChanged() {

    }

    /**
     * Dispatches the broadcasts registered in setListeners; other object types are ignored.
     */
    override fun broadCastEvent(tabType: ObjectType, event: ChangeEvents, className: String) {
        when (tabType) {
            ObjectType.TICKET -> refreshTicketButtons()
            ObjectType.IMAGE_DOWNLOADING_COMPLETED -> showDownloadedImage()
            ObjectType.IMAGE_ACTION_FAILED -> onImageActionFailed()
            else -> {}
        }
    }

    /**
     * On a failed photo action, shows the network message, resets the image to the add-photo
     * prompt and deletes the temp file so a stale photo isn't reused.
     */
    private fun onImageActionFailed() {
        UtilityToastAndDialog.showDialog(activity, getString(R.string.error_msg_network_not_reachable))
        userImageView!!.setImageResource(0)
        addImageText!!.visibility = View.VISIBLE
        val tempImageFile = File(
            AppFolders.getTempImageFolder(),
            "${primaryUserData!!.userId}.jpg"
        )
        AppFolders.removeFile(tempImageFile)
    }

    /**
     * Runs after the image keys are fetched; an existing photo can only be replaced when the
     * stored preference allows changes, and otherwise the user is told it can't be changed.
     */
    override fun onRequestComplete() {

        val msg: String = if (imageValidated)
            getString(R.string.dlg_add_photo)
        else
            getString(R.string.error_msg_upload_image)
        if (imageValidated && !isImageModificationAllowed)
            UtilityToastAndDialog.showDialog(activity, getString(R.string.error_msg_image_modification_not_allowed))
        else
            showPhotoOptions(msg)
    }

    /**
     * Reads the preference on each access; only the exact string "1" allows changes.
     */
    private val isImageModificationAllowed: Boolean
        get() = UtilitySharedPreference.getInstance(activity).isEventImageModificationAllowed == "1"

    override fun onDataReceived() {
    }

    override fun onBackButtonPressed(): Boolean {
        return false
    }

    /**
     * Results for camera, gallery and crop are routed by request code; any other request code
     * finishes the host activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, imageReturnedIntent: Intent?) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent)
        when (requestCode) {
            REQUEST_CODE_CAMERA -> {
                handleCameraResult(resultCode)
            }

            REQUEST_CODE_GALLERY -> {
                handleGalleryResult(resultCode, imageReturnedIntent)
            }

            REQUEST_CODE_CROP -> {
                handleCropResult(resultCode, imageReturnedIntent)
            }

            else -> requireActivity().finish()
        }
    }

    /**
     * Both branches retry the original action once permission is granted; a denial finishes the
     * activity unless a photo already exists in the bucket.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            201 -> {
                if (isPermissionGranted(grantResults)) {
                    openCamera()
                } else {
                    UtilityToastAndDialog.showDialogMessage(
                        activity,
                        getString(R.string.error_msg_no_camera_permission)
                    )
                    finishIfNotValidated()
                }
            }

            STORAGE -> {
                if (isPermissionGranted(grantResults)) {
                    launchGalleryIntent()
                } else {
                    UtilityToastAndDialog.showShortToast(
                        getmContext(),
                        getString(R.string.error_msg_no_storage_permission)
                    )
                    finishIfNotValidated()
                }
            }
        }
    }

    private fun finishIfNotValidated() {
        if (!imageValidated)
            requireActivity().finish()

    }

    /**
     * Only the first result is checked, since each request asks for a single permission; an empty
     * array, which happens when the request is interrupted, counts as denied.
     */
    private fun isPermissionGranted(grantResults: IntArray) =
        grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED

    /**
     * Cancelling with no validated photo ends the screen, since without a photo the ticket can't
     * be opened.
     */
    private fun cancelDialog(dialog: DialogInterface) {
        dialog.dismiss()
        finishIfNotValidated()
    }

    /**
     * The camera wrote to the temp file set in openCamera, so cropping starts from that file's
     * Uri.
     */
    private fun handleCameraResult(resultCode: Int) {
        if (resultCode == Activity.RESULT_OK) {
            val imageFile = File(AppFolders.getTempImageFolder(), primaryUserData!!.userId + ".jpg")
            startCrop(Uri.fromFile(imageFile))
        } else
            finishIfNotValidated()
    }

    /**
     * A cancelled gallery pick finishes the activity only when no validated photo exists.
     */
    private fun handleGalleryResult(resultCode: Int, imageReturnedIntent: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            val selectedImage: Uri? = imageReturnedIntent!!.data
            startCrop(selectedImage)
        } else if (!imageValidated)
            requireActivity().finish()
    }

    /**
     * Downloads the ticket in the background and reports back through the handler.
     */
    private fun downloadTicket(userId: String?) {
        AsyncEventTicketDownloader(getmContext(), userId, eventFileName, handler).executeOnExecutor()
    }

    /**
     * A cropped image is shown at once and uploaded under the primary user id; a cancelled or
     * failed crop finishes the activity whatever imageValidated is.
     */
    private fun handleCropResult(resultCode: Int, imageReturnedIntent: Intent?) {
        if (resultCode == Activity.RESULT_OK && imageReturnedIntent != null) {
            val imageUri = UCrop.getOutput(imageReturnedIntent)
            userImageView!!.setImageResource(0)
            ImageViewUtil.loadImage(activity, userImageView, imageUri)
            hideAddImageText()
            val croppedImageFile = File(imageUri!!.path)
            UtilityEventRegistrationAndWebcast.getInstance(
                activity
            ).uploadFileToS3(primaryUserData!!.userId, croppedImageFile)
        } else
            requireActivity().finish()

    }

    /**
     * Only the first two entries are used; with an empty list both stay null, yet later steps in
     * onActivityCreated read primaryUserData with !!, so at least one entry is needed.
     */
    fun getUserData() {
        if (eventUserDataList!!.isNotEmpty()) {
            primaryUserData = eventUserDataList!![0]
            if (eventUserDataList!!.size > 1) {
                spouseUserData = eventUserDataList!![1]
            }
        }
    }

    /**
     * Called from the network error dialog through its action listener, and ends the screen.
     */
    override fun doAction() {
        requireActivity().finish()
    }

    /**
     * Shows only the title with an up arrow; nothing happens if the host isn't an
     * AppCompatActivity or has no support action bar.
     */
    fun setActionBarOptions() {
        val appCompatActivity = activity as AppCompatActivity?
        appCompatActivity?.let {
            val actionBar = it.supportActionBar
            actionBar?.let { localActionBar ->
                localActionBar.show()
                localActionBar.setHomeButtonEnabled(false)
                localActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE)
                localActionBar.title = getString(R.string.tab_event_registrations)
                localActionBar.setDisplayHomeAsUpEnabled(true)
            }
        }
    }

    fun setEventData(eventData: EventData) {
        this.eventData = eventData
    }

    /**
     * Open so subclasses can adjust the list before it is stored; setEventData passes the list
     * from eventData.
     */
    open fun setEventUserData(eventUserData: List<EventUserData>?) {
        this.eventUserDataList = eventUserData
    }


    /**
     * Hides the unused third cells of the primary and spouse amount rows; subclasses can override
     * this to keep them.
     */
    open fun hideExtraViews() {
        hideViews(primaryDateText)
        hideViews(spouseAmountText)
    }

    /**
     * Needs eventData set by getBundleData or by the setter above, or reading the lateinit
     * property throws.
     */
    fun setEventData() {
        eventFileName = eventData.eventFileName
        eventName = eventData.eventName
        eventStartDateTime = eventData.eventStartDateAndTime
        eventEndDateTime = eventData.eventEndDateAndTime

        setEventUserData(eventData.eventUserData)
    }

    /**
     * Null-safe, so it can take views that initViews never found.
     */
    fun hideViews(view: View?) {
        view?.visibility = View.GONE
    }

    fun setTicketButtonText(button: Button?) {
        button!!.setText(R.string.btn_event_ticket)
    }

    fun setProductLabel(label: TextView?) {
        label!!.setText(R.string.tv_event_product)
    }

    fun setAmountLabel(label: TextView?) {
        label!!.setText(R.string.tv_event_amount)
    }

    /**
     * The member and row labels come from resources, not the data; run after initViews, since the
     * label fields are read with !!.
     */
    fun bindLabels() {
        userText!!.setText(R.string.tv_event_member1)
        spouseLabelText!!.setText(R.string.tv_event_member2)
        setProductLabel(this.productText)
        setProductLabel(this.spouseEventText)
        setAmountLabel(this.primaryEventText)
        setAmountLabel(this.spouseAmountLabelText)
    }

    /**
     * A SKU ending in -VIP turns on the VIP logo background and stamp; nothing turns them off, so
     * either member having a VIP SKU shows them.
     */
    fun bindSku(textView: TextView?, eventUserData: EventUserData?) {
        val sku = eventUserData!!.sku
        textView!!.text = getmContext().getString(R.string.tv_event_sku) + sku
        if (sku!!.endsWith("-VIP")) {
            gifLogoView!!.background = ContextCompat.getDrawable(getContextFor(false), R.drawable.round_corner_shape_for_vip)
            vipStampView!!.visibility = View.VISIBLE
        }
    }

    /**
     * Joins first and last name with a space; a null part prints as the text null.
     */
    fun bindUserName(textView: TextView?, eventUserData: EventUserData?) {
        textView!!.text = eventUserData!!.firstName + " " + eventUserData.lastName
    }

    /**
     * These getters expose views bound in initViews and return null before onCreateView has run.
     */
    fun getEvent(): TextView? {
        return eventLocationText
    }

    fun getEventName(): TextView? {
        return eventNameText
    }

    fun getEventDate(): TextView? {
        return eventDateText
    }

    fun getUser(): TextView? {
        return userText
    }

    fun getHeaderSpouseName(): TextView? {
        return headerSpouseNameText
    }

    /**
     * Safe to call when no progress dialog is open; clearing the field keeps a later call from
     * dismissing it twice.
     */
    private fun dismissProgress() {
        progressAlert?.dismiss()
        progressAlert = null
    }

    /**
     * Request codes for startActivityForResult and the storage permission request; the camera
     * permission request uses 201 directly.
     */
    companion object {
        const val REQUEST_CODE_CAMERA = 0
        const val REQUEST_CODE_CROP = 2
        const val REQUEST_CODE_GALLERY = 1
        const val STORAGE = 202
    }
}
