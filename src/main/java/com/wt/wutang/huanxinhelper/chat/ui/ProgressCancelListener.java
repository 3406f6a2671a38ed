package com.wt.wutang.huanxinhelper.chat.ui;

import android.content.DialogInterface;

/**
 * Cancelling the progress dialog gives up contacting customer service and closes the screen.
 */
class ProgressCancelListener implements DialogInterface.OnCancelListener {

    final LoginActivity activity;

    ProgressCancelListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.loginInProgress = false;
        activity.finish();
    }
}
