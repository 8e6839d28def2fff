/*
 * Shows one course step, chosen by a position argument from the step list in SharedStepData, with
 * its SKU, release date, description and thumbnail, plus an action button and a download button.
 * onCreateView reads the position and binds views, while onResume loads the step, registers for
 * STEP changes, calls getDataFromFirebase and subscribeFirebase, and sets the action bar and
 * button labels. onPause removes the STEP listeners, and the EventBus registration lasts from
 * onStart to onDestroyView. The buttons open the step, start a download, or show the download
 * queue when the step is already queued.
 */
package com.ixrino.basemediaapp.fragments.courses;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.analytics.AnalyticsTracker;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.enums.ChangeEvents;
import com.ixrino.basemediaapp.common.utility.AppUtil;
import com.ixrino.basemediaapp.common.utility.utilities.BindingUtilityKt;
import com.ixrino.basemediaapp.common.utility.utilities.UtilitySorting;
import com.ixrino.basemediaapp.config.AppConfig;
import com.ixrino.basemediaapp.interfaces.ChangeObserver;
import com.ixrino.basemediaapp.listeners.CommonListeners;
import com.ixrino.basemediaapp.model.courses.StepData;
import com.ixrino.basemediaapp.model.shareddata.SharedStepData;

import org.greenrobot.eventbus.EventBus;

@SuppressLint({"ValidFragment", "HandlerLeak"})
public class StepDetailFragment extends CourseStepCommonMediaFragment implements View.OnClickListener, ChangeObserver {

    // Index into SharedStepData's step list, read from the "position" argument.
    public int position;

    // Current step, replaced in loadStepDetails by the copy with recently-played info; the label
    // and button methods read it, so they must not run before the first onResume.
    public StepData step;
    public TextView skuTitleView;
    public TextView releaseDateView;
    public TextView descView;
    public Button actionButton;
    public Button downloadButton;
    public ImageView thumbView;

    public final void loadPositionArgument() {
        // Requires the fragment to have been created with an arguments bundle; a missing
        // "position" key reads as 0.
        position = getArguments().getInt("position");
    }

    // A stored button state from getButtonCurrentState wins; otherwise MP3 steps get the listen
    // label, Video steps the watch label, both compared case-insensitively, and any other type an
    // empty label.
    public final String getActionButtonText() {
        if (getButtonCurrentState() != null) {
            return getButtonCurrentState();
        } else {
            if (step.getContentItemTypeName().equalsIgnoreCase("MP3")) {
                return getString(R.string.btn_listen_now);
            } else if (step.getContentItemTypeName().equalsIgnoreCase("Video")) {
                return getString(R.string.btn_watch_now);
            } else {
                return "";
            }
        }
    }

    /**
     * Gets step details and shows them on the user interface
     */
    public final void loadStepDetails() {
        // The step found by position is replaced by getStepWithRecentlyPlayedInfo's result, and
        // setLtdCommonDataOfDetail must receive it before trackStepOpenEvent reads it back through
        // getLtdCommonDataOfDetail.
        step = SharedStepData.getInstance().getStepList().get(position);

        step = SharedStepData.getInstance().getStepWithRecentlyPlayedInfo(getmContext(), step);
        setLtdCommonDataOfDetail(step);

        skuTitleView.setText(step.getSku());
        bindReleaseDate();
        descView.setText(step.getDescription());
        setThumbnailImage();
        // Runs on every load, so each resume records an opened event.
        trackStepOpenEvent();
    }


    // Must run before setListeners, which uses actionButton and downloadButton.
    public final void initViews(View view) {
        skuTitleView = view.findViewById(R.id.ui_step_detail_sku_title);
        releaseDateView = view.findViewById(R.id.ui_step_detail_release_date);
        descView = view.findViewById(R.id.ui_step_detail_desc);

        actionButton = view.findViewById(R.id.ui_step_detail_btn_action);
        downloadButton = view.findViewById(R.id.ui_step_detail_btn_download);

        thumbView = view.findViewById(R.id.ui_step_detail_thumb);
    }

