/*
 * Shows section list entries as video cells in a list view, and getView unwraps the AppCommonData
 * item inside each entry. It extends ArrayAdapter but keeps its own reference to the list and
 * overrides count, item and clear to read that reference. This lets setNewVideosData replace the
 * backing list without going through the base class. Cells are inflated with the system layout
 * inflater obtained once in the constructor and reused through a VideoListViewHolder kept in the
 * view tag. The sort type from setSortType is passed to each holder when it binds.
 */
package com.ixrino.basemediaapp.adapters.videos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.adapters.SectionListItem;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.utility.utilities.BindingUtilityKt;
import com.ixrino.basemediaapp.viewholder.VideoListViewHolder;

import java.util.List;

public class ChannelVideosAdapterForSection extends ArrayAdapter<SectionListItem> {

    private final Context context;
    private List<SectionListItem> items;
    private String sortType;
    private LayoutInflater inflater;

    /**
     * The same list goes to the base class and into items; both point to it until setNewVideosData
     * replaces items.
     */
    public ChannelVideosAdapterForSection(Context context, List<SectionListItem> objects) {
        super(context, R.layout.ui_video_list_cell_detail, objects);
        this.context = context;
        this.items = objects;
        initInflater();
    }

    /**
     * The inflater is left null when no context is given, and getView then creates no new cell.
     */
    private void initInflater() {
        if (context != null)
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so row ids cannot tell rows apart.
        return 0;
    }

    @Override
    public void clear() {
        if (items != null)
            items.clear();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public SectionListItem getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VideoListViewHolder viewHolder = null;
        if (convertView == null) {
            if (inflater != null) {
                // The inflate call passes a null parent, so the root's layout parameters are not
                // resolved against the list.
                convertView = inflater.inflate(R.layout.ui_video_list_cell_detail, null);
                viewHolder = new VideoListViewHolder(convertView);
                convertView.setTag(viewHolder);
            }
        } else {
            viewHolder = (VideoListViewHolder) convertView.getTag();
        }

        // Binding runs only when the cell is a LinearLayout. This also skips it when no cell could
        // be inflated and convertView is still null, in which case null is returned.
        if (convertView instanceof LinearLayout) {
            SectionListItem section = items.get(position);
            // The section entry's payload is cast to AppCommonData, so each entry must wrap a
            // video item.
            AppCommonData video = (AppCommonData) section.getItem();
            video.initImageParams();
            viewHolder.updateViews(sortType, video);
            if (viewHolder.getChannelThumb() != null) {
                BindingUtilityKt.loadVideoImage(viewHolder.getChannelThumb(), video.getThumbnailURL());
            }
        }
        return convertView;
    }

    public void setNewVideosData(List<SectionListItem> listOfVideos) {
        this.items = listOfVideos;
        notifyDataSetChanged();
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }
}
