/*
 * Object handed to a WebView so page JavaScript can call into the app; its one bridged method only
 * logs the status string the page passes.
 */
package com.wt.wutang.main.utils;

import android.os.Handler;
import android.util.Log;
import android.webkit.JavascriptInterface;

/**
 * @Description: 查定通用支付js调android接口类
 */
public class AndroidJavaScrip {

    private Handler handler = new Handler();

    private static final String RESULT_KEY = "pay_status";
    private static final String RESULT_SUCCESS = "0";
    private static final String RESULT_FAILED = "1";
    private static final String RESULT_PAYING = "0";
    private String resultCode = RESULT_SUCCESS;

    /**
     * The parameter shadows the resultCode field, so the field is never updated here.
     */
    @JavascriptInterface
    public void initCmbSignNetPay(String resultCode) {
        Log.d("initCmbSignNetPay", "state=" + resultCode);
    }


}
