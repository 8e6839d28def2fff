package com.ixrino.basemediaapp.adapters;

import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.ixrino.basemediaapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter that shows the rows of a linked adapter of SectionListItem with a header row before each
 * run of rows of the same section.
 * The linked adapter's items must be {@link SectionListItem}s, already ordered by section. Each
 * time the section changes from one item to the next, a header row (ui_section_view, the name in
 * ui_section_list_title) is put in between. Positions given to and by this adapter (getItem, the
 * click listener) count the header rows too: getItem returns the section name for a header and
 * the linked adapter's item (the SectionListItem) for a row. Header rows cannot be clicked.
 */
public class SectionListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    public static final int SECTION_BACKGROUND = 0xFFDDDDDD;

    public final LayoutInflater inflater;
    public final ListAdapter linkedAdapter;

    /**
     * One entry per row: the linked position of an item row, or -1 for a header row.
     */
    public final List<Integer> linkedPositions = new ArrayList<>();
    /**
     * One entry per row: the section the row belongs to (a header belongs to its own section).
     */
    public final List<String> rowSections = new ArrayList<>();

    public AdapterView.OnItemClickListener linkedListener;

    public final DataSetObserver linkedObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateSections();
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            updateSections();
            notifyDataSetInvalidated();
        }
    };

    public SectionListAdapter(LayoutInflater inflater, ListAdapter linkedAdapter) {
        this.inflater = inflater;
        this.linkedAdapter = linkedAdapter;
        linkedAdapter.registerDataSetObserver(linkedObserver);
        updateSections();
    }

    /**
     * Rebuilds the row table from the linked adapter.
     */
    public final synchronized void updateSections() {
        linkedPositions.clear();
        rowSections.clear();
        String currentSection = null;
        int count = linkedAdapter.getCount();
        for (int i = 0; i < count; i++) {
            String section = sectionOf(linkedAdapter.getItem(i));
            if (i == 0 || !section.equals(currentSection)) {
                linkedPositions.add(-1);
                rowSections.add(section);
                currentSection = section;
            }
            linkedPositions.add(i);
            rowSections.add(section);
        }
    }

    public static String sectionOf(Object item) {
        if (item instanceof SectionListItem && ((SectionListItem) item).getSection() != null) {
            return ((SectionListItem) item).getSection();
        }
        return "";
    }

    @Override
    public synchronized int getCount() {
        return linkedPositions.size();
    }

    public synchronized boolean isSection(int position) {
        return position >= 0 && position < linkedPositions.size() && linkedPositions.get(position) == -1;
    }

    /**
     * The linked adapter's position of a row, or -1 for a header row.
     */
    public synchronized int getLinkedPosition(int position) {
        return linkedPositions.get(position);
    }

    /**
     * The section of a row, header or item.
     */
    public synchronized String getSectionName(int position) {
        return rowSections.get(position);
    }

    @Override
    public Object getItem(int position) {
        if (isSection(position)) {
            return getSectionName(position);
        }
        return linkedAdapter.getItem(getLinkedPosition(position));
    }

    @Override
    public long getItemId(int position) {
        if (isSection(position)) {
            return -1;
        }
        return linkedAdapter.getItemId(getLinkedPosition(position));
    }

    @Override
    public int getViewTypeCount() {
        return linkedAdapter.getViewTypeCount() + 1;
    }

    /**
     * Header rows have their own view type, the last one.
     */
    @Override
    public int getItemViewType(int position) {
        if (isSection(position)) {
            return getViewTypeCount() - 1;
        }
        return linkedAdapter.getItemViewType(getLinkedPosition(position));
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return !isSection(position) && linkedAdapter.isEnabled(getLinkedPosition(position));
    }

    @Override
    public boolean hasStableIds() {
        return linkedAdapter.hasStableIds();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (isSection(position)) {
            return getSectionView(getSectionName(position), convertView, parent);
        }
        return linkedAdapter.getView(getLinkedPosition(position), convertView, parent);
    }

    /**
     * A header row showing section; convertView is reused when it is a header row.
     */
    public View getSectionView(String section, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null || view.findViewById(R.id.ui_section_list_title) == null) {
            view = inflater.inflate(R.layout.ui_section_view, parent, false);
            // Opaque, so the copy SectionListView pins over the rows hides them.
            if (view.getBackground() == null) {
                view.setBackgroundColor(SECTION_BACKGROUND);
            }
        }
        ((TextView) view.findViewById(R.id.ui_section_list_title)).setText(section);
        return view;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener linkedListener) {
        this.linkedListener = linkedListener;
    }

    /**
     * Passes clicks on item rows to the listener, with this adapter's position.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!isSection(position) && linkedListener != null) {
            linkedListener.onItemClick(parent, view, position, id);
        }
    }
}
