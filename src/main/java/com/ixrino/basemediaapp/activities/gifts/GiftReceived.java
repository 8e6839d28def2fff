/*
 * Lists the gifts the user has received, split into audio, video and course tabs. Audio and video
 * rows come from the shared SharedGiftAudioData singleton, which is refreshed by an
 * AsyncCommonGiftFetcher task kept in the task field. Course rows come from GiftReceivedViewModel
 * through LiveData that showCoursesData observes and onGiftCoursesIntermediate consumes. Calling
 * showData(List, boolean) detaches that observer, so only one source feeds the list at a time. The
 * task's status decides whether the refresh indicator is switched off, and back navigation cancels
 * a task that has not finished.
 */
package com.ixrino.basemediaapp.activities.gifts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProviders;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.activities.courses.CourseDetails;
import com.ixrino.basemediaapp.adapters.courses.CourseAdapter;
import com.ixrino.basemediaapp.common.asynctasks.AsyncCommonGiftFetcher;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.enums.CourseType;
import com.ixrino.basemediaapp.common.utility.SMUtility;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog;
import com.ixrino.basemediaapp.fragments.gifts.GiftDetailFragment;
import com.ixrino.basemediaapp.interfaces.PerformActionListner;
import com.ixrino.basemediaapp.listeners.CommonListeners;
import com.ixrino.basemediaapp.model.courses.CourseData;
import com.ixrino.basemediaapp.model.shareddata.SharedGiftAudioData;
import com.ixrino.basemediaapp.viewmodels.GiftReceivedViewModel;
import com.ixrino.customasynctask.CustomAsyncTask;

import java.util.List;

/**
 * Displays all the gifts (Audio/Video) received by user from other users
 */
public class GiftReceived extends PurchaseNewGift {

    /**
     * One process-wide instance shared with other screens, so the lists read here are the same
     * lists that the gift fetch updates.
     */
    public static final SharedGiftAudioData sharedGiftAudioData = SharedGiftAudioData.getInstance();
    /**
     * Null until the end of onCreate, which is why onDataSetChanged and showData(List, boolean)
     * check it before use.
     */
    public GiftReceivedViewModel receivedViewModel;
    /**
     * Holds the last fetch started by updateGifts so that onBackPressed and showData(boolean) can
     * check whether it is still pending or running.
     */
    public AsyncCommonGiftFetcher task;
    /**
     * Built anew each time course data arrives. While the course tab is selected and this is
     * non-null, getPurchaseNewGiftData returns its list.
     */
    public CourseAdapter receivedCourseAdapter;


    /**
     * Does nothing, so cancelling the no-internet dialog leaves the list as it is and the refresh
     * flags false.
     */
    public static void onNoInternetCancel(DialogInterface arg0, int arg1) {
    }

    /**
     * Called from the dialog's retry button. It re-enters performRefreshAction, which checks the
     * network again and may show the dialog again.
     */
    private void onNoInternetRetry(DialogInterface arg0, int arg1) {
        performRefreshAction();
    }


    /**
     * Observer for the course LiveData. It toggles the empty view, then either reapplies an active
     * search or installs a fresh adapter for the list.
     */
    private void onGiftCoursesIntermediate(List<CourseData> courses) {
        if (courses.isEmpty()) {
            getNoItemsAvailable().setVisibility(View.VISIBLE);
        } else {
            getNoItemsAvailable().setVisibility(View.GONE);
        }
        SearchView searchView = getAudioSearchBar().findViewById(R.id.ui_search_edit_text);
        // During a refresh with text already typed, the search is rerun through the view model
        // instead of showing the unfiltered list, so the user's filter survives the reload.
        if (isRefresh() && searchView.getQuery().length() > 0) {
            receivedViewModel.searchCourses(searchView.getQuery().toString());
        } else {
            receivedCourseAdapter = new CourseAdapter(courses);
            getPurchaseNewGiftList().setAdapter(receivedCourseAdapter);
        }
        // The refresh indicator is cleared only when the view model reports that the data did not
        // come from the database.
        if (!receivedViewModel.isFromDB()) {
            setRefreshState(false);
        }
    }

