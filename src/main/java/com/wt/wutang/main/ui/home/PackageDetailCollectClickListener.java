/*
 * Handles the collect tap: a logged-in user triggers addCollection for the current package, and
 * anyone else gets a toast asking them to log in first.
 */
package com.wt.wutang.main.ui.home;

import android.view.View;

import com.wt.wutang.main.utils.AppUtils;

class PackageDetailCollectClickListener implements View.OnClickListener {

	final PackageDetailActivity packageDetailActivity;

	PackageDetailCollectClickListener(PackageDetailActivity activity) {

		packageDetailActivity = activity;
	}

	@Override
	public void onClick(View view) {

		if(AppUtils.isLoginbyToken(packageDetailActivity.context)) {
			// packageId is parsed with Integer.valueOf, so it must hold a decimal integer string.
			packageDetailActivity.addCollection(Integer.valueOf(packageDetailActivity.packageId));
		} else {
			packageDetailActivity.showToast("请先登录之后，再收藏课程");
		}
	}
}
