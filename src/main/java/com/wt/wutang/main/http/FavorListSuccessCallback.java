/*
 * Turns a successful favorites-list response into a List of GymEntity. The "list" field is read as
 * text and parsed by the owning client's JsonResponseParser. The resulting list goes to the
 * success listener.
 */
package com.wt.wutang.main.http;

import com.wt.wutang.main.entity.GymEntity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class FavorListSuccessCallback implements HttpRequester.SuccessCallback {
    final FavorClient favorClient;
    final HttpCallbacks.SuccessListener listener;
    final HttpCallbacks.FailListener failListener;

    FavorListSuccessCallback(FavorClient favorClient, HttpCallbacks.SuccessListener listener,
                             HttpCallbacks.FailListener failListener) {
        this.favorClient = favorClient;
        this.listener = listener;
        this.failListener = failListener;
    }

    @Override
    public void onSuccess(String result) {
        // The raw body goes to the client's RequestHelper before any parsing, so it is handed over
        // even when parsing fails.
        favorClient.logger.getData(result);
        // When the body or its "list" field cannot be read, the fail listener gets the server's
        // message.
        String temp = "";
        try {
            JSONObject jb = new JSONObject(result);
            String list = jb.getString("list");
            temp = list;

        } catch (JSONException e) {
            e.printStackTrace();
            failListener.onFail(RequestHelper.getErrorMessage(result));
            return;
        }

        List<GymEntity> gymList;
        // getString returns the array as its JSON text, for example "[{...}]", and getGymList
        // parses that text.
        gymList = favorClient.parser.getGymList(temp);
        listener.onSuccess(gymList);
    }
}
