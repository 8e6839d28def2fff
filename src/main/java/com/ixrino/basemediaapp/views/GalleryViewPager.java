/*
 * Pager for gallery pages that lets the current zoomable image keep touch gestures while it is
 * scaled, and pages normally otherwise; the code that shows a page must pass that page's view to
 * setmCurrentView.
 */
package com.ixrino.basemediaapp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.ixrino.basemediaapp.common.utility.DebugHelper;

public class GalleryViewPager extends ViewPager {

    public ZoomableImageView currentView;

    @SuppressWarnings("unused")
    public GalleryViewPager(Context context) {
        super(context);
    }

    @SuppressWarnings("unused")
    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns false while the image is zoomed, or before any view is set, so the child keeps the
     * gesture; otherwise the event also goes to this pager's own onTouchEvent before super
     * decides.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean result = false;
        try {
            if (currentView != null && !currentView.isScaled()) {
                onTouchEvent(event);
                result = super.onInterceptTouchEvent(event);

            }
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
            // Such exceptions from the pager's touch handling are only logged, and the event is
            // not intercepted.
            DebugHelper.printException(e);

        }
        return result;

    }

    public void setmCurrentView(ZoomableImageView currentView) {
        this.currentView = currentView;
    }
}
