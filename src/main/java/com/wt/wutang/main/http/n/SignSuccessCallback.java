/*
 * Second-stage check for SignApi replies: HttpRequester has reported success, but the code that
 * RequestHelper reads from the body decides which listener is called.
 */
package com.wt.wutang.main.http.n;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.RequestHelper;

class SignSuccessCallback implements HttpRequester.SuccessCallback {
    final SignApi api;
    final HttpCallbacks.FailListener failListener;
    final HttpCallbacks.SuccessListener successListener;

    SignSuccessCallback(SignApi api, HttpCallbacks.FailListener failListener, HttpCallbacks.SuccessListener successListener) {
        this.api = api;
        this.failListener = failListener;
        this.successListener = successListener;
    }

    @Override
    public void onSuccess(String result) {
        // 返回的code中含有"40"即按错误处理
        if (RequestHelper.getResponseCode(result).indexOf("40") > -1) {
            // A code such as 401 ends here and sends the extracted message rather than the body. A
            // code such as 200 goes to successListener as the unparsed string.
            String msg =  api.errorParser.getErrorMessage(result);
            failListener.onFail(msg);
        } else {
            successListener.onSuccess(result);
        }
    }
}
