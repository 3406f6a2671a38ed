package com.wt.wutang.main.widget;

import android.view.View;

/**
 * Callback for scroll changes, giving the new and previous x and y.
 */
public interface ScrollViewListener {

	void onScrollChanged(View scrollView, int x, int y, int oldx, int oldy);

}
