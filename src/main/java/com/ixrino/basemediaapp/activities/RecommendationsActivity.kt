/*
 * Shows a list of recommendations from RecommendationsViewModel and lets the user open, play,
 * redeem or purchase each one, reporting every step to the analytics trackers. In onCreate the
 * network is checked first, then the adapter gets the click callbacks and two LiveData streams are
 * observed. The recommendations stream refreshes the list, launch tracking and saved state, and
 * the callTracker stream reports purchase or redeem results. The shared state is
 * viewModel.contentToPlay, which is set before every redeem or purchase, together with
 * isRedeeming, which picks the success and failure trackers. EventBus events are received only
 * between onStart and onStop.
 */
package com.ixrino.basemediaapp.activities

import android.content.DialogInterface
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.ixrino.basemediaapp.R
import com.ixrino.basemediaapp.adapters.recommendations.RecommendationsAdapter
import com.ixrino.basemediaapp.analytics.AnalyticsTracker
import com.ixrino.basemediaapp.analytics.AudioAnalyticsTracker
import com.ixrino.basemediaapp.analytics.RecTrackerModel
import com.ixrino.basemediaapp.analytics.RecommendationSource
import com.ixrino.basemediaapp.analytics.RecommendationsTracker
import com.ixrino.basemediaapp.common.data.AppCommonData
import com.ixrino.basemediaapp.common.enums.RecommendationEvent
import com.ixrino.basemediaapp.common.enums.RecommendationState
import com.ixrino.basemediaapp.common.utility.SMUtility
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility
import com.ixrino.basemediaapp.common.utility.showTryAgainDialog
import com.ixrino.basemediaapp.common.utility.utilities.UtilityPlayer
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog
import com.ixrino.basemediaapp.databinding.ActivityRecommendationsBinding
import com.ixrino.basemediaapp.fragments.audios.AudioDetailsFragment
import com.ixrino.basemediaapp.interfaces.DialogueActions
import com.ixrino.basemediaapp.model.recommendations.Callback
import com.ixrino.basemediaapp.model.recommendations.RecommendationData
import com.ixrino.basemediaapp.model.shareddata.SharedAudioData
import com.ixrino.basemediaapp.viewmodels.RecommendationsViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class RecommendationsActivity : AppCompatActivity() {

    /**
     * The `!!` throws if the launching intent has no "contentType" extra. The value is read
     * lazily, on the first viewModel access.
     */
    val contentType: String by lazy {
        intent.getStringExtra("contentType")!!
    }

    /**
     * The factory builds the view model from contentType, so the launch extra decides which
     * content this screen loads.
     */
    private val viewModel: RecommendationsViewModel by lazy {
        ViewModelProviders.of(this, RecommendationsViewModel.Factory(contentType))[RecommendationsViewModel::class.java]
    }

    /**
     * This is a shared tracker object rather than a per-activity instance, so its source and
     * displayCount are saved and restored with instance state and cleared in onDestroy.
     */
    private val tracker = RecommendationsTracker

    private val audioTracker: AudioAnalyticsTracker = AudioAnalyticsTracker.getInstance(this)

    /**
     * The first access to binding calls setContentView, so the layout is only set when onCreate
     * reaches the adapter assignment in the online branch.
     */
    private val binding: ActivityRecommendationsBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_recommendations)
    }
    private val pullToRefresh get() = binding.pullToRefresh
    private val progressBar get() = binding.progressBar
    private val no_recommendations_text_view get() = binding.noRecommendationsTextView
    private val preferences: UtilitySharedPreference = UtilitySharedPreference.getInstance(this)

    //used for request redeem
    private var isRedeeming: Boolean = false

    /**
     * Used for getting the current instance
     */
    companion object {
        /**
         * Set in onCreate and reset to null in onDestroy, so getInstance returns null whenever no
         * instance is between those calls.
         */
        private var instance: RecommendationsActivity? = null

        @JvmStatic
        fun getInstance(): RecommendationsActivity? {
            return instance
        }
    }


    /**
     * Observe recommendations. Update the list whenever data is updated
     */
    private val recommendationsObserver = Observer<List<RecommendationData>> { result ->
        tracker.displayCount = result.size
        // trackLaunch runs on every delivery but only reports once per view model, through its
        // launchTracked flag.
        trackLaunch()
        updateList(result)
        saveRecommendationState(result)
        // Posted on every list update. onEvent in this class acts only on REFRESH_SCREEN, so this
        // post does not trigger another load here.
        EventBus.getDefault().post(RecommendationEvent.REFRESH_CATEGORIES)
    }

    /**
     * Observe callbacks from purchase-redeem
     */
    private val callbackObserver = Observer<Callback> {
        // A success marks the current item as purchased. A failure is reported only when it
        // carries a valid message; otherwise nothing is tracked, but the row is still refreshed
        // below.
        if (it.isSuccess) {
            // currentRecommendation is the item stored in contentToPlay by purchase or
            // requestRedeem, so the result applies to the last item acted on.
            currentRecommendation.data.isPurchased = true
            //notify the success tracker based on whether it was a redeem or a purchase
            val successMethod = if (isRedeeming) tracker::trackRedeemSuccess
            else tracker::trackPurchaseSuccess
            notifySuccess(successMethod)
        } else if (it.hasValidMessage) {
            //notify failure purchase/redeem if there's an error message
            val failureMethod = if (isRedeeming) tracker::trackRedeemFailed
            else tracker::trackPurchaseFailed
            notifyFailure(failureMethod, it.message)
        }
        binding.adapter?.notifyItemChanged(currentRecommendation)


    }


    /**
     * Component initialization
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.title = getString(R.string.tab_recommendations)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        instance = this
        // Restored so that a callback arriving after recreation still goes to the redeem or
        // purchase tracker that matches the request.
        isRedeeming = savedInstanceState?.getBoolean("isRedeeming") ?: false

        when {
            // Offline: the first listener recreates the activity to retry and the second finishes
            // it. Binding is never touched on this path, so no content view is set.
            !(SMNetworkUtility.isNetworkAvailable(this)) -> showTryAgainDialog(
                DialogInterface.OnClickListener
                { _, _ -> recreate() }, DialogInterface.OnClickListener { _, _ -> finish() }, false
            )

            else -> {
                // Tapping a row only opens its details. The row button goes through onButtonClick,
                // which chooses between play, redeem and purchase.
                binding.adapter = RecommendationsAdapter(::onRecommendationClick, ::onButtonClick)
                observeViewModel()
                initViews()
            }
        }
    }

    /**
     * Tracks the play of the given recommendation, opens its details and plays it
     * @param data recommendation to be played
     */
    private fun playRecommendation(data: RecommendationData) {
        tracker.trackRecPlay(RecTrackerModel(data.recId, data.nid, data.sku, data.title), data.isSaved)
        openAudioDetails(data.data)
        UtilityPlayer.playAudio(data.data, this)
    }


    //function to open the audio details
    private fun openAudioDetails(data: AppCommonData) {
        val fragmentName = AudioDetailsFragment::class.java.name
        val sharedList = SharedAudioData.getInstance()
        // The details screen receives the item's index within the SharedAudioData list as
        // "position".
        val position = sharedList.getIndexOf(data)
        val mBundle = Bundle()
        mBundle.putInt("position", position)
        val intent = SMUtility.createIntentForDisplayActivity(fragmentName, this, mBundle)
        startActivity(intent)
    }


    private fun onRecommendationClick(data: RecommendationData) {
        openAudioDetails(data.data)
    }

    /**
     * Function to purchase a recommendation
     */
    private fun purchase(data: RecommendationData) {
        //track purchase pressed
        val model = RecTrackerModel(data.recId, data.nid, data.sku, data.title)
        tracker.trackPurchaseRequested(model)
        AnalyticsTracker.getInstance().trackPurchaseRequestedEvent(this, data.data)
        // Stored before the request so the callback observer knows which item the result belongs
        // to.
        viewModel.contentToPlay = data
        isRedeeming = false
        // The action captures this purchase's tracker model, so a later confirm-cancel is reported
        // against the same item.
        viewModel.setAction { this.cancelPurchaseTracking(model) }
        viewModel.purchase(data)
    }

    private fun onButtonClick(data: RecommendationData) {
        // Purchased items play. An unpurchased item that is redeemable and not yet tried goes to
        // redeem. All others go to purchase, so a second tap after a failed redeem leads to
        // purchase.
        if (data.purchased)
            playRecommendation(data)
        else if (!data.isRedeemTried && !data.isNotRedeemable)
            requestRedeem(data)
        else
            purchase(data)
    }

    private fun requestRedeem(data: RecommendationData) {
        viewModel.contentToPlay = data
        // Marked before the credit check, so running short of credits also counts as a try and the
        // next tap purchases.
        data.isRedeemTried = true
        //track redeem pressed
        tracker.trackRedeemRequested(RecTrackerModel(data.recId, data.nid, data.sku, data.title))
        //check credits and commence redeem, or insufficient credits flow
        if (viewModel.credits < data.creditsToRedeem)
            showInsufficientCredits(data)
        else
            redeem(data)
    }

    private fun redeem(data: RecommendationData) {
        AnalyticsTracker.getInstance().trackRedeemRequestedEvent(this, data.data)
        isRedeeming = true
        viewModel.redeem(data)
    }

    private fun showInsufficientCredits(data: RecommendationData) {
        //notify the UI in the list
        binding.adapter?.notifyItemChanged(data)
        //track redeem failure
        audioTracker.trackAudioRedeemRequestedEvent(data.data)
        tracker.trackRedeemFailed(RecTrackerModel(
            data.recId, data.nid, data.sku, data.title, getString(R.string.insufficient_credits)
        ))
        audioTracker.trackAudioRedeemFailedEvent(data.data)
        // Choosing yes starts a purchase of the same item; cancel only records a cancellation with
        // the cause "dialog".
        UtilityToastAndDialog.showDialogMessage(
            this, getString(R.string.not_enough_credits_purchase), null, true,
            getString(R.string.btn_yes), getString(R.string.btn_cancel),
            createDialogActions(data)
        )
    }

    /**
     * Creates the actions for the insufficient credits dialog
     * @return actions for the dialog
     */
    private fun createDialogActions(data: RecommendationData): DialogueActions {
        return object : DialogueActions {

            /**
             * Called for dialog positive action button
             */
            override fun doAction() {
                purchase(data)
            }

            /**
             * Called for dialog negative action button
             */
            override fun doCancel() {
                //track purchase cancelled
                tracker.trackPurchaseCancelled(RecTrackerModel(
                    data.recId, data.nid, data.sku, data.title, "dialog"
                ))
            }
        }
    }

    /**
     * The failure cause text goes into the tracker model for the current item.
     */
    private fun notifyFailure(failureMethod: (RecTrackerModel) -> Unit, cause: String) {
        failureMethod(RecTrackerModel(
            currentRecommendation.recId, currentRecommendation.nid,
            currentRecommendation.sku, currentRecommendation.title, cause
        ))
    }

    /**
     * After tracking, credits are reloaded to reflect the redeem or purchase, and then the item is
     * played.
     */
    private fun notifySuccess(successMethod: (RecTrackerModel) -> Unit) {
        successMethod(RecTrackerModel(
            currentRecommendation.recId, currentRecommendation.nid,
            currentRecommendation.sku, currentRecommendation.title
        ))
        //get updated credits
        viewModel.loadCredits()
        //play recommendation on success
        playRecommendation(currentRecommendation)
    }

    override fun onDestroy() {
        // Clears the shared tracker and the static reference so they do not outlive this activity.
        tracker.clearData()
        instance = null
        super.onDestroy()
    }

    private fun cancelPurchaseTracking(data: RecTrackerModel) {
        tracker.trackConfirmPurchaseCancelled(data)
    }

    /**
     * Read from the view model on every access, so it follows later changes to contentToPlay.
     */
    private val currentRecommendation: RecommendationData
        get() = viewModel.contentToPlay

    /**
     * Initializes views for [RecommendationsActivity]
     */
    fun initViews() {
        pullToRefresh.setColorSchemeColors(resources.getColor(R.color.actionbar_color))
        pullToRefresh.setOnRefreshListener {
            // The spinner is stopped by updateList once the observer receives the reloaded list.
            viewModel.loadRecommendations()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item, including the home-up arrow, closes the screen.
        finish()
        return false
    }

    private fun updateList(recommendations: List<RecommendationData>) {
        binding.adapter?.setList(recommendations)

        // An empty list shows the empty-state text instead of an empty list.
        no_recommendations_text_view.visibility = if (recommendations.isEmpty()) View.VISIBLE else View.GONE

        progressBar.visibility = View.GONE
        // Pull-to-refresh is enabled once data has arrived, and any running refresh spinner is
        // stopped.
        if (!pullToRefresh.isEnabled)
            pullToRefresh.isEnabled = true
        pullToRefresh.isRefreshing = false
    }

    private fun saveRecommendationState(recommendations: List<RecommendationData>) {
        // An empty result is stored as INVALID and any other result as VALID.
        preferences.saveRecommendationState(
            if (recommendations.isEmpty())
                RecommendationState.INVALID
            else RecommendationState.VALID
        )
    }


    private fun observeViewModel() {
        viewModel.recommendations.observe(this, recommendationsObserver)
        viewModel.callTracker.observe(this, callbackObserver)
    }

    /**
     * Tracks the opening of the recommendations once and saves the batch id
     */
    private fun trackLaunch() {
        // The flag lives in the view model, which outlives rotation, so the opened event is sent
        // once per view model rather than once per activity instance.
        if (!viewModel.launchTracked) {
            viewModel.launchTracked = true
            if (viewModel.recIds.isNotEmpty()) {
                //track recommendations opened
                tracker.trackRecommendationsOpened(viewModel.recIds, viewModel.batchId)
                //save batch only if it was not opened manually
                if (tracker.source != RecommendationSource.MANUAL && viewModel.batchId != null)
                    preferences.saveBatchId(viewModel.batchId!!)
            }
        }
    }


    override fun onStart() {
        super.onStart()
        // Registered only while started, so events posted while the screen is stopped are not
        // handled here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(event: RecommendationEvent) {
        when (event) {
            // A REFRESH_SCREEN event reloads the list through the same path as pull-to-refresh.
            RecommendationEvent.REFRESH_SCREEN -> {
                viewModel.loadRecommendations()
            }
            else -> {}
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("source", tracker.source)
        outState.putBoolean("isRedeeming", isRedeeming)
        // displayCount is written only when non-null. Bundle.getInt returns 0 for a missing key,
        // so a restore without a saved count sets it to 0.
        tracker.displayCount?.run { outState.putInt("displayCount", this) }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        savedInstanceState.run {
            tracker.source = getString("source")
            tracker.displayCount = getInt("displayCount")
        }
    }


}
