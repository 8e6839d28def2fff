/*
 * Shows a swipeable full-screen viewer over a photo list held in a static field, which the grid
 * screen fills through setGridItemsList and setCallingActivity before the activity starts. The
 * intent supplies the start index, the title and a favourites-only flag; onCreate builds the views
 * and the pager, and onResume jumps to the stored index. Buttons, navigation-handler messages and
 * swipes all move the shared index, and onPageSelected refreshes the counter, the favourite state
 * and the arrow visibility from it. In the favourites view, toggling a favourite removes that
 * photo and rebuilds the pager. On leaving, the current index goes back to the grid and the static
 * list is cleared.
 */
package com.ixrino.basemediaapp.activities.photos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.activities.base.AppCommonDetailActivity;
import com.ixrino.basemediaapp.analytics.AnalyticsTracker;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.UtilityAnimations;
import com.ixrino.basemediaapp.common.utility.utilities.DataUtility;
import com.ixrino.basemediaapp.config.AppConfig;
import com.ixrino.basemediaapp.listeners.CommonListeners;
import com.ixrino.basemediaapp.model.photos.AppCommanPhotoData;
import com.ixrino.basemediaapp.model.photos.PhotoData;
import com.ixrino.basemediaapp.views.GalleryViewPager;
import com.ixrino.basemediaapp.views.ZoomableImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class PhotoGalleryActivity extends AppCommonDetailActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * true if only favourite photos are shown
     */
    public Boolean isFavoriteView;
    public String galleryTitle;
    /**
     * Shared by every instance and by static helpers; initGalleryViews calls size() on it, so it
     * must be set before the activity is created or a NullPointerException follows. It is set to
     * null in onDestroy and in removeNonFavorites.
     */
    public static List<AppCommanPhotoData> gridItems = null;

    public PhotoGalleryActivity.PhotoPagerAdapter pagerAdapter;
    public GalleryViewPager photoPager;
    public ProgressBar loader;
    public ImageButton deleteButton;
    public ImageButton nextButton;
    public ImageButton previousButton;
    public ImageButton backButton;
    public TextView countText;
    public TextView headingText;
    public Context context;

    public ImageButton btnFavorites;
    public MenuItem itemFavorites;

    /**
     * Position of the shown photo in gridItems; onPageSelected, the arrow methods,
     * resetToFirstPhoto and the intent extra all write it.
     */
    public int index = -1;
    /**
     * Starts at -1 and is set to gridItems.size() in initGalleryViews; removeCurrentPhoto sets it
     * again after each removal.
     */
    public int totalCount = -1;

    /**
     * Each ZoomableImageView gets this handler through getHandler; a message with what 1 steps
     * back, 2 steps forward, and any other value is ignored.
     */
    public final Handler navigationHandler = new Handler() {
        @Override
        public void handleMessage(Message inputMessage) {
            switch (inputMessage.what) {
                case 1:
                    showPreviousPhoto();
                    break;
                case 2:
                    showNextPhoto();
                    break;
            }
        }
    };

    /**
     * Static, so it outlives this activity; each exit path uses it to tell the grid which page to
     * show.
     */
    public static PhotoGridActivity callingActivity;

    public static void setCallingActivity(PhotoGridActivity activity) {
        callingActivity = activity;
    }

    public static void setGridItemsList(List<AppCommanPhotoData> items){
        gridItems = items;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras() must not be null, so the launching intent has to carry these extras.
        index = getIntent().getExtras().getInt("index");
        galleryTitle = getIntent().getExtras().getString("galleryTitle");
        isFavoriteView = getIntent().getExtras().getBoolean("is_favorite");
        // In the favourites view the title comes from one of two string resources chosen by
        // AppConfig.MAIN_FAVORITES_TAB_ON; otherwise the intent's gallery title is used.
        getSupportActionBar().setTitle(isFavoriteView ? getString((AppConfig.MAIN_FAVORITES_TAB_ON) ? R.string.header_main_favorite_photos : R.string.header_more_favorite_photos) : galleryTitle);
        setContentView(R.layout.ui_photo_gallery);
        context = this;
        initGalleryViews();
        // Builds a provisional count from fields set during initGalleryViews; getAndOpenPhoto in
        // onResume replaces this text with the formatted count.
        countText.setText(index + 1 + " / " + (totalCount + 1));
    }

    public final void initGalleryViews() {

        deleteButton = (ImageButton) findViewById(R.id.ui_photo_gallery_btn_large_photo_delete);
        nextButton = (ImageButton) findViewById(R.id.ui_photo_gallery_large_photo_btn_next);
        previousButton = (ImageButton) findViewById(R.id.ui_photo_gallery_large_photo_btn_prev);
        backButton = (ImageButton) findViewById(R.id.ui_photo_gallery_large_photo_back_btn);

        // Only the delete and favourite buttons are null-checked here; the navigation buttons,
        // count text and pager are assumed to exist in the layout.
        if (deleteButton != null) {
            deleteButton.setOnClickListener(this);
        }
        nextButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        countText = (TextView) findViewById(R.id.ui_photo_gallery_large_photo_txt_count);
        AnalyticsTracker.getInstance().trackPhotoViewedEvent(this, galleryTitle);
        headingText = (TextView) findViewById(R.id.ui_photo_gallery_text_heading);

        // Favourites view cannot delete, so the delete button is hidden; this line assumes the
        // button exists when the flag is set.
        if (isFavoriteView)
            deleteButton.setVisibility(View.GONE);
        if (headingText != null)
            headingText.setText(galleryTitle);


        btnFavorites = (ImageButton) findViewById(R.id.ui_photo_gallery_top_header_button_favorite);

        if (btnFavorites != null) {
            btnFavorites.setOnClickListener(this);
        }

        totalCount = gridItems.size();

        photoPager = (GalleryViewPager) findViewById(R.id.ui_photo_gallery_large_photo_gallery);
        // Keeps one page on each side of the current one alive, so adjacent photos are usually
        // already loaded when swiped to.
        photoPager.setOffscreenPageLimit(1);
        pagerAdapter = new PhotoGalleryActivity.PhotoPagerAdapter(gridItems);
        photoPager.setAdapter(pagerAdapter);
        photoPager.setOnPageChangeListener(this);

        loader = (ProgressBar) findViewById(R.id.photo_loader);
    }

    /**
     * Rebuilds the pager and adapter only when photoPager is null, then jumps without animation.
     * The count uses the tv_gallery_image format with a 1-based position, so pos 0 of 5 is
     * formatted with 1 and 5.
     */
    public void getAndOpenPhoto(int pos) {
        if (photoPager == null) {
            photoPager = (GalleryViewPager) findViewById(R.id.ui_photo_gallery_large_photo_gallery);

            photoPager.setOffscreenPageLimit(1);
            pagerAdapter = new PhotoGalleryActivity.PhotoPagerAdapter(gridItems);
            photoPager.setAdapter(pagerAdapter);
            photoPager.setOnPageChangeListener(this);
        }
        photoPager.setCurrentItem(pos, false);
        countText.setText(String.format(getString(R.string.tv_gallery_image), (pos + 1), (totalCount)));
        setFavorite(pos);
        adjustButtonsVisibility();
    }

    /**
     * show previous photo
     */
    public void showPreviousPhoto() {
        // Lower bound: at index 0 nothing happens. The animated setCurrentItem also fires
        // onPageSelected, which writes the same index again and refreshes the favourite state and
        // arrows.
        if (index > 0) {
            --index;
            photoPager.setCurrentItem(index, true);
            countText.setText(String.format(context.getString(com.ixrino.basemediaapp.R.string.tv_gallery_image), (index + 1), (totalCount)));
        }
    }

    /**
     * show next photo
     */
    public void showNextPhoto() {
        // Upper bound is totalCount - 1; with 5 photos, index 4 stops here.
        if (index < (totalCount - 1)) {
            ++index;
            photoPager.setCurrentItem(index, true);
            countText.setText(String.format(context.getString(com.ixrino.basemediaapp.R.string.tv_gallery_image), (index + 1), (totalCount)));
        }

    }

    /**
     * asks for confirmation, then clears the Glide cache and closes the gallery
     */
    public void deleteSavedFile() {
        // With a null or empty list no dialog is shown and nothing happens.
        if (gridItems != null && gridItems.size() > 0) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(this.getString(R.string.msg_confirm_deletion));
            builder
                    .setMessage(this.getString(R.string.msg_photos_delete_warning))
                    .setCancelable(true)
                    .setPositiveButton(context.getString(R.string.btn_yes), (dialog, id) -> clearCacheAndFinish(dialog, id))
                    .setNegativeButton(this.getString(R.string.btn_cancel), null);
            final AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Runs only from the dialog's positive button; dialog and id are unused.
     */
    private void clearCacheAndFinish(DialogInterface dialog, int id) {

        DataUtility.clearGlideCache();
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.photo_delete_and_favorite, menu);
        // Kept so setFavorite and toggleFavorite can swap the menu icon later.
        itemFavorites = menu.findItem(R.id.photo_marke_favorite);

        if (isFavoriteView) {
            menu.removeItem(R.id.delete_album);
        }
        // Menu creation can come after the first page selection, so the icon is synced to the
        // current photo here.
        setFavorite(index);
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.equals(deleteButton)) {
            deleteSavedFile();
        } else if (v.equals(previousButton)) {
            showPreviousPhoto();
        } else if (v.equals(nextButton)) {
            showNextPhoto();
        } else if (v.equals(backButton)) {
            // Tells the grid the current position before closing; onDestroy reports the same index
            // again.
            if (callingActivity != null) {
                callingActivity.setPageNumberBasedOnCurrentImge(index);
            }
            finish();
        } else if (v.equals(btnFavorites)) {
            toggleFavorite();

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.delete_album) {
            deleteSavedFile();
        }

        if (item.getItemId() == R.id.photo_marke_favorite) {
            toggleFavorite();
        }

        // The home/up item calls the base class back handling rather than this class's
        // onBackPressed; every item returns true.
        if (item.getItemId() == android.R.id.home) {
            this.setmIndicator(5);
            super.onBackPressed();
        }
        return true;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * Positions past the end of the list are ignored. The menu icon and heading are updated only
     * inside the btnFavorites null check, so without that button neither changes.
     */
    public void setFavorite(int position) {
        if (gridItems != null && position < gridItems.size()) {
            PhotoData data = (PhotoData) gridItems.get(position);
            if (data != null) {
                if (btnFavorites != null) {
                    btnFavorites.setSelected(data.isFavorite());

                    if (itemFavorites != null && data.isFavorite()) {
                        itemFavorites.setIcon(R.drawable.fav_yes);
                    } else {
                        if (itemFavorites != null)
                            itemFavorites.setIcon(R.drawable.fav_no);
                    }

                    if (headingText != null)
                        headingText.setText("" + data.getAlbumOfPhoto().getTitle());
                }
            }
        }
    }

    /**
     * Single point where swipes and programmatic page changes sync index, count text, favourite
     * state and arrows.
     */
    @Override
    public void onPageSelected(int i) {
        index = i;
        countText.setText(String.format(context.getString(R.string.tv_gallery_image), (index + 1), (totalCount)));
        setFavorite(i);
        adjustButtonsVisibility();

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Examples with 5 photos: index 0 hides previous, index 2 shows both via hasNeighbourPhotos,
     * index 4 hides next. With 1 photo at index 0 both arrows are hidden. When no branch matches,
     * visibility is left as it was.
     */
    public void adjustButtonsVisibility() {
        if (index == 0 && totalCount > 1) {
            previousButton.setVisibility(View.INVISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        } else if (index == 0 && totalCount == 1) {
            previousButton.setVisibility(View.INVISIBLE);
            nextButton.setVisibility(View.INVISIBLE);
        } else if (hasNeighbourPhotos()) {
            previousButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        } else if (index == totalCount - 1 && index > 0 && totalCount > 0) {
            previousButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onResume() {
        getAndOpenPhoto(index);
        UtilityAnimations.topToDown(this, findViewById(R.id.ui_photo_gallery_btn_header_holder));
        super.onResume();
    }


    /**
     * Pages are ZoomableImageViews; each view object is also the page key, as isViewFromObject
     * compares them directly.
     */
    public class PhotoPagerAdapter extends PagerAdapter {

        /**
         * Views are cached by position and kept after destroyItem, so revisiting a position reuses
         * the same view and loads into it again.
         */
        public final Map<Integer, ZoomableImageView> viewCache = new HashMap<>();
        public final List<AppCommanPhotoData> photos;

        public PhotoPagerAdapter(List<AppCommanPhotoData> models) {
            photos = models;
        }

        @Override
        public int getCount() {
            // Null list gives zero pages and a debug log entry.
            if (photos != null)
                return photos.size();
            DebugHelper.printData("PhotoGalleryActivity", "sharedData getIsFavorite null");
            return 0;
        }

        @NotNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The loader is shown for every page created, including offscreen neighbours, and each
            // of the three Glide callbacks hides it.
            showProgressFor(PhotoGalleryActivity.this);
            ZoomableImageView preview;
            if (viewCache.containsKey(position)) {
                preview = viewCache.get(position);
            } else {
                // The navigation handler is passed in so the image view can post messages that
                // step between photos.
                preview = new ZoomableImageView(PhotoGalleryActivity.this, getHandler(PhotoGalleryActivity.this));
                viewCache.put(position, preview);
            }

            final ZoomableImageView zoomView = preview;
            Glide.with(preview)
                    .load(((PhotoData) photos.get(position)).getLargeURL())
                    .placeholder(R.drawable.photo_icon)
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            hideProgressFor(PhotoGalleryActivity.this);
                            // The loaded drawable is cast to BitmapDrawable to get a bitmap for
                            // the zoomable view.
                            Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                            zoomView.setBitmap(bitmap);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            hideProgressFor(PhotoGalleryActivity.this);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            hideProgressFor(PhotoGalleryActivity.this);
                            // When the load is cleared, the placeholder bitmap is put back if one
                            // is given.
                            if (placeholder != null) {
                                Bitmap bitmap = ((BitmapDrawable) placeholder).getBitmap();
                                zoomView.setBitmap(bitmap);
                            }
                        }
                    });

            preview.setBackgroundColor(getResources().getColor(R.color.transparent));
            // Inserts at index 0 of the container; the same view is returned as the page key.
            container.addView(preview, 0);
            return preview;
        }

        @Override
        public boolean isViewFromObject(View v, @NonNull Object k) {
            return (v.equals(k));
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object view) {
            DebugHelper.printData("PhotoGalleryActivity", "View getIsFavorite now calling for " + position);
            // Only detaches the view; it stays in viewCache.
            container.removeView((View) view);

        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            ((GalleryViewPager) container).setmCurrentView((ZoomableImageView) object);
        }

    }

    /**
     * True only for a middle photo: with 5 photos, indexes 1 to 3.
     */
    public final boolean hasNeighbourPhotos() {
        return index > 0 && totalCount > index && index < (totalCount - 1);
    }


    /**
     * Drops every non-favourite photo from the list, tells the grid which page to show and closes the gallery.
     */
    public final void removeNonFavorites() {
        int newIndex = index;
        // Chosen before the list is filtered so its new position can be found afterwards.
        PhotoData newIndexPhoto = getCurrentPhotoData();
        boolean anyRemoved = false;
        if (gridItems != null) {
            // i advances only when the item is kept, because remove shifts later items down.
            // Example [F, N, N, F]: i=0 kept, i=1 removed, i=1 removed, i=1 kept, leaving [F, F].
            for (int i = 0; i < gridItems.size(); ) {
                if (!((PhotoData) gridItems.get(i)).isFavorite()) {
                    gridItems.remove(i);
                    if (!anyRemoved) {
                        anyRemoved = true;
                    }
                } else {
                    i++;
                }
            }
            // Listeners are notified only when something was removed; otherwise the original index
            // is reported unchanged.
            if (anyRemoved) {
                CommonListeners.getInstance().notifyListDataChanged(ObjectType.PHOTO);
                if(newIndexPhoto != null){
                    // indexOf gives the photo's position in the filtered list; -1, or no chosen
                    // photo, falls back to page 0.
                    newIndex = gridItems.indexOf(newIndexPhoto);
                    if(newIndex == -1){
                        newIndex = 0;
                    }
                }else {
                    newIndex = 0;
                }
            }

            if (callingActivity != null) {
                callingActivity.setPageNumberBasedOnCurrentImge(newIndex);
            }
        }
        // Cleared before finish so a later gallery cannot see this list.
        gridItems = null;
        finish();
    }


    /**
     * After a removal: an empty list closes the gallery through removeNonFavorites, an in-range
     * index is redisplayed, and an index past the end goes to the first photo. Example: 3 photos,
     * index 2 removed, totalCount 2, so index 2 is past the end and resets to 0.
     */
    public final void refreshAfterRemoval() {
        if (totalCount == 0) {
            removeNonFavorites();
        } else if (index <= (totalCount - 1)) {
            showCurrentPhoto();
        } else {
            resetToFirstPhoto();
        }

    }

    public static Handler getHandler(PhotoGalleryActivity instance) {
        return instance.navigationHandler;
    }

    public final void resetToFirstPhoto() {
        // Acts only if index is past the end and photos remain; otherwise nothing changes.
        if (index >= totalCount && totalCount > 0) {
            index = 0;
            showCurrentPhoto();
        }
    }


    /**
     * Reads the photo at index with no bounds check; the photo object writes its new state to
     * storage itself. The view then follows the new state through the button and menu icon, which
     * must both be present.
     */
    public final void toggleFavorite() {
        PhotoData photo = (PhotoData) gridItems.get(index);
        if (photo != null) {
            photo.updateFavouriteAndDB(this);
            btnFavorites.setSelected(photo.isFavorite());
            if (photo.isFavorite()) {
                itemFavorites.setIcon(R.drawable.fav_yes);
            } else {
                itemFavorites.setIcon(R.drawable.fav_no);
            }
        }
        // In the favourites view the current photo is removed after every toggle.
        if (isFavoriteView) {
            removeCurrentPhoto();
        }
    }

    /**
     * A fresh adapter replaces the old one because its view cache is keyed by the old positions,
     * which shift after the removal.
     */
    public final void removeCurrentPhoto() {
        gridItems.remove(index);
        totalCount = gridItems.size();
        pagerAdapter = new PhotoGalleryActivity.PhotoPagerAdapter(gridItems);
        photoPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        refreshAfterRemoval();
        adjustButtonsVisibility();
        CommonListeners.getInstance().notifyListDataChanged(ObjectType.PHOTO);
    }

    public final boolean isCurrentFavorite() {
        // Bounds check first, so an index left past the end by a removal gives false rather than
        // an exception.
        return !(index >= gridItems.size()) && ((PhotoData) gridItems.get(index)).isFavorite();
    }

    public final void showCurrentPhoto() {
        photoPager.setCurrentItem(index,false);
        // Count text here joins the numbers with the msg_of string instead of the tv_gallery_image
        // format used elsewhere.
        countText.setText(index + 1+ context.getString(R.string.msg_of) + totalCount);
        // Needs btnFavorites to be present and index within gridItems.
        btnFavorites.setSelected(((PhotoData) (gridItems.get(index))).isFavorite());

        if (itemFavorites != null && ((PhotoData) (gridItems.get(index))).isFavorite()) {
            itemFavorites.setIcon(R.drawable.fav_yes);
        } else {
            if (itemFavorites != null)
                itemFavorites.setIcon(R.drawable.fav_no);
        }


    }

    /**
     * If the current photo is a favourite it is returned. Otherwise the finder runs; when it
     * reports a hit the result stays null, and when it does not, the last photo it inspected is
     * returned.
     */
    public final PhotoData getCurrentPhotoData() {
        PhotoData result = null;
        if (isCurrentFavorite()) {
            result = (PhotoData) gridItems.get(index);
        } else {
            FavoritePhotoFinder finder = new FavoritePhotoFinder(result).findNearestFavorite();
            if (finder.isFound()) {
                result = null;
            } else {
                result = finder.getPhoto();
            }
        }
        return result;
    }

    public static int getIndex(PhotoGalleryActivity instance) {
        return instance.index;
    }

    public static int getTotalCount(PhotoGalleryActivity instance) {
        return instance.totalCount;
    }

    public static List getGridItems() {
        return gridItems;
    }

    /**
     * Searches backwards from the current index, then forwards, for a favourite photo.
     */
    public class FavoritePhotoFinder {

        public PhotoData photo;
        public boolean found;

        public FavoritePhotoFinder(PhotoData photo) {
            this.photo = photo;
        }

        public boolean isFound() {
            return found;
        }

        public PhotoData getPhoto() {
            return photo;
        }

        public FavoritePhotoFinder findNearestFavorite() {

            // Scans from index down to 0 first, so a favourite at or before the current photo wins
            // over one after it.
            for (int prev = getIndex(PhotoGalleryActivity.this); prev >= 0; prev--) {
                if (this.checkFavoriteAt(prev)) {
                    return this;
                }
            }

            // Bounded by the activity's totalCount; checkFavoriteAt also checks the list size,
            // since the two can differ.
            for (int next = getIndex(PhotoGalleryActivity.this); next < getTotalCount(PhotoGalleryActivity.this); next++) {
                if (checkFavoriteAt(next)) {
                    return this;
                }
            }

            // When neither scan finds a favourite, photo still holds the last item inspected, not
            // the one passed to the constructor.
            found = false;
            return this;
        }

        /**
         * Every inspected item is stored in photo, even when it is not a favourite; found is set
         * only on a hit.
         */
        public boolean checkFavoriteAt(int pos) {
            if (pos < getGridItems().size()) {
                PhotoData data = (PhotoData) getGridItems().get(pos);
                photo = data;
                if (data.isFavorite()) {
                    found = true;
                    return true;
                }
            }
            return false;
        }
    }

    public final void showProgress() {
        // loader comes from the layout in initGalleryViews; calling this earlier would hit a null
        // field.
        loader.setVisibility(View.VISIBLE);

    }

    public static void showProgressFor(PhotoGalleryActivity obj) {
        obj.showProgress();
    }

    public final void hideProgress() {
        loader.setVisibility(View.GONE);
    }

    public static void hideProgressFor(PhotoGalleryActivity obj) {
        obj.hideProgress();
    }

    @Override
    public void onDestroy() {
        // Reports the final position back to the grid and drops the shared list whenever the
        // activity is destroyed, whatever the exit path.
        int newIndex = index;
        if (callingActivity != null) {
            callingActivity.setPageNumberBasedOnCurrentImge(newIndex);
        }
        gridItems = null;

        super.onDestroy();
    }
}
