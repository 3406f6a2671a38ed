/*
 * Submits feedback text. postSuggest puts the text in a form map under "content", posts it through
 * MyData, and passes the raw response or the failure message to the caller's listeners.
 */
package com.wt.wutang.main.http.me;

import android.content.Context;

import com.wt.wutang.main.http.HttpCallback;
import com.wt.wutang.main.http.JsonToEntiy;
import com.wt.wutang.main.http.LoaderUtils;
import com.wt.wutang.main.http.MyData;

import java.util.HashMap;

/**
 * 提交意见反馈
 */

public class SuggestLoader {
    private JsonToEntiy jsonToEntiy = new JsonToEntiy();
    private MyData data;
    private LoaderUtils loaderutils;
    private Context context;

    public SuggestLoader(Context context) {
        data = new MyData(context);
        loaderutils = new LoaderUtils();
        this.context=context;
    }

    public void postSuggest(String suggest, final HttpCallback.MySuccessListener getListener, final HttpCallback.MyErrorListener sfErrorListener) {
            HashMap<String, String> map = new HashMap<String, String>();
            // Joining with "" turns a null suggestion into the text "null" rather than putting a
            // null value in the map. A null argument therefore still sends a request.
            map.put("content","" + suggest);
            data.postData(map, "https://api.wellness-app.example/member240/me/suggest", new MyData.DataSuccessListener() {
                @Override
                public void onSuccess(String response) {
                    getListener.onSuccess(response);
                }
            }, new MyData.DataErrorListener() {
                @Override
                public void onFail(String msg) {
                    sfErrorListener.onFail(msg);
                }
            });
    }
}
