/*
 * Shows exactly one heading row. getCount returns 1, and getItem and getItemId return the position
 * itself. getView inflates or reuses the heading layout and writes the constructor's heading text
 * in bold.
 */
package com.ixrino.basemediaapp.adapters;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.base.AppCommonBaseAdapter;

public class CommonDetailScreenHeadingAdapter extends AppCommonBaseAdapter {
    public final String heading;

    public CommonDetailScreenHeadingAdapter(String heading) {
        this.heading = heading;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        if (rowView == null) {
            rowView = inflateView(parent, R.layout.ui_common_top_detail_heading_row);
        }
        TextView title = rowView
                .findViewById(R.id.ui_common_top_detail_heading_row_common_heading_title);
        // A null typeface with BOLD keeps the default family in bold style, and it is applied on
        // each bind so a recycled row gets it too.
        title.setTypeface(null, Typeface.BOLD);
        title.setText(this.heading);
        return rowView;
    }
}
