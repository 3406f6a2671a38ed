/*
 * Failure listener tied to a LoadingActivity; its onFail does nothing, so a failed request leaves
 * the screen unchanged.
 */
package com.wt.wutang.main.ui.home.login;

import com.wt.wutang.main.http.HttpCallbacks;

class EmptyFailCallback implements HttpCallbacks.FailListener {
	
	final LoadingActivity activity;
	
	EmptyFailCallback(LoadingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFail(String message) {
        
	}
}
