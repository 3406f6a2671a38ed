/*
 * Opens the MipcaActivityCapture screen from the popup menu, starting it first and then dismissing
 * popupWindow.
 */
package com.wt.wutang.main.ui.home;

import android.content.Intent;
import android.view.View;

import com.wt.wutang.main.ui.home.view.scan.MipcaActivityCapture;

class PackageScanClickListener implements View.OnClickListener {

	final PackageActivity packageActivity;

	PackageScanClickListener(PackageActivity activity) {

		packageActivity = activity;
	}

	@Override
	public void onClick(View view) {

		Intent intent = new Intent(packageActivity.activity, MipcaActivityCapture.class);
		packageActivity.startActivity(intent);
		packageActivity.popupWindow.dismiss();
	}
}
