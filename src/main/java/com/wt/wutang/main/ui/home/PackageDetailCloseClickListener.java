/*
 * Finishes PackageDetailActivity when the attached view is tapped, closing the package detail
 * screen.
 */
package com.wt.wutang.main.ui.home;

import android.view.View;

class PackageDetailCloseClickListener implements View.OnClickListener {

	final PackageDetailActivity packageDetailActivity;

	PackageDetailCloseClickListener(PackageDetailActivity activity) {

		packageDetailActivity = activity;
	}

	@Override
	public void onClick(View view) {

		packageDetailActivity.finish();
	}
}
