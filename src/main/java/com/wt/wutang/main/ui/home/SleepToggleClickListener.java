/*
 * Each tap calls clickCallback, then calls Close when contentPanel is VISIBLE and open when it is
 * INVISIBLE or GONE.
 */
package com.wt.wutang.main.ui.home;

import android.view.View;

class SleepToggleClickListener implements View.OnClickListener {

	final HomeFragmentSleep sleepFragment;

	SleepToggleClickListener(HomeFragmentSleep sleep) {

		sleepFragment = sleep;
	}

	@Override
	public void onClick(View view) {

		sleepFragment.clickCallback.onClick();
		if(sleepFragment.contentPanel.getVisibility() == View.VISIBLE) {
			sleepFragment.Close();
		} else {
			sleepFragment.open();
		}
	}
}
