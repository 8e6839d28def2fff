/*
 * Lists courses in the shared audio detail cell, adding price, credits, gift sender details, an
 * optional quantity and an optional selection checkbox. getView reuses the row's
 * AudioListViewHolder and runs updateCourseData to reset and refill the row. It then loads the
 * thumbnail and restores the checkbox from selectedCourses, wiring it to toggleSelection. Checking
 * a box adds or removes that course from selectedCourses and sends message 0 to the handler. Every
 * notifyDataSetChanged, including the ones from setNewCourseData, showCheckBox and hideCheckBox,
 * starts a new empty selection list.
 */
package com.ixrino.basemediaapp.adapters.courses;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.base.AppCommonBaseAdapter;
import com.ixrino.basemediaapp.base.AppMediaApplication;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.utility.AppUtil;
import com.ixrino.basemediaapp.common.utility.ExtensionsKt;
import com.ixrino.basemediaapp.common.utility.utilities.BindingUtilityKt;
import com.ixrino.basemediaapp.common.utility.utilities.UtilitySorting;
import com.ixrino.basemediaapp.config.AppConfig;
import com.ixrino.basemediaapp.model.courses.CourseData;
import com.ixrino.basemediaapp.model.courses.CourseProspectGiftData;
import com.ixrino.basemediaapp.viewholder.AudioListViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CourseAdapter extends AppCommonBaseAdapter {

    public List<CourseData>	courses;
    /**
     * Set only by the date-key constructor; when non-null, getView asks the holder to update the
     * sort-date view with it.
     */
    public String dateSortKey;
    /**
     * Matched with contains and remove, so it relies on CourseData equality; replaced by a new
     * list on each notifyDataSetChanged.
     */
    public List<CourseData> selectedCourses = new ArrayList<CourseData>();
    /**
     * Set only by the three-argument constructor, and sent an empty message 0 after each checkbox
     * change.
     */
    public Handler handler;
    /**
     * When true, updateCourseData shows the quantity button with the course's quantity.
     */
    public boolean showQuantity = false;
    public boolean checkBoxVisible = false;
    /**
     * Only false has an effect: getView then hides the next arrow.
     */
    public boolean showArrow = true;

    public CourseAdapter(List<CourseData> courses) {
        this.courses = courses;
    }

    public CourseAdapter(List<CourseData> courses, boolean showQuantity, Handler
            handler) {
        this.courses = courses;
        this.showQuantity = showQuantity;
        this.handler = handler;
    }

    public CourseAdapter(List<CourseData> courses, String dateSortKey) {
        this.courses = courses;
        this.dateSortKey = dateSortKey;
    }

    /**
     * A null or empty description writes "", so a recycled row does not keep the previous course's
     * text.
     */
    public final void bindDescription(AudioListViewHolder holder, CourseData course) {

        String strDescription = course.getDescription();

        if (strDescription != null && strDescription.length() > 0) {
            if (holder.getTextViewDis() != null) {
                holder.getTextViewDis().setText(strDescription);
            }
        } else if (holder.getTextViewDis() != null) {
            holder.getTextViewDis().setText("");
        }
    }

    /**
     * Received gifts show "From" with the sender's first and last name, and a date built from a
     * server value in seconds times 1000, so 1000 becomes 1000000 ms. Sent gifts show the SKU in
     * brackets and the dashed form of the serialized sending date. Otherwise both texts stay
     * empty. The separate SKU label is hidden while the sender and date lines show.
     */
    public final void bindGiftInfo(AudioListViewHolder holder, CourseData course) {
        String fromDate = "";
        String fromName = "";
        holder.getIsGift().setVisibility(View.VISIBLE);

        if (course.isReceived()) {
            fromDate = AppUtil.getDateFromMilliseconds(course
                    .getReceivedDateFromServer() * 1000L);
            fromName = "From " + course.getSenderFirstNameFromServer() + " " +
                    course.getSenderLastNameFromServer();
        } else if (course.isSent()) {
            fromDate = AppUtil.getDashedDate(course.getSerializedSendingDate() +
                    "");
            fromName = " (" + course.getSku() + ") ";
        }
        holder.getSenderName().setText(fromName);
        holder.getDateStamp().setText(fromDate);
        holder.getLabelSku().setVisibility(View.GONE);
        holder.getDateStamp().setVisibility(View.VISIBLE);
        holder.getSenderName().setVisibility(View.VISIBLE);

    }

    /**
     * Does nothing unless the course has a title and the row has a title view. Free courses hide
     * the price button and the credits line and show the purchase tag. Other courses show the
     * formatted price, plus the tv_credit string and getCreditsToredeem when getIsRedeemable maps
     * to true. With purchasing off in AppConfig, the button stays but gets a grey background.
     */
    public final void bindTitleAndPrice(AudioListViewHolder holder, CourseData course) {
        String strTitle = course.getTitle();

        if (strTitle != null && strTitle.length() > 0) {
            if (holder.getTextViewTitle() != null) {
                holder.getTextViewTitle().setText(strTitle);

                if (ExtensionsKt.isFree(course)) {
                    holder.getBtnPurchase().setVisibility(View.GONE);
                    holder.getCreditsRequired().setVisibility(View.GONE);
                    holder.getSavePurchaseTag().setImageResource(R.drawable.purchase_tag);
                    holder.getSavePurchaseTag().setVisibility(View.VISIBLE);
                } else {
                    String buttonText = AppUtil.formatPrice(course.getProductPrice());

                    holder.getBtnPurchase().setText(buttonText);
                    holder.getBtnPurchase().setVisibility(View.VISIBLE);
                    if (AppUtil.getBooleanFromInt(course.getIsRedeemable())) {
                        holder.getCreditsRequired().setText(AppMediaApplication.getInstance().getString
                                (R.string.tv_credit) + ": " + course
                                .getCreditsToredeem());
                        holder.getCreditsRequired().setVisibility(View.VISIBLE);
                    } else {
                        holder.getCreditsRequired().setVisibility(View.GONE);
                    }
                }

                if (!AppConfig.IS_PURCHASING_ON) {
                    holder.getBtnPurchase().setBackgroundResource(R.drawable.grey_round_cornor_background);
                }
                if (holder.getLabelSku() != null) {
                    holder.getLabelSku().setText(" (" + course.getSku() + ") ");
                }
            }
        }

    }

    public void clear() {
        if (courses != null) {
            courses.clear();
        }
    }

    @Override
    public int getCount() {
        return courses != null ? courses.size() : 0;
    }

    @Override
    public CourseData getItem(int position) {
        return courses != null ? courses.get(position) : null;
    }

    public List<CourseData> getSelectedCourses() {
        return selectedCourses;
    }

    @Override
    public View getView(int position, View rowView, ViewGroup parent) {

        AudioListViewHolder holder;
        if (rowView == null) {

            rowView = inflateView(parent, R.layout.ui_audio_list_cell_detail);

            holder = new AudioListViewHolder(rowView);

            rowView.setTag(holder);

        } else {
            holder = ((AudioListViewHolder) rowView.getTag());
        }

        CourseData mediaData = courses.get(position);

        mediaData.initImageParams();

        // Resets and fills the text, price, quantity and gift views before the thumbnail and
        // checkbox steps.
        updateCourseData(holder, mediaData);

        if (holder.getChannelThumb() != null) {
            // The tag is set to the URL, even a null one, before loadCourseImage runs.
            holder.getChannelThumb().setTag(mediaData.getThumbnailURL());

            BindingUtilityKt.loadCourseImage(holder.getChannelThumb(),
                    mediaData.getThumbnailURL());
        }
        holder.getChannelThumb().setBackgroundResource(R.color.transparent);
        holder.getChannelThumb().setAdjustViewBounds(true);
        holder.getChannelThumb().setScaleType(ImageView.ScaleType.CENTER_CROP);


            /*Map Checkbox.*/
        final int pos = position;
        CheckBox checkBox = (CheckBox) rowView.findViewById(R.id.ui_send_gift_list_cell_checkBox);
        if (checkBoxVisible) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }
        // Detach the recycled row's listener so restoring the state does not toggle its old position.
        checkBox.setOnCheckedChangeListener(null);
        // The checked state comes from selectedCourses, not from the reused CheckBox, so it
        // follows the course rather than the row.
        checkBox.setChecked(selectedCourses.contains(mediaData));
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> toggleSelection(pos, buttonView, isChecked));
        /*End mapping.*/

        if (!showArrow) {
            holder.getNextArrowImage().setVisibility(View.GONE);
        }

        if (dateSortKey != null) {
            holder.updateDateView(holder.getSortDate(), dateSortKey, mediaData);
        }

        // Runs for every row, whatever its gift state.
        holder.updateGiftableContentIndicator(mediaData);

        return rowView;
    }

    /**
     * Returns a copy typed as AppCommonData, so changes to it leave the adapter's list alone.
     */
    public List<AppCommonData> getmCourseList() {
        return new ArrayList<AppCommonData>(courses);
    }


    public void hideCheckBox() {
        setCheckBoxVisibility(false);
    }

    /**
     * Clearing the selection here means every data change or checkbox-visibility change drops the
     * user's choices; a list taken earlier from getSelectedCourses keeps its old contents.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        selectedCourses = new ArrayList<>();
    }

    /**
     * Stores the flag and refreshes, which also clears selectedCourses through
     * notifyDataSetChanged.
     */
    public final void setCheckBoxVisibility(boolean visible) {
        checkBoxVisible = visible;
        notifyDataSetChanged();
    }

    public void setNewCourseData(List<CourseData> courses) {
        this.courses = courses;
        notifyDataSetChanged();
    }


    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

    /**
     * Prospect gifts and received gifts get no sort date. Other courses get their release date
     * string converted to a timestamp and then formatted by convertDateToStringWithMonth.
     */
    public void setSortDate(AudioListViewHolder holder, CourseData mediaData) {
        if (mediaData instanceof CourseProspectGiftData ||
                (mediaData.isGift() && mediaData.isReceived())) {
            holder.getSortDate().setVisibility(View.GONE);
        } else {
            holder.setSortDate(AppUtil.convertDateToStringWithMonth(UtilitySorting.convertStringToTimestamp(mediaData.getReleaseDate())));
        }
    }

    public void showCheckBox() {
        setCheckBoxVisibility(true);
    }

    /**
     * Adds or removes the course at the row's position, then sends message 0 to the handler.
     */
    private void toggleSelection(int position, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            selectedCourses.add(courses.get(position));
        } else {
            selectedCourses.remove(courses.get(position));
        }
        handler.sendEmptyMessage(0);
    }

    /**
     * Starts by hiding the sender, gift, favourite and date views and showing the SKU label, so a
     * recycled row sheds the previous course's gift state before the binders run.
     */
    public void updateCourseData(AudioListViewHolder holder, CourseData
            mediaData) {
        holder.getSenderName().setVisibility(View.GONE);
        holder.getIsGift().setVisibility(View.GONE);
        holder.getFavTag().setVisibility(View.GONE);
        holder.getDateStamp().setVisibility(View.GONE);
        holder.getLabelSku().setVisibility(View.VISIBLE);

        setSortDate(holder, mediaData);

        bindDescription(holder, mediaData);

        bindTitleAndPrice(holder, mediaData);

        // The quantity button is looked up through the row view on each bind, and its text is the
        // quantity as a number, e.g. 3 shows "3".
        if (showQuantity) {
            Button quantityButton = (Button)
                    holder.getRowView().findViewById(R.id.ui_activity_quantity_display);
            quantityButton.setVisibility(View.VISIBLE);
            quantityButton.setText(Integer.toString(mediaData.getQuantity()));
            quantityButton.setTextColor(holder.getmContext().getResources()
                    .getColor(R.color.black));
        }

        // Gift details appear only for gifts that were received or sent; bindGiftInfo then shows
        // views that were hidden above.
        if (mediaData.isGift() && (mediaData.isReceived() || mediaData.isSent
                ())) {
            bindGiftInfo(holder, mediaData);
        }

    }

}
