/*
 * Lets the user drag the last child down at half the finger's speed and starts a refresh when it
 * is released at least the refresh distance out, which is the header's height, or 60dp while the
 * header has none. A PtrHandler decides through checkCanDoRefresh whether a pull may begin and
 * receives onRefreshBegin; refreshComplete releases the content and records the time.
 * onInterceptTouchEvent claims the gesture once a pull may start, and onTouchEvent moves the
 * content. Subclasses draw the header from onStateChanged, which every content move triggers.
 */
package com.wt.wutang.main.widget.ultrapulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Pull-to-refresh container around one content view (its last child). Pulling the content down
 * past the threshold and letting go starts a refresh through the PtrHandler; refreshComplete()
 * ends it.
 */
public class PtrFrameLayout extends FrameLayout {

    /**
     * Static, so all layouts in the process share it; entries are keyed by the class name of the
     * related object, so objects of one class share a time.
     */
    static final Map<String, Long> lastUpdateTimes = new HashMap<String, Long>();

    private PtrHandler ptrHandler;
    protected View content;
    protected View header;
    private boolean refreshing;
    private boolean pulling;
    private float downY;
    private float offset;
    private final int touchSlop;
    /**
     * Null until setLastUpdateTimeRelateObject is given an object; while null, no time is stored
     * or read.
     */
    private String lastUpdateKey;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            content = getChildAt(getChildCount() - 1);
        }
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        this.ptrHandler = ptrHandler;
    }

    public void setLastUpdateTimeRelateObject(Object object) {
        lastUpdateKey = object == null ? null : object.getClass().getName();
    }

    /** Time of the last completed refresh for the related object, or 0. */
    protected long getLastUpdateTime() {
        Long time = lastUpdateKey == null ? null : lastUpdateTimes.get(lastUpdateKey);
        return time == null ? 0 : time;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Starts a refresh as if the user had pulled. */
    public void autoRefresh() {
        if (!refreshing) {
            // Works without a gesture: the content moves to half the refresh distance and the
            // handler is called directly.
            startRefresh();
        }
    }

    public void refreshComplete() {
        refreshing = false;
        if (lastUpdateKey != null) {
            // Stored before the hook runs, so a header reading getLastUpdateTime in onStateChanged
            // already sees this refresh.
            lastUpdateTimes.put(lastUpdateKey, System.currentTimeMillis());
        }
        moveContent(0);
        onStateChanged(false, false);
    }

    private void startRefresh() {
        refreshing = true;
        // Held at half the distance: with a 120px header the content stays 60px down during the
        // refresh.
        moveContent(getRefreshOffset() / 2f);
        onStateChanged(true, false);
        if (ptrHandler != null) {
            ptrHandler.onRefreshBegin(this);
        }
    }

    /** Distance the content must be pulled to start a refresh. */
    protected int getRefreshOffset() {
        int height = header != null ? header.getHeight() : 0;
        // Before layout the header's height is 0, so the 60dp fallback applies; at density 2 that
        // is 120px.
        return height > 0 ? height : (int) (60 * getResources().getDisplayMetrics().density);
    }

    /** Hook for a header: refreshing, or pulled far enough to refresh on release. */
    protected void onStateChanged(boolean refreshing, boolean overThreshold) {
    }

    private void moveContent(float y) {
        offset = y;
        if (content != null) {
            content.setTranslationY(y);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only downward moves beyond the slop count, and with no handler set no pull ever
                // starts.
                if (!refreshing && ev.getY() - downY > touchSlop && ptrHandler != null
                        && ptrHandler.checkCanDoRefresh(this, content, header)) {
                    pulling = true;
                }
                break;
            default:
                break;
        }
        // Once pulling is true the gesture is taken from the child, which gets a cancel, and later
        // events arrive at onTouchEvent.
        return pulling || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // Claiming the down keeps the following events coming here when no child consumed
                // the touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!pulling && !refreshing && ev.getY() - downY > touchSlop && ptrHandler != null
                        && ptrHandler.checkCanDoRefresh(this, content, header)) {
                    pulling = true;
                }
                if (pulling) {
                    // Clamped at 0, so dragging back above the start point only returns the
                    // content to rest. Example: a 300px drag gives 150, which is over a 120px
                    // refresh distance, so the hook is told the release would refresh.
                    moveContent(Math.max(0, (ev.getY() - downY) / 2));
                    onStateChanged(false, offset >= getRefreshOffset());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    // A cancel always springs back, whatever the offset.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && offset >= getRefreshOffset()) {
                        startRefresh();
                    } else {
                        moveContent(0);
                        onStateChanged(false, false);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
