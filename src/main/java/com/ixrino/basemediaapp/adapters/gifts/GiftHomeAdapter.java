/*
 * Shows gift home entries, each as a title and an image resource, through an ArrayAdapter. The
 * adapter keeps its own references to the list and context, which getView uses to inflate and fill
 * each row.
 */
package com.ixrino.basemediaapp.adapters.gifts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.model.gifts.GiftHomeData;

import java.util.List;

public class GiftHomeAdapter extends ArrayAdapter<GiftHomeData> {

    public List<GiftHomeData> items;
    public Context context;

    public GiftHomeAdapter(Context context, List<GiftHomeData> items) {
        super(context, R.layout.ui_gift_home_list_cell, items);
        // When either argument is null, the fields stay unset.
        if (context == null || items == null) return;
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public GiftHomeData getItem(int pos) {
        // Positions at or past the end return null instead of throwing.
        if (pos < items.size())
            return items.get(pos);

        return null;
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        // The inflater is looked up from the stored context on every call, and is only used when
        // no row is available to reuse.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (view == null) {
            view = inflater.inflate(R.layout.ui_gift_home_list_cell, parent, false);
        }

        TextView title = view.findViewById(R.id.ui_gift_home_list_cell_title);
        ImageView image = view.findViewById(R.id.ui_gift_home_list_cell_image);

        title.setText(items.get(position).getTitle());

        // The entry supplies a drawable resource id, not a URL.
        image.setImageResource(items.get(position).getImageDrawableId());

        return view;
    }
}
