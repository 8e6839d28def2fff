/*
 * Binds favourite rows by pairing each image resource id with the text at the same index. The row
 * count comes from the image id list, so the text array must hold at least as many entries.
 */
package com.ixrino.basemediaapp.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.base.AppCommonBaseAdapter;

import java.util.List;

/**
 * Custom Adapter for 'Favorites' view
 */

public class FavoriteListAdapter extends AppCommonBaseAdapter {

  public final List<Integer> imageIds;
  public final String texts[];

  public FavoriteListAdapter(List<Integer> imageIdList, String[] strs) {
    imageIds = imageIdList;
    // The text array is copied, so later edits to the caller's array do not change the rows; the
    // image id list is kept as given.
    texts = new String[strs.length];
    System.arraycopy(strs, 0, texts, 0, strs.length);
  }

  @Override
  public int getCount() {
    return imageIds.size();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    View rowView = convertView;
    if (rowView == null) {
      rowView = inflateView(parent, R.layout.ui_favorites_row);
    }

    if (rowView != null) {
      ImageView img = (ImageView) rowView.findViewById(R.id.ui_fav_list_row_img);

      TextView txt = (TextView) rowView.findViewById(R.id.ui_fav_list_row_text);
      txt.setText(texts[position]);

      // Text and image are both set on every bind, so a recycled row never shows the previous
      // position's content.
      img.setImageResource(imageIds.get(position));
    }
    return rowView;
  }
}
