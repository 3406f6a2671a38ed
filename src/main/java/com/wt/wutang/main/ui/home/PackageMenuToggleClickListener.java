/*
 * Toggles the package popup menu: a tap dismisses it when it is showing, and otherwise drops it
 * down from the tapped view.
 */
package com.wt.wutang.main.ui.home;

import android.view.View;

import com.wt.wutang.main.utils.AppUtils;

class PackageMenuToggleClickListener implements View.OnClickListener {

	final PackageActivity packageActivity;

	PackageMenuToggleClickListener(PackageActivity activity) {

		packageActivity = activity;
	}

	@Override
	public void onClick(View view) {

		if(packageActivity.popupWindow.isShowing()) {
			packageActivity.popupWindow.dismiss();
		} else {
			// The offsets come from AppUtils.dip2px with -80 and 10, shifting the popup left and
			// down from the anchor view.
			packageActivity.popupWindow.showAsDropDown(view, AppUtils.dip2px(packageActivity.activity, -80.0F), AppUtils.dip2px(packageActivity.activity, 10.0F));
		}
	}
}
