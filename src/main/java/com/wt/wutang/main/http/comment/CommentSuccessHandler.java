/*
 * Relays the requester's success callback to the caller's success listener. It hands over the
 * response body as a raw string without parsing it, and only stores the owning service.
 */
package com.wt.wutang.main.http.comment;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

class CommentSuccessHandler implements HttpRequester.SuccessCallback {
    final CommentService owner;
    final HttpCallbacks.SuccessListener callback;

    CommentSuccessHandler(CommentService owner, HttpCallbacks.SuccessListener callback) {

        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String body) {

        callback.onSuccess(body);

    }

}
