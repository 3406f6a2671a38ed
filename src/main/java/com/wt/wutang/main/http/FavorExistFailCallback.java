/*
 * Passes the failure message of FavorClient.exist's post, unchanged, to the caller's FailListener.
 */
package com.wt.wutang.main.http;

class FavorExistFailCallback implements HttpRequester.FailCallback {
    final FavorClient favorClient;
    final HttpCallbacks.FailListener listener;

    FavorExistFailCallback(FavorClient favorClient, HttpCallbacks.FailListener listener) {
        this.favorClient = favorClient;
        this.listener = listener;
    }

    @Override
    public void onFail(String result) {
        listener.onFail(result);
    }
}
