/*
 * Shows a mixed list of heading rows, category rows and gallery rows. getView first looks for a
 * PhotoCategory whose id is "-5" and returns a plain TextView heading for it. Any other item gets
 * a reused or inflated row with a background that alternates by position. bindData then fills
 * titleView and descriptionView and sets thumbnailUrl, which loadThumbnail reads. These fields
 * carry per-row state from one call to the next, so for each row bindData has to run before
 * loadThumbnail.
 */
package com.ixrino.basemediaapp.adapters.photos;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.base.AppCommonBaseAdapter;
import com.ixrino.basemediaapp.base.AppMediaApplication;
import com.ixrino.basemediaapp.common.utility.utilities.BindingUtilityKt;
import com.ixrino.basemediaapp.model.photos.AppCommanPhotoData;
import com.ixrino.basemediaapp.model.photos.PhotoCategory;
import com.ixrino.basemediaapp.model.photos.PhotosGallery;

import java.util.List;

public class PhotosListAdapter extends AppCommonBaseAdapter {

    /**
     * These point at the views of the row currently being bound and are replaced on every getView
     * call.
     */
    public TextView titleView;
    public TextView descriptionView;
    public final List<AppCommanPhotoData> photoList;
    /**
     * Set by bindData and read by loadThumbnail for the same row.
     */
    public String thumbnailUrl;

    public PhotosListAdapter(List<AppCommanPhotoData> photoList) {
        this.photoList = photoList;
    }

    @Override
    public int getCount() {
        return photoList != null ? photoList.size() : 0;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {

        AppCommanPhotoData item = photoList.get(pos);

        // Category id "-5" marks a section heading row
        if (item instanceof PhotoCategory) {
            PhotoCategory category = (PhotoCategory) item;
            if (category.getCategoryId().equals("-5")) {
                // A recycled view is reused for a heading only if it is already a TextView;
                // otherwise the heading layout is inflated.
                TextView tv = view instanceof TextView
                        ? (TextView) view
                        : (TextView) inflateView(parent, R.layout.ui_common_photo_heading_view);
                // Concatenating with "" turns a null title into the text "null" instead of
                // throwing.
                tv.setText("" + category.getTitle());
                return tv;
            }
        }

        // A recycled TextView is a heading cell and cannot hold a data row, so a fresh row layout
        // is inflated in that case too.
        View row = view == null || view instanceof TextView
                ? inflateView(parent, R.layout.ui_photos_list_row)
                : view;

        // Even positions get the dark colour and odd ones the simple colour: 0 dark, 1 simple, 2
        // dark. Heading rows count toward the position.
        row.setBackgroundResource(
                (pos % 2 == 0) ? R.color.list_row_dark : R.color.list_row_simple
        );

        titleView = row.findViewById(R.id.ui_photo_list_tittle);
        descriptionView = row.findViewById(R.id.ui_photo_list_des);

        bindData(item);

        ImageView imageView = row.findViewById(R.id.ui_videoListImage);
        // loadThumbnail replaces this position tag with the URL whenever thumbnailUrl is non-null,
        // so the position stays only when there is no URL.
        imageView.setTag(pos);
        loadThumbnail(imageView);

        return row;
    }

    /**
     * With a null URL the image is still loaded with null and the tag is left untouched.
     */
    public final void loadThumbnail(ImageView imageView) {
        if (imageView != null && thumbnailUrl != null) {
            imageView.setTag(thumbnailUrl);
            BindingUtilityKt.loadGalleryImage(imageView, thumbnailUrl);
        } else if (imageView != null) {
            BindingUtilityKt.loadGalleryImage(imageView, null);
        }
    }

    /**
     * Heading categories (id "-5") change nothing here, so the fields keep the values of the
     * previous row.
     */
    public final void bindData(AppCommanPhotoData data) {
        if (data instanceof PhotoCategory) {
            PhotoCategory category = (PhotoCategory) data;
            if (!category.getCategoryId().equals("-5")) {
                titleView.setText(category.getTitle());
                // For example, a gallery count of 3 gives "3 " followed by the localized galleries
                // label and a trailing space.
                String info = category.getGalleryCount() + " " +
                        AppMediaApplication.getInstance().getString(R.string.tv_photos_total_galleries) + " ";
                descriptionView.setText(info);
                thumbnailUrl = category.getThumbnailurl();
            }
        } else if (data instanceof PhotosGallery) {
            PhotosGallery gallery = (PhotosGallery) data;
            titleView.setText(gallery.getTitle());
            descriptionView.setText(gallery.getDescription());
            thumbnailUrl = gallery.getThumbnailurl();
        }
    }

    public void removeListOtherThen(int vodCategoryType) {
    }

    @Override
    public AppCommanPhotoData getItem(int position) {
        return photoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position also serves as the item id.
        return position;
    }
}
