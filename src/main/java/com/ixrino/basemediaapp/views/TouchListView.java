package com.ixrino.basemediaapp.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.ixrino.basemediaapp.common.consts.SMConstants;

/**
 * ListView whose rows can be dragged by their grabber to a new place while a DropListener is set
 * (edit mode of playlists and the download queue).
 * Dragging starts when a row is pressed on its grabber (the view with one of the ids in
 * {@link #GRABBER_ID_NAMES}, or the right fifth of a row that has none) and only while a
 * {@link DropListener} is set. A copy of the row follows the finger, the list scrolls near its
 * edges, and on release the listener gets the row's old and new positions. Header views are not
 * supported.
 */
public class TouchListView extends ListView {

    /**
     * Receives a finished drag: the row at from now belongs at to.
     */
    public interface DropListener {
        void drop(int from, int to);
    }

    public static final String[] GRABBER_ID_NAMES = {
            "ui_playlist_audio_row_image_graber", "ui_downloading_queue_row_image_graber", "playlist_drag"};

    public DropListener dropListener;
    public Bitmap dragBitmap;
    public int dragFrom = INVALID_POSITION;
    public int dragTo = INVALID_POSITION;
    public int touchY;
    public int dragOffsetY;
    public final Paint dragPaint = new Paint();

    public TouchListView(Context context) {
        super(context);
        dragPaint.setAlpha(180);
    }

    public TouchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragPaint.setAlpha(180);
    }

    public TouchListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dragPaint.setAlpha(180);
    }

    /**
     * Null turns dragging off (and ends a drag in progress).
     */
    public void setDropListener(DropListener dropListener) {
        this.dropListener = dropListener;
        if (dropListener == null) {
            stopDragging();
        }
    }

    @Override
    public void addHeaderView(View v, Object data, boolean isSelectable) {
        throw new RuntimeException(SMConstants.HEADERS_ARE_NOT_SUPPORTED_WITH_TOUCH_LIST_VIEW);
    }

    @Override
    public void addHeaderView(View v) {
        throw new RuntimeException(SMConstants.HEADERS_ARE_NOT_SUPPORTED_WITH_TOUCH_LIST_VIEW);
    }

    public boolean isDragging() {
        return dragFrom != INVALID_POSITION;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (dropListener != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            int position = pointToPosition(x, y);
            if (position != INVALID_POSITION) {
                View row = getChildAt(position - getFirstVisiblePosition());
                if (row != null && isOnGrabber(row, x, y)) {
                    startDragging(row, position, y);
                    return true;
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isDragging()) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                dragTo(ev);
                break;
            case MotionEvent.ACTION_UP:
                dragTo(ev);
                int from = dragFrom;
                int to = dragTo;
                stopDragging();
                if (dropListener != null && to != INVALID_POSITION && from != to) {
                    dropListener.drop(from, to);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                stopDragging();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * True when (x, y), in list coordinates, is on the row's grabber.
     */
    public boolean isOnGrabber(View row, int x, int y) {
        for (String name : GRABBER_ID_NAMES) {
            int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
            View grabber = id != 0 ? row.findViewById(id) : null;
            if (grabber != null && grabber.getVisibility() == VISIBLE) {
                int left = row.getLeft() + grabber.getLeft();
                return x >= left && x < left + grabber.getWidth();
            }
        }
        return x >= row.getLeft() + row.getWidth() * 4 / 5;
    }

    public void startDragging(View row, int position, int y) {
        stopDragging();
        dragFrom = position;
        dragTo = position;
        touchY = y;
        dragOffsetY = y - row.getTop();
        if (row.getWidth() > 0 && row.getHeight() > 0) {
            dragBitmap = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
            row.draw(new Canvas(dragBitmap));
        }
        invalidate();
    }

    /**
     * Ends a drag without dropping (also used before the list's data is replaced).
     */
    public void stopDragging() {
        dragFrom = INVALID_POSITION;
        dragTo = INVALID_POSITION;
        if (dragBitmap != null) {
            dragBitmap.recycle();
            dragBitmap = null;
        }
        invalidate();
    }

    public void dragTo(MotionEvent ev) {
        touchY = (int) ev.getY();
        dragTo = positionAt(touchY);
        autoScroll(touchY);
        invalidate();
    }

    /**
     * The row under y; above the first row the first visible one, below the last row the last.
     */
    public int positionAt(int y) {
        if (getChildCount() == 0 || getAdapter() == null) {
            return INVALID_POSITION;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (y < child.getBottom()) {
                return getFirstVisiblePosition() + i;
            }
        }
        return Math.min(getLastVisiblePosition(), getAdapter().getCount() - 1);
    }

    /**
     * Scrolls while the finger is in the top or bottom quarter, faster nearer the edge.
     */
    public void autoScroll(int y) {
        int height = getHeight();
        if (height <= 0) {
            return;
        }
        int speed = 0;
        if (y < height / 4) {
            speed = (y - height / 4) / 4;
        } else if (y > height * 3 / 4) {
            speed = (y - height * 3 / 4) / 4;
        }
        speed = Math.max(SMConstants.TOUCH_LIST_SPEED_LOWER_LIMIT, Math.min(SMConstants.TOUCH_LIST_SPEED_UPPER_LIMIT, speed));
        if (speed != 0) {
            scrollListBy(speed);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dragBitmap != null) {
            canvas.drawBitmap(dragBitmap, 0, touchY - dragOffsetY, dragPaint);
        }
    }
}
