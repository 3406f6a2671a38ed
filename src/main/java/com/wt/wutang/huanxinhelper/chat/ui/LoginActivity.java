/*
 * Gets the user connected to the chat service before contacting customer service. If the SDK
 * already has a session and the app and user check passes, it shows a progress dialog and starts
 * LoginThread. Otherwise it registers a new random account with a random UUID password on a
 * background thread through RegisterTask and RegisterCallback. loginHuanxinServer performs the SDK
 * login with LoginCallback, and runTaskOnUiThread lets background helpers post UiTask to the main
 * thread. One lazily created ProgressDialog is reused across all these steps.
 */
package com.wt.wutang.huanxinhelper.chat.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.wt.wutang.R;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.huanxinhelper.chat.utils.RandomAccountUtils;
import com.wt.wutang.main.utils.AppUtils;
import com.wt.wutang.qingniu.storage.PersonPrefs;

import java.util.UUID;

public class LoginActivity extends BaseActivity {

	ProgressDialog progressDialog;
	int loginState = 0;
	int loginMode = 0;
	public static String logTag = "_tag";
	
	boolean loginInProgress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		loginState = 1;
		loginMode = intent.getIntExtra("img_selected", 0);
		loginMode = 0;
		Log.e(logTag, "onCreate: " + loginState + "|" + loginMode);
		if (EMChat.getInstance().isLoggedIn()) {
			// The existing session is kept when the app is not logged in by token, or when the
			// current chat user equals the stored profile name; any other user falls through to
			// registering a fresh account.
			if(!AppUtils.isLoginbyToken(this) || !EMChat.getInstance().isLoggedIn() || EMChatManager.getInstance().getCurrentUser().equals(PersonPrefs.getName(this)))
			{
				progressDialog = createProgressDialog();
				progressDialog.setMessage(getResources().getString(R.string.is_contact_customer));
				progressDialog.show();
				new Thread(new LoginThread(this)).start();
			} else
				registerRandomAccount();
		} else {// If not logged in, register a random account
			registerRandomAccount();
		}
	}

	private void registerRandomAccount() {
		// The username is the "android" prefix plus RandomAccountUtils' value. The password is a
		// new random UUID, so only the callback that receives it knows it.
		String randomAccount = "android"+RandomAccountUtils.getRandomAccount();
		progressDialog = createProgressDialog();
		progressDialog.setMessage(getResources().getString(R.string.system_is_regist));
		progressDialog.show();
		String password = UUID.randomUUID().toString();
		registerAccount(randomAccount, password, new RegisterCallback(this, randomAccount, password));
	}

	// runs the registration on a background thread
	private void registerAccount(String userName, String initPwd, EMCallBack callback) {
		new Thread(new RegisterTask(this, userName, initPwd, callback)).start();
	}

	private ProgressDialog createProgressDialog() {
		// Created once so that message changes and show calls all act on the same dialog, and the
		// cancel listener is attached only once.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setOnCancelListener(new ProgressCancelListener(this));
		}

		return progressDialog;
	}

	public void loginHuanxinServer(final String imUserId, final String password) {
		loginInProgress = true;
		progressDialog= createProgressDialog();
		progressDialog.setMessage(getResources().getString(R.string.is_contact_customer));
		// The dialog may already be visible from an earlier step, so it is only shown when it is
		// not.
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
		EMChatManager.getInstance().login(imUserId, password, new LoginCallback(this, imUserId, password));
	}
	
	/**
	 * Package-private so helper classes in this package can hand work back to the main thread.
	 */
	final void runTaskOnUiThread() {
		this.runOnUiThread(new UiTask(this));
	}
}
