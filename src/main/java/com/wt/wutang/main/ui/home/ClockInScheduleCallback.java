/*
 * Chooses what the clock-in screen shows once the schedule request ends: an error image with a
 * retry tap on failure, an empty-record image for an empty list, or a tabbed pager built from the
 * schedule. In every branch showImageLayout and overlayImage are set to opposite visibilities.
 */
package com.wt.wutang.main.ui.home;

import android.view.View;

import com.wt.wutang.R;
import com.wt.wutang.main.entity.scheduleListEntity;
import com.wt.wutang.main.http.ResultCallback;

class ClockInScheduleCallback extends ResultCallback<scheduleListEntity> {

	final ClockInActivity clockInActivity;

	ClockInScheduleCallback(ClockInActivity activity) {

		clockInActivity = activity;
	}

	@Override
	public void onFail(String fail) {

		clockInActivity.showImageLayout.setVisibility(View.GONE);
		clockInActivity.overlayImage.setVisibility(View.VISIBLE);
		clockInActivity.overlayImage.setImageResource(R.drawable.common_nonetwork);
		clockInActivity.overlayImage.setOnClickListener(new RefreshClickListener(this));
	}

	@Override
	public void onSuccess(scheduleListEntity entity) {

		if(entity.getScheduleList().size() == 0) {
			clockInActivity.showImageLayout.setVisibility(View.GONE);
			clockInActivity.overlayImage.setVisibility(View.VISIBLE);
			clockInActivity.overlayImage.setImageResource(R.drawable.record_def);
			// Clearing the listener removes any RefreshClickListener set by an earlier failure, so
			// tapping the empty-record image does nothing.
			clockInActivity.overlayImage.setOnClickListener(null);
		} else {
			clockInActivity.showImageLayout.setVisibility(View.VISIBLE);
			clockInActivity.overlayImage.setVisibility(View.GONE);
			clockInActivity.pagerAdapter = new ScheduleTabAdapter(clockInActivity.getSupportFragmentManager(), entity);
			clockInActivity.viewPager.setAdapter(clockInActivity.pagerAdapter);
			// The adapter is set before setupWithViewPager because the TabLayout builds its tabs
			// from the pager's current adapter.
			clockInActivity.tabLayout.setupWithViewPager(clockInActivity.viewPager);
		}
	}
}
