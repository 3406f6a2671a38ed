/*
 * After a successful punch, shows a success toast, calls Whether_punch(true) and sets IsSleepSign
 * to 1 on the fragment's local sleep object.
 */
package com.wt.wutang.main.ui.home;

import com.wt.wutang.main.http.HttpCallbacks;

class SleepSignSuccessCallback implements HttpCallbacks.SuccessListener {

	final SleepSignClickListener signListener;

	SleepSignSuccessCallback(SleepSignClickListener listener) {

		signListener = listener;
	}

	@Override
	public <T> void onSuccess(T obj) {

		signListener.sleepFragment.activity.showToast("打卡成功!");
		signListener.sleepFragment.Whether_punch(true);
		signListener.sleepFragment.sleep.setIsSleepSign(1);
	}
}
