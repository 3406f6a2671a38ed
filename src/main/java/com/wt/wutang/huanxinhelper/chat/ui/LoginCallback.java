/*
 * Receives the sign-in result from the chat SDK, and in both cases it first clears the activity's
 * loginInProgress flag. On success it hands off to runTaskOnUiThread. On error it posts UI work
 * that dismisses the progress dialog, shows the message and closes the screen.
 */
package com.wt.wutang.huanxinhelper.chat.ui;

import android.widget.Toast;

import com.easemob.EMCallBack;

/**
 * Result of signing in to the chat server: success opens the chat screen, failure tells the user
 * and closes the sign-in screen.
 */
class LoginCallback implements EMCallBack {

    final LoginActivity activity;
    final String imUserId;
    final String password;

    LoginCallback(LoginActivity activity, String imUserId, String password) {
        this.activity = activity;
        this.imUserId = imUserId;
        this.password = password;
    }

    @Override
    public void onSuccess() {
        // The flag is cleared before the handoff, so the activity sees the sign-in as over
        // whatever happens next.
        activity.loginInProgress = false;
        activity.runTaskOnUiThread();
    }

    @Override
    public void onError(int code, final String message) {
        activity.loginInProgress = false;
        // The dialog, toast and finish are posted with runOnUiThread, so they run on the UI
        // thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog may be null or already gone, for example after the user cancelled it.
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                Toast.makeText(activity, "联系客服失败: " + message, Toast.LENGTH_SHORT).show();
                activity.finish();
            }
        });
    }

    /**
     * Progress reports are ignored.
     */
    @Override
    public void onProgress(int progress, String status) {
    }
}
