/*
 * Takes a loaded diet list and, on success, builds a pager adapter over it in the owning activity,
 * sets it on the view pager and links the tab layout to that pager. Failures are ignored.
 */
package com.wt.wutang.main.ui.diet;

import com.wt.wutang.main.entity.DietListEntity;
import com.wt.wutang.main.http.ResultCallback;

class DietListCallback extends ResultCallback<DietListEntity> {
	final NewDietDetailActivity activity;

	@Override
	public void onFail(String msg) {

	}

	@Override
	public void onSuccess(DietListEntity d) {
		activity.pagerAdapter = new DietPagerAdapter(
				activity.getSupportFragmentManager(), d, activity.extraTag);
		activity.viewPager
				.setAdapter(activity.pagerAdapter);
		activity.tabLayout
				.setupWithViewPager(activity.viewPager);

	}

	DietListCallback(NewDietDetailActivity activity) {
		this.activity = activity;
	}
}
