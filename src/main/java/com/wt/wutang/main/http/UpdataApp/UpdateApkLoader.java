/*
 * Asks the server whether a newer app build is offered for this device and hands the parsed answer
 * to the caller. getData builds a GET query from the push registration token, a fixed os value of
 * 2, the version name and the device model, each value URI-encoded. It sends the query through
 * MyData, turns the response body into an UpdateBean with JsonToEntiy and passes it to the success
 * listener. Failure messages go unchanged to the error listener.
 */
package com.wt.wutang.main.http.UpdataApp;

import android.content.Context;
import android.net.Uri;

import com.wt.wutang.main.entity.UpdateBean;
import com.wt.wutang.main.http.HttpCallback;
import com.wt.wutang.main.http.JsonToEntiy;
import com.wt.wutang.main.http.LoaderUtils;
import com.wt.wutang.main.http.MyData;

public class UpdateApkLoader {
    private JsonToEntiy jsonToEntiy = new JsonToEntiy();
    private MyData data;
    private LoaderUtils loaderutils;
    private Context context;
    public UpdateApkLoader(Context context) {
        data = new MyData(context);
        loaderutils = new LoaderUtils();
        this.context = context;
    }
    public void getData(String deviceToken, String marketVersionName, String deviceSpec, final HttpCallback.MySuccessListener getListener, final HttpCallback.MyErrorListener sfErrorListener) {

        // 三位版本名补足为四位
        if (marketVersionName.length() == 3) {
            // The caller passes the float form of the installed version, so a name like "2.40"
            // arrives as "2.4" (length 3) and is sent as "2.40"; names of any other length are
            // sent unchanged.
            marketVersionName += "0";
        }
        String para = "deviceToken=" + Uri.encode(deviceToken) + "&" + "os=2" + "&" + "marketVersionName=" + Uri.encode(marketVersionName) + "&" + "deviceSpec=" + Uri.encode(deviceSpec);
        data.getData("http://app.example/member240/appPush?" + para, new MyData.DataSuccessListener() {
            @Override
            public void onSuccess(String response) {
                UpdateBean updateBean = jsonToEntiy.getUpdateEntity(response);
                getListener.onSuccess(updateBean);
            }
        }, new MyData.DataErrorListener() {
            @Override
            public void onFail(String msg) {
                sfErrorListener.onFail(msg);
            }
        });
    }
}
