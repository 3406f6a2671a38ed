/*
 * After a failed coupon request, dismisses the entry dialog, reloads the package page and calls
 * closeDialog, without showing any message to the user.
 */
package com.wt.wutang.main.ui.home;

import android.app.AlertDialog;

import com.wt.wutang.main.http.HttpCallbacks;

class PackageExchangeFailCallback implements HttpCallbacks.FailListener {

	final PackageActivity packageActivity;
	final AlertDialog dialog;

	PackageExchangeFailCallback(PackageActivity activity, AlertDialog alertDialog) {

		packageActivity = activity;
		dialog = alertDialog;
	}

	@Override
	public void onFail(String fail) {

		dialog.dismiss();
		packageActivity.loadPage();
		packageActivity.closeDialog();
	}
}
