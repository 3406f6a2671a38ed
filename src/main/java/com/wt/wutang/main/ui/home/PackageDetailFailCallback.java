/*
 * Ignores a failed request: onFail leaves the detail screen, its icon and its state unchanged.
 */
package com.wt.wutang.main.ui.home;

import com.wt.wutang.main.http.HttpCallbacks;

class PackageDetailFailCallback implements HttpCallbacks.FailListener {

	final PackageDetailActivity packageDetailActivity;

	PackageDetailFailCallback(PackageDetailActivity activity) {

		packageDetailActivity = activity;
	}

	@Override
	public void onFail(String fail) {
	}
}
