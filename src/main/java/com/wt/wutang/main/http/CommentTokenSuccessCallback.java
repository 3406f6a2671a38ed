/*
 * Second step of a comment upload. It reads the "token" field from the token response and, if one
 * is present, starts a Qiniu upload of filePath. QiniuUploadCompletion then reports the upload's
 * outcome to the listeners stored here.
 */
package com.wt.wutang.main.http;

import com.qiniu.android.storage.UploadManager;
import com.wt.wutang.main.common.AppPaths;

import org.json.JSONException;
import org.json.JSONObject;

class CommentTokenSuccessCallback implements HttpRequester.SuccessCallback {
    final CommentClient commentClient;
    final HttpCallbacks.FailListener failListener;
    final String filePath;
    final HttpCallbacks.SuccessListener successListener;

    CommentTokenSuccessCallback(CommentClient commentClient, HttpCallbacks.FailListener failListener, String filePath, HttpCallbacks.SuccessListener successListener) {
        this.commentClient = commentClient;
        this.failListener = failListener;
        this.filePath = filePath;
        this.successListener = successListener;
    }

    @Override
    public void onSuccess(String result) {
        // Starts empty, so a body that is not JSON or has no "token" field falls through to the
        // fail branch below.
        String uptoken = "";
        try {
            JSONObject jb = new JSONObject(result);
            uptoken = jb.getString("token");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (uptoken.equals("")) {
            failListener.onFail(AppPaths.errorMessage);
            return;
        }

        UploadManager uploadManager = new UploadManager();
        // QiniuUploadCompletion reads failListener and successListener from this object, which is
        // why they are package-visible fields.
        uploadManager.put(filePath, null, uptoken, new QiniuUploadCompletion(CommentTokenSuccessCallback.this), null);
    }
}
