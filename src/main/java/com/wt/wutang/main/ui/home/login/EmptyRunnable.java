/*
 * Runnable that holds a LoadingActivity; its run does nothing.
 */
package com.wt.wutang.main.ui.home.login;

class EmptyRunnable implements Runnable {
	
	final LoadingActivity activity;
	
	EmptyRunnable(LoadingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		
	}
}
