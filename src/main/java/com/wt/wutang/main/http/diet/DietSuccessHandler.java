/*
 * Turns a successful raw response into a DietEntity. It pulls the "diet" value out of the JSON
 * body, maps it through the service's shared mapper, and passes the result to the success
 * listener.
 */
package com.wt.wutang.main.http.diet;

import com.wt.wutang.main.entity.DietEntity;
import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;
import com.wt.wutang.main.http.RequestHelper;

import org.json.JSONException;
import org.json.JSONObject;

class DietSuccessHandler implements HttpRequester.SuccessCallback {
    final DietService owner;
    final HttpCallbacks.SuccessListener callback;
    final HttpCallbacks.FailListener failCallback;

    DietSuccessHandler(DietService owner, HttpCallbacks.SuccessListener callback, HttpCallbacks.FailListener failCallback) {

        this.owner = owner;
        this.callback = callback;
        this.failCallback = failCallback;
    }

    @Override
    public void onSuccess(String body) {

        // If the body is not JSON or lacks "diet", the fail listener gets the server's message.
        String diet = "";
        try {
            JSONObject object = new JSONObject(body);
            diet = object.getString("diet");

        } catch (JSONException e) {
            e.printStackTrace();
            failCallback.onFail(RequestHelper.getErrorMessage(body));
            // Returning here stops the success listener from also firing with an empty diet once
            // the failure has been reported.
            return;
        }

        DietEntity entity = owner.mapper.getDiet(diet);

        callback.onSuccess(entity);
    }

}
