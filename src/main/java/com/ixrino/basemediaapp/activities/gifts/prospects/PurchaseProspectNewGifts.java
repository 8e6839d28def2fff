/*
 * Purchase-gift screen for prospects, with action-bar tabs for audio, video and courses.
 * setDataManagerAndCommonListener binds the shared prospect gift data and registers for
 * prospect-audio and acquired-gift changes. checkAndGetData then decides whether to fetch through
 * AsyncCommonDataFetcher. showData rebuilds the filtered lists from the data manager and shows the
 * current one. The three tab flags, set together on each tab switch, decide where a tap in
 * openGiftDetail goes and which content type is reported. Course lists come from the local
 * database, and only while prospect course gifting is on.
 */
package com.ixrino.basemediaapp.activities.gifts.prospects;

import android.annotation.SuppressLint;
import android.content.Intent;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.activities.courses.CourseDetails;
import com.ixrino.basemediaapp.activities.gifts.PurchaseNewGift;
import com.ixrino.basemediaapp.base.ActivityMainView;
import com.ixrino.basemediaapp.common.asynctasks.AsyncCommonDataFetcher;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.db.DBAdapter;
import com.ixrino.basemediaapp.common.utility.utilities.UtilityCourses;
import com.ixrino.basemediaapp.config.AppConfig;
import com.ixrino.basemediaapp.listeners.CommonListeners;
import com.ixrino.basemediaapp.model.shareddata.SharedProspectGiftAudioData;
import com.ixrino.basemediaapp.player.MediaBroadcastReceiver;
import com.ixrino.customasynctask.CustomAsyncTask;

/**
 * This class handles purchasing new gifts for prospects.
 */
@SuppressWarnings("unchecked")
public class PurchaseProspectNewGifts extends PurchaseNewGift implements ActionBar.TabListener {

    @Override
    public String getActionBarTitle() {
        return getString(R.string.tv_purchase_gifts_for_prospects);
    }

