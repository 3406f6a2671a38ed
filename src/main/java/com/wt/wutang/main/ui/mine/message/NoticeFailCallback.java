package com.wt.wutang.main.ui.mine.message;

import com.wt.wutang.main.http.HttpCallbacks;

/**
 * Failures are ignored, so the lists keep what they had.
 */
class NoticeFailCallback implements HttpCallbacks.FailListener {
    final NoticeActivity activity;

    NoticeFailCallback(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String errorInfo) {
    }
}
