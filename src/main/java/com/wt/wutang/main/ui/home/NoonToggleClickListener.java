/*
 * On each tap notifies the fragment's myClick callback, then calls Close when llContentBottom is
 * visible and open otherwise.
 */
package com.wt.wutang.main.ui.home;

import android.view.View;

class NoonToggleClickListener implements View.OnClickListener {

	final HomeFragmentNoon noonFragment;

	NoonToggleClickListener(HomeFragmentNoon fragment) {

		noonFragment = fragment;
	}

	@Override
	public void onClick(View view) {

		// The callback runs before the visibility check, on every tap in either direction.
		noonFragment.myClick.onClick();
		if(noonFragment.llContentBottom.getVisibility() == View.VISIBLE) {
			noonFragment.Close();
		} else {
			noonFragment.open();
		}
	}
}
