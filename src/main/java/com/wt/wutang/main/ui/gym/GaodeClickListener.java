/*
 * Handles the option in the map-choice dialog. If the com.autonavi.minimap package appears
 * installed, it starts navigation to the gym; otherwise it shows a toast. The dialog is dismissed
 * in both cases.
 */
package com.wt.wutang.main.ui.gym;

import android.view.View;

class GaodeClickListener implements View.OnClickListener {
	final NavigationClickListener  parent;
	GaodeClickListener(NavigationClickListener parent) {
		this.parent = parent;
	}
	@Override
	public void onClick(View v) {

		if (parent.activity.isAppInstalled("com.autonavi.minimap")) {
			parent.activity.navigateToGym();
			parent.activity.mapDialog.dismiss();
		} else {
			parent.activity.showToast("您还没有安装高德地图");
			parent.activity.mapDialog.dismiss();
		}

	}
}
