/*
 * Starts the package-list request. It asks the requester for a fixed address and gives it a
 * success handler and a fail handler, each holding a reference to this loader. The success handler
 * reads this loader's parser to turn the response into package objects.
 */
package com.wt.wutang.main.http.packages;

import android.content.Context;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.JsonResponseParser;
import com.wt.wutang.main.http.RequestHelper;

/**
 *
 * Classname: PackageListLoader
 * @Description: 学习包列表加载器
 */
public class PackageListLoader {

    private HttpRequester requester;
    private RequestHelper responseHelper;
    private Context context;
    /**
     * Package-private so PackageListSuccessHandler, in the same package, can parse through its
     * loader reference; one parser serves every response of this loader.
     */
    JsonResponseParser parser = new JsonResponseParser();

    public PackageListLoader(Context context) {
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
        String requestUrl = "http://api.example/member240/online/package/list";
        // The request takes no parameters. Results arrive only through the two handlers, never as
        // a return value.
        requester.getData(requestUrl, new PackageListSuccessHandler(this, successListener), new PackageListFailHandler(this, failListener));
    }
}
