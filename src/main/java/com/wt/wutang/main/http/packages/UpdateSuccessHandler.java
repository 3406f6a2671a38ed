/*
 * Splits a response into success or failure by its response code. Only the code "0" leads to the
 * list being cut out, parsed into update packages and given to the success listener. Any other
 * code sends the server's error message to the fail listener instead.
 */
package com.wt.wutang.main.http.packages;

import com.wt.wutang.main.entity.UpdatePackage;
import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

import java.util.List;

/**
 * Classname: UpdateSuccessHandler
 */
class UpdateSuccessHandler implements HttpRequester.SuccessCallback {
    final UpdateLoader loader;
    final HttpCallbacks.SuccessListener successCallback;
    final HttpCallbacks.FailListener failCallback;

    UpdateSuccessHandler(UpdateLoader loader, HttpCallbacks.SuccessListener successCallback, HttpCallbacks.FailListener failCallback) {
        this.loader = loader;
        this.successCallback = successCallback;
        this.failCallback = failCallback;
    }

    @Override
    public void onSuccess(String responseString) {
        String responseCode = loader.responseHelper.getResponseCode(responseString);
        // The literal comes first, so a null response code takes the failure branch instead of
        // throwing; a code of "1", for example, also reaches getErrorMessage.
        if ("0".equals(responseCode)) {
            // Only the extracted list part of the response is handed to the parser, not the whole
            // body.
            String list = loader.responseHelper.getList(responseString);
            List<UpdatePackage> packages = loader.parser.getUpdate(list);
            successCallback.onSuccess(packages);
        } else {
            String errorInfo = loader.responseHelper.getErrorMessage(responseString);
            failCallback.onFail(errorInfo);
        }

    }
}
