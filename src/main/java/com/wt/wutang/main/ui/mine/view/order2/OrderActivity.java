/*
 * Shows the user's orders in two swipeable tabs, pending and finished, and the tab adapter creates
 * each tab's fragment once. readFinishFlag picks the starting tab from the launching intent before
 * initViews builds the pager, binds and styles the tab strip and selects that tab. The selected
 * page is saved under currentItem when the activity's state is saved.
 */
package com.wt.wutang.main.ui.mine.view.order2;

import android.content.Intent;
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
import com.wt.wutang.R;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.widget.PagerSlidingTabStrip;

/** 订单
 */
public class OrderActivity extends BaseActivity implements View.OnClickListener {
    //关联视图...
    private ViewPager       viewPager;
    private PagerSlidingTabStrip tabStrip;
    private LinearLayout backLayout;

    private OrderActivity activity;


    /*Tab子_Fragment*/
    private PendingOrderFragment pendingFragment;
    private FinishedOrderFragment finishedFragment;

    /**
     * Tab selected when the pager is built: 1 when the intent carries a finish extra, otherwise 0.
     */
    private int tabIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        activity = this;

        super.onCreate(savedInstanceState);
        // initViews looks up the pager, tabs and ll_back views in this layout.
        setContentView(R.layout.activity_collection);

        readFinishFlag();

        initViews();
    }

    private void readFinishFlag() {
        Intent intent = getIntent();
        // Only whether the extra is present matters: any non-null value opens the finished tab,
        // whatever its content.
        String flag = intent.getStringExtra("finish");

        if(flag == null) {
            tabIndex = 0;
        }else {
            tabIndex = 1;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outstate) {
        outstate.putSerializable("currentItem", viewPager.getCurrentItem());
        super.onSaveInstanceState(outstate);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Called after onCreate, so the restored tab is stored in tabIndex after initViews has
        // already selected a page.
        tabIndex = savedInstanceState.getInt("currentItem");
        super.onRestoreInstanceState(savedInstanceState);
    }

    private void initViews() {
        viewPager = findViewById(R.id.pager);
        tabStrip  = findViewById(R.id.tabs);
        backLayout  = findViewById(R.id.ll_back);

        viewPager.setAdapter(new OrderTabAdapter(getSupportFragmentManager()));
        tabStrip.setViewPager(viewPager);
        setupTabStrip();

        // Shows tab 0 unless readFinishFlag found the finish extra.
        viewPager.setCurrentItem(tabIndex);
        backLayout.setOnClickListener(activity);
    }

    private void setupTabStrip(){
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        //TabStrip配置...
        tabStrip.setShouldExpand(true);
        tabStrip.setDividerColor(Color.TRANSPARENT);
        // The styling matches the receipt list screen: a 1dp underline, a 3dp indicator and 18sp
        // text are converted to pixels, and the divider_line color replaces the transparent
        // divider set just above. No page-change listener is attached here.
        tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, dm));
        tabStrip.setTextSize((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, dm));
        tabStrip.setIndicatorColor(Color.parseColor("#090909"));
        tabStrip.setTextColor(Color.BLACK);
        tabStrip.setDividerColor(getResources().getColor(R.color.divider_line));
        tabStrip.setDividerPadding(1);
        tabStrip.setTabBackground(0);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Tab Adapter
     */
    public class OrderTabAdapter extends FragmentPagerAdapter {
        /**
         * Two tabs; getItem handles positions 0 and 1, which matches getCount.
         */
        private final String[] titles = { "待上课", "已结束"};

        public OrderTabAdapter(FragmentManager fm) {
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
        public Fragment getItem(int pos) {
            Fragment fragment = null;

            switch (pos) {
                case 0:
                    // Each fragment is built once by its builder and the same instance is returned
                    // on later calls; any other position returns null.
                    if(pendingFragment == null) {
                        pendingFragment = new PendingOrderFragment.PendingOrderFragmentBuilder()
                                .build();
                    }
                    fragment = pendingFragment;
                    break;
                case 1:
                    if(finishedFragment ==null){
                        finishedFragment = new FinishedOrderFragment.FinishedOrderFragmentBuilder()
                                .build();
                    }
                    fragment = finishedFragment;
                    break;
            }
            return fragment;
        }
    }

}