    /**
     * Reads the "type" extra. "GiftVideo" selects the video tab and "GiftCourse" the course tab.
     * Any other value, including a missing extra, leaves the current tab unchanged. The constant
     * is on the left of equals, so a null extra does not throw.
     */
    public final void selectTabFromIntent(Intent intent) {
        String giftType = intent.getStringExtra("type");
        if ("GiftVideo".equals(giftType)) {
            getSupportActionBar().selectTab(getVideoTab());
        } else if ("GiftCourse".equals(giftType)) {
            getSupportActionBar().selectTab(getCourseTab());
        }
    }

    /**
     * The full received list from the shared data. onItemClick uses it to turn an adapter row into
     * an index into this list.
     */
    public List<AppCommonData> getCurrentDataList() {
        return sharedGiftAudioData.getReceivedDataList(this);
    }

    /**
     * The 0 passed here and the extras built in onItemClick are handed to SMUtility to build the
     * intent for GiftDetailFragment.
     */
    public Intent getDetailIntent(Bundle extras) {
        return SMUtility.createIntentForDisplayActivity(GiftDetailFragment.class.getName(), getmContext(), extras,
                0);
    }

    public SharedGiftAudioData getGiftAudioData() {
        return sharedGiftAudioData;
    }

    @Override
    public List<AppCommonData> getPurchaseNewGiftData() {
        // When the course tab is selected but no course data has arrived yet, the adapter is null
        // and the base class data is returned instead.
        if (isCourseTabSelected() && receivedCourseAdapter != null) {
            return receivedCourseAdapter.getmCourseList();
        }
        return super.getPurchaseNewGiftData();
    }

