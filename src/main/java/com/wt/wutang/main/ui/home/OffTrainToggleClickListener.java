/*
 * Toggles the fragment's panel. Each tap first calls clickCallback, then calls Close while
 * contentPanel is VISIBLE and open while it is INVISIBLE or GONE.
 */
package com.wt.wutang.main.ui.home;

import android.view.View;

class OffTrainToggleClickListener implements View.OnClickListener {

	final HomeFragmentOffTrain offTrainFragment;

	OffTrainToggleClickListener(HomeFragmentOffTrain train) {

		offTrainFragment = train;
	}

	@Override
	public void onClick(View view) {

		offTrainFragment.clickCallback.onClick();
		if(offTrainFragment.contentPanel.getVisibility() == View.VISIBLE) {
			offTrainFragment.Close();
		} else {
			offTrainFragment.open();
		}
	}
}
