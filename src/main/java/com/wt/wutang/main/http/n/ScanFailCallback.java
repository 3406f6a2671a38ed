/*
 * Failure callback for ScanApi requests that forwards HttpRequester's error string unchanged to
 * the caller's FailListener, with nothing parsed.
 */
package com.wt.wutang.main.http.n;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

class ScanFailCallback implements HttpRequester.FailCallback {
    final ScanApi api;
    final HttpCallbacks.FailListener listener;

    ScanFailCallback(ScanApi api, HttpCallbacks.FailListener listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onFail(String result) {
        listener.onFail(result);
    }
}
