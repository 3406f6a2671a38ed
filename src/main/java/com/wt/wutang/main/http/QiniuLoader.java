/*
 * Fetches an upload token. getToken sends a GET to the token endpoint through MyData and parses
 * the body into a TokenEntity with JsonToEntiy. The result goes to the success listener, and
 * failures pass their message to the error listener.
 */
package com.wt.wutang.main.http;

import android.content.Context;

import com.wt.wutang.Api;
import com.wt.wutang.main.entity.TokenEntity;

public class QiniuLoader {
    private Context context ;
    private MyData data;
    private LoaderUtils loaderutils;
    private JsonToEntiy jte = new JsonToEntiy();

    public QiniuLoader(Context context) {
        data = new MyData(context);
        loaderutils = new LoaderUtils();
        this.context = context;
    }

    public void getToken(final HttpCallback.MySuccessListener uptokenListener, final HttpCallback.MyErrorListener sfErrorListener){
        data.getData("http://backend.example/member240/" + Api.GetSevenCattleToken, new MyData.DataSuccessListener() {
            @Override
            public void onSuccess(String json) {
                // A body that fails to parse yields null, which is still delivered through
                // onSuccess, so listeners must check for null.
                TokenEntity tokenEntity = jte.getToken(json);
                uptokenListener.onSuccess(tokenEntity);
            }
        }, new MyData.DataErrorListener() {
            @Override
            public void onFail(String failString) {
                sfErrorListener.onFail(failString);
            }
        });
    }

}
