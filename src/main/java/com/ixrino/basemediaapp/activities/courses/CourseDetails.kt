/*
 * Shows one course with its list of steps, and runs the buy, gift, download, delete and resume
 * actions for it. onCreate reads the course and its CourseType from the launching intent, binds
 * the header and list views, attaches listeners, then builds a CourseDetailsViewModel whose
 * courseWithSteps LiveData fills the step list and the header. Step rows and the member picker
 * call back through courseMessageHandler, which carries a serialized step or the recipient's
 * details in the message Bundle. The giftInProgress flag, set by the gift shortcut buttons,
 * changes how onActivityResult and broadCastEvent react. Most methods dereference the view fields
 * with !!, so they depend on bindViews having run first.
 */
package com.ixrino.basemediaapp.activities.courses

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.provider.Settings
import android.text.Html
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixrino.basemediaapp.R
import com.ixrino.basemediaapp.activities.DownloadingQueueActivity
import com.ixrino.basemediaapp.activities.gifts.CommonPurchaseActivity
import com.ixrino.basemediaapp.activities.gifts.PurchaseGiftShortcutUtility
import com.ixrino.basemediaapp.activities.gifts.SendGiftShortcutUtility
import com.ixrino.basemediaapp.activities.gifts.prospects.StepDetailActivity
import com.ixrino.basemediaapp.adapters.CommonListEmptyAdapter
import com.ixrino.basemediaapp.adapters.courses.StepsAdapter
import com.ixrino.basemediaapp.analytics.CourseAnalyticsTracker
import com.ixrino.basemediaapp.analytics.GiftCourseTracker
import com.ixrino.basemediaapp.common.CoursesFirebaseTacker
import com.ixrino.basemediaapp.common.asynctasks.AsyncVerifyGiftAudioLocalQuantity
import com.ixrino.basemediaapp.common.consts.SMConstants
import com.ixrino.basemediaapp.common.data.AppCommonData
import com.ixrino.basemediaapp.common.data.ObjectType
import com.ixrino.basemediaapp.common.db.DBAdapter
import com.ixrino.basemediaapp.common.enums.ChangeEvents
import com.ixrino.basemediaapp.common.enums.CourseType
import com.ixrino.basemediaapp.common.enums.GiftContentType
import com.ixrino.basemediaapp.common.utility.AppUtil
import com.ixrino.basemediaapp.common.utility.UtilityDelete
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility
import com.ixrino.basemediaapp.common.utility.utilities.DataUtility
import com.ixrino.basemediaapp.common.utility.utilities.UtilityPlayer
import com.ixrino.basemediaapp.common.utility.utilities.UtilitySorting
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog
import com.ixrino.basemediaapp.common.utility.utilities.loadCourseImage
import com.ixrino.basemediaapp.databinding.UiCourseDetailFragmentBinding
import com.ixrino.basemediaapp.databinding.UiCourseDetailHeaderBinding
import com.ixrino.basemediaapp.interfaces.DialogueActions
import com.ixrino.basemediaapp.listeners.CommonListeners
import com.ixrino.basemediaapp.model.courses.CourseData
import com.ixrino.basemediaapp.model.courses.StepData
import com.ixrino.basemediaapp.viewmodels.CourseDetailsViewModel
import com.ixrino.basemediaapp.views.MemberSelectView
import org.greenrobot.eventbus.EventBus

/**
 * Acts as the click, item-click and pull-to-refresh listener for its own views, and receives
 * data-change and purchase callbacks through overrides of its purchase base class.
 */
