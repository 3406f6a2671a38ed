/*
 * Fetches the upgrade-package list for one disease id with a single HttpRequester GET. The body
 * goes to UpdatePackageSuccessCallback, which parses it with this client's parser into an
 * UpdatePackageWrapper, and errors go to UpdatePackageFailCallback.
 */
package com.wt.wutang.main.http.update;

import android.content.Context;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.JsonResponseParser;
import com.wt.wutang.main.http.RequestHelper;

public class UpdatePackageClient {
    JsonResponseParser parser;
    private HttpRequester client;
    private RequestHelper helper;
    private Context context;

    public UpdatePackageClient(Context context) {
        parser = new JsonResponseParser();
        client = new HttpRequester(context);
        helper = new RequestHelper();
        this.context = context;
    }

    public void getData(String diseaseId, final HttpCallbacks.SuccessListener callback, final HttpCallbacks.FailListener failListener){
        // diseaseId sits between the package segment and the up/list suffix, for example id 7
        // gives online/package/7/up/list.
        String url = "https://backend.example/member240/online/package/" + diseaseId + "/up/list";

        client.getData(url, new UpdatePackageSuccessCallback(this, callback), new UpdatePackageFailCallback(this, failListener));

    }

}
