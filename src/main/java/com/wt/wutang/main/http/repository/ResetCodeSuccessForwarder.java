/*
 * Passes the raw response string of the auth/getResetPwdCode request unchanged to the caller's
 * SuccessListener, adapting HttpRequester's success callback for AuthCodeRepository.getRAnthCode.
 */
package com.wt.wutang.main.http.repository;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

class ResetCodeSuccessForwarder implements HttpRequester.SuccessCallback {
    final AuthCodeRepository repository;
    final HttpCallbacks.SuccessListener callback;

    ResetCodeSuccessForwarder(AuthCodeRepository repository, HttpCallbacks.SuccessListener callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        callback.onSuccess(response);
    }
}
