/*
 * Fetches the online package list and hands it to the caller as parsed entities. The response body
 * is unwrapped to its packageList field, which JsonToEntiy turns into a list of OnPackage objects.
 * Either that list reaches the success listener or a message reaches the error listener, and
 * transport failures pass their message through unchanged.
 */
package com.wt.wutang.main.http.packages;

import android.content.Context;

import com.wt.wutang.main.entity.OnPackage;
import com.wt.wutang.main.http.HttpCallback;
import com.wt.wutang.main.http.JsonToEntiy;
import com.wt.wutang.main.http.LoaderUtils;
import com.wt.wutang.main.http.MyData;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OnPackageLoader {

    private MyData data;
    private JsonToEntiy jsonToEntiy = new JsonToEntiy();
    private LoaderUtils loaderutils;
    private Context context;

    public OnPackageLoader(Context context) {
        data = new MyData(context);
        loaderutils = new LoaderUtils();
        this.context = context;
    }

    public void getData(final HttpCallback.MySuccessListener getListener,
                        final HttpCallback.MyErrorListener sfErrorListener) {
        data.getData("http://app.example/member240/online/package/list", new MyData.DataSuccessListener() {
            @Override
            public void onSuccess(String response) {
                String strList = null;
                try {
                    // A missing packageList key, or a body that is not a JSON object, throws here;
                    // the exception message is reported and the return keeps the success listener
                    // from being called with a null list.
                    strList = new JSONObject(response).getString("packageList");
                } catch (JSONException e) {
                    e.printStackTrace();
                    sfErrorListener.onFail(e.getMessage());
                    return;
                }
                List<OnPackage> onPackageList = jsonToEntiy.getUpdateList(strList);
                getListener.onSuccess(onPackageList);
            }
        }, new MyData.DataErrorListener() {
            @Override
            public void onFail(String msg) {
                sfErrorListener.onFail(msg);
            }
        });
    }

}
