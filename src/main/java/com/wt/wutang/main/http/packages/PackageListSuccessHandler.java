package com.wt.wutang.main.http.packages;

import com.wt.wutang.main.entity.OnPackage;
import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Classname: PackageListSuccessHandler
 */
class PackageListSuccessHandler implements HttpRequester.SuccessCallback {
    final PackageListLoader loader;
    final HttpCallbacks.SuccessListener successCallback;

    PackageListSuccessHandler(PackageListLoader loader, HttpCallbacks.SuccessListener successCallback) {
        this.loader = loader;
        this.successCallback = successCallback;
    }

    @Override
    public void onSuccess(String responseString) {
        String packageList = null;
        try {
            JSONObject jsonObject = new JSONObject(responseString);
            // If the body is not JSON or has no "packageList" key, the exception is printed
            // and nothing is passed to the parser.
            packageList = jsonObject.getString("packageList");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        List<OnPackage> packages = loader.parser.getUpdateList(packageList);
        // The listener is called only when the package list was read from the response.
        successCallback.onSuccess(packages);
    }
}
