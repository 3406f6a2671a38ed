/*
 * Receives the account-creation result from the chat SDK. On success it calls loginHuanxinServer
 * with the same account and password on the UI thread. On error it dismisses the progress dialog,
 * shows the message and finishes the activity.
 */
package com.wt.wutang.huanxinhelper.chat.ui;

import android.widget.Toast;

import com.easemob.EMCallBack;

/**
 * Result of creating the anonymous chat account: success signs in with it, failure tells the user
 * and closes the sign-in screen.
 */
class RegisterCallback implements EMCallBack {

    final LoginActivity activity;
    final String account;
    final String password;

    RegisterCallback(LoginActivity activity, String account, String password) {
        this.activity = activity;
        this.account = account;
        this.password = password;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Signs in with the values this callback was built with, so they must match what
                // RegisterTask sent to the server.
                activity.loginHuanxinServer(account, password);
            }
        });
    }

    @Override
    public void onError(int code, final String message) {
        // Unlike LoginCallback, neither path here changes loginInProgress.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checks for null and showing before dismissing, since the dialog may be missing
                // or already closed.
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                Toast.makeText(activity, "注册客服账号失败: " + message, Toast.LENGTH_SHORT).show();
                activity.finish();
            }
        });
    }

    @Override
    public void onProgress(int progress, String status) {
    }
}