class CourseDetails : CommonPurchaseActivity(),
    SwipeRefreshLayout.OnRefreshListener {

    // what: 3 = gift recipient picked, 1 = open step, 0 = download step
    @SuppressLint("HandlerLeak")
    val courseMessageHandler: Handler = object : Handler() {
        // Any message other than the recipient one must carry a serialized StepData under
        // "stepObj". On the download path a missing step throws at the !!. A step that is already
        // downloading opens the queue screen instead of starting a second download.
        override fun handleMessage(msg: Message) {
            if (msg.what == 3) {
                onRecipientSelected(msg)
            } else {
                val bundle = msg.data
                val stepObj = bundle.getSerializable("stepObj") as StepData?
                if (msg.what == SMConstants.HANDLER_MSG_OPEN_STEP) {
                    openStep(stepObj)
                } else if (msg.what == SMConstants.HANDLER_MSG_DOWNLOAD_STEP) {
                    if (stepObj!!.isDownloading)
                        startActivity(
                            Intent(
                                getmContext(),
                                DownloadingQueueActivity::class.java
                            )
                        )
                    else
                        UtilityPlayer.downloadStep(stepObj, this@CourseDetails)
                }
            }
        }

        // Reads the recipient's first name, last name and userId from the message Bundle. Gifting
        // to the signed-in member's own id only shows a dialog; any other id goes on to the
        // confirmation dialog.
        fun onRecipientSelected(msg: Message) {
            val bundle = msg.data
            val recipientFirstName = bundle.getString("firstName")
            val recipientLastName = bundle.getString("lastName")
            val recipientId = bundle.getString("userId")

            val currentUserId = UtilitySharedPreference.getInstance(this@CourseDetails).savedUserData.memberId
            if (currentUserId == recipientId) {
                UtilityToastAndDialog.showDialogMessage(
                    this@CourseDetails,
                    this@CourseDetails.resources.getString(R.string.dlg_msg_cannot_send_gift_to_yourself)
                )
            } else {
                confirmGiftRecipient(recipientFirstName, recipientLastName, recipientId)
            }
        }
    }

    // VIEW BINDING

    lateinit var fragmentBinding: UiCourseDetailFragmentBinding
    /**
     * Header views are looked up inside this binding's root, which is added as a header row of
     * stepsList. The nullable view fields below stay null until bindViews fills them.
     */
    lateinit var headerBinding: UiCourseDetailHeaderBinding
    var titleView: TextView? = null
    var courseSkuView: TextView? = null
    var releaseDateView: TextView? = null
    var creditsView: TextView? = null
    var courseDescriptionView: TextView? = null
    var thumbnailView: ImageView? = null
    var buyButton: Button? = null
    var resumeButton: Button? = null
    var noMoreTextList: ListView? = null
    var stepsList: ListView? = null
    var descToggleButton: Button? = null
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    var downloadButton: ImageButton? = null
    var deleteButton: ImageButton? = null
    var progressBar: ProgressBar? = null
    var percentageView: TextView? = null
    var completedDateView: TextView? = null


    /**
     * Course and type come from the intent in initFromIntent. courseType can change later, from
     * UNPURCHASED_FOR_SELF to PURCHASED_FOR_SELF in broadCastEvent.
     */
    var course: CourseData? = null
    var courseType: CourseType? = null
    var stepsAdapter: StepsAdapter? = null
    var courseDetailsViewModel: CourseDetailsViewModel? = null

    /**
     * True only while a gift shortcut flow is open. onClick resets it on every click, and
     * purchaseGift or sendGift set it again. While it is true, activity results go to
     * sendGiftUtility, and purchase broadcasts leave courseType alone.
     */
    var giftInProgress = false
    var sendGiftUtility: SendGiftShortcutUtility? = null
    var purchaseGiftUtility: PurchaseGiftShortcutUtility? = null
    /**
     * Keeps the Firebase "course opened" event to once per activity instance, even though
     * onCourseWithStepsLoaded runs on every data emission.
     */
    var trackedOpened = false

    // INIT
    fun initFromIntent() {
        // Both extras are needed. trackCourseOpened at the end dereferences courseType with !!, so
        // a missing "giftType" extra throws here.
        course = intent.getSerializableExtra("courseObj") as CourseData?
        courseType = intent.getSerializableExtra("giftType") as CourseType?
        ltdCommonDataOfDetail = course
        // Hands the same course to the base class and to stepManager, so later checks such as
        // allStepsDownloaded and shouldLogOnFirebase work on this course.
        setmGiftAudioData(ltdCommonDataOfDetail)
        stepManager.setCourse(course)
        stepManager.setCourseType(courseType)
        trackCourseOpened()
    }

    /**
     * The headerBinding parameter is the header's root view and hides the property of the same
     * name. Inside run, bare findViewById calls search the header, while the two lists are taken
     * from rootView. This must run after initFromIntent because it reads courseType.
     */
    fun bindViews(rootView: ViewGroup, headerBinding: ViewGroup) {
        headerBinding.run {
            titleView = findViewById(R.id.ui_course_detail_fragment_title)
            courseSkuView = findViewById(R.id.ui_course_detail_fragment_sku)
            releaseDateView = findViewById(R.id.ui_course_detail_fragment_release_date)
            // Received courses show no release date.
            if (courseType == CourseType.RECEIVED) releaseDateView!!.visibility = View.GONE
            courseDescriptionView= findViewById(R.id.ui_course_detail_fragment_desc)
            thumbnailView = findViewById(R.id.ui_course_detail_header_thumb)
            buyButton = findViewById(R.id.ui_course_detail_fragment_btn_buy)
            resumeButton = findViewById(R.id.ui_course_detail_fragment_btn_resume)
            noMoreTextList = rootView.findViewById(R.id.ui_course_detail_fragment_no_more_text_list)
            stepsList = rootView.findViewById(R.id.ui_course_detail_fragment_steps_list)
            descToggleButton = findViewById(R.id.ui_course_detail_fragment_desc_toggle_btn)
            creditsView = findViewById(R.id.ui_course_detail_fragment_credits_to_redeem)

            // The header is added as a non-selectable row, so list positions are offset by
            // headerViewsCount; onItemClick corrects for this.
            stepsList!!.addHeaderView(headerBinding, stepsList, false)
        }
        swipeRefreshLayout = rootView.findViewById(R.id.pullToRefresh)

        downloadButton = headerBinding.findViewById(R.id.ui_course_detail_fragment_btn_download)
        deleteButton =  headerBinding.findViewById(R.id.ui_course_detail_fragment_btn_delete)
        progressBar =  headerBinding.findViewById(R.id.ui_course_detail_progress_bar)
        percentageView = headerBinding.findViewById(R.id.ui_course_detail_percentage)
        completedDateView = headerBinding.findViewById(R.id.ui_course_detail_fragment_completed_date)
        // Acquired courses show completion progress. broadCastEvent makes the same change when a
        // purchase completes later.
        if (courseType!!.isAcquired){
            progressBar!!.visibility = View.VISIBLE
            percentageView!!.visibility = View.VISIBLE
        }
    }

    /**
     * getCourseSteps(false) starts the first load, and the refresh indicator stays on until
     * onCourseWithStepsLoaded turns it off. The observer is tied to this activity's lifecycle, so
     * later emissions reach the activity only while it is active.
     */
    fun initViewModel() {
        courseDetailsViewModel = CourseDetailsViewModel.ViewModelFactory(course!!, courseType!!)
            .create(CourseDetailsViewModel::class.java)
        courseDetailsViewModel!!.apply {
            getCourseSteps(false)
            setRefreshActionButtonState(true)
            courseWithSteps.observe(this@CourseDetails) { data: CourseData ->
                onCourseWithStepsLoaded(
                    this@CourseDetails, data
                )
            }
        }
    }


    /**
     * Gift shortcuts need a member SKU. Both purchaseGift and sendGift look up the gift course by
     * this id.
     */
    fun hasMemberSku(): Boolean {
        return course!!.attachedSkus.memberSkuId.isNotEmpty()
    }

    // CALLBACKS / HANDLERS
    fun openStepDetail(clickedStep: StepData?) {
        CoursesFirebaseTacker.getInstance().trackStepOpened(this, clickedStep)
        EventBus.getDefault().unregister(this)
        val stepIntent = Intent().setClass(this@CourseDetails, StepDetailActivity::class.java)
        stepIntent.putExtra("stepObj", clickedStep)
        startActivity(stepIntent)
    }

    /**
     * Used by the menu refresh item and by pull-to-refresh. The result comes back through the same
     * courseWithSteps observer as the first load.
     */
    fun refreshSteps() {
        setRefreshActionButtonState(true)
        courseDetailsViewModel!!.getCourseSteps(true)
    }

    /**
     * Calls updateDownloadingState first, so a course whose remaining steps are all queued counts
     * as downloading. For RECEIVED and PURCHASED_FOR_SELF there are three states: saved or fully
     * downloaded shows delete, downloading shows the progress icon, and anything else shows the
     * download icon. Every other type hides both buttons.
     */
    fun updateDownloadButtons() {
        updateDownloadingState()
        if (courseType === CourseType.RECEIVED || courseType === CourseType.PURCHASED_FOR_SELF) {
            if (stepManager.course.isSaved || stepManager.allStepsDownloaded()) {
                downloadButton!!.visibility = View.GONE
                deleteButton!!.visibility = View.VISIBLE
            } else if (stepManager.course.isDownloading) {
                downloadButton!!.setBackgroundResource(R.drawable.ic_dl_progress)
                downloadButton!!.visibility = View.VISIBLE
                deleteButton!!.visibility = View.GONE
            } else {
                downloadButton!!.setBackgroundResource(R.drawable.ic_download)
                downloadButton!!.visibility = View.VISIBLE
                deleteButton!!.visibility = View.GONE
            }
        } else {
            deleteButton!!.visibility = View.GONE
            downloadButton!!.visibility = View.GONE
        }
        if (courseType!!.isAcquired){
            updateResumeButton()
        }
    }

    /**
     * A completed date is shown only for purchased or free courses. An empty value or the text "0"
     * counts as no date, and the view is hidden.
     */
    fun updateCompletedDate(){
        course!!.apply {
            if (AppUtil.isPurchasedOrFree(this) && !completedDate.isNullOrEmpty()
                && !completedDate.equals("0", ignoreCase = true)) {
                completedDateView!!.visibility = View.VISIBLE
                completedDateView!!.text =
                    "${getString(R.string.btn_completed)}: ${AppUtil.convertDateToStringWithMonth(
                        UtilitySorting.convertStringToTimestamp(completedDate))}"
            }else completedDateView!!.visibility = View.GONE
        }
    }

    /**
     * The toggle check is posted because lineCount is only known after the text has been laid out.
     */
    fun updateDescription(){
        courseDescriptionView!!.text = course!!.description
        courseDescriptionView!!.post { updateDescriptionToggle(this) }
    }

    /**
     * Called on every data emission and progress update. setButtonText runs after the credits
     * visibility is set, so it can still hide creditsView for TO_SEND and acquired courses.
     */
    fun updateHeaderViews() {
        titleView!!.text = course!!.title
        courseSkuView!!.text = course!!.sku
        creditsView!!.text = "${getString(R.string.tv_credit)}: ${course!!.creditsToredeem}"
        creditsView!!.visibility = if(course!!.isRedeemable == 1) View.VISIBLE else View.GONE
        // The release date string is turned into a timestamp and then formatted with a month name.
        releaseDateView!!.text = AppUtil.convertDateToStringWithMonth(UtilitySorting.convertStringToTimestamp(course!!.releaseDate))

        progressBar!!.progress = course!!.percentageCompleted.toInt()
        percentageView!!.text = "${course!!.percentageCompleted}% "
        updateCompletedDate()
        updateDescription()
        loadThumbnail()
        setButtonText()
        updateGiftButtonsVisibility()
    }

    fun loadThumbnail() {
        course!!.initImageParams()
        loadCourseImage(thumbnailView!!, course!!.thumbnailURL)
    }

    /**
     * Only ever sets the flag to true; downloadCourse and updateDownloadButtons read it right
     * afterwards.
     */
    fun updateDownloadingState() {
        if (stepManager.areAllRemainingStepsDownloading()) {
            course!!.isDownloading = true
        }
    }

    fun updateGiftButtonsVisibility() {
        setGiftButtonsVisibility(if (canSendGift()) View.VISIBLE else View.GONE)
    }

    /**
     * Visible only when displayMode is 1. The label is chosen in order: start if no last-played
     * step is saved for this SKU, otherwise resume, and completed overrides both. For example, a
     * completed course with a saved last step shows completed.
     */
    fun updateResumeButton() {
        if (course!!.displayMode != null && course!!.displayMode == 1) {
            resumeButton!!.visibility = View.VISIBLE
        } else {
            resumeButton!!.visibility = View.GONE
        }
        if (UtilitySharedPreference.getInstance(getmContext()).getLastPlayedStep(course!!.sku).isEmpty()) {
            resumeButton!!.text = getString(R.string.btn_start)
        } else {
            resumeButton!!.text = getString(R.string.btn_resume)
        }
        if (stepManager.isCourseCompleted) {
            resumeButton!!.text = getString(R.string.btn_completed)
        }
    }

    /**
     * Yes deletes every step's content and may clear the saved flag; cancel does nothing.
     */
    fun confirmDeleteCourse() {
        UtilityToastAndDialog.showDialogMessage(
            this,
            getString(R.string.msg_delete_course_description),
            getString(R.string.msg_delete_course_title),
            false,
            getString(R.string.btn_yes),
            getString(R.string.btn_cancel),
            object : DialogueActions {
                override fun doAction() {
                    deleteCourseContent()
                }

                override fun doCancel() {}
            })
    }


    fun showAccessDeniedMessage() {
        // An expired gift course list shows a sync-pending message; otherwise the member is told
        // they have no access.
        val message = if (UtilitySharedPreference.getInstance(this).isGiftCoursesListTimeExpired) {
            getString(R.string.data_sync_pending)
        } else getString(R.string.user_does_not_have_access)

        UtilityToastAndDialog.showDialogMessage(this, message)

    }

    /**
     * Shown when a confirmed gift finds no network. Connect opens the system settings, and cancel
     * or back only close the dialog.
     */
    fun showNoInternetDialog() {
        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setCancelable(true)
        dialogBuilder.setMessage(R.string.dlg_msg_info_view_users_list_connect_to_internet)
        dialogBuilder.setTitle(R.string.dlg_title_not_connected_to_internet)
        dialogBuilder.setPositiveButton(R.string.btn_connect) { _: DialogInterface, _: Int ->
            openSettings(this@CourseDetails)
        }
        dialogBuilder.setNegativeButton(R.string.btn_cancel) { _: DialogInterface?, _: Int -> dismissDialog() }
        dialogBuilder.setOnCancelListener { dialog: DialogInterface -> onNoInternetDialogCancelled(dialog) }
        dialogBuilder.show()
    }


    /**
     * Writes the receiver and sender fields onto the shown course object itself, taking the sender
     * from the saved user data. It then passes a one-item list holding that course to
     * AsyncVerifyGiftAudioLocalQuantity. The receiver name is "first last"; a null part appears as
     * the text null.
     */
    private fun sendGiftToReceiver(
        recipientId: String?,
        recipientFirstName: String?,
        recipientLastName: String?
    ) {
        if (course != null) {
            val savedUserData = UtilitySharedPreference.getInstance(this).savedUserData
            val senderId = savedUserData.memberId
            val senderFirstName = savedUserData.firstName
            val senderLastName = savedUserData.lastName
            ArrayList<AppCommonData>().run {
                course?.apply {
                    course?.receiverId = recipientId
                    course?.receiverName = "$recipientFirstName $recipientLastName"
                    course?.receiverFirstName = recipientFirstName
                    course?.receiverLastName = recipientLastName
                    course?.senderId = senderId
                    course?.senderFirstName = senderFirstName
                    course?.senderLastName = senderLastName
                    add(this)
                }
                //sharing based upon local quantity for course.
                AsyncVerifyGiftAudioLocalQuantity(this@CourseDetails, this).executeOnExecutor(*arrayOfNulls(0))
            }
        }
    }


    /**
     * The string resource is formatted with first and last name and then parsed as HTML. The
     * dialog cannot be cancelled, so only OK or cancel closes it. OK checks the network before
     * sending.
     */
    private fun confirmGiftRecipient(recipientFirstName: String?, recipientLastName: String?, recipientId: String?) {
        val sendGiftDialog: AlertDialog.Builder = AlertDialog.Builder(this)
            .setTitle(R.string.dlg_title_warning)

        val message = resources.getString(R.string.dlg_msg_confirm_send_gift_course_to_user)
        val messageToDisplay = String.format(message, recipientFirstName, recipientLastName)

        sendGiftDialog
            .setMessage(Html.fromHtml(messageToDisplay))
            .setCancelable(false)
            .setPositiveButton(resources.getString(R.string.btn_ok)) { dialog: DialogInterface, id: Int ->
                onSendGiftConfirmed(this@CourseDetails, recipientId, recipientFirstName, recipientLastName, dialog, id)
            }
            .setNegativeButton(getString(R.string.btn_cancel)) { dialog: DialogInterface, id: Int -> cancelGiftDialog(dialog, id) }
            .create()
            .show()
    }


    // Analytics
    fun trackCourseOpened() {
        // Non-gift types are reported to CourseAnalyticsTracker and gift types to
        // GiftCourseTracker. This is separate from the Firebase event in onCourseWithStepsLoaded.
        if (courseType!!.isNotGift) {
            CourseAnalyticsTracker.getInstance(this).trackCourseOpenedEvent(course)
        } else GiftCourseTracker.trackCourseOpened(course!!)
    }

    /**
     * Ignored until the first load has created stepsAdapter. The view-model reload is started on
     * the UI thread whichever thread calls this.
     */
    override fun onDataSetChanged() {
        if (stepsAdapter != null) {
            runOnUiThread { refreshFromDb(this) }
        }
    }

    /**
     * The arguments are not read. Any broadcast while the course is UNPURCHASED_FOR_SELF and no
     * gift flow is open is taken as a finished self-purchase. For example, after
     * showPurchaseDialog(true) succeeds, the type becomes PURCHASED_FOR_SELF and progress views
     * appear.
     */
    override fun broadCastEvent(tabType: ObjectType?, event: ChangeEvents?, className: String?) {
        if (courseType === CourseType.UNPURCHASED_FOR_SELF && !giftInProgress) {
            courseType = CourseType.PURCHASED_FOR_SELF
            courseDetailsViewModel!!.setPurchased()
            progressBar!!.visibility = View.VISIBLE
            percentageView!!.visibility = View.VISIBLE
        }
    }

    /**
     * The saved flag is cleared and stored only when at least one step is still not downloaded.
     */
    fun clearSavedFlag() {
        if (!stepManager.allStepsDownloaded()) {
            stepManager.course.isSaved = false
            DataUtility.setSavedFlagForCourse(course!!)
        }
    }

    /**
     * While a gift flow is open, every result goes to sendGiftUtility; the call does nothing if
     * only purchaseGift ran. Otherwise only REQUEST_CODE_1 with RESULT_OK is handled. An "error"
     * extra shows the no-user message, and a valid pick gets the same self-gift check as the
     * handler.
     */
    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, result: Intent?) {
        if (giftInProgress) {
            sendGiftUtility?.onActivityResult(requestCode, resultCode, result)
        }else if (requestCode == SMConstants.REQUEST_CODE_1 && resultCode == RESULT_OK) {
            if (!result!!.getBooleanExtra("error", false)) {
                val recipientFirstName = result.getStringExtra("firstName")
                val recipientLastName = result.getStringExtra("lastName")
                val recipientUserId = result.getStringExtra("userId")

                val instance = UtilitySharedPreference.getInstance(this)
                val currentUserId = instance.savedUserData.memberId
                if (currentUserId == recipientUserId) {
                    UtilityToastAndDialog.showDialogMessage(
                        this@CourseDetails,
                        this@CourseDetails.resources.getString(R.string.dlg_msg_cannot_send_gift_to_yourself)
                    )
                } else {
                    confirmGiftRecipient(recipientFirstName, recipientLastName, recipientUserId)
                }
            }else{
                UtilityToastAndDialog.showDialogMessage(
                        this,
                        getString(R.string.No_user_exists_in_your_LOS)
                    )
            }
        }
    }

    // UI INTERACTIONS
    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        // Example: with one header row, tapping position 1 opens the step at adapter index 0.
        val pos = position - stepsList!!.headerViewsCount
        val clickedStep = stepsAdapter!!.getItem(pos)
        openStepDetail(clickedStep!!)
    }

    /**
     * The flag is cleared for every click, including the gift buttons, whose handlers set it back
     * to true. For the buy button, TO_SEND opens the member picker, UNPURCHASED_FOR_SELF calls
     * showPurchaseDialog(true), and every other type calls showPurchaseDialog(false).
     */
    override fun onClick(v: View) {
        giftInProgress = false
        if (v === buyButton) {
            if (CourseType.TO_SEND == courseType) {
                // The member picker reports the chosen recipient back through courseMessageHandler with
                // what 3.
                val memberSelectView = MemberSelectView(this, courseMessageHandler)
                memberSelectView.show()
            } else if (CourseType.UNPURCHASED_FOR_SELF == courseType) {
                showPurchaseDialog(true)
            } else {
                showPurchaseDialog(false)
            }
        } else if (v === resumeButton) {
            openStep(stepManager.getLastPlayedStep(this))
        } else if (v === downloadButton) {
            downloadCourse()
        } else if (v === deleteButton) {
            confirmDeleteCourse()
        } else if (v === headerBinding.uiCourseDetailPurchaseGiftBtn) {
            purchaseGift()
        } else if (v === headerBinding.uiCourseDetailSendGiftBtn) {
            sendGift()
        }
    }

    // ANDROID FRAMEWORK RELATED OVERRIDES
    override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters: initFromIntent sets courseType, which bindViews and setListeners read,
        // and the view model is built last so its first emission finds the views bound.
        super.onCreate(savedInstanceState)

        // BIND VIEW
        fragmentBinding = UiCourseDetailFragmentBinding.inflate(layoutInflater, null, false)
        // Inflated without a parent; bindViews adds its root to stepsList as the header.
        headerBinding = UiCourseDetailHeaderBinding.inflate(layoutInflater, null, false)

        setContentView(fragmentBinding.root)
        setmContext(this)

        // INIT
        initFromIntent()
        bindViews(fragmentBinding.root, headerBinding.root)
        setListeners()
        initViewModel()
    }

    /**
     * Shows the refresh indicator on the menu item it has just inflated.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.activity_refresh_menu, menu)
        setOptionsMenu(menu)
        setRefreshActionButtonState(true)
        return true
    }

    /**
     * Both branches return false; the result of super is discarded.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.refresh) {
            this.refreshSteps()

        }
        else super.onOptionsItemSelected(item)
        return false
    }

    /**
     * Undoes the STEP listener added in setListeners and the EventBus registration made in
     * onResume.
     */
    override fun onDestroy() {
        super.onDestroy()
        CommonListeners.getInstance().removeListeners(this, ObjectType.STEP)
        EventBus.getDefault().unregister(this)
    }


    /**
     * Hides the swipe spinner at once; the refresh action button shows progress instead.
     */
    override fun onRefresh() {
        swipeRefreshLayout!!.isRefreshing = false
        refreshSteps()
    }

    /**
     * EventBus throws if a subscriber registers twice, so registration is guarded; openStepDetail
     * unregisters before leaving the screen.
     */
    override fun onResume() {
        super.onResume()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * The price label comes from productPrice, and TO_SEND replaces it with the send label.
     * Acquired courses hide both the buy button and the credits.
     */
    override fun setButtonText() {
        var btnText = AppUtil.formatPrice(course!!.productPrice)
        if (CourseType.TO_SEND == courseType) {
            btnText = getString(R.string.btn_send)
            creditsView!!.visibility = View.GONE
        }
        buyButton!!.text = btnText
        buyButton!!.visibility = View.VISIBLE

        if (courseType!!.isAcquired) {
            buyButton!!.visibility = View.GONE
            creditsView!!.visibility = View.GONE
        }
    }

    /**
     * For acquired courses, step rows are clickable only when displayMode is 0; unacquired courses
     * always get row clicks. The STEP listener registered here is removed in onDestroy.
     */
    override fun setListeners() {
        if (courseType!!.isAcquired) {
            if (course!!.displayMode != null && course!!.displayMode == 0) stepsList!!.onItemClickListener =
                this
        } else stepsList!!.onItemClickListener = this

        noMoreTextList!!.adapter = CommonListEmptyAdapter()
        buyButton!!.setOnClickListener(this)
        resumeButton!!.setOnClickListener(this)
        downloadButton!!.setOnClickListener(this)
        deleteButton!!.setOnClickListener(this)
        swipeRefreshLayout!!.setOnRefreshListener(this)
        CommonListeners.getInstance().addListeners(this, ObjectType.STEP)
        headerBinding.uiCourseDetailPurchaseGiftBtn.setOnClickListener(this)
        headerBinding.uiCourseDetailSendGiftBtn.setOnClickListener(this)
    }

    // GIFT SHORTCUTS

    fun setGiftButtonsVisibility(visibility: Int) {
        headerBinding.uiCourseDetailSendGiftBtn.visibility = visibility
        headerBinding.uiCourseDetailPurchaseGiftBtn.visibility = visibility
    }

    /**
     * True only when the course has a member SKU, is not itself a gift, and gift shortcuts are
     * enabled in preferences.
     */
    fun canSendGift(): Boolean {
        return hasMemberSku() && !course!!.isGift && UtilitySharedPreference.getInstance(this)
            .areGiftShortcutsEnabled()
    }

    /**
     * Deletes each step's content first, so clearSavedFlag can check whether any step is still
     * downloaded.
     */
    fun deleteCourseContent() {
        for (step in stepManager.stepList) {
            UtilityDelete.deleteContent(this, step, ObjectType.STEP)
        }
        clearSavedFlag()
    }

    // Gift courses are shown as an unpurchased, non-free copy
    fun prepareCourseForDisplay(course: CourseData): CourseData {
        return when (courseType) {
            CourseType.UNPURCHASED_GIFT, CourseType.TO_SEND -> CourseData(course).also {
                it.isPurchased = false
                it.publishFree = "false"
            }
            else -> course
        }
    }

    /**
     * Looks up the gift version of this course by member SKU. If none is found locally, the access
     * message is shown and no gift flow starts.
     */
    fun purchaseGift() {
        val dbAdapter = DBAdapter.getInstance(this)
        val giftCourse =
            dbAdapter.getGiftCourseAgainstSku(ltdCommonDataOfDetail.attachedSkus.memberSkuId)
        if (giftCourse != null) {
            giftInProgress = true
            purchaseGiftUtility = PurchaseGiftShortcutUtility(this, this, giftCourse)
            purchaseGiftUtility!!.showPurchaseDialog()
        } else {
            showAccessDeniedMessage()
        }
    }


    /**
     * Works like purchaseGift, but opens the send-gift shortcut; its later activity results are
     * sent to this utility while giftInProgress is true.
     */
    fun sendGift() {
        val dbAdapter = DBAdapter.getInstance(this)
        val giftCourse =
            dbAdapter.getGiftCourseAgainstSku(ltdCommonDataOfDetail.attachedSkus.memberSkuId)
        if (giftCourse != null) {
            giftInProgress = true
            sendGiftUtility = SendGiftShortcutUtility(
                this,
                giftCourse,
                GiftContentType.Course
            )
            sendGiftUtility!!.performSendGiftShortcutAction(this,null)
        } else {
            showAccessDeniedMessage()
        }
    }

    /**
     * If the course is not yet downloading, each unsaved step in a copy of the step list is
     * queued, and the course is marked downloading only when at least one step was queued.
     * Example: with five steps of which two are saved, three downloads start; with all saved, none
     * start. If it is already downloading, the queue screen opens.
     */
    fun downloadCourse() {
        updateDownloadingState()
        val stepsToDownload = ArrayList(
            stepManager.stepList
        )
        if (!stepManager.course.isDownloading) {
            for (step in stepsToDownload) {
                if (!step.isSaved) {
                    UtilityPlayer.downloadStep(step, this)
                    stepManager.course.isDownloading = true
                }
            }
            updateDownloadButtons()
        } else if (stepManager.course.isDownloading) {
            startActivity(
                Intent(
                    this@CourseDetails,
                    DownloadingQueueActivity::class.java
                )
            )
        }
    }

    /**
     * These helpers take the activity as an explicit argument and are called from lambdas and the
     * observers set up above.
     */
    companion object {
        /**
         * Runs on every courseWithSteps emission: the first load, refreshes and database updates.
         * An empty step list shows the empty view and skips the adapter and progress fetch. A new
         * adapter is built each time, and stepManager gets the steps only for acquired courses.
         */
        fun onCourseWithStepsLoaded(thiz: CourseDetails, data: CourseData) {
            thiz.setRefreshActionButtonState(false)

            if (data.steps.isEmpty()) {
                thiz.noMoreTextList!!.visibility = View.VISIBLE
            } else {
                thiz.noMoreTextList!!.visibility = View.GONE
                if (thiz.courseType!!.isAcquired) thiz.stepManager.setStepDataList(data.steps)
                thiz.updateDownloadButtons()
                thiz.stepsAdapter = StepsAdapter(data.steps, thiz.prepareCourseForDisplay(data), thiz.courseMessageHandler)
                thiz.stepsList!!.adapter = thiz.stepsAdapter
                // When stepManager allows Firebase logging, progress is fetched if the network is
                // up, and otherwise a dialog explains that it is not reachable.
                if (thiz.stepManager.shouldLogOnFirebase()) {
                    if (SMNetworkUtility.isNetworkAvailable(thiz)) {
                        thiz.courseDetailsViewModel!!.getDataFromFirebase()
                        thiz.courseDetailsViewModel!!.courseWithProgress.observe(thiz) { progressData: CourseData -> onCourseProgressUpdated(thiz, progressData) }
                    } else {
                        UtilityToastAndDialog.showDialogMessage(
                            thiz,
                            thiz.getString(R.string.error_msg_network_not_reachable_course)
                        )
                    }
                }
            }

            // The header is refreshed even when there are no steps.
            thiz.updateHeaderViews()
            if (!thiz.trackedOpened && thiz.stepManager.shouldLogOnFirebase()) {
                thiz.trackedOpened = true
                CoursesFirebaseTacker.getInstance().trackCourseOpened(
                    thiz,
                    thiz.course!!.sku,
                    thiz.course!!.title,
                    thiz.course!!.purchasedState,
                    thiz.course!!.isGift
                )
                CoursesFirebaseTacker.getInstance().updateCoursePurchasedState(
                    thiz,
                    thiz.course!!.sku,
                    thiz.course!!.purchasedState
                )
            }
        }

        fun refreshFromDb(thiz: CourseDetails) {
            thiz.courseDetailsViewModel!!.updateFromDB()
        }

        /**
         * Refreshes the header, download buttons and step rows after Firebase progress arrives;
         * the header reads from the course field.
         */
        fun onCourseProgressUpdated(thiz: CourseDetails, data: CourseData) {
            thiz.updateHeaderViews()
            thiz.updateDownloadButtons()
            thiz.stepsAdapter!!.notifyDataSetChanged()
        }

        /**
         * The toggle is hidden only when the text fits in three lines and is not already capped at
         * three. Example: two lines with no cap hides it; eight lines collapses the text to three
         * and shows more. Because this runs on every header refresh, an expanded long description
         * collapses again.
         */
        fun updateDescriptionToggle(thiz: CourseDetails) {
            if (thiz.courseDescriptionView!!.lineCount <= 3 && TextViewCompat.getMaxLines(thiz.courseDescriptionView!!) > 3) {
                thiz.descToggleButton!!.visibility = View.GONE
            } else {
                thiz.descToggleButton!!.visibility = View.VISIBLE
                thiz.courseDescriptionView!!.maxLines = 3
                thiz.descToggleButton!!.text = thiz.getString(R.string.btn_more)
            }
            thiz.descToggleButton!!.setOnClickListener { view: View ->
                toggleDescription(
                    thiz,
                    view
                )
            }
        }

        fun toggleDescription(thiz: CourseDetails, btn: View) {
            // A maxLines of exactly three is treated as the collapsed state; expanding sets it to
            // Int.MAX_VALUE.
            if (TextViewCompat.getMaxLines(thiz.courseDescriptionView!!) == 3) {
                thiz.courseDescriptionView!!.maxLines = Int.MAX_VALUE
                thiz.descToggleButton!!.text = thiz.getString(R.string.btn_less)
            } else {
                thiz.courseDescriptionView!!.maxLines = 3
                thiz.descToggleButton!!.text = thiz.getString(R.string.btn_more)
            }
        }

        fun onSendGiftConfirmed(
            thiz: CourseDetails,
            receiverId: String?, receiverFirstName: String?, receiverLastName: String?,
            dialog: DialogInterface,
            id: Int
        ){
            // The gift is sent only when a network is available; otherwise the dialog offering to
            // open settings is shown.
            if (SMNetworkUtility.isNetworkAvailable(thiz)) {
                thiz.sendGiftToReceiver(receiverId, receiverFirstName, receiverLastName)
            } else {
                thiz.showNoInternetDialog()
            }
        }


        /**
         * Cancels the confirmation dialog; that dialog has no cancel listener.
         */
        fun cancelGiftDialog(dialog: DialogInterface, id: Int) {
            dialog.cancel()
        }

        fun openSettings(
            thiz: CourseDetails
        ) {
            // Opens the general system settings screen, not a specific network panel.
            thiz.startActivity(Intent(Settings.ACTION_SETTINGS))
        }

        fun dismissDialog() {
        }

        fun onNoInternetDialogCancelled(dialog: DialogInterface) {
        }
    }


}
