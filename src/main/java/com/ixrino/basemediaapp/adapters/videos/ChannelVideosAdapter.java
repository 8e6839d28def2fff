/*
 * Feeds a list view with video cells built from a list of AppCommonData items. getView reuses a
 * recycled cell through the VideoListViewHolder stored in its tag and asks each item to set up its
 * image parameters. It then passes the current sort type to the holder and loads the thumbnail.
 * The list reference is shared with the caller: clear empties that same list, and setNewVideosData
 * swaps it and refreshes the view.
 */
package com.ixrino.basemediaapp.adapters.videos;

import android.view.View;
import android.view.ViewGroup;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.base.AppCommonBaseAdapter;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.utility.utilities.BindingUtilityKt;
import com.ixrino.basemediaapp.viewholder.VideoListViewHolder;

import java.util.List;

public class ChannelVideosAdapter extends AppCommonBaseAdapter {
    /**
     * Assigned directly rather than copied, so changes the caller makes to the list show up on the
     * next redraw.
     */
    protected List<AppCommonData> videos;
    private String sortType;

    public ChannelVideosAdapter(List<AppCommonData> listOfVideos) {
        this.videos = listOfVideos;
    }

    /**
     * Empties the caller's list in place and does not call notifyDataSetChanged.
     */
    public void clear() {
        if (videos != null)
            videos.clear();
    }

    @Override
    public int getCount() {
        return videos != null ? videos.size() : 0;
    }

    @Override
    public AppCommonData getItem(int position) {
        return videos != null ? videos.get(position) : null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        VideoListViewHolder viewHolder;
        // A null convertView means there is no recycled cell, so a new one is inflated and its
        // holder is stored in the tag for later reuse.
        if (convertView == null) {
            convertView = inflateView(parent, R.layout.ui_video_list_cell_detail);
            viewHolder = new VideoListViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (VideoListViewHolder) convertView.getTag();
        }
        AppCommonData video = videos.get(position);
        video.initImageParams();
        viewHolder.updateViews(sortType, video);
        // Thumbnail loading is skipped when the layout has no channel thumb view or the item has
        // no URL; the URL is set as the image view's tag before the load starts.
        if (viewHolder.getChannelThumb() != null && video.getThumbnailURL() != null) {
            viewHolder.getChannelThumb().setTag(video.getThumbnailURL());
            BindingUtilityKt.loadVideoImage(viewHolder.getChannelThumb(), video.getThumbnailURL());
        }
        return convertView;
    }

    public void setNewVideosData(List<AppCommonData> listOfVideos) {
        this.videos = listOfVideos;
        notifyDataSetChanged();
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

}
