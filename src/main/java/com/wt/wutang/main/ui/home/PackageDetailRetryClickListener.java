/*
 * Passes each tap of the attached view to PackageDetailActivity.shareDetail, sending no data from
 * the view.
 */
package com.wt.wutang.main.ui.home;

import android.view.View;

class PackageDetailRetryClickListener implements View.OnClickListener {

	final PackageDetailActivity packageDetailActivity;

	PackageDetailRetryClickListener(PackageDetailActivity activity) {

		packageDetailActivity = activity;
	}

	@Override
	public void onClick(View view) {

		packageDetailActivity.shareDetail();
	}
}
