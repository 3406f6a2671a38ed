/*
 * Passes a failed lesson-list request on to the caller's fail listener, giving it the error text
 * from the requester unchanged, without parsing or wrapping it.
 */
package com.wt.wutang.main.http.receipts;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

/**
 * Classname: LessonListFailHandler
 */
class LessonListFailHandler implements HttpRequester.FailCallback {
    final LessonListLoader loader;
    final HttpCallbacks.FailListener failCallback;

    LessonListFailHandler(LessonListLoader loader, HttpCallbacks.FailListener failCallback) {
        this.loader = loader;
        this.failCallback = failCallback;
    }

    @Override
    public void onFail(String errorInfo) {
        failCallback.onFail(errorInfo);
    }
}
