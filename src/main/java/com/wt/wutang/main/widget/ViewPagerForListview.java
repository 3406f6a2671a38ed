/*
 * A ViewPager that, once given its PtrFrameLayout parent, blocks that parent's pull-to-refresh and
 * its touch interception whenever the pager receives touches.
 */
package com.wt.wutang.main.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.wt.wutang.main.widget.ultrapulltorefresh.PtrFrameLayout;
import com.wt.wutang.main.widget.ultrapulltorefresh.PtrHandler;

public class ViewPagerForListview extends ViewPager {
	private PtrFrameLayout parent;

	public ViewPagerForListview(Context context) {
		super(context);
	}

	public ViewPagerForListview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * checkCanDoRefresh always returns false, so the frame never starts a refresh while this
	 * handler is installed.
	 */
	public PtrHandler ptrHandler = new PtrHandler() {
		@Override
		public void onRefreshBegin(PtrFrameLayout frame) {
		}

		@Override
		public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
			return false;
		}
	};

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Runs on every event; the parent keeps this handler afterwards, since nothing here
		// restores the previous one. Without a parent the pager behaves as a plain ViewPager.
		if (parent != null) {
			parent.setPtrHandler(ptrHandler);
			parent.requestDisallowInterceptTouchEvent(true);
		}
		return super.dispatchTouchEvent(ev);
	}

	public void setNestedpParent(PtrFrameLayout parent) {
		this.parent = parent;
	}

}
