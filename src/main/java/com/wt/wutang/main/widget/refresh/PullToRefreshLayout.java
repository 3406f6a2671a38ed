/*
 * Lets the user drag the layout's last child up or down at half the finger's speed once it can
 * scroll no further that way, and snaps it back on release. A downward drag released at least 60dp
 * out starts a refresh: the content is held at half that distance, new pulls are refused, and
 * onRefresh runs until refreshFinish moves it back. onInterceptTouchEvent takes the gesture from
 * the content once a pull starts, and onTouchEvent then moves the content and decides the outcome
 * on release.
 */
package com.wt.wutang.main.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * Layout around one pullable content view (its last child). Pulling the content down from its top
 * and letting go calls onRefresh, which holds until refreshFinish(); pulling it up from its bottom
 * calls onLoadMore.
 */
public class PullToRefreshLayout extends RelativeLayout {

    private OnRefreshListener onRefreshListener;
    private View content;
    private boolean refreshing;
    private boolean pulling;
    private float downY;
    private float offset;
    private final int touchSlop;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Moves within the system touch slop count as taps or jitter, not pulls.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            // Read once after inflation, so the content must be the last child in the layout file.
            content = getChildAt(getChildCount() - 1);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    /** Ends a refresh; refreshResult 0 means the reload succeeded. */
    public void refreshFinish(int refreshResult) {
        // Clearing the flag lets canPull accept new pulls again.
        refreshing = false;
        move(0);
    }

    private int threshold() {
        // 60dp in pixels: at density 2 this is 120px.
        return (int) (60 * getResources().getDisplayMetrics().density);
    }

    private void move(float y) {
        offset = y;
        if (content != null) {
            content.setTranslationY(y);
        }
    }

    private boolean canPull(float dy) {
        // No pull while a refresh runs, without content, or before the finger has moved beyond the
        // slop in either direction.
        if (refreshing || content == null || Math.abs(dy) <= touchSlop) {
            return false;
        }
        // A positive dy is a downward drag, allowed only when the content cannot scroll further
        // toward its top; a negative dy is allowed only when it cannot scroll further toward its
        // bottom.
        return dy > 0 ? !content.canScrollVertically(-1) : !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            // Each new gesture starts unclaimed.
            pulling = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && canPull(ev.getY() - downY)) {
            pulling = true;
        }
        // Returning true once pulling takes the rest of the gesture from the content, which then
        // receives a cancel.
        return pulling || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // Claiming the down keeps the move and up events coming here even when no child
                // consumed it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!pulling && canPull(ev.getY() - downY)) {
                    pulling = true;
                }
                if (pulling) {
                    // Halving the finger distance gives the pull its resistance; the offset keeps
                    // following the finger, including back past the start point.
                    move((ev.getY() - downY) / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP;
                    // At density 2, a 240px downward drag gives an offset of 120, which meets the
                    // 120px threshold, so the content is held at 60px and onRefresh is called. A
                    // cancel never starts a refresh.
                    if (release && offset >= threshold()) {
                        refreshing = true;
                        move(threshold() / 2f);
                        if (onRefreshListener != null) {
                            onRefreshListener.onRefresh(this);
                        }
                    } else {
                        move(0);
                        if (release && -offset >= threshold() && onRefreshListener != null) {
                            onRefreshListener.onLoadMore(this);
                        }
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }
}
