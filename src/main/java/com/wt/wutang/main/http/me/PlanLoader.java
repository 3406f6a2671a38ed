/*
 * Loads the member's plan from the scheme/sign endpoint through MyData. Two overloads differ only
 * in how results are delivered: a pair of success and error listeners, or a single
 * HttpCallBackData. Both check the message code first and turn 6404 into a fixed failure message.
 * Otherwise they convert the body to a PlanWrapper with JsonToEntiy.
 */
package com.wt.wutang.main.http.me;

import android.content.Context;

import com.wt.wutang.main.entity.PlanWrapper;
import com.wt.wutang.main.http.HttpCallBackData;
import com.wt.wutang.main.http.HttpCallback;
import com.wt.wutang.main.http.JsonToEntiy;
import com.wt.wutang.main.http.LoaderUtils;
import com.wt.wutang.main.http.MyData;

public class PlanLoader {
    private MyData data;

    private JsonToEntiy jsonToEntiy = new JsonToEntiy();
    private LoaderUtils loaderutils;
    private Context context;

    public PlanLoader(Context context) {
        data = new MyData(context);
        loaderutils = new LoaderUtils();
        this.context = context;
    }

    public void getPlan(final HttpCallback.MySuccessListener getListener,
                        final HttpCallback.MyErrorListener sfErrorListener) {
        String url = "https://api.service.example/member240/scheme/sign";
        data.getData(url, new MyData.DataSuccessListener() {
            @Override
            public void onSuccess(String s) {
                String messageCode = loaderutils.getMessageCode(s);
                // Code 6404 is reported with a fixed message instead of the server's text, so
                // callers see the same string every time for that case.
                if ("6404".equals(messageCode)) {
                    sfErrorListener.onFail("当前没有减脂方案");
                } else {
                    PlanWrapper entity = jsonToEntiy.getPlanWrapper(s);
                    getListener.onSuccess(entity);
                }
            }
        }, new MyData.DataErrorListener() {
            @Override
            public void onFail(String msg) {
                sfErrorListener.onFail(msg);
            }
        });
    }

    /**
     * Same request, code check and parsing as the listener overload above, so a change to one
     * should be made in both.
     */
    public void getPlan(final HttpCallBackData httpCallBackData) {
        String url = "https://api.service.example/member240/scheme/sign";
        data.getData(url, new MyData.DataSuccessListener() {
            @Override
            public void onSuccess(String s) {
                String messageCode = loaderutils.getMessageCode(s);
                if ("6404".equals(messageCode)) {
                    httpCallBackData.onFail("当前没有减脂方案");
                } else {
                    PlanWrapper entity = jsonToEntiy.getPlanWrapper(s);
                    httpCallBackData.onSuccess(entity);
                }
            }
        }, new MyData.DataErrorListener() {
            @Override
            public void onFail(String msg) {
                httpCallBackData.onFail(msg);
            }
        });
    }
}
