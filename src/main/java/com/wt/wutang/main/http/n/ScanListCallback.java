/*
 * Success callback for ScanApi. It parses the raw reply with the owning ScanApi's shared
 * JsonResponseParser into a ScanListEntity and hands that entity, not the text, to the caller's
 * SuccessListener.
 */
package com.wt.wutang.main.http.n;

import com.wt.wutang.main.entity.ScanListEntity;
import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

class ScanListCallback implements HttpRequester.SuccessCallback {
    final ScanApi api;
    final HttpCallbacks.SuccessListener listener;

    ScanListCallback(ScanApi api, HttpCallbacks.SuccessListener listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        ScanListEntity entity = api.parser.getScanList(result);
        listener.onSuccess(entity);
    }
}
