/*
 * On each tap calls clickCallback, then calls Close if contentPanel is VISIBLE and open otherwise,
 * whichever matches the panel's current visibility.
 */
package com.wt.wutang.main.ui.home;

import android.view.View;

class UpNoonToggleClickListener implements View.OnClickListener {

	final HomeFragmentUpNoon upNoonFragment;

	UpNoonToggleClickListener(HomeFragmentUpNoon noon) {

		upNoonFragment = noon;
	}

	@Override
	public void onClick(View view) {

		upNoonFragment.clickCallback.onClick();
		if(upNoonFragment.contentPanel.getVisibility() == View.VISIBLE) {
			upNoonFragment.Close();
		} else {
			upNoonFragment.open();
		}
	}
}
