/*
 * After the coupon request returns text, reloads the package page, dismisses the entry dialog,
 * calls closeDialog and then shows a toast chosen from the response.
 */
package com.wt.wutang.main.ui.home;

import android.app.AlertDialog;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.utils.AppUtils;

class PackageExchangeSuccessCallback implements HttpCallbacks.SuccessListener {

	final PackageActivity packageActivity;
	final AlertDialog dialog;

	PackageExchangeSuccessCallback(PackageActivity activity, AlertDialog alertDialog) {

		packageActivity = activity;
		dialog = alertDialog;
	}

	@Override
	public <T> void onSuccess(T obj) {

		String msg = (String) obj;
		packageActivity.loadPage();
		dialog.dismiss();
		packageActivity.closeDialog();
		// The success phrase may appear anywhere in msg; otherwise the toast shows whatever
		// AppUtils.getErrorMessage returns for the whole response.
		if(msg.indexOf("兑换成功") > -1) {
			packageActivity.showToast("兑换成功");
		} else {
			packageActivity.showToast(AppUtils.getErrorMessage(msg));
		}
	}
}
