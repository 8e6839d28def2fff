package com.ixrino.basemediaapp.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Photo gallery image view: fits the photo, zooms with pinch or double tap, pans when zoomed, and
 * reports swipes to its handler (what 1 previous, 2 next).
 * The scale is relative to the fitted photo, from 1 (fitted, not scaled) to {@link #MAX_SCALE}.
 * A horizontal fling sends the handler what 1 (towards the previous photo, finger moving right)
 * or 2 (towards the next one) when the photo is not zoomed or is panned to that edge already.
 */
@SuppressLint("ViewConstructor")
public class ZoomableImageView extends AppCompatImageView {

    public static final int SWIPE_PREVIOUS = 1;
    public static final int SWIPE_NEXT = 2;
    public static final float MAX_SCALE = 4f;
    public static final float DOUBLE_TAP_SCALE = 2f;

    public final Handler handler;
    public final Matrix baseMatrix = new Matrix();
    public final Matrix zoomMatrix = new Matrix();
    public final Matrix drawMatrix = new Matrix();
    public float scale = 1f;
    public Bitmap bitmap;
    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector gestureDetector;

    public ZoomableImageView(Context context, Handler handler) {
        super(context);
        this.handler = handler;
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (isScaled()) {
                    resetZoom();
                } else {
                    zoomBy(DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (isScaled()) {
                    zoomMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    sendSwipe(velocityX > 0 ? SWIPE_PREVIOUS : SWIPE_NEXT);
                }
                return true;
            }
        });
    }

    /**
     * Shows a new photo, fitted and not zoomed.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        setImageBitmap(bitmap);
        resetZoom();
    }

    public boolean isScaled() {
        return scale > 1.01f;
    }

    /**
     * Sends a swipe unless the zoomed photo can still pan that way.
     */
    public void sendSwipe(int what) {
        if (handler == null) {
            return;
        }
        if (isScaled()) {
            RectF bounds = imageBounds();
            boolean atLeftEdge = bounds.left >= -1;
            boolean atRightEdge = bounds.right <= getWidth() + 1;
            if ((what == SWIPE_PREVIOUS && !atLeftEdge) || (what == SWIPE_NEXT && !atRightEdge)) {
                return;
            }
        }
        handler.sendEmptyMessage(what);
    }

    public void zoomBy(float factor, float focusX, float focusY) {
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        float applied = target / scale;
        scale = target;
        zoomMatrix.postScale(applied, applied, focusX, focusY);
        if (!isScaled()) {
            zoomMatrix.reset();
            scale = 1f;
        }
        applyMatrix();
    }

    public void resetZoom() {
        scale = 1f;
        zoomMatrix.reset();
        fitBitmap();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetZoom();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    /**
     * The base matrix fits the photo in the view, centred.
     */
    public void fitBitmap() {
        baseMatrix.reset();
        if (bitmap != null && getWidth() > 0 && getHeight() > 0 && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            float fit = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
            baseMatrix.postScale(fit, fit);
            baseMatrix.postTranslate((getWidth() - bitmap.getWidth() * fit) / 2f, (getHeight() - bitmap.getHeight() * fit) / 2f);
        }
        applyMatrix();
    }

    /**
     * Keeps the zoomed photo over the view (no empty band where the photo is larger than the view)
     * and shows base then zoom.
     */
    public void applyMatrix() {
        RectF bounds = imageBounds();
        float dx = 0;
        float dy = 0;
        if (bounds.width() > getWidth()) {
            if (bounds.left > 0) dx = -bounds.left;
            else if (bounds.right < getWidth()) dx = getWidth() - bounds.right;
        } else {
            dx = (getWidth() - bounds.width()) / 2f - bounds.left;
        }
        if (bounds.height() > getHeight()) {
            if (bounds.top > 0) dy = -bounds.top;
            else if (bounds.bottom < getHeight()) dy = getHeight() - bounds.bottom;
        } else {
            dy = (getHeight() - bounds.height()) / 2f - bounds.top;
        }
        zoomMatrix.postTranslate(dx, dy);
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        setImageMatrix(drawMatrix);
    }

    public RectF imageBounds() {
        RectF rect = new RectF();
        if (bitmap != null) {
            rect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            Matrix matrix = new Matrix(baseMatrix);
            matrix.postConcat(zoomMatrix);
            matrix.mapRect(rect);
        }
        return rect;
    }
}
