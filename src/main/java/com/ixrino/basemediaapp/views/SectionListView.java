package com.ixrino.basemediaapp.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ixrino.basemediaapp.adapters.SectionListAdapter;

/**
 * ListView for a SectionListAdapter: while scrolling, the header of the section at the top stays
 * pinned above the rows.
 * With any other adapter it is a plain ListView. The pinned header is a header row of the adapter
 * drawn over the top of the list; the next section's header pushes it up as it arrives.
 */
public class SectionListView extends ListView {

    public View pinnedHeader;

    public SectionListView(Context context) {
        super(context);
    }

    public SectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SectionListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        pinnedHeader = null;
        super.setAdapter(adapter);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        ListAdapter listAdapter = getAdapter();
        if (!(listAdapter instanceof SectionListAdapter) || getChildCount() == 0) {
            return;
        }
        SectionListAdapter adapter = (SectionListAdapter) listAdapter;
        int first = getFirstVisiblePosition();
        if (first < 0 || first >= adapter.getCount()) {
            return;
        }
        // A header row lying fully in view at the top needs no copy over it.
        if (adapter.isSection(first) && getChildAt(0).getTop() >= getPaddingTop()) {
            return;
        }
        pinnedHeader = adapter.getSectionView(adapter.getSectionName(first), pinnedHeader, this);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        pinnedHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = pinnedHeader.getMeasuredHeight();
        pinnedHeader.layout(0, 0, width, height);

        int top = getPaddingTop();
        if (getChildCount() > 1 && adapter.isSection(first + 1)) {
            int nextTop = getChildAt(1).getTop();
            if (nextTop < top + height) {
                top = nextTop - height;
            }
        }
        int saved = canvas.save();
        canvas.translate(getPaddingLeft(), top);
        pinnedHeader.draw(canvas);
        canvas.restoreToCount(saved);
    }
}
