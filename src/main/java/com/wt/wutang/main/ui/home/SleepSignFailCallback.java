/*
 * Shows the failure text from the punch request as a toast on the sleep fragment's activity.
 */
package com.wt.wutang.main.ui.home;

import com.wt.wutang.main.http.HttpCallbacks;

class SleepSignFailCallback implements HttpCallbacks.FailListener {

	final SleepSignClickListener signListener;

	SleepSignFailCallback(SleepSignClickListener listener) {

		signListener = listener;
	}

	@Override
	public void onFail(String fail) {

		signListener.sleepFragment.activity.showToast(fail);
	}
}
