/*
 * Shows the orders of one order type in two swipeable tabs, upcoming and finished, and each tab is
 * a list fragment built for that type. onCreate reads the saved page and the type extra before
 * initViews runs, because the title, the fragment builders and the first selected page all use
 * those fields. The tab adapter keeps references to the two fragments, whether it creates them or
 * the fragment manager hands back existing ones. The page-change listener uses those references to
 * refresh a tab's list each time that tab is selected.
 */
package com.wt.wutang.main.ui.mine.view.order;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;
import com.wt.wutang.R;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.widget.PagerSlidingTabStrip;

/** - 订单列表...
 */
public class ReceiptListActivity extends BaseActivity implements View.OnClickListener {
    //关联视图...
    private ViewPager       viewPager;
    private PagerSlidingTabStrip tabStrip;
    private LinearLayout backLayout;

    /**
     * Holds this instance for the tab strip setup and the back-button listener; it is assigned
     * before super.onCreate, so it is set before any view setup.
     */
    private ReceiptListActivity activity;


    /*Tab子_Fragment*/
    private ToTeachReceiptFragment toTeachFragment;
    private FinishedReceiptFragment finishedFragment;

    /**
     * Order type read from the launching intent; 2, 3 and 4 each pick a title, and the same value
     * is passed to both tab fragments. It stays 0 when the extra is absent.
     */
    private int receiptType;
    /**
     * Tab to show first; 0 selects the upcoming tab, and onCreate replaces it with the page saved
     * before the activity was recreated.
     */
    private int currentItem = 0;

    /**
     * Intent extra key under which callers pass the order type as an int.
     */
    public static String receiptTypesExtra = "RECEIPTTYPES";

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        activity = this;

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_list);

        // On recreation the saved page is read here, because initViews applies currentItem to the
        // pager before onRestoreInstanceState is called.
        if(savedInstanceState != null) {
            currentItem = savedInstanceState.getInt("currentItem");
        }

        // The type must be read before initViews, which uses it for the title and for both
        // fragments.
        readIntent();

        initViews();
    }

    public void readIntent() {
        if(getIntent() != null) {
            receiptType = getIntent().getIntExtra(receiptTypesExtra, 0);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outstate) {
        // Stored as a boxed Integer; getInt in onCreate and onRestoreInstanceState reads it back
        // under the same key.
        outstate.putSerializable("currentItem", viewPager.getCurrentItem());
        super.onSaveInstanceState(outstate);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate, so this assignment does not move the pager during the current
        // creation; the read in onCreate is what selects the restored page.
        currentItem = savedInstanceState.getInt("currentItem");
        super.onRestoreInstanceState(savedInstanceState);
    }

    private void initViews() {
        TextView tv_title;
        tv_title = findViewById(R.id.tv_title);
        viewPager = findViewById(R.id.pager);
        tabStrip  = findViewById(R.id.tabs);
        backLayout  = findViewById(R.id.ll_back);

        setTitleByType(tv_title);

        // The pager gets its adapter first, then the strip is bound to that pager and styled.
        viewPager.setAdapter(new ReceiptTabAdapter(getSupportFragmentManager()));
        tabStrip.setViewPager(viewPager);
        setupTabStrip();

        // Selects the saved tab, or tab 0 on a fresh start, once the adapter and the strip are in
        // place.
        viewPager.setCurrentItem(currentItem);
        backLayout.setOnClickListener(activity);
    }

    private void setTitleByType(TextView tv_title){
        // Any type other than 2, 3 or 4, including the default 0, leaves the layout's title text
        // unchanged.
        switch (receiptType){
            case 2:
                tv_title.setText("基础订单");
                break;
            case 3:
                tv_title.setText("私教订单");
                break;
            case 4:
                tv_title.setText("套餐订单");
                break;
        }

    }

    private void setupTabStrip(){
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        //TabStrip配置...
        tabStrip.setShouldExpand(true);
        tabStrip.setDividerColor(Color.TRANSPARENT);
        // Sizes are given in dp or sp, converted to pixels for the current display and truncated
        // to int; for example, at a density of 2.0 the 3dp indicator becomes 6 pixels.
        tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, dm));
        tabStrip.setTextSize((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, dm));
        tabStrip.setIndicatorColor(Color.parseColor("#090909"));
        tabStrip.setTextColor(Color.BLACK);
        // This later call replaces the transparent divider set above, so the dividers use the
        // divider_line color.
        tabStrip.setDividerColor(getResources().getColor(R.color.divider_line));
        tabStrip.setDividerPadding(1);
        tabStrip.setTabBackground(0);
        // pageChangeListener is a field initialized when the activity object is constructed, so it
        // is already non-null when it is attached here.
        tabStrip.setOnPageChangeListener(pageChangeListener);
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
    public class ReceiptTabAdapter extends FragmentPagerAdapter {
        /**
         * Two tabs, upcoming and finished; this array drives getCount and getPageTitle, and
         * getItem handles exactly positions 0 and 1.
         */
        private final String[] titles = { "待上课", "已结束"};

        public ReceiptTabAdapter(FragmentManager fm) {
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
        public Object instantiateItem(ViewGroup container, int position) {
            // The base class may return a fragment the fragment manager already holds, for example
            // after recreation, without calling getItem. The fields are therefore updated from
            // whatever it returns, so onPageSelected refreshes the instances that are actually
            // shown.
            Object item = super.instantiateItem(container, position);
            if (position == 0) {
                toTeachFragment = (ToTeachReceiptFragment) item;
            } else if (position == 1) {
                finishedFragment = (FinishedReceiptFragment) item;
            }
            return item;
        }

        @Override
        public Fragment getItem(int pos) {
            // Stays null for positions other than 0 and 1, which getCount never produces.
            Fragment fragment = null;

            switch (pos) {
                case 0:
                    // Each fragment is built once with the activity's order type, and the same
                    // instance is returned on later calls.
                    if(toTeachFragment == null) {
                        toTeachFragment = new ToTeachReceiptFragment.ToTeachReceiptFragmentBuilder()
                                .setReceiptType(receiptType)
                                .build();
                    }
                    fragment = toTeachFragment;
                    break;
                case 1:
                    if(finishedFragment ==null){
                        finishedFragment = new FinishedReceiptFragment.FinishedReceiptFragmentBuilder()
                                .setReceiptType(receiptType)
                                .setFlag(false)
                                .build();
                    }
                    fragment = finishedFragment;
                    break;
            }
            return fragment;
        }
    }

    /**
     * When the user switches tabs, this asks the selected tab's fragment to refresh its order
     * list; the scroll callbacks do nothing.
     */
    private ViewPager.OnPageChangeListener pageChangeListener=new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        @Override
        public void onPageSelected(int position) {
            switch (position){
                case 0:
                    // The adapter's instantiateItem keeps these fields set; before the pager's
                    // first layout they may still be null.
                    if (toTeachFragment != null) {
                        toTeachFragment.refreshReceiptList();
                    }
                    break;
                case 1:
                    if (finishedFragment != null) {
                        finishedFragment.refreshReceiptList();
                    }
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {}
    };


}
