/*
 * Lists gift items that members can buy, split into audio, video and course tabs in the action
 * bar. Lists come from the SharedGiftAudioData singleton and from a PurchaseMemberGiftsViewModel,
 * which sorts, searches and adds acquired dates; results come back through LiveData observers that
 * set the list adapter. The tab flags, sortType, sortedByAcquired and purchaseNewGiftData are
 * state shared by the tab, sort, search and refresh handlers. onCreate must bind views, create the
 * view model and data manager, build the tabs and register observers before checkAndGetData may
 * start a background fetch. Change events from CommonListeners reach the screen as handler message
 * 1, which reloads the media lists.
 */
package com.ixrino.basemediaapp.activities.gifts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.activities.base.AppCommonActivity;
import com.ixrino.basemediaapp.activities.courses.CourseDetails;
import com.ixrino.basemediaapp.adapters.courses.CourseAdapter;
import com.ixrino.basemediaapp.adapters.gifts.GiftListAdapter;
import com.ixrino.basemediaapp.base.ActivityMainView;
import com.ixrino.basemediaapp.common.asynctasks.AsyncCommonDataFetcher;
import com.ixrino.basemediaapp.common.consts.SMConstants;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.enums.ChangeEvents;
import com.ixrino.basemediaapp.common.enums.CourseType;
import com.ixrino.basemediaapp.common.utility.SMUtility;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.common.utility.utilities.ProgressAlert;
import com.ixrino.basemediaapp.common.utility.utilities.UtilityCourses;
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog;
import com.ixrino.basemediaapp.config.AppConfig;
import com.ixrino.basemediaapp.databinding.UiPurchaseNewGiftUiBinding;
import com.ixrino.basemediaapp.databinding.UiSearchGiftsBinding;
import com.ixrino.basemediaapp.interfaces.ChangeObserver;
import com.ixrino.basemediaapp.listeners.CommonListeners;
import com.ixrino.basemediaapp.model.courses.CourseData;
import com.ixrino.basemediaapp.model.shareddata.AppSharedData;
import com.ixrino.basemediaapp.model.shareddata.SharedGiftAudioData;
import com.ixrino.basemediaapp.viewmodels.PurchaseMemberGiftsViewModel;
import com.ixrino.customasynctask.CustomAsyncTask;

import java.util.Collections;
import java.util.List;

/**
 * The activity is its own change observer, pull-to-refresh listener, sort checkbox listener and
 * search listener; setListeners also makes it the list's item click handler (onItemClick).
 */
public class PurchaseNewGift extends AppCommonActivity implements  ChangeObserver,  SwipeRefreshLayout.OnRefreshListener,  CompoundButton.OnCheckedChangeListener, SearchView.OnQueryTextListener   {

    /**
     * Set to the activity itself in onCreate, after initViews and setListeners have run;
     * hideKeyboard checks it for null for that reason.
     */
    public Context mContext;

    /**
     * Holds the SharedGiftAudioData singleton; setPurchaseNewGiftListData and openGiftDetail cast
     * it to SharedGiftAudioData, so any value passed to setmGiftAudioDataManager must be that type
     * or those casts throw ClassCastException.
     */
    public AppSharedData mGiftAudioDataManager;
    /**
     * List for the current media tab. Null or empty makes isCurrentListEmpty true, which makes
     * checkAndGetData fetch from the server; onCheckedChanged only re-sorts while it is non-null.
     */
    public List<AppCommonData> purchaseNewGiftData;
    public CourseAdapter courseAdapter;
    public GiftListAdapter giftListAdapter;
    public AsyncCommonDataFetcher asyncCommonDataFetcher;

    /**
     * Computed once in onCreate and passed to getAcquiredDates and getPurchasableCourses to force
     * a reload.
     */
    public boolean refreshRequired;
    /**
     * setAudiosMediaList, setVideosMediaList and setCourseDataList each set one flag true and the
     * other two false; audio starts true, so getContentType returns "GiftMP3" before any tab is
     * chosen.
     */
    public boolean courseTabSelected = false, videoTabSelected = false, audioTabSelected = true;
    public ActionBar.Tab audioTab, videoTab, courseTab;
    /**
     * Set by updateSortType to "az", "release", "acquired" or one of the SMConstants reverse
     * values; checks using contains("acquired") treat any value holding that text as an
     * acquired-date sort.
     */
    public String sortType = "az";
    public List<AppCommonData> filteredVideoMediaList, filteredAudioMediaList;
    public List<CourseData> filteredCourseDataList;
    public ProgressAlert progressAlert;
    /**
     * While true, shouldFetchAcquiredDates returns false unless a refresh is running, so dates are
     * not requested again; tab changes and showData reset it to false.
     */
    public boolean sortedByAcquired = false;
    public PurchaseMemberGiftsViewModel viewModel;

