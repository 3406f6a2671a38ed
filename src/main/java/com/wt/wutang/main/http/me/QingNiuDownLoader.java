/*
 * Fetches the body-fat scale history. getList posts an empty form to the list endpoint through
 * MyData. On success it pulls the list JSON out of the raw response with LoaderUtils.getList and
 * turns it into QNHistoryEntity objects with JsonToEntiy.getQingNiuList, then hands the list to
 * the caller's success listener. Failures pass their message straight to the error listener.
 */
package com.wt.wutang.main.http.me;

import android.content.Context;

import com.wt.wutang.main.entity.QNHistoryEntity;
import com.wt.wutang.main.http.HttpCallback;
import com.wt.wutang.main.http.JsonToEntiy;
import com.wt.wutang.main.http.LoaderUtils;
import com.wt.wutang.main.http.MyData;

import java.util.HashMap;
import java.util.List;

/**
 * 体脂秤历史记录
 */

public class QingNiuDownLoader {
    private JsonToEntiy jsonToEntiy = new JsonToEntiy();
    private MyData data;
    private LoaderUtils loaderutils;
    private Context context;

    public QingNiuDownLoader(Context context) {
        data = new MyData(context);
        loaderutils = new LoaderUtils();
        this.context=context;
    }

    public void getList(final HttpCallback.MySuccessListener getListener, final HttpCallback.MyErrorListener sfErrorListener) {
        // The map stays empty, so the request carries no form fields.
        HashMap<String,String> map=new HashMap<>();
        data.postData(map, "https://api.wellness-app.example/member240/me/qnlist", new MyData.DataSuccessListener() {
            @Override
            public void onSuccess(String response) {
                String strList=loaderutils.getList(response);
                List<QNHistoryEntity> list=jsonToEntiy.getQingNiuList(strList);
                getListener.onSuccess(list);
            }
        }, new MyData.DataErrorListener() {
            @Override
            public void onFail(String msg) {
                sfErrorListener.onFail(msg);
            }
        });
    }

}
