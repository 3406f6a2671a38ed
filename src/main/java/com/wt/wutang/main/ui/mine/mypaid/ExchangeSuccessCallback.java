/*
 * Handles the server reply to a coupon exchange sent by submitCoupon.
 */
package com.wt.wutang.main.ui.mine.mypaid;

import android.app.AlertDialog;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.utils.AppUtils;

class ExchangeSuccessCallback implements HttpCallbacks.SuccessListener {
	final SugarBoxActivity activity;
	final AlertDialog dialog;
	ExchangeSuccessCallback(SugarBoxActivity activity, AlertDialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public <T> void onSuccess(T data) {
		String resp = (String)data;
		// On every path the wallet is reloaded and both dialogs are closed before the toast.
		activity.loadWallet();
		dialog.dismiss();
		activity.closeDialog();
		// Any reply that contains the success phrase counts as success; otherwise the reply goes
		// through AppUtils.getErrorMessage for the toast.
		if (resp.indexOf("兑换成功") > -1) {
			activity.showToast("兑换成功");
		} else {
			activity.showToast(AppUtils.getErrorMessage(resp));
		}
	}

}
