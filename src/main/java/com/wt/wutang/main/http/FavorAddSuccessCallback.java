/*
 * Passes the raw response of a successful favor-add post, without parsing it, to the
 * SuccessListener given to FavorClient.add.
 */
package com.wt.wutang.main.http;

class FavorAddSuccessCallback implements HttpRequester.SuccessCallback {
    final FavorClient favorClient;
    final HttpCallbacks.SuccessListener listener;

    FavorAddSuccessCallback(FavorClient favorClient, HttpCallbacks.SuccessListener listener) {
        this.favorClient = favorClient;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        listener.onSuccess(result);
    }
}
