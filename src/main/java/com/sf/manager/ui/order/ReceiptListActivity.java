/*
 * Shows two receipt tabs in a ViewPager with a sliding tab strip on top. The inner adapter creates
 * each tab's fragment once and keeps it in the activity's fields. The selected tab index is saved
 * under "currentItem" and applied once the adapter is attached.
 */
package com.sf.manager.ui.order;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.sf.manager.base.BaseActivity;
import com.sf.manager.custom.PagerSlidingTabStrip;
import com.wt.wutang.R;

public class ReceiptListActivity extends BaseActivity implements View.OnClickListener {

	public class ReceiptPagerAdapter extends FragmentPagerAdapter {

		/**
		 * Both the tab count and the titles come from this array, so adding a title adds a page
		 * that getItem must also handle.
		 */
		private final String[] titles = { "\u672a\u4e0a\u8bfe", "\u5df2\u7ed3\u675f" };

		public ReceiptPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public Fragment getItem(int position) {
			// Position 0 maps to the unstarted fragment and position 1 to the finished one. Both
			// are cached in fields of the outer activity, which the inner adapter can reach
			// directly.
			Fragment res = null;
			switch (position) {
			case 0:
				if (unstartedFragment == null) {
					unstartedFragment = new UnstartedReceiptFragment();
				}
				res = unstartedFragment;
				break;
			case 1:
				if (finishedFragment == null) {
					finishedFragment = new FinishedReceiptFragment();
				}
				res = finishedFragment;
				break;
			}
			return res;
		}
	}

	private ViewPager pager;
	private PagerSlidingTabStrip tabStrip;
	private LinearLayout backLayout;

	private ReceiptListActivity activity;

	/**
	 * Index of the tab to show at start; it stays 0 unless saved state supplies another.
	 */
	private int currentPage = 0;

	private UnstartedReceiptFragment unstartedFragment;
	private FinishedReceiptFragment finishedFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		activity = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_receipt_list);

		if (savedInstanceState != null) {
			currentPage = savedInstanceState.getInt("currentItem");
		}

		initViews();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saves the pager's live index rather than currentPage, since the user may have swiped
		// since onCreate.
		outState.putSerializable("currentItem", pager.getCurrentItem());
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		currentPage = savedInstanceState.getInt("currentItem");
		super.onRestoreInstanceState(savedInstanceState);
	}

	private void initViews() {
		pager = (ViewPager) findViewById(R.id.pager);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		backLayout = (LinearLayout) findViewById(R.id.ll_back);

		pager.setAdapter(new ReceiptPagerAdapter(getSupportFragmentManager()));

		tabStrip.setViewPager(pager);
		initTabStrip();
		// Set after the adapter is attached, because ViewPager ignores setCurrentItem while it has
		// no adapter.
		pager.setCurrentItem(currentPage);

		backLayout.setOnClickListener(activity);
	}

	private void initTabStrip() {
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		tabStrip.setShouldExpand(true);
		tabStrip.setDividerColor(Color.TRANSPARENT);
		// applyDimension turns dp into pixels: at a density of 2, 1 dp is 2 px and 3 dp is 6 px,
		// and the int cast truncates any fraction.
		tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));
		tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, dm));
		tabStrip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, dm));
		tabStrip.setIndicatorColor(Color.parseColor("#DC4659")); // 设置Tab Indicator的颜色
		tabStrip.setTextColor(Color.BLACK); // 设置Tab标题文字的颜色
		tabStrip.setSelectedTextColor(Color.parseColor("#DC4659")); // 设置选中Tab文字的颜色
		tabStrip.setTabBackground(0);
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;
		default:
			break;
		}
	}
}
