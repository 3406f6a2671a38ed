/*
 * Closes the package screen's popup menu on a tap by dismissing packageActivity.popupWindow.
 */
package com.wt.wutang.main.ui.home;

import android.view.View;

class PackageDismissClickListener implements View.OnClickListener {

	final PackageActivity packageActivity;

	PackageDismissClickListener(PackageActivity activity) {

		packageActivity = activity;
	}

	@Override
	public void onClick(View view) {

		packageActivity.popupWindow.dismiss();
	}
}
