/*
 * Sends the error text of a failed profile request to onFail on the same ResultCallback that
 * PersonCallback uses for success.
 */
package com.wt.wutang.main.http.message;

import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.ResultCallback;

class PersonFailCallback implements HttpRequester.FailCallback {
    final ResultCallback callback;


    public PersonFailCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFail(String errorMsg) {
        callback.onFail(errorMsg);
    }
}
