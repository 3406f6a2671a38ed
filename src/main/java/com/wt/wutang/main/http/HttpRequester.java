/*
 * Sends app HTTP requests through one shared Volley queue and routes the results back to caller
 * callbacks. Each public send method first checks connectivity and, when offline, calls the
 * FailCallback at once on the calling thread without queueing anything. Otherwise it pairs a
 * request class with a response listener and an error listener, disables caching, tags the request
 * with its URL and adds it to the queue. Every success listener calls checkResponse before the
 * callback, so a forced-logout response never reaches caller code.
 */
package com.wt.wutang.main.http;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.logging.util.AppLog;
import com.wt.wutang.main.app.GlobalApplication;
import com.wt.wutang.main.common.AppPaths;
import com.wt.wutang.main.ui.home.login.LoginActivity;
import com.wt.wutang.main.utils.AppUtils;
import com.wt.wutang.main.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

public class HttpRequester {

    RequestQueue requestQueue;
    /**
     * The caller's context, used for the connectivity check and, in checkResponse, to clear login
     * state and start LoginActivity.
     */
    Context context;
    RequestHelper helper;

    public interface SuccessCallback{
        void onSuccess(String data);
    }

    public interface FailCallback{
        void onFail(String msg);
    }

    public HttpRequester(Context context){
        this.context = context;
        requestQueue = VolleySingleton.getInstance(this.context.getApplicationContext()).getRequestQueue();
        helper = new RequestHelper();
    }

    public void getData(String url, final SuccessCallback successCallback, final FailCallback failCallback){
        AppLog.json("getDataUrl", url);
        if(!AppUtils.isNetworkAvailable(context)){
            // failCallback is called here without a null check, so callers must pass one; the
            // message is AppPaths.errorMessage carried through a VolleyError.
            failCallback.onFail(new VolleyError(AppPaths.errorMessage).getMessage());
        }else {
            StringRequest getRequest = new GetRequest(this, Request.Method.GET, url, new GetResponseListener(this,successCallback), new GetErrorListener(this,failCallback),url);
            // With caching off, each call goes to the network; tagging with the URL lets callers
            // cancel the request by that URL.
            getRequest.setShouldCache(false);
            getRequest.setTag(url);
            requestQueue.add(getRequest);
        }

    }

    public void postData(HashMap<String , String> map, String url, final SuccessCallback successCallback, final FailCallback failCallback){
        if(!AppUtils.isNetworkAvailable(context)){
            failCallback.onFail(new VolleyError(AppPaths.errorMessage).getMessage());

        }else {
            PostRequest postRequest = new PostRequest(this,Request.Method.POST, url, new PostResponseListener(this,url,map,successCallback), new PostErrorListener(this,failCallback), map,url);
            postRequest.setShouldCache(false);
            postRequest.setTag(url);
            requestQueue.add(postRequest);
        }


    }

    /**
     * Unlike the other two senders, this returns early when offline. Its success listener also
     * saves any session value found in the response data.
     */
    public void postDataByBody(String source, String url, final SuccessCallback successCallback, final FailCallback failCallback){
        if(!AppUtils.isNetworkAvailable(context)){
            failCallback.onFail(new VolleyError(AppPaths.errorMessage).getMessage());
            return;
        }
        TokenStringRequest postRequest = new TokenStringRequest(this,
                Request.Method.POST,
                url,
                new PostBodyResponseListener(this,successCallback),
                new ErrorCallbackListener(this,failCallback),
                source,
                url);
        postRequest.setShouldCache(false);
        postRequest.setTag(url);
        requestQueue.add(postRequest);

    }

    /**
     *
     * @return 如果返回的json数据提示重新登录, 就需要重新登录，返回true,否则false
     */
    public boolean checkResponse(String response) {
        boolean needLogout = false;
        // getMessageCode gives an empty string for non-JSON bodies or bodies without a code key,
        // so only an explicit matching code starts the logout path.
        if ("999401".equals(RequestHelper.getMessageCode(response))) {
            needLogout = true;
            GlobalApplication.getInstance().exit();
            AppUtils.logOut(context);


            // An id of -1 is the logged-out marker that RequestHelper.injectUid and authenticate
            // test for.
            SpUtils.saveIntValue(context, "id", -1);
            Intent login = new Intent(context, LoginActivity.class);
            context.startActivity(login);
        }
        return needLogout;
    }

    /**
     * Writes each POST parameter to the warn log, one line per entry.
     */
    final void logParams(String url ,HashMap<String, String> params, String response){
        for (Map.Entry<String, String> entry: params.entrySet()){
            String key = entry.getKey();
            String value = entry.getValue();
            Log.w("HttpPostLog: ", "key: " + key.toString() + "  value: " + value);
        }
    }
}
