/*
 * Detail screen for one course step, reusing the purchasable gift detail layout. onCreate reads
 * the step from the intent and marks it downloading if it sits in the shared download queue. It
 * then makes the step the detail data, tracks the open, and registers for step changes and
 * EventBus; onDestroy undoes both registrations. updateButtons runs on resume and, on the UI
 * thread, on each data change. It derives the visibility and labels of the delete, download and
 * watch buttons from the step's state, and onClick routes taps on those buttons.
 */
package com.ixrino.basemediaapp.activities.gifts.prospects;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.activities.gifts.PurchasableGiftAudioDetailsActivity;
import com.ixrino.basemediaapp.analytics.GiftCourseTracker;
import com.ixrino.basemediaapp.analytics.StepAnalyticsTracker;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.utility.AppUtil;
import com.ixrino.basemediaapp.common.utility.UtilityDelete;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.common.utility.utilities.UtilityPlayer;
import com.ixrino.basemediaapp.listeners.CommonListeners;
import com.ixrino.basemediaapp.model.courses.StepData;
import com.ixrino.basemediaapp.model.shareddata.SharedStepData;

import org.greenrobot.eventbus.EventBus;

public class StepDetailActivity extends PurchasableGiftAudioDetailsActivity {

    public StepData step;
    public final SharedStepData sharedStepData = SharedStepData.getInstance();

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setmContext(this);
        loadStepFromIntent();

        trackStepOpenEvent();

        initView();
        CommonListeners.getInstance().addListeners(this, ObjectType.STEP);

        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CommonListeners.getInstance().removeListeners(this, ObjectType.STEP);
        EventBus.getDefault().unregister(this);
    }

    public final void loadStepFromIntent() {
        // The intent must carry a StepData under "stepObj"; without it, the next line throws.
        step = (StepData) getIntent().getSerializableExtra("stepObj");

        step.setDownloading(sharedStepData.isInDownloadingQueue(step));
        this.setLtdCommonDataOfDetail(step);
        // The same step object becomes both the detail data and the gift audio data, so both views
        // of it share its state.
        this.setmGiftAudioData(this.getLtdCommonDataOfDetail());
    }



    /**
     * Returns the label of the watch/listen button based on the step's playback state and content type.
     */
    public final String getActionButtonText() {
        // The fallback runs only when there is no playback label. getPlaybackLabel already covers
        // the exact text "Video", so the case-insensitive checks here catch other casings. Any
        // other content type gives an empty label.
        if (getPlaybackLabel() != null) return getPlaybackLabel();

        if (step.getContentItemTypeName().equalsIgnoreCase("MP3"))
            return getString(R.string.btn_listen_now);
        if (step.getContentItemTypeName().equalsIgnoreCase("Video"))
            return getString(R.string.btn_watch_now);
        return "";
    }

    @Nullable
    public final String getPlaybackLabel() {
        UtilitySharedPreference sharedPreferences = UtilitySharedPreference.getInstance(getmContext());
        // The stored preference holds the title of what is playing, and it is matched against the
        // step title.
        String currentStep = sharedPreferences.getEncryptedPreference("PREFERENCE_CURRENTLY_PLAYING_AUDIO");
        int durationPlayed = AppUtil.parseStringToInteger(step.getDurationPlayed());

        // The checks run in priority order: now playing, completed, partly played, saved, then
        // video. For example, a completed step with durationPlayed 30 gets "play again", not
        // "resume".
        if (step.getTitle().equals(currentStep)) return getString(R.string.tv_now_playnig);

        // case when step is completed
        if (step.isCompleted()) return getPlayAgainLabel();

        // case when step is partially played
        if (durationPlayed > 0) return getString(R.string.btn_resume);

        if (step.isSaved()) return getString(R.string.btn_play);

        if (step.getContentItemTypeName().equals("Video")) {
            return getString(R.string.btn_watch_now);
        }

        return null;
    }


    public final String getPlayAgainLabel() {
        return getString(R.string.btn_play_again);
    }

    /**
     * Left empty, so the parent's open tracking does not run; trackStepOpenEvent in onCreate
     * records the open instead.
     */
    @Override
    public void trackOpenEvent() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mBtnDelete.getId()) {
            UtilityDelete.deleteContent(this, step, ObjectType.STEP);
        } else if (v.getId() == mBtnWatchInstantly.getId()) {
            openStep(step);
        } else if (v.getId() == mBtnDownload.getId()){
            // A tap while the step is downloading opens the queue instead of starting a second
            // download.
            if (step.isDownloading()) {
                openDownloadQueue();
            } else {
                UtilityPlayer.downloadStep(step, this);
            }
        }
    }

    @Override
    public void onDataSetChanged() {
        // Data-change callbacks are sent to the UI thread because updateButtons changes views.
        runOnUiThread(this::updateButtons);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateButtons();
    }

    public final void updateButtons() {
        // A disabled step hides delete and download, but the watch button and all click listeners
        // are left untouched.
        if (!step.isEnabled()) {
            mBtnDelete.setVisibility(View.GONE);
            mBtnDownload.setVisibility(View.GONE);
        } else {
            // Delete is shown here only for saved steps; the non-saved branches of
            // updateDownloadButton hide it.
            if (step.isSaved()) {
                mBtnDelete.setVisibility(View.VISIBLE);
            }

            if (step.getContentItemTypeName().equalsIgnoreCase("PDF"))
                mBtnWatchInstantly.setText(R.string.btn_view);
            else if (step.getContentItemTypeName().equalsIgnoreCase("Quiz"))
                mBtnWatchInstantly.setText(R.string.btn_open);
            else
                mBtnWatchInstantly.setText(getActionButtonText());

            updateDownloadButton();

            mBtnWatchInstantly.setVisibility(View.VISIBLE);

            mBtnDelete.setOnClickListener(this);
            mBtnDownload.setOnClickListener(this);
            mBtnWatchInstantly.setOnClickListener(this);
        }
    }

    public final void updateDownloadButton(){
        // Download is hidden for quizzes, for saved steps, and when the shared course is neither
        // purchased nor free.
        if(step.getContentItemTypeName().equalsIgnoreCase("Quiz") ||
                step.isSaved() || !AppUtil.isPurchasedOrFree(SharedStepData.getInstance().getCourse())){
            mBtnDownload.setVisibility(View.GONE);
        }else if(step.isDownloading() || sharedStepData.isInDownloadingQueue(step)){
            mBtnDownload.setVisibility(View.VISIBLE);
            // When the step has no status text, the button keeps its previous label.
            if(step.getStatus()!=null){
                mBtnDownload.setText(step.getStatus());
            }
            mBtnDelete.setVisibility(View.GONE);
        }else{
            mBtnDownload.setVisibility(View.VISIBLE);
            mBtnDownload.setText(getString(R.string.btn_download));
            mBtnDelete.setVisibility(View.GONE);
        }
    }

    public void trackStepOpenEvent() {
        // Courses the user owns are tracked as step opens; any other course goes to the
        // gift-course tracker.
        if (sharedStepData.isCourseSelf()) {
            StepAnalyticsTracker.getInstance(this).trackCourseStepOpenedEvent(step);
        } else {
            GiftCourseTracker.trackCourseStepOpened(step);
        }
    }
}
