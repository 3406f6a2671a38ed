/*
 * When a coupon request fails, closes the exchange dialog, reloads the wallet balance and closes
 * the loading dialog that submitCoupon opened.
 */
package com.wt.wutang.main.ui.mine.mypaid;

import android.app.AlertDialog;

import com.wt.wutang.main.http.HttpCallbacks;

class ExchangeFailCallback implements HttpCallbacks.FailListener {
    final SugarBoxActivity activity;
	final AlertDialog dialog;
	ExchangeFailCallback(SugarBoxActivity activity, AlertDialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onFail(String message) {
		dialog.dismiss();
		activity.loadWallet();
		activity.closeDialog();
	}

}
