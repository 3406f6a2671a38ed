/*
 * Parses the whole raw body of a successful package-list GET into an UpdatePackageWrapper with the
 * outer client's parser and passes it to the SuccessListener. No message code is examined first.
 */
package com.wt.wutang.main.http.update;

import com.wt.wutang.main.entity.UpdatePackageWrapper;
import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

class UpdatePackageSuccessCallback implements HttpRequester.SuccessCallback {

    final UpdatePackageClient outer;
    final HttpCallbacks.SuccessListener callback;

    UpdatePackageSuccessCallback(UpdatePackageClient outer, HttpCallbacks.SuccessListener callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        UpdatePackageWrapper wrapper = outer.parser.getCurrentUpdateList(response);
        callback.onSuccess(wrapper);
    }
}
