/*
 * Shows documents as rows with a title, a saved or partly downloaded marker, and a favorite icon.
 * setDocumentsData copies the given documents into the adapter's own list, which getCount and
 * getView then read.
 */
package com.ixrino.basemediaapp.adapters.documents;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.base.AppCommonBaseAdapter;
import com.ixrino.basemediaapp.common.data.AppCommonData;

import java.util.ArrayList;
import java.util.List;

public class DocumentsListAdapter extends AppCommonBaseAdapter {

    public List<AppCommonData> documents = new ArrayList<>();

    @Override
    public int getCount() {
        return documents.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the document, and getItemId does the same.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflateView(parent, R.layout.ui_documents_list_cell);
        }

        TextView documentTitle = view.findViewById(R.id.ui_documents_list_cell_documentsTitle);
        ImageView imageView = view.findViewById(R.id.ui_documents_list_cell_fav_icon);
        ImageView savedImage = view.findViewById(R.id.ui_documents_list_cell_saved_purchased);

        String description = documents.get(position).getDescription();
        // A null or empty description clears the title's text.
        if (description != null && description.length() > 0) {
            documentTitle.setText(description);
        } else {
            documentTitle.setText("");
        }

        AppCommonData document = documents.get(position);

        // Saved takes precedence over partly downloaded. With neither, the marker is made
        // INVISIBLE, so it keeps its space in the row. The favorite icon below uses GONE and gives
        // up its space.
        if (document.isSaved()) {
            savedImage.setImageResource(R.drawable.save_tag);
            savedImage.setVisibility(View.VISIBLE);
        } else if (document.isPartialDownloaded()) {
            savedImage.setImageResource(R.drawable.ic_download_incomplete);
            savedImage.setVisibility(View.VISIBLE);
        } else {
            savedImage.setVisibility(View.INVISIBLE);
        }

        if (document.isFavorite()) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }

        return view;
    }

    public void setDocumentsData(List<AppCommonData> documents) {
        // Clears and refills the adapter's own list instead of keeping the caller's list. Later
        // changes to the caller's list therefore do not reach the rows. It does not notify, so the
        // caller must refresh the list.
        if (this.documents != null) {
            this.documents.clear();
        } else {
            this.documents = new ArrayList<>();
        }
        this.documents.addAll(documents);
    }
}
