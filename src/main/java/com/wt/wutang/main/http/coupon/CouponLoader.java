/*
 * Redeems a coupon code with a GET request that carries the code in the query string. The raw
 * response body goes to the success listener without parsing, and failure strings go unchanged to
 * the error listener.
 */
package com.wt.wutang.main.http.coupon;

import android.content.Context;
import android.net.Uri;

import com.wt.wutang.main.http.HttpCallback;
import com.wt.wutang.main.http.JsonToEntiy;
import com.wt.wutang.main.http.LoaderUtils;
import com.wt.wutang.main.http.MyData;

public class CouponLoader {
    private MyData data;
    private LoaderUtils loaderutils;
    private Context context;
    private JsonToEntiy jsonToEntiy = new JsonToEntiy();

    public CouponLoader(Context context){
        this.data = new MyData(context);
        this. loaderutils = new LoaderUtils();
        this.context = context;
    }

    //提交优惠码
    public void getCoupon(String coupon, final HttpCallback.MySuccessListener getListener, final HttpCallback.MyErrorListener sfErrorListener) {
        // Uri.encode percent-escapes characters that are reserved in URLs. For example, a code "a
        // b&c" becomes "a%20b%26c", so it cannot split into extra query parameters.
        String couponStr = "code=" + Uri.encode(coupon);
        data.getData("http://api.example/member240//code/exchange?"+couponStr, new MyData.DataSuccessListener() {
            @Override
            public void onSuccess(String s) {
                getListener.onSuccess(s);
            }
        }, new MyData.DataErrorListener() {
            @Override
            public void onFail(String s) {
                sfErrorListener.onFail(s);
            }
        });
    }

}
