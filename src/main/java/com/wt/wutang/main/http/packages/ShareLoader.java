/*
 * Requests sharing information for one package by putting its id into the query string.
 * ShareSuccessHandler parses the response with this loader's parser, and ShareFailHandler passes
 * errors straight through to the caller.
 */
package com.wt.wutang.main.http.packages;

import android.content.Context;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.JsonResponseParser;
import com.wt.wutang.main.http.RequestHelper;

/**
 *
 * Classname: ShareLoader
 * @Description: 学习包分享加载器
 */
public class ShareLoader {

    private HttpRequester requester;
    private RequestHelper responseHelper;
    private Context context;
    /**
     * Package-private so ShareSuccessHandler, in the same package, can reach it through its loader
     * field.
     */
    JsonResponseParser parser = new JsonResponseParser();

    public ShareLoader(Context context) {
        this.requester = new HttpRequester(context);
        this.responseHelper = new RequestHelper();
        this.context = context;
    }

    /**
     * @param packageId 学习包id
     * @Title: getShare
     * @MethodName getShare
     * @Description: 获取分享信息
     */
    public void getShare(String packageId, HttpCallbacks.SuccessListener successListener, HttpCallbacks.FailListener failListener) {
        // For a packageId of "15" the query becomes "packageId=15"; a null id is joined into the
        // string as the text "null".
        String parameter = "packageId=" + packageId;
        String queryString = parameter;
        String requestUrl = "http://api.example/member240/package/getShare?" + queryString;
        requester.getData(requestUrl, new ShareSuccessHandler(this, successListener), new ShareFailHandler(this, failListener));
    }
}
