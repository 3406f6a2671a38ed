/*
 * Passes the isFavor response string, without parsing it, to the caller's SuccessListener, which
 * must work out for itself whether the item is a favorite.
 */
package com.wt.wutang.main.http;

class FavorExistSuccessCallback implements HttpRequester.SuccessCallback {
    final FavorClient favorClient;
    final HttpCallbacks.SuccessListener listener;

    FavorExistSuccessCallback(FavorClient favorClient, HttpCallbacks.SuccessListener listener) {
        this.favorClient = favorClient;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        listener.onSuccess(result);
    }
}
