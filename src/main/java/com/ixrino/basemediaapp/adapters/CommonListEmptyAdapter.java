package com.ixrino.basemediaapp.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.base.AppCommonBaseAdapter;

/**
 * Adapter of exactly one row, the "no items" label, for lists that have nothing to show.
 * Set on an empty list in place of its real adapter. The row (ui_common_list_no_item_lable) shows
 * tv_no_items_found in ui_no_more_text and cannot be clicked.
 */
public class CommonListEmptyAdapter extends AppCommonBaseAdapter {

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : inflateView(parent, R.layout.ui_common_list_no_item_lable);
        ((TextView) row.findViewById(R.id.ui_no_more_text)).setText(R.string.tv_no_items_found);
        return row;
    }
}
