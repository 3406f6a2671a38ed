/*
 * Wraps the favorites endpoints. add and exist check a type and an xid, then post them. query and
 * queryPackage post the same list request and differ only in the callback that parses the reply,
 * into gyms or into packages. Each call pairs a success callback with a fail callback, and each
 * callback receives this client; the list callbacks use it to reach the shared parser and logger
 * fields. Results and errors reach the caller only through the listeners passed in.
 */
package com.wt.wutang.main.http;

import android.content.Context;

import java.util.HashMap;

public class FavorClient {
    /**
     * Package-visible so FavorListSuccessCallback and FavorPackageSuccessCallback can parse the
     * list through their owning client.
     */
    JsonResponseParser parser = new JsonResponseParser();
    /**
     * Each list callback passes the response body to getData on this helper before parsing it.
     */
    RequestHelper logger;
    private HttpRequester client;
    private Context context;

    public FavorClient(Context context) {
        client = new HttpRequester(context);
        logger = new RequestHelper();
        this.context = context;
    }

    /**
     * A null xid or type calls the fail listener. No request is posted in that case.
     */
    public void add(Integer favorType, Integer xid, final HttpCallbacks.SuccessListener successListener, final HttpCallbacks.FailListener failListener) {
        HashMap<String, String> param = new HashMap<>();
        if (xid != null) {
            param.put("xid", String.valueOf(xid));
        } else {
            failListener.onFail("xid is null");
            return;
        }
        if (favorType != null) {
            param.put("type", String.valueOf(favorType));
        } else {
            failListener.onFail("type is null");
            return;
        }
        client.postData(param, "https://api.example/member240/favor/doFavor", new FavorAddSuccessCallback(FavorClient.this, successListener),
                new FavorAddFailCallback(FavorClient.this, failListener));
    }

    /**
     * Makes the same checks as add, xid first and then type, so when both are null only "xid is
     * null" is reported; the post goes to the isFavor endpoint.
     */
    public void exist(Integer favorType, Integer xid, final HttpCallbacks.SuccessListener successListener, final HttpCallbacks.FailListener failListener) {
        HashMap<String, String> param = new HashMap<>();
        if (xid != null) {
            param.put("xid", String.valueOf(xid));
        } else {
            failListener.onFail("xid is null");
            return;
        }
        if (favorType != null) {
            param.put("type", String.valueOf(favorType));
        } else {
            failListener.onFail("type is null");
            return;
        }
        client.postData(param, "https://api.example/member240/favor/isFavor", new FavorExistSuccessCallback(FavorClient.this, successListener),
                new FavorExistFailCallback(FavorClient.this, failListener));
    }

    public void query(Integer page, Integer size, Integer cityId, final HttpCallbacks.SuccessListener successListener, final HttpCallbacks.FailListener failListener) {

        HashMap<String, String> param = new HashMap<>();
        // cityId is sent under the key "type"; when it is null the map stays empty and the post
        // still goes out.
        if (cityId != null) {
            param.put("type", cityId + "");
        }
        client.postData(param, "https://api.example/member240/favor/list", new FavorListSuccessCallback(FavorClient.this, successListener, failListener),
                new FavorListFailCallback(FavorClient.this, failListener));
    }

    /**
     * Posts exactly the same request as query; only the parsing in FavorPackageSuccessCallback,
     * into PackageEntity objects, is different.
     */
    public void queryPackage(Integer page, Integer size, Integer cityId, final HttpCallbacks.SuccessListener successListener, final HttpCallbacks.FailListener failListener) {
        HashMap<String, String> param = new HashMap<>();
        if (cityId != null) {
            param.put("type", cityId + "");
        }
        client.postData(param, "https://api.example/member240/favor/list", new FavorPackageSuccessCallback(FavorClient.this, successListener, failListener),
                new FavorPackageFailCallback(FavorClient.this, failListener));

    }
}
