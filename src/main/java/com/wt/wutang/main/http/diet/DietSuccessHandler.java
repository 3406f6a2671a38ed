package com.wt.wutang.main.http.diet;

import com.wt.wutang.main.entity.DietEntity;
import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes the "diet" string field out of the body and maps it to a DietEntity.
 */
class DietSuccessHandler implements HttpRequester.SuccessCallback {
    final DietService owner;
    final HttpCallbacks.SuccessListener callback;

    DietSuccessHandler(DietService owner, HttpCallbacks.SuccessListener callback) {

        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String body) {

        // If the body is not JSON or lacks "diet", an empty string is mapped instead, and the
        // listener is still called.
        String diet = "";
        try {
            JSONObject object = new JSONObject(body);
            diet = object.getString("diet");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        DietEntity entity = owner.mapper.getDiet(diet);

        callback.onSuccess(entity);
    }

}
