/*
 * Ends a failed wallet load by closing the loading dialog from loadWallet and toasting the HTTP
 * layer's message.
 */
package com.wt.wutang.main.ui.mine.mypaid;

import com.wt.wutang.main.http.HttpCallbacks;

class WalletFailCallback implements HttpCallbacks.FailListener {
    final SugarBoxActivity activity;
    WalletFailCallback(SugarBoxActivity activity){
     this.activity = activity;
    }
	
	@Override
	public void onFail(String message) {
		activity.closeDialog();
		activity.showToast(message);
	}

}
