/*
 * Passes the failure message of TokenClient.getToken's request, unchanged, to the caller's
 * FailListener.
 */
package com.wt.wutang.main.http;

class TokenFailCallback implements HttpRequester.FailCallback {
    final TokenClient tokenClient;
    final HttpCallbacks.FailListener listener;

    TokenFailCallback(TokenClient tokenClient, HttpCallbacks.FailListener listener) {
        this.tokenClient = tokenClient;
        this.listener = listener;
    }

    @Override
    public void onFail(String result) {
        listener.onFail(result);
    }
}