    @Override
    public void onClick(View v) {
        // Dispatch by view id; the download button opens the downloading queue when mStepManager
        // already has the step queued, instead of starting another download.
        int vID = v.getId();

        if (vID == R.id.ui_step_detail_btn_action) {
            openStep(step);
        } else if (vID == R.id.ui_step_detail_btn_download) {
            if (mStepManager.isInDownloadingQueue(step)) {
                openDownloadingQueue();
            } else {
                downloadStep(step);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // super runs first, then the menu is cleared so this screen shows no menu items.
        menu.clear();
    }

    /**
     * Sets and initializes the views of layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.ui_step_detail_fragment, container, false);

        // Hides the host's tab bar when the main courses tab is off.
        if (!AppConfig.MAIN_COURSES_TAB_ON) {
            TabWidget tabWidget = getActivity().findViewById(android.R.id.tabs);
            tabWidget.setVisibility(View.GONE);
        }

        setmContext(getActivity());

        // Only the position is read here; the step itself loads later in onResume.
        loadPositionArgument();
        initViews(view);
        setListeners();
        return view;
    }

    // The download button update goes through runOnUiThread, so it runs on the main thread
    // whichever thread reports the change.
    @Override
    public void onDataSetChanged() {
        // Runs on ui thread
        getActivity().runOnUiThread(this::setDownloadButtonState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the EventBus registration made in onStart; the isRegistered check avoids
        // unregistering when not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes all STEP listeners, not only this fragment's, pairing with addListeners in
        // onResume.
        CommonListeners.getInstance().removeAllListeners(ObjectType.STEP);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Listener registration and the Firebase calls come before loadStepDetails, and
        // setActionBarOptions and setButtonText follow it because they read step.
        CommonListeners.getInstance().addListeners(this, ObjectType.STEP);
        getDataFromFirebase(true, true);

        subscribeFirebase();

        loadStepDetails();
        setActionBarOptions();
        setButtonText();
    }

    @Override
    public void onStart() {
        // Registers before super.onStart; the check avoids a duplicate registration when the
        // fragment starts again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onStart();
    }

    public final void setActionBarOptions() {
        // Title-only action bar showing the step title and an up arrow, replacing the custom tab
        // layout that CoursesBaseFragment installs.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        int options = ActionBar.DISPLAY_SHOW_TITLE;
        actionBar.setDisplayOptions(options);
        actionBar.setTitle(step.getTitle());
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void setButtonText() {
        // PDF and Quiz steps get fixed labels, other types fall back to getActionButtonText.
        // Example: a quiz step gets the open label and, in setDownloadButtonState, no download
        // button.
        if (step.getContentItemTypeName().equalsIgnoreCase("PDF")) {
            actionButton.setText(R.string.btn_view);
        } else if (step.getContentItemTypeName().equalsIgnoreCase("Quiz")) {
            actionButton.setText(R.string.btn_open);
        } else {
            actionButton.setText(getActionButtonText());
        }

        setDownloadButtonState();
    }

    /**
     * Manage the visibility of the Download Button
     */
    public void setDownloadButtonState() {
        // Hidden for quizzes, saved steps, or when the course from SharedStepData is neither
        // purchased nor free. A step being downloaded shows its status text, keeping the previous
        // label when the status is null; otherwise the download label appears.
        if (step.getContentItemTypeName().equalsIgnoreCase("Quiz") ||
                step.isSaved() ||
                !AppUtil.isPurchasedOrFree(SharedStepData.getInstance().getCourse())) {
            downloadButton.setVisibility(View.GONE);
        } else if (step.isDownloading()) {
            downloadButton.setVisibility(View.VISIBLE);
            if (step.getStatus() != null) downloadButton.setText(step.getStatus());
        } else {
            downloadButton.setVisibility(View.VISIBLE);
            downloadButton.setText(getString(R.string.btn_download));
        }

    }

    public final void setListeners() {
        actionButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
    }


    public void setThumbnailImage() {
        // Image parameters are set up on the step before its thumbnail URL is read and passed to
        // loadCourseImage.
        step.initImageParams();
        BindingUtilityKt.loadCourseImage(thumbView, step.getThumbnailURL());
    }

    public void trackStepOpenEvent() {
        AnalyticsTracker.getInstance().trackOpenedEvent(getContext(), getLtdCommonDataOfDetail());
    }

    /**
     * contains step release info
     **/
    public final void bindReleaseDate() {
        // Shown only for a non-null, non-empty date string, which is converted to a timestamp and
        // then formatted with the month; otherwise the view is hidden so no blank line remains.
        if (step.getReleaseDate() != null && !step.getReleaseDate().equals("")) {
            releaseDateView.setText(AppUtil.convertDateToStringWithMonth(UtilitySorting.convertStringToTimestamp(step.getReleaseDate())));
            releaseDateView.setVisibility(View.VISIBLE);
        } else {
            releaseDateView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDataReceived() {

    }

    @Override
    public void broadCastEvent(final ObjectType objectType, final ChangeEvents objectEvent, final String objectId) {

    }


    @Override
    public boolean onBackButtonPressed() {
        return false;
    }
}
