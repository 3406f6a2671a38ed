/*
 * Toggles the fragment's panel on each tap: clickCallback runs first, then Close is called when
 * contentPanel is VISIBLE and open when it is INVISIBLE or GONE.
 */
package com.wt.wutang.main.ui.home;

import android.view.View;

class UpMorningToggleClickListener implements View.OnClickListener {

	final HomeFragmentUpMorning upMorningFragment;

	UpMorningToggleClickListener(HomeFragmentUpMorning morning) {

		upMorningFragment = morning;
	}

	@Override
	public void onClick(View view) {

		upMorningFragment.clickCallback.onClick();
		if(upMorningFragment.contentPanel.getVisibility() == View.VISIBLE) {
			upMorningFragment.Close();
		} else {
			upMorningFragment.open();
		}
	}
}
