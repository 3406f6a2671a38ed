/*
 * Turns a successful share response into a Share object with the loader's parser and passes it to
 * the success listener.
 */
package com.wt.wutang.main.http.packages;

import com.wt.wutang.main.entity.Share;
import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

/**
 * Classname: ShareSuccessHandler
 */
class ShareSuccessHandler implements HttpRequester.SuccessCallback {
    final ShareLoader loader;
    final HttpCallbacks.SuccessListener successCallback;

    ShareSuccessHandler(ShareLoader loader, HttpCallbacks.SuccessListener successCallback) {
        this.loader = loader;
        this.successCallback = successCallback;
    }

    @Override
    public void onSuccess(String responseString) {
        // The whole response body goes to the parser, with no response-code check before the
        // listener receives the result.
        Share share = loader.parser.getShare(responseString);
        successCallback.onSuccess(share);
    }
}
