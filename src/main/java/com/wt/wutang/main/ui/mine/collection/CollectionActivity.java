/*
 * Shows the user's saved items as two swipeable pages, gyms and packages, under a tab strip linked
 * to a ViewPager. The base activity uses the layout from getLayoutId and calls initView, which
 * sets the pager's adapter, links the tab strip, styles the tabs, selects the first page and hooks
 * up the back row. The inner adapter creates each page's fragment on first request and stores it
 * in this activity's fields, so later calls for the same position return the same instance.
 * Tapping the back row finishes the activity.
 */
package com.wt.wutang.main.ui.mine.collection;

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

import com.wt.wutang.R;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.widget.PagerSlidingTabStrip;

/**
 * 功能：我的收藏
 */
public class CollectionActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout backLayout;
    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    /**
     * Page selected when the screen opens; 0 is the gym page.
     */
    private int currentItem = 0;
    /**
     * Page fragments cached by TabPagerAdapter.getItem; null until that position is first
     * requested.
     */
    private GymCollectionFragment gymFragment;
    private PackageCollectionFragment packageFragment;

    @Override
    public void initView(Bundle savedInstanceState) {
        initViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection;
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.pager);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        backLayout = (LinearLayout) findViewById(R.id.ll_back);

        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        tabStrip.setViewPager(viewPager);

        initTabStyle();

        viewPager.setCurrentItem(currentItem);

        backLayout.setOnClickListener(this);
    }

    private void initTabStyle() {
        // The dp and sp sizes below are turned into pixels with this screen's metrics, for example
        // 3 dp at a density of 2.0 becomes 6 px for the indicator height.
        final DisplayMetrics dm = context.getResources().getDisplayMetrics();

        tabStrip.setShouldExpand(true);
        tabStrip.setDividerColor(0x00000000);
        tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, dm));
        tabStrip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, dm));
        tabStrip.setIndicatorColor(Color.parseColor("#090909"));
        tabStrip.setTextColor(0xff000000);
        tabStrip.setDividerColor(getResources().getColor(R.color.divider_line));
        tabStrip.setDividerPadding(1);
        tabStrip.setTabBackground(0);
    }

    @Override
    public void onClick(View view) {
        // The back row is the only view registered with this listener.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    public class TabPagerAdapter extends FragmentPagerAdapter {
        /**
         * The order of titles fixes page positions: index 0 is the gym page and index 1 the
         * package page, and getCount follows the array length, so getItem needs a case for each
         * index.
         */
        private final String[] titles = {"场馆", "训练营"};

        public TabPagerAdapter(FragmentManager fm) {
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
            // Stays null for any position other than 0 and 1.
            Fragment fragment = null;

            switch (position) {
                case 0:
                    if (gymFragment == null)
                        gymFragment = new GymCollectionFragment.Builder().create();
                    fragment = gymFragment;
                    break;
                case 1:
                    if (packageFragment == null)
                        packageFragment = new PackageCollectionFragment.Builder().create();
                    fragment = packageFragment;
                    break;
            }

            return fragment;
        }
    }
}
