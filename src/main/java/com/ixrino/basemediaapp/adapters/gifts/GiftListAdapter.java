/*
 * Shows gift items in a caller-chosen row layout, with flags that show or hide the checkbox,
 * quantity and next arrow. Ticking a checkbox marks the item selected and sends an empty message
 * to the optional handler. filterSelectedItemsOnly can then drop the unselected audio items. The
 * flag setters and setUpdatedData do not redraw, so changes show on the next getView.
 */
package com.ixrino.basemediaapp.adapters.gifts;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.ixrino.basemediaapp.base.AppCommonBaseAdapter;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.utility.utilities.BindingUtilityKt;
import com.ixrino.basemediaapp.model.gifts.GiftAudioData;
import com.ixrino.basemediaapp.viewholder.GiftListViewHolder;

import java.util.List;

public class GiftListAdapter extends AppCommonBaseAdapter {

    public final int layoutId;
    public List<AppCommonData> gifts;
    public boolean checkBoxVisible;
    public Handler handler;
    /**
     * The next arrow is shown unless turned off, while the checkbox and quantity start hidden.
     */
    public boolean nextArrowVisible = true;
    public boolean quantityVisible;
    public String title;

    public GiftListAdapter(List<AppCommonData> items, int CellID, String title) {
        layoutId = CellID;
        gifts = items;
        this.title = title;
    }

    private void onCheckChanged(CompoundButton buttonView, boolean isChecked) {
        // Expects the checkbox tag to hold the row position as an Integer.
        int position = (Integer) buttonView.getTag();
        gifts.get(position).setSelected(buttonView.isChecked());
        notifyHandler();
    }

    public final void notifyHandler() {
        // Message code 0 only tells the handler that the selection changed. The item itself is not
        // included.
        if (handler != null) handler.sendEmptyMessage(0);
    }

    public void clear() {
        if (gifts != null) gifts.clear();
    }

    public void filterSelectedItemsOnly() {

        // Only GiftAudioData items are removed, and only when unselected. Items of other types
        // always stay.
        if (gifts != null && gifts.size() > 0 ) {
            for (int i = 0; i < gifts.size(); i++) {
                if (gifts.get(i) instanceof GiftAudioData) {
                    if (!gifts.get(i).isSelected()) {
                        gifts.remove(i);
                        // Stepping back rechecks the slot that the next item shifted into.
                        // Example: for [A, B, C] with B and C unselected, removing B at i = 1
                        // moves C to index 1. The i-- then i++ lands on 1 again, so C is removed
                        // too.
                        i--;
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return (gifts != null) ? gifts.size() : 0;
    }

    @Override
    public AppCommonData getItem(int position) {
        return (gifts != null) ? gifts.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    public List<AppCommonData> getGiftsData() {
        return gifts;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        GiftListViewHolder holder;

        if (view == null) {
            view = inflateView(parent, layoutId);
            holder = new GiftListViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (GiftListViewHolder) view.getTag();
        }

        AppCommonData data = gifts.get(position);

        data.initImageParams();

        // The listener is reattached each time, so a recycled row's checkbox writes to whichever
        // item its tag now points at.
        holder.getSendGiftCheckBox().setOnCheckedChangeListener(this::onCheckChanged);
        holder.updateViews(position, checkBoxVisible, title, quantityVisible, nextArrowVisible, data);

        if (holder.getChannelThumb() != null && data.getThumbnailURL() != null) {
            // The thumbnail view is tagged with the URL being loaded into it.
            holder.getChannelThumb().setTag(data.getThumbnailURL());
            BindingUtilityKt.loadAudioImage(holder.getChannelThumb(), data.getThumbnailURL());
        }
        return view;
    }

    public void setCheckBoxVisibility(boolean visible) {
        checkBoxVisible = visible;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setNextArrowVisibility(boolean visible) {
        nextArrowVisible = visible;
    }

    public void setQuantityVisibility(boolean visible) {
        quantityVisible = visible;
    }

    public void setUpdatedData(List<AppCommonData> giftList, String name) {
        gifts = giftList;
        this.title = name;
    }
}
