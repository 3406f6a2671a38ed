/*
 * Implements a vertical picker as a LinearLayout that rebuilds its child rows from a
 * WheelViewAdapter whenever the adapter, the row count or the current item changes. Every row gets
 * an equal share of the height, and the current item is drawn at full opacity. The view takes
 * every touch for itself. A vertical drag is turned into whole-row steps, and a tap is turned into
 * the index under the finger. Both go through setCurrentItem, which checks the range and then
 * notifies the listeners in the order they were added.
 */
package com.sf.manager.custom.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.sf.manager.custom.wheelview.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel showing the adapter's items around the current one, which sits in the middle
 * row. Dragging moves one item per row height; tapping a row makes it current. Every change of the
 * current item is reported to the changing listeners.
 */
public class WheelView extends LinearLayout {

    private WheelViewAdapter viewAdapter;
    private int visibleItems = 5;
    /**
     * Starts at 0. Setting a new adapter keeps this value as it is, so a maintainer who swaps
     * adapters should also set the item.
     */
    private int currentItem;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    /**
     * Movement smaller than this (in pixels) still counts as a tap. Once it is exceeded, dragged
     * stays true until the next ACTION_DOWN.
     */
    private final int touchSlop;
    private float lastY;
    private boolean dragged;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        rebuild();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        rebuild();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        // An empty or missing adapter, an out-of-range index or the same index all return before
        // the rebuild, so listeners only hear of real changes.
        if (count == 0 || index < 0 || index >= count || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        rebuild();
        // Iterates over a copy, so a listener that adds listeners during onChanged does not break
        // the loop.
        for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private void rebuild() {
        removeAllViews();
        if (viewAdapter == null) {
            return;
        }
        // Puts the current item in row visibleItems/2. Example: with 5 rows and current 0, the
        // indices shown are -2..2. With 4 rows, -2..1 are shown and the current item is the third
        // row.
        int half = visibleItems / 2;
        for (int index = currentItem - half; index < currentItem - half + visibleItems; index++) {
            // Indices outside the adapter become the adapter's empty item, and a null item becomes
            // a blank View, so the row count and spacing stay fixed near either end.
            View item = index >= 0 && index < viewAdapter.getItemsCount()
                    ? viewAdapter.getItem(index, null, this) : viewAdapter.getEmptyItem(null, this);
            if (item == null) {
                item = new View(getContext());
            }
            item.setAlpha(index == currentItem ? 1f : 0.4f);
            // Height 0 with weight 1 splits the height equally, which rowHeight relies on to map a
            // y position to a row.
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    private int rowHeight() {
        // Floors the result at 1 so the divisions in onTouchEvent never divide by zero, even
        // before layout or with no children.
        return getChildCount() == 0 ? 1 : Math.max(1, getHeight() / getChildCount());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true keeps touches from reaching the rows, so taps are resolved here by
        // position.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragged = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                if (Math.abs(dy) > touchSlop) {
                    dragged = true;
                }
                // Truncates toward zero, and dragging down (positive dy) moves to earlier items.
                // Example: with a row height of 40 and dy 90, steps is 2.
                int steps = (int) (dy / rowHeight());
                if (dragged && steps != 0 && viewAdapter != null) {
                    // Moves lastY by only the whole rows used. In the example, lastY moves by 80,
                    // so the remaining 10 pixels carry into the next move.
                    lastY += steps * rowHeight();
                    // Clamps to the first and last item, so a fast drag stops at the ends. With no
                    // items the clamp gives -1, which setCurrentItem rejects.
                    setCurrentItem(Math.min(Math.max(currentItem - steps, 0), viewAdapter.getItemsCount() - 1));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged && viewAdapter != null) {
                    int row = (int) (event.getY() / rowHeight());
                    // Inverts the layout in rebuild. Example: with 5 rows, current 7 and a tap in
                    // row 0, the index is 5. Taps on padding rows give indices that setCurrentItem
                    // ignores.
                    int index = currentItem - visibleItems / 2 + row;
                    setCurrentItem(index);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
