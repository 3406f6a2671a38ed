package com.wt.wutang.main.http;

import com.wt.wutang.main.entity.GymEntity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes the "list" field out of the response and parses it into GymEntity objects.
 */
class FavorListSuccessCallback implements HttpRequester.SuccessCallback {
    final FavorClient favorClient;
    final HttpCallbacks.SuccessListener listener;

    FavorListSuccessCallback(FavorClient favorClient, HttpCallbacks.SuccessListener listener) {
        this.favorClient = favorClient;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        favorClient.logger.getData(result);
        // Stays empty when the body or its "list" field cannot be read, and the parser is then
        // given "".
        String temp = "";
        try {
            JSONObject jb = new JSONObject(result);
            String list = jb.getString("list");
            temp = list;

        } catch (JSONException e) {
            e.printStackTrace();
        }

        List<GymEntity> gymList;
        gymList = favorClient.parser.getGymList(temp);
        listener.onSuccess(gymList);
    }
}
