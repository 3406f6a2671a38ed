/*
 * Passes the failure message of UploadTokenClient.uptoken's request, unchanged, to the caller's
 * FailListener.
 */
package com.wt.wutang.main.http;

class UploadTokenFailCallback implements HttpRequester.FailCallback {
    final UploadTokenClient tokenClient;
    final HttpCallbacks.FailListener listener;

    UploadTokenFailCallback(UploadTokenClient tokenClient, HttpCallbacks.FailListener listener) {
        this.tokenClient = tokenClient;
        this.listener = listener;
    }

    @Override
    public void onFail(String result) {
        listener.onFail(result);
    }
}
