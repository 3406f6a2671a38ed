/*
 * On a failed request shows a collect-failure toast on the detail screen; the failure text passed
 * in is not displayed.
 */
package com.wt.wutang.main.ui.home;

import com.wt.wutang.main.http.HttpCallbacks;

class PackageDetailFetchFailCallback implements HttpCallbacks.FailListener {

	final PackageDetailActivity packageDetailActivity;

	PackageDetailFetchFailCallback(PackageDetailActivity activity) {

		packageDetailActivity = activity;
	}

	@Override
	public void onFail(String fail) {

		packageDetailActivity.showToast("收藏失败");
	}
}
