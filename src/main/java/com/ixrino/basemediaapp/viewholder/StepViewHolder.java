/*
 * Binds one step row of a course to its StepData and its parent CourseData. updateStepRowInfo is
 * the entry point and runs the steps in a fixed order: texts, play or lock icon, completion
 * indicator, download button, and last the enabled or greyed-out state. Because updateEnabledState
 * runs last, its setEnabled calls override those made by setDownloadButtonState. Views are found
 * in initComponents, which the base constructor calls.
 */
package com.ixrino.basemediaapp.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.common.utility.AppUtil;
import com.ixrino.basemediaapp.model.courses.CourseData;
import com.ixrino.basemediaapp.model.courses.StepData;

public class StepViewHolder extends ViewHolder {

    public TextView stepTitle;
    public TextView stepSku;
    public TextView stepDesc;

    public Button stepAction;
    public Button stepDownload;

    public ImageView stepThumb;
    public ImageView completeIndicator;

    public RelativeLayout completeThumb;

    public LinearLayout stepInfo;

    public StepViewHolder(View view) {
        super(null, view);
    }

    /**
     * A row is greyed out only when the step is disabled and the course is purchased or free.
     * Steps of a locked course keep full colour and are enabled, whatever their own flag says.
     */
    public final void updateEnabledState(StepData stepData, CourseData courseData) {

        if (!stepData.isEnabled() &&
                (AppUtil.isPurchasedOrFree(courseData))) {
            stepTitle.setTextColor(getmContext().getResources().getColor(R.color.greyed_out));
            stepSku.setTextColor(getmContext().getResources().getColor(R.color.greyed_out));
            stepDesc.setTextColor(getmContext().getResources().getColor(R.color.greyed_out));

            // An alpha of 0.3 dims the download, thumbnail and action views, and the else branch
            // restores 1.0.
            stepDownload.setAlpha(0.3F);
            stepThumb.setAlpha(0.3F);
            stepAction.setAlpha(0.3F);

            stepDownload.setEnabled(false);
            stepThumb.setEnabled(false);
            stepAction.setEnabled(false);
            completeThumb.setEnabled(false);


        } else {
            stepTitle.setTextColor(getmContext().getResources().getColor(R.color.black));
            stepSku.setTextColor(getmContext().getResources().getColor(R.color.sku_and_date_course_color));
            stepDesc.setTextColor(getmContext().getResources().getColor(R.color.sku_and_date_course_color));

            stepDownload.setAlpha(1.0F);
            stepThumb.setAlpha(1.0F);
            stepAction.setAlpha(1.0F);

            // This re-enables the download button after setDownloadButtonState. A saved step, or
            // any step of a locked course, ends up with an enabled download button once
            // updateStepRowInfo finishes.
            stepDownload.setEnabled(true);
            stepThumb.setEnabled(true);
            stepAction.setEnabled(true);
            completeThumb.setEnabled(true);


        }
    }

    public RelativeLayout getCompleteThumb() {
        return completeThumb;
    }

    public TextView getStepAction() {
        return stepAction;
    }

    public TextView getStepDesc() {
        return stepDesc;
    }

    public Button getStepDownload() {
        return stepDownload;
    }

    public LinearLayout getStepInfo() {
        return stepInfo;
    }

    public TextView getStepSku() {
        return stepSku;
    }

    public ImageView getStepThumb() {
        return stepThumb;
    }

    public TextView getStepTitle() {
        return stepTitle;
    }

    /**
     * MP3 and Video are case-sensitive substring matches, while PDF and Quiz must match the whole
     * name, ignoring case. "MP3 Audio" gives AUDIO. "video" matches neither substring nor either
     * whole name, so it gives "". A null type name throws NullPointerException.
     */
    public String getStepType(StepData stepData) {
        String contentItemTypeName = stepData.getContentItemTypeName();
        if (contentItemTypeName.contains("MP3")) {
            return "AUDIO";
        }
        if (contentItemTypeName.contains("Video")) {
            return "VIDEO";
        }
        if (contentItemTypeName.equalsIgnoreCase("PDF")) {
            return "PDF";
        }
        if (contentItemTypeName.equalsIgnoreCase("Quiz")) {
            return "REVIEW";
        }
        return "";
    }

    @Override
    public void initComponents(View view) {
        super.initComponents(view);
        stepTitle = view.findViewById(R.id.ui_step_list_row_title);
        stepSku = view.findViewById(R.id.ui_step_list_row_sku);
        stepDesc = view.findViewById(R.id.ui_step_list_row_desc);
        stepAction = view.findViewById(R.id.ui_step_list_row_action);
        stepDownload = view.findViewById(R.id.ui_step_list_row_download);
        stepThumb = view.findViewById(R.id.ui_step_list_row_thumb);
        completeIndicator = view.findViewById(R.id.ui_step_list_row_complete_indicator);
        completeThumb = view.findViewById(R.id.ui_step_list_row_thumb_rel);
        stepInfo = view.findViewById(R.id.ui_course_step_cell_info);
    }

    public void setCompletedState(StepData stepData) {
        // Any completed count above zero shows the indicator. Zero or a negative count hides it.
        if (stepData.getStepCompletedCount() > 0) {
            completeIndicator.setVisibility(View.VISIBLE);
        } else {
            completeIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * For a purchased or free course, quiz steps hide the download button. Other steps show the
     * progress, done or grey download icon, and only the saved case disables the button here. For
     * a locked course the lock icon is shown and the button disabled, but its visibility is not
     * changed, so a recycled quiz row keeps GONE.
     */
    public void setDownloadButtonState(StepData stepData, CourseData courseData) {

        if (AppUtil.isPurchasedOrFree(courseData)) {
            if (stepData.getContentItemTypeName().equalsIgnoreCase("Quiz")) {
                stepDownload.setVisibility(View.GONE);
            } else {
                stepDownload.setVisibility(View.VISIBLE);
                if (stepData.isDownloading()) {
                    stepDownload.setBackgroundResource(R.drawable.ic_dl_progress_sml);
                } else if (stepData.isSaved()) {
                    stepDownload.setBackgroundResource(R.drawable.ic_dl_done_sml);
                    stepDownload.setEnabled(false);
                } else {
                    stepDownload.setBackgroundResource(R.drawable.ic_download_grey);
                }
            }
        } else {
            stepDownload.setBackgroundResource(R.drawable.ic_overlay_lock_small);
            stepDownload.setEnabled(false);
        }
    }

    public void setStepTextsInfo(StepData stepData) {
        stepTitle.setText(stepData.getTitle());
        // The SKU and the step type are separated by two spaces, a bar and two spaces. SKU ABC for
        // an MP3 step reads "ABC  |  AUDIO". An unrecognised type leaves "ABC  |  ".
        stepSku.setText(stepData.getSku() + "  |  " + getStepType(stepData));
        stepDesc.setText(stepData.getDescription());
    }

    public void updateStepRowInfo(StepData stepData, CourseData courseData) {
        setStepTextsInfo(stepData);

        // isPublishFree returns a String. Boolean.parseBoolean treats only "true", in any case, as
        // free; null or any other text counts as not free.
        if (!courseData.isPurchased() && !Boolean.parseBoolean(courseData.isPublishFree())) {
            stepAction.setBackgroundResource(R.drawable.ic_overlay_lock_small);
        } else {
            stepAction.setBackgroundResource(R.drawable.ic_overlay_play_small);
        }
        setCompletedState(stepData);
        setDownloadButtonState(stepData, courseData);
        updateEnabledState(stepData, courseData);
    }

}
