/*
 * Loads the detail of one push message identified by a type and an id, and converts the whole
 * response body into a PushEntity for the success listener; transport failures pass their message
 * to the error listener unchanged.
 */
package com.wt.wutang.main.http.push;

import android.content.Context;

import com.wt.wutang.main.entity.PushEntity;
import com.wt.wutang.main.http.HttpCallback;
import com.wt.wutang.main.http.JsonToEntiy;
import com.wt.wutang.main.http.LoaderUtils;
import com.wt.wutang.main.http.MyData;

public class PushDetailLoader {

    private MyData data;
    private JsonToEntiy jsonToEntiy = new JsonToEntiy();
    private LoaderUtils loaderUtils;
    private Context context;

    public PushDetailLoader(Context context) {
        data = new MyData(context);
        loaderUtils = new LoaderUtils();
        this.context = context;
    }

    public void getData(final String type, String xid,
                        final HttpCallback.MySuccessListener getListener,
                        final HttpCallback.MyErrorListener sfErrorListener) {
        // Values are concatenated without encoding, so a type of "1" and an xid of "42" give the
        // query "type=1&id=42".
        String param = "type=" + type + "&id=" + xid;
        data.getData("http://app.example/member240/appPush/detail?" + param, new MyData.DataSuccessListener() {
            @Override
            public void onSuccess(String response) {
                // No envelope is stripped first; the converter receives the full body.
                PushEntity pushEntity = jsonToEntiy.getPushEntity(response);
                getListener.onSuccess(pushEntity);
            }
        }, new MyData.DataErrorListener() {
            @Override
            public void onFail(String msg) {
                sfErrorListener.onFail(msg);
            }
        });
    }

}
