/*
 * Ends a failed package purchase by closing the loading dialog from purchasePackage and toasting
 * the message the HTTP layer supplies.
 */
package com.wt.wutang.main.ui.mine.mypaid;

import com.wt.wutang.main.http.HttpCallbacks;

class PackagePurchaseFailCallback implements HttpCallbacks.FailListener {
    final ChargeSugarActvity activity;
    PackagePurchaseFailCallback(ChargeSugarActvity activity){
    	this.activity = activity;
    }
	
	@Override
	public void onFail(String message) {
		activity.closeDialog();
		activity.showToast(message);
	}

}
