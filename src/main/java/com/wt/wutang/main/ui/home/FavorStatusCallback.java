/*
 * Success callback that reads the gym's favourite status from a JSON response and switches the
 * detail screen's icon to the collected image when the status is "1".
 */
package com.wt.wutang.main.ui.home;

import com.wt.wutang.R;
import com.wt.wutang.main.http.HttpCallbacks;

import org.json.JSONException;
import org.json.JSONObject;

class FavorStatusCallback implements HttpCallbacks.SuccessListener {

    final GymDetailActivity activity;

    FavorStatusCallback(GymDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T> void onSuccess(T result) {
        String res = (String) result;
        String isFavor;
        try {
            JSONObject jsonObject = new JSONObject(res);
            isFavor = jsonObject.getString("isFavor");
        } catch (JSONException e) {
            // Bad JSON or a missing isFavor key leaves the status null, which skips the icon
            // update below.
            isFavor = null;
            e.printStackTrace();
        }
        // Only "1" changes the icon; for {"isFavor":"0"} nothing is set, so the icon keeps
        // whatever image it already shows.
        if (isFavor != null && "1".equals(isFavor)) {
            activity.collectionImage
                    .setImageResource(R.drawable.collect);
        }
    }
}
