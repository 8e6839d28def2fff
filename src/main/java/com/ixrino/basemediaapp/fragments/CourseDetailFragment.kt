/*
 * Shows one course's detail screen: a header with the title, SKU, dates, description, progress and
 * buy, download, delete and resume buttons sits above a list of the course's steps. Each onResume
 * reloads the course at the argument position from the local database and binds the header and
 * steps adapter. It then either fetches steps from the server or calls getDataFromFirebase,
 * depending on whether the step list is empty or the per-SKU expiry preference calls for a
 * refresh. A server fetch sets refreshing and records classTag in the activity's in-progress set,
 * and the data-set-changed callback clears both, reloads from the database and rebinds. Header
 * buttons, row taps and a Handler fed by the steps adapter lead to download, delete, purchase or
 * open-step actions.
 */
package com.ixrino.basemediaapp.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TabWidget
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.ixrino.basemediaapp.R
import com.ixrino.basemediaapp.adapters.CommonListEmptyAdapter
import com.ixrino.basemediaapp.adapters.courses.StepsAdapter
import com.ixrino.basemediaapp.base.ActivityMainView
import com.ixrino.basemediaapp.common.CoursesFirebaseTacker
import com.ixrino.basemediaapp.common.consts.SMConstants
import com.ixrino.basemediaapp.common.data.ObjectType
import com.ixrino.basemediaapp.common.db.DBAdapter
import com.ixrino.basemediaapp.common.enums.ChangeEvents
import com.ixrino.basemediaapp.common.enums.CourseType
import com.ixrino.basemediaapp.common.utility.AppFolders
import com.ixrino.basemediaapp.common.utility.AppUtil
import com.ixrino.basemediaapp.common.utility.UtilityDelete
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference
import com.ixrino.basemediaapp.common.utility.utilities.loadCourseImage
import com.ixrino.basemediaapp.common.utility.utilities.UtilityCourses
import com.ixrino.basemediaapp.common.utility.utilities.UtilitySorting
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog
import com.ixrino.basemediaapp.config.AppConfig
import com.ixrino.basemediaapp.databinding.UiCourseDetailFragmentBinding
import com.ixrino.basemediaapp.databinding.UiCourseDetailHeaderBinding
import com.ixrino.basemediaapp.fragments.courses.CourseStepCommonMediaFragment
import com.ixrino.basemediaapp.fragments.courses.StepDetailFragment
import com.ixrino.basemediaapp.interfaces.ChangeObserver
import com.ixrino.basemediaapp.interfaces.DialogueActions
import com.ixrino.basemediaapp.listeners.CommonListeners
import com.ixrino.basemediaapp.model.courses.CourseData
import com.ixrino.basemediaapp.model.courses.StepData
import com.ixrino.basemediaapp.model.shareddata.SharedStepData

import org.greenrobot.eventbus.EventBus

/**
 * The HandlerLeak suppression covers the anonymous Handler in stepClickHandler; course and step
 * state is read and written through mStepManager, which the superclass supplies.
 */
