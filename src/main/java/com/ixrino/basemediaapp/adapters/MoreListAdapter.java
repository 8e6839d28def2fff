/*
 * Lists the 'More' options from a list of MoreData, showing each entry's tab name and image
 * resource in an inflated or recycled row; the row count is the list size.
 */
package com.ixrino.basemediaapp.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.base.AppCommonBaseAdapter;
import com.ixrino.basemediaapp.model.MoreData;

import java.util.List;

/**
 * Custom Adapter for dynamically settable 'More Options List'
 */

public class MoreListAdapter extends AppCommonBaseAdapter {

    public final List<MoreData> items;

    public MoreListAdapter(List<MoreData> moreItems) {
        // Keeps the caller's list rather than a copy, so entries the caller adds or removes change
        // what getCount and getView see.
        items = moreItems;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rowView = convertView;
        if (rowView == null) {
            rowView = inflateView(parent, R.layout.ui_more_list_row);
        }

        ImageView img = (ImageView) rowView.findViewById(R.id.ui_more_list_row_img);

        TextView txt = (TextView) rowView.findViewById(R.id.ui_more_list_row_text);
        txt.setText(items.get(position).getTabName());

        img.setImageResource(items.get(position).getImageId());

        return rowView;
    }
}