    public UiSearchGiftsBinding searchBinding;
    public UiPurchaseNewGiftUiBinding binding;

    /**
     * One listener is shared by all three tabs through createTab, so onTabSelected tells them
     * apart by reference.
     */
    public final ActionBar.TabListener tabListener = new ActionBar.TabListener() {

        @Override
        public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
        }

        @Override
        public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {

            // Clearing the query triggers onQueryTextChange when the text changes, and at that
            // point the tab flags still belong to the previous tab.
            searchBinding.uiSearchEditText.setQuery("", true);
            searchBinding.uiSearchEditText.clearFocus();
            // If A-Z was unchecked, checking it runs onCheckedChanged and sets sortType to "az";
            // no re-sort follows because purchaseNewGiftData was just set to null.
            clearSearchSelection();
            // Reset after clearSearchSelection, because onCheckedChanged sets this flag to true.
            sortedByAcquired = false;

            // The tab argument is compared with the created tabs, so audio, video and courses map
            // correctly whichever tabs setActionBarOptions adds.
            if (tab == audioTab) {
                setAudiosMediaList();
            } else if (tab == videoTab) {
                setVideosMediaList();
            } else {
                setCourseDataList();
            }
        }

        @Override
        public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
        }
    };


    /**
     * Created on the thread that builds the activity, so messages run there. Messages 0 and 1
     * reload the media lists with showData(true), message 3 stops the refresh indicator, and other
     * values are ignored; onDataSetChanged sends 1 and getHandler lets other code send messages.
     */
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // While the course tab is shown, every message is dropped, including 3.
            if (courseTabSelected) {
                return;
            }
            switch (msg.what) {
                case 0:
                    showData(true);
                    break;

                case 1:
                    showData(true);
                    break;

                case 3:
                    setRefreshState(false);
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first: every later step reads binding or searchBinding.
        binding = DataBindingUtil.setContentView(this, R.layout.ui_purchase_new_gift_ui);
        searchBinding = binding.searchBar;
        initViews();
        setListeners();
        // Runs after setListeners, so onCheckedChanged fires if the box was unchecked; viewModel
        // is not yet assigned, and this works only because purchaseNewGiftData is still null, so
        // no view model call is made.
        searchBinding.aZButton.setChecked(true);

        getSupportActionBar().setTitle(getString(R.string.tv_purchase_gifts_for_members));

        mContext = this;
        viewModel = ViewModelProviders.of(this).get(PurchaseMemberGiftsViewModel.class);
        mGiftAudioDataManager = SharedGiftAudioData.getInstance();
        // Must follow the data manager assignment: isDataRefreshNeeded returns false while the
        // manager is null.
        refreshRequired = isDataRefreshNeeded();

        setDataManagerAndCommonListener();
        // Loads the cached lists from the data manager; with an empty list and false, nothing is
        // cleared or sorted.
        showData(false);
        // Adding the first tab selects it and runs onTabSelected, which uses viewModel and
        // searchBinding, so both must exist by now.
        setActionBarOptions(getActionBarTitle(), getActionBarSubTitle());
        observeData();
        // Observers are registered on the line before, so data produced by this fetch is received.
        checkAndGetData();
    }

    /**
     * For an acquired-date sort, the courses go back to the view model to be sorted; otherwise
     * they are shown in the order received.
     */
    private void onCoursesWithAcquiredDates(List<CourseData> courses) {
        if (sortType.contains("acquired")) {
            sortedByAcquired = true;
            viewModel.sortCourseData(sortType);
        } else {
            setCourseDataAdapter(courses);
        }
    }

    /**
     * The existing adapter is set on the list again because the course tab may have replaced it
     * with a course adapter or null.
     */
    private void setGiftListAdapter(List<AppCommonData> data) {
        if (giftListAdapter == null) {
            giftListAdapter = new GiftListAdapter(data, R.layout.ui_audio_list_cell_detail, sortType);
            binding.purchaseNewGiftList.setAdapter(giftListAdapter);
        } else {
            binding.purchaseNewGiftList.setAdapter(giftListAdapter);
            giftListAdapter.setUpdatedData(data, sortType);
            giftListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same rule as onCoursesWithAcquiredDates, for audio and video content.
     */
    private void onContentWithAcquiredDatesReceived(List<AppCommonData> data) {
        if (sortType.contains("acquired")) {
            sortedByAcquired = true;
            viewModel.sortData(sortType, false);
        } else {
            setGiftListAdapter(data);
        }
    }

    /**
     * Observer of the view model's content. It stores the list, requests acquired dates for the
     * current media type when shouldFetchAcquiredDates allows (forced when refreshRequired or
     * isRefresh), updates the empty text and turns the refresh indicator off.
     */
    private void onContentReceived(List<AppCommonData> data) {
        purchaseNewGiftData = data;

        if (shouldFetchAcquiredDates()) {
            viewModel.getAcquiredDates(getContentType(), refreshRequired || isRefresh());
        }

        updateEmptyState(data);
        // Example: outside a refresh the list is shown even if a query is typed; during a refresh
        // with the query "jazz", the search is run again instead so the list stays filtered.
        if (!isRefresh() || searchBinding.uiSearchEditText.getQuery().length() <= 0) {
            setGiftListAdapter(data);
        } else {
            viewModel.searchAudiosOrVideos(searchBinding.uiSearchEditText.getQuery().toString());
        }

        setRefreshState(false);
    }

    /**
     * Cancel callback for the no-internet dialog; it does nothing, so cancelling only closes the
     * dialog.
     */
    public static void onNoInternetCancel(DialogInterface dialog, int which) {
    }

    /**
     * isPurchaseScreen returns true here, so this reduces to isRefresh() || !sortedByAcquired;
     * example: sortedByAcquired true and no refresh gives false.
     */
    public final boolean shouldFetchAcquiredDates() {
        return isRefresh() || (!sortedByAcquired && isPurchaseScreen());
    }

    @Override
    public void onBackPressed() {
        // A fetch started by getRefreshDataListFromServer that is still pending or running is
        // cancelled, with interruption allowed, before the activity closes.
        if (asyncCommonDataFetcher != null && (asyncCommonDataFetcher.getCurrentStatus() == CustomAsyncTask.Status.RUNNING || asyncCommonDataFetcher.getCurrentStatus() == CustomAsyncTask.Status.PENDING)) {
            asyncCommonDataFetcher.cancel(true);
        }
        super.onBackPressed();
    }

    private void onNoInternetRetry(DialogInterface dialog, int which) {
        performRefreshAction();
    }

    /**
     * Shared by all three sort boxes: checking a box picks its forward sort and unchecking picks
     * the reverse one. Example: unchecking A-Z sets the A-Z reverse value and, since that is not
     * the acquired reverse value, reverses the current list; unchecking Acquired sets the acquired
     * reverse value and does a full sort instead.
     */
    @Override
    public void onCheckedChanged(CompoundButton myCheckBox, boolean onOFF) {
        sortedByAcquired = true;
        // The touched box gets the sort look; updateSortType gives the other two the unsorted
        // look.
        myCheckBox.setButtonDrawable(R.drawable.sort_selector);
        myCheckBox.setTextColor(ContextCompat.getColor(this, R.color.actionbar_color));

        updateSortType(myCheckBox);

        if (purchaseNewGiftData != null) {
            if (!onOFF && !sortType.equals(SMConstants.SORT_TYPE_ACQUIRED_DATE_REVERSE)) {
                viewModel.reverseData(courseTabSelected);
            } else {
                if (courseTabSelected) {
                    viewModel.sortCourseData(sortType);
                } else {
                    viewModel.sortData(sortType, false);
                }
            }
        }
    }

    /**
     * The media observers stay registered for the activity's lifetime; the course observers are
     * added by showCoursesData and removed by showData.
     */
    public final void observeData() {
        viewModel.getContent().observe(this, this::onContentReceived);
        viewModel.getContentWithAcquiredDates().observe(this, this::onContentWithAcquiredDatesReceived);
    }

    /**
     * Shows the no-items text for an empty list and hides it otherwise.
     */
    public final void updateEmptyState(List<? extends AppCommonData> data) {
        if (data.isEmpty()) {
            binding.uiNoMoreText.setVisibility(View.VISIBLE);
        } else {
            binding.uiNoMoreText.setVisibility(View.GONE);
        }
    }

    /**
     * Course version of onContentReceived, using the "GiftCourse" type and course search; the
     * courses are not stored in purchaseNewGiftData.
     */
    private void onGiftCoursesReceived(List<CourseData> courses) {
        if (shouldFetchAcquiredDates()) {
            viewModel.getAcquiredDates("GiftCourse", refreshRequired || isRefresh());
        }

        updateEmptyState(courses);
        if (!isRefresh() || searchBinding.uiSearchEditText.getQuery().length() <= 0) {
            setCourseDataAdapter(courses);
        } else {
            viewModel.searchCourses(searchBinding.uiSearchEditText.getQuery().toString());
        }

        setRefreshState(false);
    }

    /**
     * The empty list makes purchaseNewGiftData non-null, so sort box changes on the course tab
     * reach the view model, while isCurrentListEmpty stays true.
     */
    private void onGiftCoursesIntermediate(List<CourseData> ignored) {
        setPurchaseNewGiftData(Collections.emptyList());
        viewModel.sortCourseData(sortType);
    }

    public final void clearSearchSelection() {
        purchaseNewGiftData = null;
        searchBinding.aZButton.setChecked(true);
    }

    /**
     * Builds a new adapter each time so it picks up the current sortType; setCourseAdapter reuses
     * one instead.
     */
    public final void setCourseDataAdapter(List<CourseData> data) {
        courseAdapter = new CourseAdapter(data, sortType);
        binding.purchaseNewGiftList.setAdapter(courseAdapter);
    }

    /**
     * Example: checking the release date box resets A-Z and Acquired and sets "release";
     * unchecking it sets the release reverse value. A box that matches none of the three leaves
     * sortType unchanged.
     */
    public final void updateSortType(CompoundButton myCheckBox) {
        if (myCheckBox.equals(searchBinding.aZButton)) {
            resetSortCheckBox(searchBinding.releaseDateButton);
            resetSortCheckBox(searchBinding.acquiredDateButton);

            sortType = myCheckBox.isChecked() ? "az" : SMConstants.SORT_TYPE_AZ_REVERSE;
        } else if (myCheckBox.equals(searchBinding.releaseDateButton)) {
            resetSortCheckBox(searchBinding.aZButton);
            resetSortCheckBox(searchBinding.acquiredDateButton);

            sortType = myCheckBox.isChecked() ? "release" : SMConstants.SORT_TYPE_RELEASE_DATE_REVERSE;
        } else if (myCheckBox.equals(searchBinding.acquiredDateButton)) {
            resetSortCheckBox(searchBinding.aZButton);
            resetSortCheckBox(searchBinding.releaseDateButton);

            sortType = myCheckBox.isChecked() ? "acquired" : SMConstants.SORT_TYPE_ACQUIRED_DATE_REVERSE;
        }
    }

    /**
     * The listener is removed before unchecking so the change does not re-enter onCheckedChanged
     * and pick a reverse sort; it is then attached again.
     */
    public final void resetSortCheckBox(CheckBox checkBox) {
        checkBox.setOnCheckedChangeListener(null);

        checkBox.setChecked(false);
        checkBox.setOnCheckedChangeListener(this);
        checkBox.setButtonDrawable(R.drawable.no_sort);
        checkBox.setTextColor(ContextCompat.getColor(this, R.color.sort_unselected));
    }

    @Override
    public void initViews() {
        binding.pullToRefresh.setColorSchemeColors(getResources().getColor(R.color.actionbar_color));
    }

    @Override
    public void broadCastEvent(ObjectType type, ChangeEvents event, String logMsg) {
        if (type == ObjectType.ACQUIRED_GIFT) {
            viewModel.updateFromDB();
        }

        if (type == ObjectType.GIFT_AUDIO && event == ChangeEvents.REFRESH) {
            onDataSetChanged();
        }
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (courseTabSelected) {
            viewModel.searchCourses(newText);
        } else {
            viewModel.searchAudiosOrVideos(newText);
        }

        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    /**
     * An empty list or a first run fetches as an initial load; otherwise a fetch runs only when
     * isDataRefreshNeeded is true. Example: cached list present and the manager needs a refresh
     * gives getRefreshDataListFromServer(true, false).
     */
    public void checkAndGetData() {
        boolean isFirstTimeRefresh = mGiftAudioDataManager.isFirstTime(this);

        if (isCurrentListEmpty() || isFirstTimeRefresh) {
            getRefreshDataListFromServer(isFirstTimeRefresh, true);
        } else if (isDataRefreshNeeded()) {
            getRefreshDataListFromServer(true, false);
        }
    }

    @SuppressLint("NewApi")
    public void getRefreshDataListFromServer(boolean isFirstTime, boolean isInitialLoad) {
        // The refresh indicator goes on before the fetch starts; the handler's message 3 and the
        // content observers turn it off.
        setRefreshState(true);
        // Uses mContext, which onCreate sets before it calls checkAndGetData.
        asyncCommonDataFetcher = new AsyncCommonDataFetcher(mContext, SharedGiftAudioData.getInstance(), isFirstTime, null, isInitialLoad, null);
        asyncCommonDataFetcher.executeOnExecutor(new Void[0]);
    }

    /**
     * Registers for three object types; onDestroy removes the same three, so the two lists must
     * change together.
     */
    public void setDataManagerAndCommonListener() {
        CommonListeners.getInstance().addListeners(this, ObjectType.GIFT_AUDIO);
        CommonListeners.getInstance().addListeners(this, ObjectType.GIFT_BUNDLE);
        CommonListeners.getInstance().addListeners(this, ObjectType.ACQUIRED_GIFT);
    }

    public Handler getHandler() {
        return handler;
    }

    public String getActionBarTitle() {
        return getString(R.string.tv_purchase_gifts_for_members);
    }

    /**
     * Returning null makes setActionBarOptions show no subtitle.
     */
    public String getActionBarSubTitle() {
        return null;
    }

    public boolean isCourseGiftingOn() {
        return AppConfig.COURSE_GIFTING_ON;
    }

    /**
     * Any tab other than audio gives "GiftVideo"; the course tab passes "GiftCourse" directly in
     * onGiftCoursesReceived.
     */
    public String getContentType() {
        if (audioTabSelected) {
            return "GiftMP3";
        }

        return "GiftVideo";
    }

    /**
     * Feeds shouldFetchAcquiredDates; it is public and not final, so a subclass can change the
     * answer.
     */
    public boolean isPurchaseScreen() {
        return true;
    }

    @Override
    public void setListeners() {
        binding.purchaseNewGiftList.setOnItemClickListener(this);
        binding.pullToRefresh.setOnRefreshListener(this);
        searchBinding.aZButton.setOnCheckedChangeListener(this);
        searchBinding.releaseDateButton.setOnCheckedChangeListener(this);
        searchBinding.acquiredDateButton.setOnCheckedChangeListener(this);
        searchBinding.uiSearchEditText.setOnQueryTextListener(this);
    }

    /**
     * The position is resolved against whichever adapter the current tab uses.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        if (courseTabSelected) {
            openCourseGiftDetailActivity(position);
        } else {
            openGiftDetail(position);
        }
    }

    public void openCourseGiftDetailActivity(int position) {
        Intent courseDetail = new Intent().setClass(this, CourseDetails.class);
        // courseAdapter is the adapter shown while the course tab is active, so the position
        // matches its rows.
        CourseData courseData = courseAdapter.getItem(position);
        courseDetail.putExtra("courseObj", courseData);
        courseDetail.putExtra("giftType", CourseType.UNPURCHASED_GIFT);
        startActivity(courseDetail);
    }

    public void openGiftDetail(int position) {
        AppCommonData giftAppCommonData = giftListAdapter.getItem(position);
        // The adapter shows a sorted or filtered list, so the extra carries the item's index in
        // the manager's full purchasable list, or -1 if indexOf does not find it there.
        List<AppCommonData> purchasableDataList = ((SharedGiftAudioData) mGiftAudioDataManager).getPurchasableDataList();

        Intent purchaseNewGift = new Intent().setClass(this, PurchasableGiftAudioDetailsActivity.class);
        purchaseNewGift.putExtra("position", purchasableDataList.indexOf(giftAppCommonData));
        purchaseNewGift.putExtra("type", 5);
        startActivity(purchaseNewGift);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.refresh) {
            // The refresh menu item follows the same path as pull-to-refresh.
            performRefreshAction();
        }

        if (item.getItemId() == android.R.id.home) {
            // The keyboard is hidden before leaving so it does not stay open over the previous
            // screen.
            hideKeyboard();
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        // The layout's own spinner is stopped at once; performRefreshAction then sets the refresh
        // state itself.
        binding.pullToRefresh.setRefreshing(false);

        performRefreshAction();
    }

    /**
     * On the course tab with no network, a dialog offers a retry that calls this method again;
     * otherwise courses are reloaded with a forced refresh. The media branch starts a gift update
     * without a network check. The refresh state is turned on only when a load was started.
     */
    public void performRefreshAction() {
        boolean shouldRefresh = false;

        if (courseTabSelected) {
            if (!SMNetworkUtility.isNetworkAvailable(this)) {
                UtilityToastAndDialog.showNoInternetDialog(this, this::onNoInternetRetry, PurchaseNewGift::onNoInternetCancel, true);
            } else {
                viewModel.getPurchasableCourses(true);
                shouldRefresh = true;
            }
        } else {
            SMUtility.updateGifts(this, SMUtility.createApiUrl(mContext, "oauth/gifting-app/cmlm-get-all-published-gift-details"), false);
            shouldRefresh = true;
        }

        setRefreshState(shouldRefresh);
    }

    @Override
    public void onDestroy() {
        // Removes the same three registrations made in setDataManagerAndCommonListener.
        CommonListeners.getInstance().removeListeners(this, ObjectType.GIFT_AUDIO);
        CommonListeners.getInstance().removeListeners(this, ObjectType.GIFT_BUNDLE);
        CommonListeners.getInstance().removeListeners(this, ObjectType.ACQUIRED_GIFT);
        super.onDestroy();
    }

    @Override
    public void onDataReceived() {
        onDataSetChanged();
    }

    @Override
    public void onDataSetChanged() {
        if (handler != null) {
            // Redrawing is done through the handler's message 1 instead of directly here.
            handler.sendEmptyMessage(1);
        }
    }

    public final boolean isCurrentListEmpty() {
        // Null and empty count the same; both make checkAndGetData fetch.
        return purchaseNewGiftData == null || purchaseNewGiftData.size() <= 0;
    }

    public boolean isAudioTabSelected() {
        return audioTabSelected;
    }

    /**
     * All three tabs are created even when a content type is disabled; setActionBarOptions decides
     * which are added.
     */
    public final void createTabs(ActionBar actionBar) {
        audioTab = createTab(actionBar, getString(R.string.tab_audios));
        videoTab = createTab(actionBar, getString(R.string.tab_videos));
        courseTab = createTab(actionBar, getString(R.string.tab_courses));
    }

    public Context getmContext() {
        return mContext;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    public AppSharedData getmGiftAudioDataManager() {
        return mGiftAudioDataManager;
    }

    public void setmGiftAudioDataManager(AppSharedData mGiftAudioDataManager) {
        this.mGiftAudioDataManager = mGiftAudioDataManager;
    }

    public ActionBar.Tab getVideoTab() {
        return videoTab;
    }

    public ActionBar.Tab getCourseTab() {
        return courseTab;
    }

    public void setAudioTabSelected(boolean value) {
        this.audioTabSelected = value;
    }

    public void setVideoTabSelected(boolean value) {
        this.videoTabSelected = value;
    }

    public void setCourseTabSelected(boolean value) {
        this.courseTabSelected = value;
    }

    public boolean isVideoTabSelected() {
        return videoTabSelected;
    }

    public boolean isCourseTabSelected() {
        return courseTabSelected;
    }

    public void hideKeyboard() {
        if (getmContext() != null) {
            InputMethodManager imm = (InputMethodManager) getmContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchBinding.uiSearchEditText.getWindowToken(), 0);
        }
    }

    /**
     * True when the manager asks for a refresh or has no list at all; false when there is no
     * manager.
     */
    public final boolean isDataRefreshNeeded() {
        return mGiftAudioDataManager != null && (mGiftAudioDataManager.needToRefreshList() || mGiftAudioDataManager.getAllDataList() == null);
    }

    public void setActionBarOptions(String mainTitleString, String subtitle) {
        ActionBar actionBar = getSupportActionBar();
        // Tab navigation mode is set before any tab is added.
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        actionBar.setTitle(mainTitleString);
        actionBar.setSubtitle(subtitle);
        createTabs(actionBar);

        // Tabs are added only for enabled content types, in the order below.
        if (AppConfig.AUDIO_GIFTING_ON) {
            // The first tab added becomes selected and loads its list through onTabSelected.
            actionBar.addTab(audioTab);
        }
        if (AppConfig.VIDEO_GIFTING_ON) {
            actionBar.addTab(videoTab);
        }

        if (isCourseGiftingOn()) {
            actionBar.addTab(courseTab);
        }
    }

    public final ActionBar.Tab createTab(ActionBar actionBar, String tabName) {
        return actionBar.newTab().setText(tabName).setTabListener(tabListener);
    }

    /**
     * The filtered lists are refreshed from the manager before the current tab's list is shown; on
     * the course tab purchaseNewGiftData is left as it was.
     */
    public void showData(boolean showData) {
        setPurchaseNewGiftListData();
        showData(purchaseNewGiftData, showData);
    }

    public void setPurchaseNewGiftData(List<AppCommonData> purchaseNewGiftData) {
        this.purchaseNewGiftData = purchaseNewGiftData;
    }

    public List<AppCommonData> getPurchaseNewGiftData() {
        return purchaseNewGiftData;
    }

    public void setPurchaseNewGiftListData() {
        if (mGiftAudioDataManager != null) {
            // Both lists are re-read on every call, so switching tabs later shows the latest
            // cached data.
            filteredAudioMediaList = ((SharedGiftAudioData) mGiftAudioDataManager).getAudioPurchasableDataList();
            filteredVideoMediaList = ((SharedGiftAudioData) mGiftAudioDataManager).getVideoPurchasableDataList();
            if (isAudioTabSelected()) {
                setPurchaseNewGiftData(filteredAudioMediaList);
            } else if (isVideoTabSelected()) {
                setPurchaseNewGiftData(filteredVideoMediaList);
            }
        }
    }

    public TextView getNoItemsAvailable() {
        return binding.uiNoMoreText;
    }

    public ListView getPurchaseNewGiftList() {
        return binding.purchaseNewGiftList;
    }

    /**
     * Course observers are removed first so course results stop updating the list while a media
     * tab is shown; viewModel.allContent is set to the new list before any sort.
     */
    public void showData(List<AppCommonData> mAppCommonDataList, boolean isLoadData) {
        viewModel.getGiftCoursesIntermediate().removeObservers(this);
        viewModel.getGiftCourses().removeObservers(this);
        viewModel.getCoursesWithAcquiredDates().removeObservers(this);
        viewModel.allContent = mAppCommonDataList;

        // A non-empty list is sorted by the current sortType.
        if (mAppCommonDataList != null && mAppCommonDataList.size() > 0) {
            sortedByAcquired = false;
            viewModel.sortData(sortType, true);
        } else {
            // An empty list with isLoadData clears the list view and stops the indicator; a sort
            // still runs when an adapter exists so the empty result can reach it. Without
            // isLoadData, as on the first call from onCreate, nothing changes.
            if (isLoadData) {
                binding.purchaseNewGiftList.setAdapter(null);
                sortedByAcquired = false;

                if (giftListAdapter != null) {
                    viewModel.sortData(sortType, true);
                }

                setRefreshState(false);
            }
        }
    }

    public GiftListAdapter getGiftListAdapter() {
        return giftListAdapter;
    }

    public List<AppCommonData> getFilteredVideoMediaList() {
        return filteredVideoMediaList;
    }

    public List<AppCommonData> getFilteredAudioMediaList() {
        return filteredAudioMediaList;
    }

    public void setFilteredVideoMediaList(List<AppCommonData> filteredVideoMediaList) {
        this.filteredVideoMediaList = filteredVideoMediaList;
    }

    public void setFilteredAudioMediaList(List<AppCommonData> filteredAudioMediaList) {
        this.filteredAudioMediaList = filteredAudioMediaList;
    }

    public void showProgressAlert() {
        // The loading dialog shows only while a "COURSE_REFRESH_CALL" is in progress and
        // UtilityCourses.isFirstTime is true for that preference name; otherwise any open dialog
        // is hidden.
        if (ActivityMainView.getCallInProgress().contains("COURSE_REFRESH_CALL") && UtilityCourses.isFirstTime(getmContext(), "COURSES_PROSPECT_GIFT_LIST_EXPIRY_TIME_PREF_NAME")) {
            progressAlert = new ProgressAlert(mContext, null, Html.fromHtml(getmContext().getString(R.string.at_msg_loading_content))).show();
        } else {
            SMUtility.hideDialog(progressAlert);
        }
    }

    /**
     * Course data is requested first, then the three course LiveData observers are added; showData
     * removes them again when a media tab is selected.
     */
    public void showCoursesData() {
        setRefreshActionButtonState(true);

        viewModel.getPurchasableCourses(refreshRequired);

        viewModel.getGiftCoursesIntermediate().observe(this, this::onGiftCoursesIntermediate);
        viewModel.getGiftCourses().observe(this, this::onGiftCoursesReceived);
        viewModel.getCoursesWithAcquiredDates().observe(this, this::onCoursesWithAcquiredDates);
    }

    public void setCourseDataList() {
        setSearchQueryHint(R.string.hint_search_by_course_title_or_description);
        setAudioTabSelected(false);
        setVideoTabSelected(false);
        setCourseTabSelected(true);
        // The list is cleared so media rows do not stay on screen while courses load.
        binding.purchaseNewGiftList.setAdapter(null);
        showCoursesData();

    }

    public CourseAdapter getCourseAdapter() {
        return courseAdapter;
    }

    public void setFilteredCourseDataList(List<CourseData> filteredCourseDataList) {
        this.filteredCourseDataList = filteredCourseDataList;
    }

    /**
     * A null list shows the no-items text and clears the list; otherwise the existing adapter gets
     * the new data or a new one is made. The progress dialog state is updated in both cases.
     */
    public void setCourseAdapter() {
        if (filteredCourseDataList == null) {
            SMUtility.showTextView(binding.uiNoMoreText);
            binding.purchaseNewGiftList.setAdapter(null);
        } else {
            SMUtility.hideTextView(binding.uiNoMoreText);
            if (courseAdapter != null) {
                courseAdapter.setNewCourseData(filteredCourseDataList);
            } else {
                courseAdapter = new CourseAdapter(filteredCourseDataList);
            }
            binding.purchaseNewGiftList.setAdapter(courseAdapter);
        }
        showProgressAlert();
    }

    public void setAudiosMediaList() {
        setSearchQueryHint(R.string.hint_search_by_audio_title_or_description);
        setAudioTabSelected(true);
        setVideoTabSelected(false);
        setCourseTabSelected(false);
        // Uses the audio list last loaded by setPurchaseNewGiftListData; it may be null before any
        // load.
        setPurchaseNewGiftData(filteredAudioMediaList);
        showData(filteredAudioMediaList, true);
    }

    public void setVideosMediaList() {
        setSearchQueryHint(R.string.hint_search_by_video_title_or_description);
        setAudioTabSelected(false);
        setVideoTabSelected(true);
        setCourseTabSelected(false);
        // Uses the video list last loaded by setPurchaseNewGiftListData; it may be null before any
        // load.
        setPurchaseNewGiftData(filteredVideoMediaList);
        showData(filteredVideoMediaList, true);
    }

    public void setSearchQueryHint(int hintResID) {
        searchBinding.uiSearchEditText.setQueryHint(getString(hintResID));
    }

    public ConstraintLayout getAudioSearchBar() {
        return searchBinding.uiSearchHolder;
    }

}
