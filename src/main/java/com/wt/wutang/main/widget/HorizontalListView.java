/*
 * Each layout pass discards all children and asks the adapter for a fresh view per item. Items are
 * placed left to right, starting scrollOffset pixels left of the view's edge. The gesture detector
 * changes scrollOffset and requests a new layout. It also maps taps to item clicks by hit-testing
 * the children.
 */
package com.wt.wutang.main.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list that lays its items out in one row and scrolls sideways; a tapped item goes to the
 * OnItemClickListener. An item is as wide as its layout width, else as wide as the row is high.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    /**
     * Pixels scrolled from the first item, kept between 0 and contentWidth minus the view width.
     */
    private int scrollOffset;
    /**
     * Total width of all items, recomputed on every layout and used to limit scrolling.
     */
    private int contentWidth;
    private final GestureDetector gestures;
    /**
     * Any data change only requests a layout, since onLayout rebuilds every child from the
     * adapter.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            requestLayout();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down is needed, or the detector gets no later events for the
                // gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is positive when the finger moves left, which moves the content
                // further along. With content 1000 and view 400, the offset stays in 0..600.
                // Content narrower than the view keeps it at 0.
                scrollOffset = Math.max(0, Math.min(scrollOffset + (int) distanceX, contentWidth - getWidth()));
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Rect hit = new Rect();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.getHitRect(hit);
                    if (hit.contains((int) e.getX(), (int) e.getY())) {
                        // Child index i equals the adapter position, because onLayout adds one
                        // child per item in adapter order.
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            // Unregisters the old adapter so its changes stop triggering layouts here.
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // A new adapter starts scrolled to its first item.
        scrollOffset = 0;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        // No selection is tracked, so there is no selected view and setSelection does nothing.
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Children are rebuilt with convertView null on every pass, including each scroll step. No
        // views are recycled.
        removeAllViewsInLayout();
        int height = bottom - top;
        int x = -scrollOffset;
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View child = adapter.getView(i, null, this);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params == null) {
                // An item view without params becomes a square as wide as the row is high.
                params = new ViewGroup.LayoutParams(height, height);
            }
            addViewInLayout(child, -1, params, true);
            // Only a positive pixel width is used. MATCH_PARENT and WRAP_CONTENT are negative, so
            // they fall back to the row height.
            int width = params.width > 0 ? params.width : height;
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            // Items scrolled past the left edge get negative x and are clipped by the view.
            child.layout(x, 0, x + width, height);
            x += width;
        }
        // Adding the offset back gives the sum of item widths: three 200px items with offset 100
        // end at x = 500, so contentWidth is 600.
        contentWidth = x + scrollOffset;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // All touches go to the gesture detector. The AdapterView's own touch handling is not
        // used.
        return gestures.onTouchEvent(event);
    }
}
