/*
 * Passes the failure message of the comment token request, unchanged, to the caller's
 * FailListener; failures of the upload itself are reported by QiniuUploadCompletion.
 */
package com.wt.wutang.main.http;

class CommentFailCallback implements HttpRequester.FailCallback {
    final CommentClient commentClient;
    final HttpCallbacks.FailListener listener;

    CommentFailCallback(CommentClient commentClient, HttpCallbacks.FailListener listener) {
        this.commentClient = commentClient;
        this.listener = listener;
    }

    @Override
    public void onFail(String result) {
        listener.onFail(result);
    }
}
