/*
 * Adapts the requester's failure callback for coupon requests. It forwards the error string
 * unchanged to the caller's fail listener and keeps a reference to the owning service.
 */
package com.wt.wutang.main.http.coupon;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

class CouponFailHandler implements HttpRequester.FailCallback {

    final CouponService owner;
    final HttpCallbacks.FailListener callback;

    CouponFailHandler(CouponService owner, HttpCallbacks.FailListener callback) {

        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFail(String error) {

        callback.onFail(error);

    }
}
