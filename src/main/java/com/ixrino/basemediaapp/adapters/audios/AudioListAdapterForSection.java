/*
 * Binds a sectioned audio list, where each SectionListItem wraps an AppCommonData, into the same
 * detail cell and AudioListViewHolder that the plain audio list uses. The constructor hands the
 * list to ArrayAdapter, but getCount, getItem and clear are overridden to use the sections field,
 * so setNewAudiosData can swap lists. getView inflates through the LayoutInflater from
 * initInflater and binds only when it has a LinearLayout row.
 */
package com.ixrino.basemediaapp.adapters.audios;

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
import com.ixrino.basemediaapp.viewholder.AudioListViewHolder;

import java.util.List;

public class AudioListAdapterForSection extends ArrayAdapter<SectionListItem> {

    /**
     * Used by initInflater; a null context leaves layoutInflater null, and then no new rows get
     * inflated.
     */
    public final Context        context;
    public List<SectionListItem> sections;
    public LayoutInflater      layoutInflater;
    public String sortKey;

    public AudioListAdapterForSection(Context context, List<SectionListItem> sections) {
        super(context, R.layout.ui_audio_list_cell_detail, sections);
        this.context = context;
        this.sections = sections;
        initInflater();
    }

    /**
     * Looks up the inflater system service once, during construction.
     */
    public final void initInflater() {
        if (context != null) {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
    }

    /**
     * Empties the sections list itself instead of calling ArrayAdapter's clear, and does not
     * notify the view.
     */
    @Override
    public void clear() {
        if (sections != null) {
            sections.clear();
        }
    }

    @Override
    public int getCount() {
        return sections != null ? sections.size() : 0;
    }

    /**
     * Every row reports the same ID, 0.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public SectionListItem getItem(int position) {
        return sections != null ? sections.get(position) : null;
    }

    @Override
    public View getView(int position, View rowView, ViewGroup parent) {

        AudioListViewHolder holder = null;
        // A new row is inflated with no parent and gets its holder as the tag; without an
        // inflater, both the row and the holder stay null.
        if (rowView == null) {

            if (layoutInflater != null) {
                rowView = layoutInflater.inflate(R.layout.ui_audio_list_cell_detail, null);

                holder = new AudioListViewHolder(rowView);

                rowView.setTag(holder);

            }

        } else {
            holder = ((AudioListViewHolder) rowView.getTag());
        }

        // Binding runs only for a LinearLayout row; a null row fails instanceof, so it is skipped
        // as well.
        if (rowView instanceof LinearLayout) {
            // The cast requires every section item to wrap an AppCommonData.
            AppCommonData mediaData = (AppCommonData) sections.get(position).getItem();

            mediaData.initImageParams();

            holder.updateViews(sortKey, mediaData);

            if (holder.getChannelThumb() != null) {
                if (mediaData.getThumbnailURL() != null) {
                    holder.getChannelThumb().setTag(mediaData.getThumbnailURL());

                    BindingUtilityKt.loadAudioImage(holder.getChannelThumb(),
                            mediaData.getThumbnailURL());
                }
            }
        }

        return rowView;
    }

    /**
     * getCount and getItem read this field, so they follow the new list at once, even though
     * ArrayAdapter still holds the list given to the constructor.
     */
    public void setNewAudiosData(List<SectionListItem> sections) {
        this.sections = sections;
        notifyDataSetChanged();
    }

    /**
     * Stores the key that getView passes to updateViews on each later bind.
     */
    public void setSortByAcquiredDate(String sortKey) {
        this.sortKey = sortKey;
    }
}
