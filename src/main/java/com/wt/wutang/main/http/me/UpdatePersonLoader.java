/*
 * Saves the member's profile. updatePerson turns a PersonEntity into JSON with JsonToEntiy and
 * posts it as the request body through MyData. On success it parses the response back into a
 * PersonEntity for the caller, unless the response carries the error code "500".
 */
package com.wt.wutang.main.http.me;

import android.content.Context;

import com.wt.wutang.main.entity.PersonEntity;
import com.wt.wutang.main.http.HttpCallback;
import com.wt.wutang.main.http.JsonToEntiy;
import com.wt.wutang.main.http.LoaderUtils;
import com.wt.wutang.main.http.MyData;

/**
 * 更新用户信息
 */

public class UpdatePersonLoader {
    private JsonToEntiy jsonToEntiy = new JsonToEntiy();
    private MyData data;
    private LoaderUtils loaderutils;
    private Context context;

    public UpdatePersonLoader(Context context) {
        data = new MyData(context);
        loaderutils = new LoaderUtils();
        this.context=context;
    }

    public void updatePerson(PersonEntity personEntity, final HttpCallback.MySuccessListener getListener, final HttpCallback.MyErrorListener sfErrorListener) {
        if (personEntity == null) {
            sfErrorListener.onFail("person is null");
            return;
        }
        String json = jsonToEntiy.PersonToJson(personEntity);
        data.postDataByBody(json, "https://api.wellness-app.example/member240/me/profile", new MyData.DataSuccessListener() {
            @Override
            public void onSuccess(String response) {
                // A transport-level success can still be a server error. When LoaderUtils reads a
                // response code of "500", the text from LoaderUtils.getErrorMessage goes to the
                // error listener instead of the success listener.
                if ("500".equals(LoaderUtils.getResponseCode(response)) == true) {
                    sfErrorListener.onFail(LoaderUtils.getErrorMessage(response));
                } else {
                    JsonToEntiy jsonToEntiy = new JsonToEntiy();
                    // The entity is parsed from the response, so the caller receives the profile
                    // as the server returned it, not the object that was sent.
                    PersonEntity personEntity = jsonToEntiy.getPerson(response);
                    getListener.onSuccess(personEntity);
                }
            }
        }, new MyData.DataErrorListener() {
            @Override
            public void onFail(String msg) {
                sfErrorListener.onFail(msg);
            }
        });
    }

}
