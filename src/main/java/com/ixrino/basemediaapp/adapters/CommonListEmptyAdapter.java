// Adapter of exactly one row, the "no items" label, for lists that have nothing to show.
package com.ixrino.basemediaapp.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.base.AppCommonBaseAdapter;

/**
 * Set on an empty list in place of its real adapter. The row (ui_common_list_no_item_lable, its
 * text in ui_no_more_text) cannot be clicked.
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
        return convertView != null ? convertView : inflateView(parent, R.layout.ui_common_list_no_item_lable);
    }
}
