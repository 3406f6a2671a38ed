/*
 * Parses a push-detail response into a PushEntity and hands it to the caller's success listener.
 */
package com.wt.wutang.main.http.push;

import com.wt.wutang.main.entity.PushEntity;
import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

/**
 * Classname: PushSuccessHandler
 */
class PushSuccessHandler implements HttpRequester.SuccessCallback {
    final PushLoader loader;
    final HttpCallbacks.SuccessListener successCallback;
    PushSuccessHandler(PushLoader loader, HttpCallbacks.SuccessListener successCallback){
        this.loader = loader;
        this.successCallback = successCallback;
    }
    @Override
    public void onSuccess(String responseString) {
        // The full response text is parsed as it is; no response code is checked before the
        // listener is called.
        PushEntity entity = loader.parser.getPushEntity(responseString);
        successCallback.onSuccess(entity);
    }
}
