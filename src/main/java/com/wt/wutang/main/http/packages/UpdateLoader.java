/*
 * Requests the list of package updates from a fixed address. The success handler is given both
 * listeners because it can turn a response that arrived as a success into a failure after reading
 * its response code. Failures reported by the requester go through UpdateFailHandler.
 */
package com.wt.wutang.main.http.packages;

import android.content.Context;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.JsonResponseParser;
import com.wt.wutang.main.http.RequestHelper;

/**
 *
 * Classname: UpdateLoader
 * @Description: 学习包更新加载器
 */
public class UpdateLoader {

    private HttpRequester requester;
    /**
     * Package-private, unlike requester and context, because UpdateSuccessHandler reads the
     * response code, list and error message through it.
     */
    RequestHelper responseHelper;
    private Context context;
    JsonResponseParser parser = new JsonResponseParser();

    public UpdateLoader(Context context) {
        this.requester = new HttpRequester(context);
        this.responseHelper = new RequestHelper();
        this.context = context;
    }

    /**
     * @Title: getData
     * @MethodName getData
     * @Description: 获取数据
     */
    public void getData(HttpCallbacks.SuccessListener successListener, final HttpCallbacks.FailListener failListener) {
        String requestUrl = "http://api.example/member240/package/updates";
        requester.getData(requestUrl, new UpdateSuccessHandler(this, successListener, failListener), new UpdateFailHandler(this, failListener));
    }
}
