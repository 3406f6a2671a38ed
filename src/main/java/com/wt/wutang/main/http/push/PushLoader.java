/*
 * Fetches detail for a push message identified by a type and an id, both sent as query parameters.
 * PushSuccessHandler turns the response into a PushEntity with this loader's parser, and
 * PushFailHandler passes errors straight to the caller.
 */
package com.wt.wutang.main.http.push;

import android.content.Context;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.JsonResponseParser;
import com.wt.wutang.main.http.RequestHelper;

/**
 *
 * Classname: PushLoader
 */
public class PushLoader {

    private HttpRequester requester;
    private RequestHelper responseHelper;
    private Context context;
    /**
     * Package-private so PushSuccessHandler can parse through its loader field.
     */
    JsonResponseParser parser = new JsonResponseParser();

    public PushLoader(Context context){
        this.requester = new HttpRequester(context);
        this.responseHelper = new RequestHelper();
        this.context = context;
    }

    /**
     *
     * @Title: getData
     * @MethodName  getData
     * @Description: 获取推送详情
     * @param type 推送类型
     * @param id 对应的id
     */
    public void getData(String type, String id, HttpCallbacks.SuccessListener successListener, HttpCallbacks.FailListener failListener) {
        String parameter1 = "type=" + type;
        String parameter2 = "id=" + id ;

        // For type "2" and id "88" the query is "type=2&id=88"; each value goes in as given, and a
        // null becomes the text "null".
        String queryString = parameter1 + "&" + parameter2;
        String requestUrl = "http://api.example/member240/appPush/detail?" + queryString;
        requester.getData(requestUrl, new PushSuccessHandler(this, successListener), new PushFailHandler(this,failListener));
    }
}