    @Override
    public void onBackPressed() {
        // Cancel the fetch task if it is still running or pending
        if (task != null && ((task.getCurrentStatus() == CustomAsyncTask.Status.RUNNING)
                || (task.getCurrentStatus() == CustomAsyncTask.Status.PENDING))) {
            // Passing true asks the task to interrupt work that is already running, not just skip
            // work that has not started.
            task.cancel(true);
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title and empty-view text are set before any data is shown, so the first showData
        // call already displays the received-gift wording.
        getSupportActionBar().setTitle(getString(R.string.tv_gifts_received));
        getNoItemsAvailable().setText(getmContext().getString(R.string.tv_you_have_no_received_gifts));
        // This runs before receivedViewModel is assigned, so showData(List, boolean) must tolerate a null
        // receivedViewModel.
        showData(true);
        // Update the gift data if required
        performRefreshAction();
        receivedViewModel = ViewModelProviders.of(this).get(GiftReceivedViewModel.class);
        selectTabFromIntent(getIntent());
        // Registers for course change events. The registration is undone in onDestroy, and events
        // arrive through onDataSetChanged.
        CommonListeners.getInstance().addListeners(this, ObjectType.COURSE);
        // The sort control of the search bar is hidden on this screen. Only text search remains.
        getAudioSearchBar().findViewById(R.id.ui_search_sort_options).setVisibility(View.GONE);
    }

    @Override
    public void onDataSetChanged() {
        if (receivedViewModel != null) {
            // Reloads the courses from the database before the base class reacts to the change.
            receivedViewModel.updateFromDB();
        }
        super.onDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // Pairs with the addListeners call in onCreate, so the listener registry does not keep
        // this destroyed activity.
        CommonListeners.getInstance().removeListeners(this, ObjectType.COURSE);
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (isCourseTabSelected()) {
            Intent intent = new Intent(this, CourseDetails.class);
            // The course tab hands the course object itself to CourseDetails and marks it as a
            // received gift.
            intent.putExtra("courseObj", receivedCourseAdapter.getItem(position));
            intent.putExtra("giftType", CourseType.RECEIVED);
            startActivity(intent);
        } else {
            AppCommonData selectedData = getGiftListAdapter().getItem(position);
            List<AppCommonData> currentDataList = getCurrentDataList();
            Bundle extras = new Bundle();
            // The clicked row's position in a filtered adapter can differ from its index in the
            // full list, so the index is looked up with indexOf. If the item is not in the current
            // list, this puts -1.
            extras.putInt("position", currentDataList.indexOf(selectedData));
            extras.putInt("type", 5);
            startActivity(getDetailIntent(extras));
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent for the activity that is already open can switch tabs without recreating
        // the screen.
        selectTabFromIntent(intent);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (isCourseTabSelected()) {
            // The course tab filters through the view model. Returning false leaves the event
            // unhandled here.
            receivedViewModel.searchCourses(newText);
            return false;
        }
        return super.onQueryTextChange(newText);
    }

    @Override
    public void performRefreshAction() {
        // This stays false when the course tab has no network, so the refresh indicator and button
        // end up off while the dialog is shown.
        boolean isRefresh = false;
        if (isCourseTabSelected()) {
            if (!SMNetworkUtility.isNetworkAvailable(this)) {
                UtilityToastAndDialog.showNoInternetDialog(this,
                        (dialog, which) -> GiftReceived.this.onNoInternetRetry(dialog, which),
                        (dialog, which) -> onNoInternetCancel(dialog, which), true);
            } else {
                // The true argument differs from the false used in showCoursesData. This path is
                // the user-requested refresh of courses.
                receivedViewModel.getReceivedCoursesFromServer(true);
                isRefresh = true;
            }
        } else {
            // The audio and video tabs reload from the received-gifts endpoint. The request is
            // started by updateGifts, which stores the task.
            String apiUrl = SMUtility.createApiUrl(getmContext(), "oauth/gifting-app/mlm-get-received-gifts");
            updateGifts(this, apiUrl, false, null);
            isRefresh = true;
        }
        setRefresh(isRefresh);
        setRefreshActionButtonState(isRefresh);
    }

    /**
     * Sets the received audio and video gifts and shows the list of the selected tab.
     */
    public void setGiftReceivedListData() {
        // Both filtered lists are refilled every time. Any tab other than audio, including the
        // course tab, then gets the video list as its base data.
        SharedGiftAudioData sha = sharedGiftAudioData;
        setFilteredAudioMediaList(sha.getReceivedAudioGifts(this));
        setFilteredVideoMediaList(sha.getReceivedVideoGifts(this));
        if (isAudioTabSelected()) {
            setPurchaseNewGiftData(getFilteredAudioMediaList());
        } else {
            setPurchaseNewGiftData(getFilteredVideoMediaList());
        }
    }

    @Override
    public void showCoursesData() {
        // Starts a course fetch with false, marks the screen as refreshing, and attaches the
        // observer. The observer is tied to this activity's lifecycle and stays attached until
        // showData(List, boolean) removes it.
        receivedViewModel.getReceivedCoursesFromServer(false);
        setRefreshState(true);
        receivedViewModel.getReceivedCourses().observe(this, this::onGiftCoursesIntermediate);
    }

    @Override
    public void showData(boolean isShowEmptyView) {
        setGiftReceivedListData();
        hideKeyboard();
        // This goes through the overriding showData(List, boolean) below, so any course observer
        // is removed first.
        showData(getPurchaseNewGiftData(), isShowEmptyView);
        // If there is no running task then switch off the refresh indicator
        if (task == null || ((task.getCurrentStatus() != CustomAsyncTask.Status.RUNNING)
                && (task.getCurrentStatus() != CustomAsyncTask.Status.PENDING))) {
            setRefreshActionButtonState(false);
            setRefresh(false);
        }
    }

    @Override
    public void showData(List<AppCommonData> data, boolean isShowViews) {
        // Removing the course observers stops later course emissions from overwriting the audio or
        // video list just shown.
        if(receivedViewModel != null){
            receivedViewModel.getReceivedCourses().removeObservers(this);
        }
        super.showData(data, isShowViews);
    }

    @Override
    public void checkAndGetData() {
    }

    @Override
    public void getRefreshDataListFromServer(boolean refresh, boolean isCheck) {

    }

    @Override
    public boolean isPurchaseScreen() {
        // Returning false marks this as the received-gifts screen rather than a purchase screen.
        return false;
    }

    /**
     * Starts fetching the gifts from the given url.
     */
    @SuppressLint("NewApi")
    public void updateGifts(Context context, String asyncUrl, boolean isAvailableResponse,
                                  final PerformActionListner actionPerformer) {
        // The fetch is stored in the field before it starts, so its status can be queried right
        // away. It runs with an empty argument array.
        task = new AsyncCommonGiftFetcher(context, asyncUrl, isAvailableResponse, actionPerformer, null);
        task.executeOnExecutor(new Void[0]);
        // Only a hint to the runtime to collect garbage. It does not affect the fetch.
        System.gc();
    }


}
