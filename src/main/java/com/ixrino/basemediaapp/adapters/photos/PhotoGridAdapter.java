/*
 * Shows a list of photo entries as grid cells, each holding one thumbnail loaded by URL. getCount
 * and getView both treat a null list as empty. getView reuses a recycled cell when one is passed
 * in and otherwise inflates the cell layout.
 */
package com.ixrino.basemediaapp.adapters.photos;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.base.AppCommonBaseAdapter;
import com.ixrino.basemediaapp.common.utility.utilities.BindingUtilityKt;
import com.ixrino.basemediaapp.model.photos.AppCommanPhotoData;
import com.ixrino.basemediaapp.model.photos.PhotoData;

import java.util.List;

public class PhotoGridAdapter extends AppCommonBaseAdapter {

    public final List<AppCommanPhotoData> photoList;

    public PhotoGridAdapter(List<AppCommanPhotoData> photoList) {
        this.photoList = photoList;
    }

    @Override
    public int getCount() {
        return photoList != null ? photoList.size() : 0;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        if (photoList == null) {
            // With a null list getCount reports 0, so the grid normally never asks for a view
            // here.
            return null;
        }

        View row = view != null ? view : inflateView(parent, R.layout.ui_photos_grid_cell);

        ImageView imageView = row.findViewById(R.id.ui_photos_grid_cell_thumbnail);

        // Every element must be a PhotoData even though the list type is wider; any other element
        // makes this cast throw ClassCastException.
        AppCommanPhotoData info = (PhotoData) photoList.get(pos);

        if (imageView != null) {
            imageView.setTag(info.getThumbnailurl());
            BindingUtilityKt.loadGalleryImage(imageView, info.getThumbnailurl());
        }

        return row;
    }

    public List<AppCommanPhotoData> getmPhotoList() {
        return photoList;
    }
}
