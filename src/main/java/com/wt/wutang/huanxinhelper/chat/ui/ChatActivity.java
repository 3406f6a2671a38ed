/*
 * Hosts the chat screen for the customer-service account stored in ChatSettings. On creation it
 * adds that account, a nickname flag and a welcome message built from the tenant id and account to
 * the launching intent's extras. It then hands those extras to a new ChatFragment placed in the
 * container view. Back presses and robot messages are forwarded to that fragment, and a static
 * reference to the live activity is kept from creation until destruction.
 */
package com.wt.wutang.huanxinhelper.chat.ui;

import android.content.Intent;
import android.os.Bundle;

import com.wt.wutang.R;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.huanxinhelper.chat.utils.ChatSettings;
import com.wt.wutang.huanxinhelper.chat.utils.WelcomeMessageHandler;

public class ChatActivity extends BaseActivity {
	/**
	 * Set in onCreate and cleared in onDestroy, so other code reading it gets null once this
	 * screen is destroyed.
	 */
	public static ChatActivity instance;
	private ChatFragment chatFragment;
	String customerAccount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.em_activity_chat);
		instance = this;
		customerAccount = ChatSettings.getInstance(this).getSettingCustomerAccount();
		chatFragment = new ChatFragment();
		Intent intent = getIntent();
		// Extras go onto the launching intent so that getExtras below carries them together with
		// whatever the caller already passed.
		intent.putExtra("userId", customerAccount);
		intent.putExtra("showUserNick", true);
		intent.putExtra("welcome_message", WelcomeMessageHandler.getInstance(ChatSettings.getInstance(this).getSettingTenantId(),
				ChatSettings.getInstance(this).getSettingCustomerAccount()));
		chatFragment.setArguments(intent.getExtras());
		getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		instance = null;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		String username = intent.getStringExtra("userId");
		if (customerAccount.equals(username)) {// 同一个客服账号则留在当前聊天界面
			super.onNewIntent(intent);
		} else {
			// A different account ends this instance and starts the activity again with the new
			// intent instead of reusing this screen.
			finish();
			startActivity(intent);
		}
	}

	@Override
	public void onBackPressed() {
		// super is not called, so the fragment alone decides whether back leaves the chat.
		chatFragment.onBackPressed();
	}

	public void sendRobotMessage(String content, String robotName) {
		chatFragment.sendRobotMessage(content, robotName);
	}
}
