/*
 * Shows a two-tab pager whose tab titles come from a fixed array in the inner adapter, styles the
 * tab strip bound to it, and closes on the back row. The adapter builds each tab's fragment on
 * first request and keeps it in an activity field, so later requests for that position get the
 * same instance. In initViews the pager gets its adapter first, then the strip is bound to the
 * pager and styled, and only then is the starting page selected.
 */
package com.wt.wutang.main.ui.mine.view.collection;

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

public class CollectionActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Page selected once setup finishes; nothing in this class changes it, so the first tab opens.
	 */
	private int currentPage = 0;
	private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
	private LinearLayout backLayout;

	/**
	 * Self-reference used as the context for resources and as the click listener.
	 */
	private CollectionActivity activity;
	
	/**
	 * Cached tab fragments, filled lazily by CollectionPagerAdapter.getItem.
	 */
	private VenueFragment venueFragment;
	private TrainingFragment trainingFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		activity = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collection);
		initViews();
	}
	
	private void initViews(){
		viewPager = (ViewPager) findViewById(R.id.pager);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		backLayout = (LinearLayout) findViewById(R.id.ll_back);
		
		viewPager.setAdapter(new CollectionPagerAdapter(getSupportFragmentManager()));
        tabStrip.setViewPager(viewPager);
        initTabStrip();
        viewPager.setCurrentItem(currentPage);
        
		backLayout.setOnClickListener(activity);
	}
	
	private void initTabStrip() {
        // Sizes below are converted to pixels with these metrics: at density 2.0 the 3dp indicator
        // is 6px, and at scaledDensity 2.0 the 18sp text is 36px.
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        tabStrip.setShouldExpand(true);
        tabStrip.setDividerColor(0x00000000);
        tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, dm));
        tabStrip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, dm));
        tabStrip.setIndicatorColor(Color.parseColor("#090909"));
        tabStrip.setTextColor(0xff000000);
        // This call overrides the transparent divider colour set above, so the resource colour is
        // the one in effect.
        tabStrip.setDividerColor(getResources().getColor(R.color.divider_line));
        tabStrip.setDividerPadding(1);
        tabStrip.setTabBackground(0);
	}
	
	public class CollectionPagerAdapter extends FragmentPagerAdapter {
        private final String[] titles = { "场馆", "训练营"};

        public CollectionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            // Two titles, so the pager asks only for positions 0 and 1; a position outside that
            // would throw from getPageTitle.
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
        	Fragment fragment = null;
        	
        	// The default case returns null, which happens only for positions past getCount.
        	switch (position) {
        	case 0:
        		// Created once and reused, so repeated requests return the same fragment.
        		if(venueFragment==null){
    				venueFragment = new VenueFragment.CollectionFragmentBuilder().build();
    			}
        		fragment = venueFragment;
				break;
        	case 1:
        		if(trainingFragment==null){
    				trainingFragment = new TrainingFragment.TrainingFragmentBuilder().build();
    			}
        		fragment = trainingFragment;
				break;
			default:
				break;
			}
        	return fragment;
        }
	}
    
    @Override
	public void onClick(View v) {
		// Reports the click to the NBS tracing agent before handling it.
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		// Only the back row is handled; any other view id is ignored.
		case R.id.ll_back:
			finish();
			break;

		default:
			break;
		}
	}
}
