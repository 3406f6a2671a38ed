/*
 * When the info request fails, loads the detail web page anyway, leaving collectionImage and
 * readonly untouched.
 */
package com.wt.wutang.main.ui.home;

import com.wt.wutang.main.http.HttpCallbacks;

class PackageDetailInfoFailCallback implements HttpCallbacks.FailListener {

	final PackageDetailActivity packageDetailActivity;

	PackageDetailInfoFailCallback(PackageDetailActivity activity) {

		packageDetailActivity = activity;
	}

	@Override
	public void onFail(String fail) {

		packageDetailActivity.loadWebPage();
	}
}