    @Override
    public String getActionBarSubTitle() {
        return getString(R.string.tab_sub_title_purchase_media_prospect);
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {

        // Reads the tab from the action bar rather than the tab argument; positions 0, 1 and 2 map
        // to audio, video and courses, and any other position changes nothing.
        int selectedTabPosition = getSupportActionBar().getSelectedTab().getPosition();

        if (selectedTabPosition == 0) {
            setAudiosMediaList();

        } else if (selectedTabPosition == 1) {
            setVideosMediaList();
        } else if (selectedTabPosition == 2) {
            setCourseDataList();
        }
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    @Override
    public boolean isPurchaseScreen() {
        return true;
    }

    @Override
    public void setAudiosMediaList() {

        setSearchQueryHint(R.string.hint_search_by_audio_title_or_description);

        // Exactly one of the three flags is set, so later checks such as openGiftDetail and
        // getContentType agree on the current tab.
        setAudioTabSelected(true);
        setVideoTabSelected(false);
        setCourseTabSelected(false);
        setPurchaseNewGiftData(getFilteredAudioMediaList());

        showData(getFilteredAudioMediaList(), true);
    }

    @Override
    public void setVideosMediaList() {

        setSearchQueryHint(R.string.hint_search_by_video_title_or_description);
        setAudioTabSelected(false);
        setVideoTabSelected(true);
        setCourseTabSelected(false);
        setPurchaseNewGiftData(getFilteredVideoMediaList());

        showData(getFilteredVideoMediaList(), true);

    }

    @Override
    public void setCourseDataList() {

        setAudioTabSelected(false);
        setVideoTabSelected(false);
        setCourseTabSelected(true);
        setCourseAdapter();

    }

    @Override
    public void openGiftDetail(int position) {

        if (isCourseTabSelected()) {
            openCourseGiftDetailActivity(position);
        } else {
            openAudioVideoGiftDetailActivity(position);
        }

    }

    @Override
    public void openCourseGiftDetailActivity(int position) {

        Intent intent = new Intent().setClass(this, CourseDetails.class);
        // The adapter item is passed whole under "courseObj" for CourseDetails to read.
        intent.putExtra("courseObj", getCourseAdapter().getItem(position));
        startActivity(intent);

    }

    public void openAudioVideoGiftDetailActivity(int position) {
        Intent intent = new Intent().setClass(this, ProspectPurchasableAudioDetails.class);

        AppCommonData data = getGiftListAdapter().getItem(position);
        // The extra holds the item's index in the full purchasable list, not its adapter position,
        // because ProspectPurchasableAudioDetails indexes that full list. For example, adapter row
        // 0 may hold the item at index 4; an item absent from the list gives -1.
        intent.putExtra("position", ((SharedProspectGiftAudioData) getmGiftAudioDataManager()).getPurchasableDataList().indexOf(data));
        intent.putExtra("type", 5);
        intent.putExtra("isprospect", true);
        startActivity(intent);

    }


    @Override
    public void showData(boolean needClearAdapter) {
        setPurchaseNewGiftListData();
        showData(getPurchaseNewGiftData(), needClearAdapter);

        // && binds tighter than ||, so this reads as: no fetcher, or a fetcher that is neither
        // RUNNING nor PENDING. The refresh indicator stays on while a fetch is still under way.
        if (asyncCommonDataFetcher == null || asyncCommonDataFetcher.getCurrentStatus() != CustomAsyncTask.Status.RUNNING && asyncCommonDataFetcher.getCurrentStatus() != CustomAsyncTask.Status.PENDING) {
            setRefreshState(false);
        }

        showCoursesData();

    }


    @Override
    public void showCoursesData() {

        // Courses are reloaded and shown only when the course tab is selected.
        if (isCourseTabSelected()) {
            setFilteredCourseDataList(DBAdapter.getInstance(getmContext()).getProspectGiftCourses());
            setCourseAdapter();
        }
    }

    @Override
    public void setPurchaseNewGiftListData() {

        setFilteredAudioMediaList(((SharedProspectGiftAudioData) getmGiftAudioDataManager()).getAudioPurchasableDataList());
        setFilteredVideoMediaList(((SharedProspectGiftAudioData) getmGiftAudioDataManager()).getVideoPurchasableDataList());

        // With course gifting off, the filtered course list keeps whatever it held before.
        if (AppConfig.PROSPECT_COURSE_GIFTING_ON) {
            setFilteredCourseDataList(DBAdapter.getInstance(MediaBroadcastReceiver.getActivity()).getProspectGiftCourses());
        }

        // Only the audio tab resets the purchase data here; on the video or course tab the data
        // set earlier stays, and showData(boolean) displays it.
        if (this.isAudioTabSelected()) {
            setPurchaseNewGiftData(getFilteredAudioMediaList());
        }

    }

    @Override
    public void setDataManagerAndCommonListener() {
        setmGiftAudioDataManager(SharedProspectGiftAudioData.getInstance());
        CommonListeners.getInstance().addListeners(this, ObjectType.GIFT_PROSPECT_AUDIO);
        CommonListeners.getInstance().addListeners(this, ObjectType.ACQUIRED_GIFT);
    }


    @SuppressLint("NewApi")
    @Override
    public void getRefreshDataListFromServer(boolean isRefreshFromServer, boolean shouldShowLoader) {
        // The fetcher is kept in a field so showData can check its status before clearing the
        // refresh state.
        setRefreshState(true);
        asyncCommonDataFetcher = new AsyncCommonDataFetcher(getmContext(), getmGiftAudioDataManager(), isRefreshFromServer, null, shouldShowLoader, getHandler());
        asyncCommonDataFetcher.executeOnExecutor();
    }


    @Override
    public void checkAndGetData() {

        // With no data, it fetches without forcing a server refresh and shows the loader.
        // Otherwise it forces a server refresh without the loader, but only when the data manager
        // reports stale data or, with course gifting on, the prospect course expiry preference
        // says so. Fresh data triggers no fetch.
        if (getPurchaseNewGiftData() == null || getPurchaseNewGiftData().size() <= 0) {
            getRefreshDataListFromServer(false, true);

        } else if (getmGiftAudioDataManager().needToRefreshList() || ((UtilityCourses.courseNeedRefresh(getmContext(), "COURSES_PROSPECT_GIFT_LIST_EXPIRY_TIME_PREF_NAME") && isCourseGiftingOn()))) {
            getRefreshDataListFromServer(true, false);
        }
    }


    @SuppressWarnings("rawtypes")
    @Override
    public void onDataSetChanged() {
        super.onDataSetChanged();
        if (isCourseGiftingOn()) {
            setRefreshState(true);
            // The call is recorded in the shared in-progress set before the course request starts,
            // and the result is delivered through this screen's handler.
            ActivityMainView.getCallInProgress().add("COURSE_REFRESH_CALL");
            UtilityCourses.getPurchaseableCourseGifts(getmContext(), false, null, getHandler());
        }

    }

    @Override
    public boolean isCourseGiftingOn() {
        return AppConfig.PROSPECT_COURSE_GIFTING_ON;
    }

    @Override
    public String getContentType() {
        // Every non-audio state, including the course tab, reports the video content type.
        return (isAudioTabSelected()) ? "GiftProsMP3" : "GiftProsVideo";
    }
}
