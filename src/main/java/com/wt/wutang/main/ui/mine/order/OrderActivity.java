/*
 * Hosts three order tabs, waiting, finished and upgradable, in a ViewPager with a
 * PagerSlidingTabStrip above it. OrderPagerAdapter builds each fragment on first request and
 * caches it in an activity field. initView reads the intent before building the pager, so the
 * starting tab is known when setCurrentItem runs. The back row closes the activity through
 * onClick.
 */
package com.wt.wutang.main.ui.mine.order;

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

public class OrderActivity extends BaseActivity implements View.OnClickListener{

    private NeedFragment needFragment;
    private FinishFragment finishFragment;
    private UpdateFragment updateFragment;
    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private LinearLayout backLayout;

    /**
     * readIntent sets this to 0 or 1 only.
     */
    private int currentPage = 0;

    public class OrderPagerAdapter extends FragmentPagerAdapter {

        /**
         * The length of this array sets the page count, and positions 0, 1 and 2 match
         * NeedFragment, FinishFragment and UpdateFragment in getItem.
         */
        private final String[] titles = {"待上课", "已结束", "可升级"};

        public OrderPagerAdapter(FragmentManager fm) {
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
            Fragment fragment = null;
            switch (position) {
                case 0:
                    if (needFragment == null)
                        needFragment = new NeedFragment.NeedFragmentFactory().create();
                    fragment = needFragment;
                    break;
                case 1:
                    if (finishFragment == null)
                        finishFragment = new FinishFragment.FinishFragmentFactory().create();
                    fragment = finishFragment;
                    break;
                case 2:
                    if (updateFragment == null)
                        updateFragment = new UpdateFragment.UpdateFragmentFactory().create();
                    fragment = updateFragment;
                    break;
            }

            return fragment;
        }
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        readIntent();
        initViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection;
    }

    private void readIntent() {
        String finish = getIntent().getStringExtra("finish");
        // Any non-null value, whatever its content, opens the finished tab at index 1.
        if (finish == null) {
            currentPage = 0;
        } else {
            currentPage = 1;
        }
    }


    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.pager);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        backLayout = (LinearLayout) findViewById(R.id.ll_back);

        viewPager.setAdapter(new OrderPagerAdapter(getSupportFragmentManager()));
        // The strip is attached after the pager has its adapter, because the strip builds its tabs
        // from the adapter's titles.
        tabStrip.setViewPager(viewPager);

        styleTabs();
        viewPager.setCurrentItem(currentPage);
        backLayout.setOnClickListener(this);
    }

    private void styleTabs() {
        // Dip and sp sizes are turned into pixels with the display metrics and then truncated. For
        // example, 3 dip at density 2.0 gives 6 px.
        final DisplayMetrics dm = context.getResources().getDisplayMetrics();
        tabStrip.setShouldExpand(true);
        tabStrip.setDividerColor(Color.TRANSPARENT);
        tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, dm));
        tabStrip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, dm));
        tabStrip.setIndicatorColor(Color.parseColor("#090909"));
        tabStrip.setTextColor(Color.GRAY);
        tabStrip.setSelectedTextColor(Color.BLACK);
        // This later call replaces the transparent divider color set above.
        tabStrip.setDividerColor(getResources().getColor(R.color.divider_line));
        tabStrip.setDividerPadding(1);
        tabStrip.setTabBackground(0);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

}
