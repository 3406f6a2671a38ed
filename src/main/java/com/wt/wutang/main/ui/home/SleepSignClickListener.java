/*
 * Handles the sleep sign-in tap. When the entry's EnableSign is 0 it shows a toast and sends
 * nothing; otherwise it sends a punch request through PunchService.
 */
package com.wt.wutang.main.ui.home;

import android.view.View;

import com.wt.wutang.main.http.diet.PunchService;

class SleepSignClickListener implements View.OnClickListener {

	final HomeFragmentSleep sleepFragment;

	SleepSignClickListener(HomeFragmentSleep sleep) {

		sleepFragment = sleep;
	}

	@Override
	public void onClick(View view) {

		if(sleepFragment.sleep.getEnableSign() == 0) {
			sleepFragment.activity.showToast("时间不正确，不可签到");
		} else {
			PunchService punchService = new PunchService(sleepFragment.getActivity());
			// sessionTag is parsed with Integer.valueOf, so it must be a decimal integer string.
			punchService.getPunch(sleepFragment.sessionKey, Integer.valueOf(sleepFragment.sessionTag), sleepFragment.sleep.getSignItem(), "", "", new SleepSignSuccessCallback(this), new SleepSignFailCallback(this));
		}
	}
}
