/*
 * Redeems a coupon code with a GET request that carries the code in its query string. The raw
 * result goes back to the caller through paired success and fail handlers that forward it
 * untouched.
 */
package com.wt.wutang.main.http.coupon;

import android.content.Context;
import android.net.Uri;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.JsonResponseParser;
import com.wt.wutang.main.http.RequestHelper;

public class CouponService {

    private JsonResponseParser mapper = new JsonResponseParser();
    private HttpRequester requester;
    private RequestHelper parser;
    private Context context;

    public CouponService(Context context) {
        this.requester = new HttpRequester(context);
        this.parser = new RequestHelper();
        this.context = context;
    }


    /**
     * The code is URL-encoded before it is appended to the query string.
     */
    public void getCoupon(String code,

                          HttpCallbacks.SuccessListener successListener,
                          HttpCallbacks.FailListener failListener) {

        // Uri.encode escapes spaces, ampersands and equals signs, so a code such as "A B&C"
        // becomes "A%20B%26C" and cannot split the query into extra parameters.
        String param = "code=" + Uri.encode(code);


        requester.getData("http://service.example/member240//code/exchange?" + param, new CouponSuccessHandler(this, successListener),
                new CouponFailHandler(this, failListener));
    }
}
