/*
 * Bridges the requester's raw string success callback to the caller's typed listener. It parses
 * the response into an update entity with the owning API's parser, so the listener receives an
 * UpdateBean.
 */
package com.wt.wutang.main.http.UpdataApp;

import com.wt.wutang.main.entity.UpdateBean;
import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

class UpdateSuccessListener implements HttpRequester.SuccessCallback {
    final UpdateApi owner; final HttpCallbacks.SuccessListener callback;

    UpdateSuccessListener(UpdateApi owner, HttpCallbacks.SuccessListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        UpdateBean t = owner.parser.getUpdateEntity(response);
        callback.onSuccess(t);
    }
}
