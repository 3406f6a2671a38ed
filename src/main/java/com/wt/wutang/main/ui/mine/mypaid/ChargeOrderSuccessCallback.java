/*
 * Receives the charge string returned for a new order and starts the payment screen with it.
 */
package com.wt.wutang.main.ui.mine.mypaid;

import android.content.ComponentName;
import android.content.Intent;
import android.util.Log;

import com.wt.wutang.main.http.HttpCallbacks;

class ChargeOrderSuccessCallback implements HttpCallbacks.SuccessListener {
    final ChargeSugarActvity activity;
    ChargeOrderSuccessCallback(ChargeSugarActvity activity){
    	this.activity = activity;
    }
	@Override
	public <T> void onSuccess(T data) {
		String result = (String) data;
		/**
		 * charge 即ping++ SDK需要的ping++ SDK charge 对象。
		 */
		if (null != result) {
			Log.d("charge", result);
			Intent intent = new Intent();
			String packageName = activity.getPackageName();
			// The target is resolved by name inside this app's own package. Request code 1 is the
			// code ChargeSugarActvity.onActivityResult checks before it reads the payment result.
			// A null result starts nothing.
			ComponentName componentName = new ComponentName(packageName,
					packageName + ".wxapi.WXPayEntryActivity");
			intent.setComponent(componentName);
			intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE",
					result);
			activity.startActivityForResult(intent, 1);
		}
	}
}
