/*
 * Ends a wallet load by closing the loading dialog and showing the returned string unchanged as
 * the balance.
 */
package com.wt.wutang.main.ui.mine.mypaid;

import com.wt.wutang.main.http.HttpCallbacks;

class WalletSuccessCallback implements HttpCallbacks.SuccessListener {
    final SugarBoxActivity activity;
    WalletSuccessCallback(SugarBoxActivity activity){
    	this.activity = activity;
    }
     
	@Override
	public <T> void onSuccess(T data) {
		String result = (String) data;
		activity.closeDialog();
		activity.sugarBalanceView.setText(result);
	}

}
