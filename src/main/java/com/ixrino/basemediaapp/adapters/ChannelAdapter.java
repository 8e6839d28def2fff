/*
 * Backs a list view of channels. The constructor copies the given channels into the adapter's own
 * list and loads one shared typeface. getView inflates a row only when no recycled view is passed,
 * then writes the channel's name into the title. getCount and getItem read the same channels field
 * that clear empties and setUpdatedData replaces.
 */
package com.ixrino.basemediaapp.adapters;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.base.AppCommonBaseAdapter;
import com.ixrino.basemediaapp.base.AppMediaApplication;
import com.ixrino.basemediaapp.common.data.Channel;
import com.ixrino.basemediaapp.common.utility.SMUtility;

import java.util.ArrayList;
import java.util.List;

public class ChannelAdapter extends AppCommonBaseAdapter {

    public final Typeface typeface;


    public List<Channel> channels = new ArrayList<Channel>();

    /**
     * addAll copies the entries, so later changes to the caller's list do not reach this adapter;
     * a null argument throws NullPointerException.
     */
    public ChannelAdapter(List<Channel> channels) {
        this.channels.addAll(channels);
        typeface = SMUtility.getFileStreamTypeface(AppMediaApplication.getInstance());
    }

    @Override
    public int getCount() {
        return channels != null ? channels.size() : 0;
    }

    @Override
    public Channel getItem(int position) {
        return channels != null ? channels.get(position) : null;
    }

    public void clear() {
        if (channels != null)
            channels.clear();
    }

    @Override
    public View getView(int position, View rowView, ViewGroup parent) {
        if (rowView == null) {
            rowView = inflateView(parent, R.layout.ui_video_channel_list_row);
        }
        TextView title = rowView
                .findViewById(R.id.ui_video_list_chanel_row_title_of_channel);
        String text = channels.get(position).getName();
        // Typeface and text are applied only for a non-null, non-empty name; otherwise the title is cleared.
        if (text != null && text.length() > 0) {
            // The typeface is set only in this branch, so a recycled row bound to an empty name
            // keeps whatever typeface it already had.
            title.setTypeface(typeface);
            title.setText(text);
        } else {
            title.setText("");
        }
        return rowView;
    }
    /**
     * Keeps the given list itself rather than a copy, so a later clear empties the caller's list;
     * a null here makes getCount return 0 and getItem return null.
     */
    public void setUpdatedData(List<Channel> updatedChannels){
        this.channels = updatedChannels;
    }
}
