package com.wt.wutang.huanxinhelper.chat.ui;

import android.content.Intent;

/**
 * Runs on the UI thread once the chat sign-in is done: closes the progress dialog and opens the
 * chat screen in place of the sign-in screen.
 */
class UiTask implements Runnable {

    final LoginActivity activity;

    UiTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        activity.startActivity(new Intent(activity, ChatActivity.class));
        activity.finish();
    }
}
