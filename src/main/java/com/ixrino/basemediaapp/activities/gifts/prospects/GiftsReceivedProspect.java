/*
 * Shows the gifts received while the user is a prospect, reusing the parent received-gifts screen
 * and filling in the prospect-specific parts. The list comes from the shared gift data's prospect
 * received list, and detail taps open the prospect detail fragment. A refresh calls updateGifts
 * with the "prospect/receivedGifts/" path and then sets the refresh flags. setGiftReceivedListData
 * rebuilds the audio and video lists and picks one by tab. doAction hands off to account
 * connection and closes this screen.
 */
package com.ixrino.basemediaapp.activities.gifts.prospects;

import android.content.Intent;
import android.os.Bundle;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.activities.ConnectAccountActivity;
import com.ixrino.basemediaapp.activities.gifts.GiftReceived;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.utility.SMUtility;
import com.ixrino.basemediaapp.config.AppConfig;
import com.ixrino.basemediaapp.fragments.gifts.GiftProspectDetailFragment;
import com.ixrino.basemediaapp.interfaces.PerformActionListner;
import com.ixrino.basemediaapp.model.shareddata.SharedGiftAudioData;
import com.ixrino.customasynctask.CustomAsyncTask;

import java.util.List;

/**
 * This class displays gifts received as prospect, extends GiftReceived.java.
 */
public class GiftsReceivedProspect extends GiftReceived implements PerformActionListner {

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public List<AppCommonData> getCurrentDataList() {
        return SharedGiftAudioData.getInstance().getProspectReceivedGiftsDataList(this);
    }

    @Override
    public Intent getDetailIntent(Bundle bundle) {
        return SMUtility.createIntentForDisplayActivity(GiftProspectDetailFragment.class.getName(), getmContext(), bundle, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(getString(R.string.tv_gifts_received_as_prospect));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reads the inherited task into a local once, so the null check and the cancel act on the
        // same reference; if no task was ever started, nothing is cancelled.
        CustomAsyncTask task = this.task;
        if (task != null) {
            task.cancel(true);
        }
    }

    @Override
    public void performRefreshAction() {
        // The third argument is true only when the current prospect list is empty.
        updateGifts(this, "prospect/receivedGifts/", getCurrentDataList().isEmpty(), this);
        setRefresh(true);
        setRefreshActionButtonState(true);
    }

    @Override
    public void setGiftReceivedListData() {
        setFilteredAudioMediaList(getGiftAudioData().getReceivedAudiosAsProspect(getmContext()));
        setFilteredVideoMediaList(getGiftAudioData().getReceivedVideosAsProspect(getmContext()));

        // Only the audio tab picks the audio list; any other tab state, including the course tab,
        // falls through to the video list.
        if (this.isAudioTabSelected()) {
            setPurchaseNewGiftData(getFilteredAudioMediaList());

        } else {
            setPurchaseNewGiftData(getFilteredVideoMediaList());
        }
    }

    @Override
    public void doAction() {
        Intent intent = new Intent(GiftsReceivedProspect.this, ConnectAccountActivity.class);
        startActivity(intent);
        // Finishing after the start removes this screen from the back stack, so Back from account
        // connection does not return here.
        finish();
    }

    @Override
    public boolean isCourseGiftingOn() {
        return AppConfig.PROSPECT_COURSE_GIFTING_ON;
    }

}
