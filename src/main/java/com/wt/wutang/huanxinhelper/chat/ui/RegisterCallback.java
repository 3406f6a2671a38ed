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

    RegisterCallback(LoginActivity activity, String account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // the password every anonymous account is created with
                activity.loginHuanxinServer(account, "123456");
            }
        });
    }

    @Override
    public void onError(int code, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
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
