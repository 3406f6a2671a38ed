/*
 * Passes the failure text of the auth/passcode request unchanged to the caller's FailListener, so
 * AuthCodeRepository.getAnthCode can use HttpRequester's callback type.
 */
package com.wt.wutang.main.http.repository;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

class PasscodeFailForwarder implements HttpRequester.FailCallback {
    final AuthCodeRepository repository;
    final HttpCallbacks.FailListener callback;

    PasscodeFailForwarder(AuthCodeRepository repository, HttpCallbacks.FailListener callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onFail(String response) {
        callback.onFail(response);
    }
}
