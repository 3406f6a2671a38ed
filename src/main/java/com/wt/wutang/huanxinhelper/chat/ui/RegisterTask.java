package com.wt.wutang.huanxinhelper.chat.ui;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;

/**
 * Creates the chat account on the chat server, off the UI thread; the result goes to the callback.
 */
class RegisterTask implements Runnable {

    final LoginActivity activity;
    final String userName;
    final String password;
    final EMCallBack callback;

    RegisterTask(LoginActivity activity, String userName, String password, EMCallBack callback) {
        this.activity = activity;
        this.userName = userName;
        this.password = password;
        this.callback = callback;
    }

    @Override
    public void run() {
        EMChatManager.getInstance().createAccountOnServer(userName, password, callback);
    }
}
