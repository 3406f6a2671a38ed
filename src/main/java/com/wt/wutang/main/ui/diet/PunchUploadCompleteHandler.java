/*
 * Completion handler for the photo upload. On success it builds the image URL from the token's
 * domain and the returned hash, stores it in activity.imageUrl and submits the check-in. On
 * failure it closes the dialog and shows an upload-failed toast.
 */
package com.wt.wutang.main.ui.diet;

import android.util.Log;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.wt.wutang.main.entity.TokenEntity;

import org.json.JSONException;
import org.json.JSONObject;

class PunchUploadCompleteHandler implements UpCompletionHandler {
    final DietPunchActivity activity;
    final TokenEntity token;

    PunchUploadCompleteHandler(DietPunchActivity activity, TokenEntity token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
        activity.fileUploadTime = System.currentTimeMillis();
        Log.d("Updatetime", "timeFileEnd=" + (activity.fileUploadTime - activity.tokenTime));
        if (responseInfo.isOK()) {
            String url;
            activity.closeDialog();
            try {
                String hash = jsonObject.getString("hash");
                url = "http://" + token.getDomain() + "/" + hash;
                activity.imageUrl = url;
            } catch (JSONException e) {
                // When the hash is missing, imageUrl keeps its previous value and submitPunch
                // still runs.
                e.printStackTrace();
            }
            activity.submitPunch();

        } else {
            Log.e(activity.TAG, "complete: ");
            activity.closeDialog();
            activity.showToast("上传失败");
        }
    }
}