@SuppressLint("ValidFragment", "HandlerLeak")
class CourseDetailFragment : CourseStepCommonMediaFragment(), View.OnClickListener, ChangeObserver,
    SwipeRefreshLayout.OnRefreshListener {
    //  Classes in which data will be binded
    lateinit var headerBinding: UiCourseDetailHeaderBinding
    lateinit var binding: UiCourseDetailFragmentBinding
    /**
     * Looked up only when MAIN_COURSES_TAB_ON is false, and onResume dereferences it under that
     * same condition, so both places must keep the same check.
     */
    private var tabWidget: TabWidget? = null
    /**
     * Index into DBAdapter.getCourses(0), read from the "position" argument; loadCourseFromDb uses
     * it on every reload.
     */
    private var position = 0
    private var skuText: TextView? = null
    private var titleText: TextView? = null
    private var releaseDateText: TextView? = null
    private var completedDateText: TextView? = null
    private var thumbImage: ImageView? = null
    private var descText: TextView? = null
    private var buyButton: Button? = null
    private var downloadButton: ImageButton? = null
    private var deleteButton: ImageButton? = null
    private var resumeButton: Button? = null
    private var progressBar: ProgressBar? = null
    private var percentageText: TextView? = null
    private var noMoreTextList: ListView? = null
    private var stepsList: ListView? = null
    private var stepsAdapter: StepsAdapter? = null
    /**
     * True from fetchCourseSteps until refreshAfterDataChange resets it. onActivityCreated
     * restores it from the in-progress set, so a recreated fragment still knows a fetch is
     * running.
     */
    private var refreshing = false
    private var creditsText: TextView? = null
    private var descToggleButton: Button? = null
    private var swipeRefresh: SwipeRefreshLayout? = null
    /**
     * Key this fragment adds to and removes from ActivityMainView's in-progress set, and the name
     * returned by getCallingFragmentName.
     */
    private val classTag = CourseDetailFragment::class.java.name


    /**
     * Runs on the UI thread through onDataSetChanged. The spinner and the in-progress tag are
     * cleared first, and the course is reloaded from the database before anything is rebound, so
     * the views show the freshly stored rows.
     */
    private fun refreshAfterDataChange() {
        setRefreshActionButtonState(false)
        ActivityMainView.getCallInProgress().remove(classTag)
        loadCourseFromDb()
        // Gets the current refreshing value, which is still true when the change follows this
        // fragment's own server fetch.
        getDataFromFirebase(true, refreshing)
        //subscribe to firebase, only on refresh from internet.
        if (refreshing) {
            subscribeFirebase()
            CoursesFirebaseTacker.getInstance().trackCourseOpened(
                getmContext(),
                mStepManager.course.sku,
                mStepManager.course.title,
                mStepManager.course.purchasedState,
                false
            )
        }
        setAndShowData()
        // Reset last so that every step above can still see whether this change came from a fetch.
        refreshing = false
    }

    /**
     * Chooses between a full server fetch and a lighter getDataFromFirebase call; the refresh
     * action button mirrors refreshing before either path starts.
     */
    private fun refreshCourseIfNeeded() {
        setRefreshActionButtonState(refreshing)
        // Per-course preference key, for SKU "C12" it is the prefix followed by "C12";
        // fetchCourseSteps builds the same key, and the two must match.
        val prefName = "COURSES_EXPIRY_TIME_PREF_NAME" + mStepManager.course.sku
        // load from server if
        //1. steplist is null or its size is 0
        //2. refresh time is passed
        if (mStepManager.stepList == null ||
            mStepManager.stepList.size == 0 || UtilityCourses.courseNeedRefresh(
                activity, prefName
            )
        ) {
            fetchCourseSteps()
        } else {
            getDataFromFirebase(true, true)
        }
    }

    /**
     * Used to delete the course steps.
     */
    private fun deleteAllSteps() {
        // Deletes content step by step and then lets resetSavedState clear the course's saved flag
        // once not every step is still downloaded.
        for (step in mStepManager.stepList) {
            deleteStep(step)
        }
        resetSavedState()
    }

    private fun deleteStep(stepData: StepData) {
        UtilityDelete.deleteContent(getmContext(), stepData, ObjectType.STEP)
    }

    /**
     * Used to download course steps. The given step, if any, is downloaded first.
     */
    private fun downloadSteps(stepData: StepData?) {
        // Copying the step list lets the preferred step be moved to the front without reordering
        // the shared list in mStepManager.
        setCourseDownloadState()
        //used separate list to add in order.
        val list: MutableList<StepData> = ArrayList(mStepManager.stepList)
        // Example: steps [A, B, C] with stepData C become [C, A, B], so C is queued first.
        if (stepData != null) {
            list.remove(stepData)
            list.add(0, stepData)
        }
        // When a download is already running, nothing is queued and the downloading queue opens
        // instead.
        if (!mStepManager.course.isDownloading) {
            for (step in list) {
                //if already downloaded, no need to add for download
                if (!step.isSaved) {
                    downloadStep(step)
                    // Set only when at least one step is unsaved, so a fully saved course never
                    // enters the downloading state here.
                    mStepManager.course.isDownloading = true
                }
            }
            setButtonStates()
        } else if (mStepManager.course.isDownloading) {
            openDownloadingQueue()
        }
    }

    /**
     * Unpurchased courses skip the folder check; for purchased ones the download starts only when
     * checkForAppFolder returns true, and it gets the no-permission message to use.
     */
    private fun onDownloadClicked() {
        if (!mStepManager.course.isPurchased ||
            AppFolders.checkForAppFolder(
                getmContext(), getmContext().getString(R.string.error_msg_no_media_permission_download)
            )
        ) {
            downloadCourseIfNeeded()
        }
    }

    /**
     * Marks the fetch as in progress in three places (the flag, the action button and the
     * activity's set) so refreshAfterDataChange can later clear all of them.
     */
    private fun fetchCourseSteps() {
        refreshing = true
        setRefreshActionButtonState(true)
        ActivityMainView.getCallInProgress().add(classTag)
        val prefName = "COURSES_EXPIRY_TIME_PREF_NAME" + mStepManager.course.sku
        // isFirstTime uses the same per-SKU key as refreshCourseIfNeeded. The callback only
        // redraws the current adapter, and refreshing stays true until refreshAfterDataChange
        // runs.
        UtilityCourses.getCourseStepsFromServer(
            activity, UtilityCourses.isFirstTime(getmContext(), prefName),
            mStepManager.course, {
                stepsAdapter?.notifyDataSetChanged()
            }, handler
        )
    }

    /**
     * Replaces both the course and its step list from the database; an index outside the list
     * returned by getCourses(0) throws here.
     */
    private fun loadCourseFromDb() {
        mStepManager.course = (DBAdapter.getInstance(
            activity
        ).getCourses(0)[position] as CourseData)
        mStepManager.setStepDataList(
            DBAdapter.getInstance(activity)
                .getSteps(
                    mStepManager.course.sku
                )
        )
        // The type is set to PURCHASED_FOR_SELF whatever the course's stored purchase state.
        mStepManager.setCourseType(CourseType.PURCHASED_FOR_SELF)
    }

    /**
     * The header layout is added to the steps ListView as a non-selectable header, so every list
     * position is offset by headerViewsCount, which onItemClick subtracts.
     */
    private fun bindHeaderViews(view: View, headerView: ViewGroup) {
        titleText = headerView.findViewById<View>(R.id.ui_course_detail_fragment_title) as TextView
        skuText = headerView.findViewById<View>(R.id.ui_course_detail_fragment_sku) as TextView
        releaseDateText = headerView
            .findViewById<View>(R.id.ui_course_detail_fragment_release_date) as TextView
        completedDateText = headerView
            .findViewById<View>(R.id.ui_course_detail_fragment_completed_date) as TextView
        descText = headerView.findViewById<View>(R.id.ui_course_detail_fragment_desc) as TextView
        thumbImage = headerView.findViewById<View>(R.id.ui_course_detail_header_thumb) as ImageView
        buyButton = headerView.findViewById<View>(R.id.ui_course_detail_fragment_btn_buy) as Button
        downloadButton = headerView
            .findViewById<View>(R.id.ui_course_detail_fragment_btn_download) as ImageButton
        deleteButton = headerView
            .findViewById<View>(R.id.ui_course_detail_fragment_btn_delete) as ImageButton
        stepsList = view
            .findViewById<View>(R.id.ui_course_detail_fragment_steps_list) as ListView
        noMoreTextList = view
            .findViewById<View>(R.id.ui_course_detail_fragment_no_more_text_list) as ListView
        stepsList!!.addHeaderView(headerView, null, false)
        resumeButton = headerView
            .findViewById<View>(R.id.ui_course_detail_fragment_btn_resume) as Button
        progressBar = headerView.findViewById<View>(R.id.ui_course_detail_progress_bar) as ProgressBar
        percentageText = headerView.findViewById<View>(R.id.ui_course_detail_percentage) as TextView
        creditsText = headerView
            .findViewById<View>(R.id.ui_course_detail_fragment_credits_to_redeem) as TextView
        descToggleButton = headerView.findViewById<View>(R.id.ui_course_detail_fragment_desc_toggle_btn) as Button
        swipeRefresh = view.findViewById<View>(R.id.pullToRefresh) as SwipeRefreshLayout
        swipeRefresh!!.setColorSchemeColors(*intArrayOf(resources.getColor(R.color.actionbar_color)))
        // Both gift buttons are hidden every time the header is bound.
        headerBinding.uiCourseDetailSendGiftBtn.visibility = View.GONE
        headerBinding.uiCourseDetailPurchaseGiftBtn.visibility = View.GONE
    }

    private fun openStepDetail(step: StepData) {
        val detailFragment: Fragment = StepDetailFragment()
        val bundle = Bundle()
        // The step's index in the shared list lets StepDetailFragment find it again; a step not in
        // the list gives -1.
        bundle.putInt("position", mStepManager.stepList.indexOf(step))
        detailFragment.arguments = bundle
        replaceFragment(detailFragment, false)
    }

    /**
     * Three states: a saved course or one with every step downloaded shows delete only; a
     * downloading course shows the progress icon; any other course shows the download icon.
     */
    private fun updateDownloadButton() {
        if (mStepManager.course.isSaved || mStepManager.allStepsDownloaded()) {
            downloadButton!!.visibility = View.GONE
            deleteButton!!.visibility = View.VISIBLE
        } else if (mStepManager.course.isDownloading) {
            downloadButton!!.setBackgroundResource(R.drawable.ic_dl_progress)
            downloadButton!!.visibility = View.VISIBLE
            deleteButton!!.visibility = View.GONE
        } else {
            downloadButton!!.setBackgroundResource(R.drawable.ic_download)
            downloadButton!!.visibility = View.VISIBLE
            deleteButton!!.visibility = View.GONE
        }
    }

    private fun updateCompletedDate() {
        val course = mStepManager.course
        // The completed date shows only for purchased or free courses whose stored value is
        // neither null, empty nor "0".
        if (AppUtil.isPurchasedOrFree(course) && course.completedDate != null && course.completedDate.isNotEmpty() && !course.completedDate.equals("0", ignoreCase = true)) {
            completedDateText!!.visibility = View.VISIBLE
            completedDateText!!.text = getString(R.string.btn_completed) + ": " + AppUtil
                .convertDateToStringWithMonth(
                    UtilitySorting.convertStringToTimestamp(course.completedDate)
                )
        } else {
            completedDateText!!.visibility = View.GONE
        }
    }

    private fun updateDescription() {
        descText!!.text = mStepManager.course.description
        // Posting waits until the new text has been laid out, because lineCount is only reliable
        // after layout.
        descText!!.post {
            updateDescriptionToggle()
        }
    }

    private fun updateDescriptionToggle() {
        // When the toggle is needed, the description starts collapsed to three lines with the
        // "more" label.
        if (descText!!.lineCount > 3 || TextViewCompat.getMaxLines(descText!!) <= 3) {
            descToggleButton!!.visibility = View.VISIBLE
            descText!!.maxLines = 3
            descToggleButton!!.text = getString(R.string.btn_more)
        } else {
            descToggleButton!!.visibility = View.GONE
        }
        // A new listener replaces the old one on each call. It switches between three lines and no
        // limit, choosing by the current maxLines value.
        descToggleButton!!.setOnClickListener { v ->
            if (TextViewCompat.getMaxLines(descText!!) == 3) {
                descText!!.maxLines = Int.MAX_VALUE
                descToggleButton!!.text = getString(R.string.btn_less)
            } else {
                descText!!.maxLines = 3
                descToggleButton!!.text = getString(R.string.btn_more)
            }
        }
    }

    private fun getBundleData() {
        // Arguments are required; a missing bundle throws on the non-null assertion.
        position = arguments!!.getInt("position")
    }

    override fun getCallingFragmentName(): String {
        return classTag
    }

    /**
     * Exposes the shared step state; onClick reads the last played step through it.
     */
    fun getmStepManager(): SharedStepData {
        return mStepManager
    }

    /**
     * Fills the header from mStepManager.course, so loadCourseFromDb must run first, as it does in
     * onResume and onDataReceived.
     */
    private fun bindCourseData() {
        val course = mStepManager.course
        titleText!!.text = course.title
        skuText!!.text = course.sku
        releaseDateText!!.text = (getString(R.string.btn_released) + ": " + AppUtil
            .convertDateToStringWithMonth(UtilitySorting.convertStringToTimestamp(course.releaseDate)))
        // The bar gets the integer form of the completion value, while the label below shows the
        // value as stored, followed by a percent sign.
        progressBar!!.progress = course.percentageCompleted.toInt()
        percentageText!!.text = course.percentageCompleted.toString() + "% "
        updateCompletedDate()
        updateDescription()
        setButtonStates()
        loadThumbnail()
    }

    override fun isContentRedeemable(): Boolean {
        return AppConfig.SUPPORTS_COURSE_REDEMPTION
    }

    private fun showProgressViews() {
        progressBar!!.visibility = View.VISIBLE
        percentageText!!.visibility = View.VISIBLE
    }

    private fun loadThumbnail() {
        // Image parameters are set up before thumbnailURL is read.
        mStepManager.course.initImageParams()
        loadCourseImage(thumbImage!!, mStepManager.course.thumbnailURL)
    }

    /**
     * Cancel does nothing; only confirming deletes the steps.
     */
    private fun confirmDeleteCourse() {
        UtilityToastAndDialog.showDialogMessage(
            getmContext(),
            getString(R.string.msg_delete_course_description),
            getString(R.string.msg_delete_course_title), false,
            getString(R.string.btn_yes), getString(R.string.btn_cancel),
            object : DialogueActions {
                override fun doCancel() {}
                override fun doAction() {
                    deleteAllSteps()
                }
            })
    }

    private fun populateSteps() {
        // A non-null but empty list leaves the empty-state list's visibility as it was.
        if (mStepManager.stepList != null && mStepManager.stepList.size > 0) {
            noMoreTextList!!.visibility = View.GONE
        } else if (mStepManager.stepList == null) {
            noMoreTextList!!.visibility = View.VISIBLE
        }
        // stepClickHandler receives the adapter's download (what 0) and open (what 1) requests.
        stepsAdapter = StepsAdapter(mStepManager.stepList, mStepManager.course, stepClickHandler)
        stepsList!!.adapter = stepsAdapter
    }

    private fun downloadCourseIfNeeded() {
        // A course already marked saved is not downloaded again.
        if (mStepManager.course != null && !mStepManager.course.isSaved) {
            downloadSteps(null)
        }
    }

    /**
     * The saved flag is cleared, persisted and broadcast to STEP listeners only when some step is
     * no longer downloaded.
     */
    fun resetSavedState() {
        if (!mStepManager.allStepsDownloaded()) {
            mStepManager.course.isSaved = false
            DBAdapter.getInstance(getmContext()).updateFileExistanceStatusInDB(
                mStepManager.course
            )
            CommonListeners.getInstance().notifyListDataChanged(ObjectType.STEP)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Restores refreshing when the activity still records a fetch started by this fragment.
        refreshing = ActivityMainView.getCallInProgress()
            .contains(classTag)
        CommonListeners.getInstance().addListeners(this, ObjectType.STEP)
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * Header buttons are matched by identity against the stored view references; resume opens the
     * step stored as last played.
     */
    override fun onClick(view: View) {
        if (view == downloadButton) {
            onDownloadClicked()
        } else if (view == deleteButton) {
            confirmDeleteCourse()
        } else if (view == resumeButton) {
            openStep(getmStepManager().getLastPlayedStep(getmContext()))
        } else if (view == buyButton) {
            setLtdCommonDataOfDetail(mStepManager.course)
            showPurchaseDialog(getmContext(), this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Without this flag the refresh menu from onCreateOptionsMenu would not be shown.
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first leaves only the synchronize menu's items on screen.
        menu.clear()
        inflater.inflate(R.menu.synchronize_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // headerBinding must be inflated before bindHeaderViews, which reads its gift buttons
        // directly and is handed its root.
        super.onCreateView(inflater, container, savedInstanceState)
        if (!AppConfig.MAIN_COURSES_TAB_ON) {
            tabWidget = requireActivity().findViewById<View>(android.R.id.tabs) as TabWidget
            tabWidget!!.visibility = View.GONE
        }
        binding = UiCourseDetailFragmentBinding.inflate(inflater, container, false)
        // Inflated without a parent because the header is attached through addHeaderView rather
        // than to the layout.
        headerBinding = UiCourseDetailHeaderBinding.inflate(inflater, null, false)
        val view: View = binding.root
        // The context and position are set before the header views are bound.
        setmContext(activity)
        getBundleData()
        bindHeaderViews(view, headerBinding.root)
        return view
    }

    override fun broadCastEvent(tabType: ObjectType?, event: ChangeEvents?, className: String?) {}
    /**
     * Reloads and rebinds, then passes the purchased state read from the database to the course
     * tracker.
     */
    override fun onDataReceived() {
        loadCourseFromDb()
        setAndShowData()
        CoursesFirebaseTacker.getInstance().updateCoursePurchasedState(
            getmContext(), mStepManager.course.sku,
            mStepManager.course.purchasedState
        )
    }

    override fun onDataSetChanged() {
        // refreshAfterDataChange touches views, so it is run on the UI thread whichever thread
        // reports the change.
        requireActivity().runOnUiThread { refreshAfterDataChange() }
    }

    /**
     * Undoes the EventBus registration from onStart and the course analytics subscription for this
     * SKU.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        CoursesFirebaseTacker.getInstance().unSubscribeToCourseAnalytics(
            getmContext(), mStepManager.course.sku
        )
    }

    override fun onItemClick(
        parent: AdapterView<*>?, view: View, position: Int,
        id: Long
    ) {
        // Example: with one header view, a tap at list position 3 maps to adapter item 2.
        val pos = position - stepsList!!.headerViewsCount
        val step = stepsAdapter!!.getItem(pos)

        // Taps on disabled steps are ignored.
        if (step.isEnabled) {
            openStepDetail(step)
            CoursesFirebaseTacker.getInstance()
                .trackStepOpened(getmContext(), step)
        }
    }

    /**
     * Only the refresh item triggers a fetch; false is returned for every item, so other handlers
     * still see the selection.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.refresh) {
            fetchCourseSteps()
        }
        return false
    }

    override fun onRefresh() {
        // The swipe spinner is hidden at once; the refresh action button state shows fetch
        // progress instead.
        swipeRefresh!!.isRefreshing = false
        fetchCourseSteps()
    }

    /**
     * The order matters: the course is loaded before listeners and bindings read it, and the steps
     * adapter exists before any refresh can notify it.
     */
    override fun onResume() {
        if (!AppConfig.MAIN_COURSES_TAB_ON) {
            tabWidget!!.visibility = View.GONE
        }
        loadCourseFromDb()
        setListeners()
        bindCourseData()
        setActionBarOptions()
        populateSteps()
        refreshCourseIfNeeded()
        subscribeFirebase()
        super.onResume()
    }

    override fun onStart() {
        // The EventBus check keeps a second register call from happening when the fragment starts
        // again.
        CommonListeners.getInstance().addListeners(this, ObjectType.STEP)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        super.onStart()
    }

    override fun onStop() {
        // Removes every STEP listener, not just this fragment.
        CommonListeners.getInstance().removeAllListeners(ObjectType.STEP)
        super.onStop()
    }

    private fun setActionBarOptions() {
        // Assumes an AppCompatActivity with a support action bar; either being null throws.
        val appCompatActivity = activity as AppCompatActivity?
        val actionBar = appCompatActivity!!.supportActionBar
        actionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE)
        actionBar.title = mStepManager.course.title
        actionBar.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Rebinds the header and rebuilds the steps adapter from the current mStepManager state.
     */
    override fun setAndShowData() {
        bindCourseData()
        populateSteps()
    }

    /**
     * Purchased or free courses show progress, resume and download controls; other courses show
     * the price on the buy button and, if redeemable, the credit cost.
     */
    override fun setBtnBuyState() {
        val UIManipulate = AppUtil.isPurchasedOrFree(mStepManager.course)
        if (UIManipulate) {
            buyButton!!.visibility = View.GONE
            creditsText!!.visibility = View.GONE
            downloadButton!!.visibility = View.VISIBLE
            // resume button is only shown for display mode 1
            val displayModeArrayIndex = mStepManager.course.displayMode
            if (displayModeArrayIndex != 1) {
                resumeButton!!.visibility = View.GONE
            } else {
                resumeButton!!.visibility = View.VISIBLE
            }
            val lastPlayedStepId = UtilitySharedPreference.getInstance(getmContext())
                .getLastPlayedStep(mStepManager.course.sku)
            // The label is "start" when no step id has been recorded as last played and "resume"
            // otherwise; a completed course overrides either with "completed".
            if (lastPlayedStepId.isEmpty()) {
                resumeButton!!.text = getString(R.string.btn_start)
            } else {
                resumeButton!!.text = getString(R.string.btn_resume)
            }
            if (mStepManager.isCourseCompleted) {
                resumeButton!!.text = getString(R.string.btn_completed)
            }
            showProgressViews()
            updateDownloadButton()
        } else {
            buyButton!!.visibility = View.VISIBLE
            // Credits show only when isRedeemable equals 1.
            if (mStepManager.course.isRedeemable == 1) {
                creditsText!!.visibility = View.VISIBLE
                creditsText!!.text = (getString(R.string.tv_credit) + ": " + mStepManager
                    .course.creditsToredeem)
            } else {
                creditsText!!.visibility = View.GONE
            }
            downloadButton!!.visibility = View.GONE
            buyButton!!.text = AppUtil.formatPrice(mStepManager.course.productPrice)
            resumeButton!!.visibility = View.GONE
            progressBar!!.visibility = View.GONE
            percentageText!!.visibility = View.GONE
        }
    }

    private fun setListeners() {
        //set click listener
        val displayModeArrayIndex = mStepManager.course.displayMode
        // Rows are tappable only in display mode 0 or for courses not yet purchased or free;
        // otherwise onItemClick is not wired here.
        if (displayModeArrayIndex == 0
            || !AppUtil.isPurchasedOrFree(mStepManager.course)
        ) {
            stepsList!!.onItemClickListener = this
        }
        noMoreTextList!!.adapter = CommonListEmptyAdapter()
        buyButton!!.setOnClickListener(this)
        downloadButton!!.setOnClickListener(this)
        deleteButton!!.setOnClickListener(this)
        resumeButton!!.setOnClickListener(this)
        swipeRefresh!!.setOnRefreshListener(this)
    }

    /**
     * Reads the step from the "stepObj" extra. Download requests are ignored for steps already
     * saved and, for steps already downloading, open the queue instead; open requests pass the
     * step on even when it is null.
     */
    private val stepClickHandler: Handler = object : Handler() {
        @SuppressLint("NewApi")
        override fun handleMessage(message: Message) {
            val step = message.data.getSerializable("stepObj") as StepData?
            if (message.what == SMConstants.HANDLER_MSG_DOWNLOAD_STEP) {
                if (step != null && !step.isSaved) {
                    if (step.isDownloading) {
                        openDownloadingQueue()
                    } else {
                        downloadStep(step)
                    }
                }
            } else if (message.what == SMConstants.HANDLER_MSG_OPEN_STEP) {
                openStep(step)
            }
        }
    }

    /**
     * Returns false for every back press.
     */
    override fun onBackButtonPressed(): Boolean {
        return false
    }
}
