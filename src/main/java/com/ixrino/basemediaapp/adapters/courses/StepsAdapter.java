/*
 * Binds a course's steps to list rows and turns row taps into messages for the handler supplied at
 * construction. getView reuses a StepViewHolder stored in the row's tag, fills it from the step
 * and course, and calls setOnClickListenerToButtons. That method stores the step on each button
 * under the button's own id, so onClick can read it back and post a download or open message.
 * Tapping the info area expands a collapsed description, which records the opening with the
 * trackers and posts an "Open" event message through sendStepMessage.
 */
package com.ixrino.basemediaapp.adapters.courses;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.TextViewCompat;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.analytics.AnalyticsTracker;
import com.ixrino.basemediaapp.analytics.GiftCourseTracker;
import com.ixrino.basemediaapp.base.AppCommonBaseAdapter;
import com.ixrino.basemediaapp.base.AppMediaApplication;
import com.ixrino.basemediaapp.common.CoursesFirebaseTacker;
import com.ixrino.basemediaapp.common.consts.SMConstants;
import com.ixrino.basemediaapp.common.utility.AppUtil;
import com.ixrino.basemediaapp.common.utility.utilities.BindingUtilityKt;
import com.ixrino.basemediaapp.model.courses.CourseData;
import com.ixrino.basemediaapp.model.courses.StepData;
import com.ixrino.basemediaapp.model.shareddata.SharedStepData;
import com.ixrino.basemediaapp.viewholder.StepViewHolder;

import java.util.List;

public class StepsAdapter extends AppCommonBaseAdapter implements View.OnClickListener {

    public final CourseData courseData;
    public List<StepData> stepList;
    public final Handler handler;
    /**
     * The application context, not an activity, is what trackStepOpened passes to the Firebase and
     * analytics trackers.
     */
    public final Context context = AppMediaApplication.getInstance();

    public StepsAdapter(List<StepData> stepList, CourseData courseData, Handler handler) {
        this.stepList = stepList;
        this.courseData = courseData;
        this.handler = handler;
    }

    private void toggleDescription(StepViewHolder holder, StepData stepData, View v) {
        // A max of one line marks the collapsed state. Expanding sets a large cap and counts as
        // opening the step, so it is tracked. Collapsing is not tracked, so each expand of a row
        // logs one more open.
        if (TextViewCompat.getMaxLines(holder.getStepDesc()) == 1) {
            holder.getStepDesc().setMaxLines(1000);
            trackStepOpened(stepData);
        } else {
            holder.getStepDesc().setMaxLines(1);
        }
    }

    public final void trackStepOpened(StepData stepData) {
        // The Firebase log is optional, but exactly one of the self-course or gift-course trackers
        // runs, chosen by the shared step state. The "Open" handler message is sent in every case.
        if (SharedStepData.getInstance().shouldLogOnFirebase()) {
            CoursesFirebaseTacker.getInstance().trackStepOpened(context, stepData);
        }
        if (SharedStepData.getInstance().isCourseSelf()) {
            AnalyticsTracker.getInstance().trackOpenedEvent(context, stepData);
        } else {
            GiftCourseTracker.trackCourseStepOpened(stepData);
        }
        sendStepMessage(stepData, "Open");
    }

    public void clear() {
        // Empties the list object handed in by the caller, so the caller's list is emptied too. It
        // does not call notifyDataSetChanged.
        if (stepList != null) stepList.clear();
    }

    public final void sendStepMessage(StepData stepData, String eventType) {
        Bundle b = new Bundle();
        // The receiver reads the step under "stepObj" and the event name under "EVENT". onClick
        // uses the same "stepObj" key.
        b.putSerializable("stepObj", stepData);
        b.putString("EVENT", eventType);
        Message message = new Message();
        message.setData(b);
        message.what = SMConstants.HANDLER_MSG_LOG_STEP_EVENT;
        // With no handler the message is built and then dropped.
        if (handler != null) {
            handler.sendMessage(message);
        }
    }

    @Override
    public int getCount() {
        // A null list counts as an empty adapter.
        return (stepList != null) ? stepList.size() : 0;
    }

    @Override
    public StepData getItem(int position) {
        return (stepList != null) ? stepList.get(position) : null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        StepViewHolder holder;

        // A new row gets a holder stored in its tag. A recycled row reuses that holder, so each
        // row inflates its layout only once.
        if (view == null) {
            view = inflateView(parent, R.layout.ui_course_step_cell);
            holder = new StepViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (StepViewHolder) view.getTag();
        }

        StepData step = stepList.get(position);

        // Image parameters are prepared before the holder reads the step.
        step.initImageParams();

        if (holder != null) {
            holder.updateStepRowInfo(step, courseData);
            if (holder.getStepThumb() != null && step.getThumbnailURL() != null) {
                BindingUtilityKt.loadCourseImage(holder.getStepThumb(), step.getThumbnailURL());
            }
            // This plain tag carries the position. The keyed tag set in
            // setOnClickListenerToButtons carries the step, and both live on the same view.
            holder.getStepAction().setTag(position);
            setOnClickListenerToButtons(holder, step, position);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // Reads the step stored under the clicked view's own id by setOnClickListenerToButtons.
        StepData stepData = (StepData) v.getTag(v.getId());
        Bundle b = new Bundle();
        b.putSerializable("stepObj", stepData);
        Message message = new Message();
        message.setData(b);

        // 0 = download the step, 1 = open the step
        if (v.getId() == R.id.ui_step_list_row_download) {
            // Only the download view sends a download message. The action button and the
            // completion thumb both fall through to the open message.
            message.what = SMConstants.HANDLER_MSG_DOWNLOAD_STEP;
        } else {
            message.what = SMConstants.HANDLER_MSG_OPEN_STEP;
        }
        if (handler != null) {
            handler.sendMessage(message);
        }
    }

    public void setNewStepData(List<StepData> stepList) {
        // Replaces the list reference, unlike clear, and redraws the rows.
        this.stepList = stepList;
        notifyDataSetChanged();
    }

    public void setOnClickListenerToButtons(StepViewHolder holder, StepData step, int position) {
        holder.getStepAction().setOnClickListener(this);
        holder.getStepAction().setTag(holder.getStepAction().getId(), step);

        holder.getCompleteThumb().setOnClickListener(this);
        holder.getCompleteThumb().setTag(holder.getCompleteThumb().getId(), step);

        holder.getStepDownload().setOnClickListener(this);
        holder.getStepDownload().setTag(holder.getStepDownload().getId(), step);

        // The description toggle is allowed only when the display mode is 1, the course is
        // purchased or free, and the step is enabled. The else branch has to remove the listener,
        // because a recycled row may still hold one from an earlier step. Setting a listener again
        // makes the view clickable again.
        if (courseData.getDisplayMode().intValue() == 1 && AppUtil.isPurchasedOrFree(courseData) && step.isEnabled()) {
            holder.getStepInfo().setOnClickListener((View v) -> toggleDescription(holder, step, v));
        } else {
            holder.getStepInfo().setOnClickListener(null);
            holder.getStepInfo().setClickable(false);
        }
    }
}
