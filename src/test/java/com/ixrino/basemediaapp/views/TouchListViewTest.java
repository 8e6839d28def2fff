/*
 * Tests drag-and-drop reordering in TouchListView. A five-row list is measured and laid out by
 * hand, synthetic touch events go straight to its intercept and touch handlers, and a drop
 * listener records each (from, to) pair. In the test, a drop is recorded only when a listener is
 * set and the drag starts near the right edge (x 480 of 500). The same drag started at x 20
 * records nothing.
 */
package com.ixrino.basemediaapp.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// Reordering playlists and the download queue: a row dragged by its grabber is dropped where the finger is released, only in edit mode.
@RunWith(RobolectricTestRunner.class)
public class TouchListViewTest {

    /**
     * Each listener call adds one {from, to} pair, so the size of this list is the number of
     * drops.
     */
    private final List<int[]> drops = new ArrayList<>();

    /**
     * Exact 500×2000 measure and layout specs make the list create and position its rows without
     * being attached to a window.
     */
    private TouchListView laidOutList() {
        Application app = RuntimeEnvironment.getApplication();
        TouchListView list = new TouchListView(app);
        list.setAdapter(new ArrayAdapter<>(app, android.R.layout.simple_list_item_1, Arrays.asList("a", "b", "c", "d", "e")));
        list.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 500, 2000);
        return list;
    }

    /**
     * The move and up events are sent only if the list intercepts the down event as the start of a
     * drag. They are timed 10 ms and 20 ms after it.
     */
    private static void drag(TouchListView list, float x, float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, fromY, 0);
        if (list.onInterceptTouchEvent(down)) {
            list.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, x, toY, 0));
            list.onTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x, toY, 0));
        }
    }

    @Test
    public void aRowDraggedByItsGrabberIsDroppedUnderTheFinger() {
        TouchListView list = laidOutList();
        assertTrue(list.getChildCount() >= 4);
        // Every row comes from the same one-line layout, so the first row's height sets the scale
        // for every y used below.
        float rowHeight = list.getChildAt(0).getHeight();

        // Goes from the middle of row 0 (rowHeight / 2) to the middle of row 3 (3.5 × rowHeight).
        // No listener is set yet, so nothing can be recorded.
        drag(list, 480, rowHeight / 2, rowHeight * 3.5f);
        assertEquals(0, drops.size());

        list.setDropListener((from, to) -> drops.add(new int[]{from, to}));
        // The listener is now set, but the drag starts at x 20, away from the grabber side, and
        // nothing drops.
        drag(list, 20, rowHeight / 2, rowHeight * 3.5f);
        assertEquals(0, drops.size());

        // The same path from x 480 gives exactly one drop, from 0 to 3, and once the finger is up
        // the list is no longer dragging.
        drag(list, 480, rowHeight / 2, rowHeight * 3.5f);
        assertEquals(1, drops.size());
        assertEquals(0, drops.get(0)[0]);
        assertEquals(3, drops.get(0)[1]);
        assertFalse(list.isDragging());
    }
}
