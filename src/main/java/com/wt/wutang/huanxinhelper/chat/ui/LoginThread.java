package com.wt.wutang.huanxinhelper.chat.ui;

/**
 * Used when the chat account is already signed in: goes straight on to the chat screen.
 */
class LoginThread implements Runnable {

    final LoginActivity activity;

    LoginThread(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runTaskOnUiThread();
    }
}
