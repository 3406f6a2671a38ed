/*
 * Fetches the list of upgrade options for one online package. getData puts the package id into the
 * request path and issues a GET through MyData. It converts the reply to an UpdatePackageWrapper
 * with JsonToEntiy and hands it to the success listener, and it relays any error message to the
 * error listener.
 */
package com.wt.wutang.main.http.lesson;

import android.content.Context;

import com.wt.wutang.main.entity.UpdatePackageWrapper;
import com.wt.wutang.main.http.HttpCallback;
import com.wt.wutang.main.http.JsonToEntiy;
import com.wt.wutang.main.http.LoaderUtils;
import com.wt.wutang.main.http.MyData;

public class UpdatePackageLoader {
    private MyData data;

    private JsonToEntiy jsonToEntiy = new JsonToEntiy();
    private LoaderUtils loaderutils;
    private Context context;

    public UpdatePackageLoader(Context context) {
        data = new MyData(context);
        loaderutils = new LoaderUtils();
        this.context = context;
    }

    public void getData(String pid,
                        final HttpCallback.MySuccessListener getListener,
                        final HttpCallback.MyErrorListener errorListener) {
        // pid is inserted into the path without encoding, so it must already be a valid path
        // segment. For pid "12" the path ends in package/12/up/list.
        String url = "https://api.service.example/member240/online/package/" + pid + "/up/list";
        data.getData(url, new MyData.DataSuccessListener() {
            @Override
            public void onSuccess(String response) {
                UpdatePackageWrapper update = jsonToEntiy.getCurrentUpdateList(response);
                getListener.onSuccess(update);
            }
        }, new MyData.DataErrorListener() {
            @Override
            public void onFail(String msg) {
                errorListener.onFail(msg);
            }
        });
    }
}
