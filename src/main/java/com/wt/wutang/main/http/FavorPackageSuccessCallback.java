/*
 * Turns a successful favorites-list response into a List of PackageEntity. The "list" field is
 * read as text and parsed with the owning client's JsonResponseParser. A body that is not JSON or
 * has no "list" field goes to the fail listener with RequestHelper's error text.
 */
package com.wt.wutang.main.http;

import com.wt.wutang.main.entity.PackageEntity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class FavorPackageSuccessCallback implements HttpRequester.SuccessCallback {
    final FavorClient favorClient;
    final HttpCallbacks.SuccessListener listener;
    final HttpCallbacks.FailListener failListener;

    FavorPackageSuccessCallback(FavorClient favorClient, HttpCallbacks.SuccessListener listener,
                                HttpCallbacks.FailListener failListener) {
        this.favorClient = favorClient;
        this.listener = listener;
        this.failListener = failListener;
    }

    @Override
    public void onSuccess(String result) {
        favorClient.logger.getData(result);
        String temp = "";
        try {
            JSONObject jb = new JSONObject(result);
            String list = jb.getString("list");
            temp = list;
            // A list holding only null, whose text is "[null]", is reduced to an empty string
            // before getPackageList sees it.
            if ("[null]".equals(temp)) {
                temp = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            failListener.onFail(RequestHelper.getErrorMessage(result));
            return;
        }
        List<PackageEntity> packList;
        packList = favorClient.parser.getPackageList(temp);
        listener.onSuccess(packList);
    }
}
