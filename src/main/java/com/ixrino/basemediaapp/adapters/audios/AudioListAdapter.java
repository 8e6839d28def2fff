/*
 * Fills audio list rows from a list of AppCommonData, reusing the AudioListViewHolder kept in each
 * row's tag. For each position, getView prepares the item's image parameters and lets the holder
 * fill its views using the current sortType. It then loads the thumbnail when a URL exists.
 * setNewAudiosData swaps the list and refreshes, while setSortType only stores the key for rows
 * bound later.
 */
package com.ixrino.basemediaapp.adapters.audios;

import android.view.View;
import android.view.ViewGroup;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.base.AppCommonBaseAdapter;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.utility.utilities.BindingUtilityKt;
import com.ixrino.basemediaapp.viewholder.AudioListViewHolder;

import java.util.List;

public class AudioListAdapter extends AppCommonBaseAdapter {

    public List<AppCommonData> audios;
    /**
     * Passed to the holder on every bind; rows already drawn keep the old key until the list
     * redraws.
     */
    public String sortType;

    public AudioListAdapter(List<AppCommonData> audios) {
        this.audios = audios;
    }

    public void clear() {
        if (audios != null) {
            audios.clear();
        }
    }

    @Override
    public int getCount() {
        return audios != null ? audios.size() : 0;
    }

    @Override
    public AppCommonData getItem(int position) {
        return audios != null ? audios.get(position) : null;
    }

    @Override
    public View getView(int position, View rowView, ViewGroup parent) {

        AudioListViewHolder holder;
        // A new row gets a fresh holder stored as its tag, and a recycled row gets back the holder
        // made when it was inflated.
        if (rowView == null) {

            rowView = inflateView(parent, R.layout.ui_audio_list_cell_detail);

            holder = new AudioListViewHolder(rowView);

            rowView.setTag(holder);

        } else {
            holder = ((AudioListViewHolder) rowView.getTag());
        }

        AppCommonData mediaData = audios.get(position);

        // Runs on every bind, before the holder or the thumbnail code reads the item.
        mediaData.initImageParams();

        holder.updateViews(sortType, mediaData);

        // The tag is set to the same URL that loadAudioImage then receives; both steps are skipped
        // when the row has no thumbnail view or the item has no URL.
        if (holder.getChannelThumb() != null) {
            if (mediaData.getThumbnailURL() != null) {
                holder.getChannelThumb().setTag(mediaData.getThumbnailURL());

                BindingUtilityKt.loadAudioImage(holder.getChannelThumb(),
                        mediaData.getThumbnailURL());
            }
        }

        return rowView;
    }

    /**
     * Keeps the caller's list reference rather than a copy, then refreshes the view.
     */
    public void setNewAudiosData(List<AppCommonData> audios) {
        this.audios = audios;
        notifyDataSetChanged();
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

}
