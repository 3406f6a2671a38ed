/*
 * Relays the requester's success callback for coupon requests. It passes the response body as an
 * unparsed string to the caller's success listener and only stores the owning service.
 */
package com.wt.wutang.main.http.coupon;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

class CouponSuccessHandler implements HttpRequester.SuccessCallback {
    final CouponService owner;
    final HttpCallbacks.SuccessListener callback;

    CouponSuccessHandler(CouponService owner, HttpCallbacks.SuccessListener callback) {

        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String body) {

        callback.onSuccess(body);

    }


}
