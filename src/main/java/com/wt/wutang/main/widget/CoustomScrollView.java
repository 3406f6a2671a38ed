/*
 * A ScrollView that never claims touch events from its children, so gestures go to the child views
 * instead of being taken for scrolling. It can still scroll on touches that its children leave
 * unhandled.
 */
package com.wt.wutang.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CoustomScrollView extends ScrollView {
    public CoustomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CoustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoustomScrollView(Context context) {
        super(context);
    }

    // Never intercepts, so touch events always reach the child views.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
