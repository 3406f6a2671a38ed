/*
 * Turns a successful gym GET into a List of Gym in two steps and passes it to the SuccessListener.
 */
package com.wt.wutang.main.http.gym;

import com.wt.wutang.main.entity.Gym;
import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.http.HttpRequester;

import java.util.List;

class GymSuccessCallback implements HttpRequester.SuccessCallback {
    final GymClient outer;
    final HttpCallbacks.SuccessListener callback;

    GymSuccessCallback(GymClient outer, HttpCallbacks.SuccessListener callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        // The outer RequestHelper pulls the list portion of the body out as a string, which the
        // outer parser then turns into Gym objects.
        String gymList = outer.helper.getList(response);
        List<Gym> gyms = outer.parser.getMapGymList(gymList);
        callback.onSuccess(gyms);
    }
}
