/*
 * Adapts the requester's failure callback to the caller's fail listener and passes the error
 * string through unchanged. The owning service is stored alongside it.
 */
package com.wt.wutang.main.http.comment;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

class CommentFailHandler implements HttpRequester.FailCallback {
    final CommentService owner;
    final HttpCallbacks.FailListener callback;

    CommentFailHandler(CommentService owner, HttpCallbacks.FailListener callback) {

        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFail(String error) {

        callback.onFail(error);

    }
}
