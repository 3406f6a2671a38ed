/*
 * Success listener tied to a LoadingActivity that ignores whatever result it gets, whatever its
 * type.
 */
package com.wt.wutang.main.ui.home.login;

import com.wt.wutang.main.http.HttpCallbacks;

class EmptySuccessCallback implements HttpCallbacks.SuccessListener {
	
	final LoadingActivity activity;
	
	EmptySuccessCallback(LoadingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public <T> void onSuccess(T object) {
		
	}
}
