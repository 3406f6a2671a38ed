package com.wt.wutang.main.ui.home.comment;

import android.widget.Toast;

import com.wt.wutang.main.http.HttpCallbacks;

class CommentFailCallback implements HttpCallbacks.FailListener {

    final PackageReceiptCommentActivity activity;

    CommentFailCallback(PackageReceiptCommentActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes the progress dialog and shows the failure message to the user.
     */
    @Override
    public void onFail(String msg) {
        activity.closeDialog();
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
