/*
 * On each tap starts the coupon exchange flow through exchangeCoupon, then dismisses the popup
 * menu, in that order.
 */
package com.wt.wutang.main.ui.home;

import android.view.View;

class PackageExchangeClickListener implements View.OnClickListener {

	final PackageActivity packageActivity;

	PackageExchangeClickListener(PackageActivity activity) {

		packageActivity = activity;
	}

	@Override
	public void onClick(View view) {

		packageActivity.exchangeCoupon();
		packageActivity.popupWindow.dismiss();
	}
}
