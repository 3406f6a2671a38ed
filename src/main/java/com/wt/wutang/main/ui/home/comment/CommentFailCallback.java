package com.wt.wutang.main.ui.home.comment;

import com.wt.wutang.main.http.HttpCallbacks;

class CommentFailCallback implements HttpCallbacks.FailListener {

    final PackageReceiptCommentActivity activity;

    CommentFailCallback(PackageReceiptCommentActivity activity) {
        this.activity = activity;
    }

    /**
     * Only closes the progress dialog; no message is shown to the user.
     */
    @Override
    public void onFail(String msg) {
        activity.closeDialog();
    }
}
