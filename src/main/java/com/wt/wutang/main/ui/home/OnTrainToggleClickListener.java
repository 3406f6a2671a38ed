/*
 * Each tap calls clickCallback first, then calls Close when contentPanel is VISIBLE and open when
 * it is INVISIBLE or GONE.
 */
package com.wt.wutang.main.ui.home;

import android.view.View;

class OnTrainToggleClickListener implements View.OnClickListener {

	final HomeFragmentOnTrain onTrainFragment;

	OnTrainToggleClickListener(HomeFragmentOnTrain train) {

		onTrainFragment = train;
	}

	@Override
	public void onClick(View view) {

		onTrainFragment.clickCallback.onClick();
		if(onTrainFragment.contentPanel.getVisibility() == View.VISIBLE) {
			onTrainFragment.Close();
		} else {
			onTrainFragment.open();
		}
	}
}
