/*
 * Reports a failed order creation with the fixed AppPaths.errorMessage text and ignores the
 * message passed in by the HTTP layer.
 */
package com.wt.wutang.main.ui.mine.mypaid;

import com.wt.wutang.main.common.AppPaths;
import com.wt.wutang.main.http.HttpCallbacks;

class ChargeOrderFailCallback implements HttpCallbacks.FailListener {
    final ChargeSugarActvity activity;
    ChargeOrderFailCallback(ChargeSugarActvity activity){
    	this.activity = activity;
    }
	@Override
	public void onFail(String message) {
		activity.showToast(AppPaths.errorMessage);
	}
	
}
