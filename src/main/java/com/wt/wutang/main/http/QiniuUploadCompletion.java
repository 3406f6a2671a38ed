/*
 * Reports the end of a comment file upload to the listeners held by the
 * CommentTokenSuccessCallback that started it.
 */
package com.wt.wutang.main.http;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.wt.wutang.main.common.AppPaths;

import org.json.JSONObject;

class QiniuUploadCompletion implements UpCompletionHandler {
    final CommentTokenSuccessCallback owner;

    QiniuUploadCompletion(CommentTokenSuccessCallback commentTokenSuccessCallback) {
        this.owner = commentTokenSuccessCallback;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        // Only a null response body counts as a failure; key and ResponseInfo are not checked, and
        // success sends the fixed text "successful".
        if (response == null) {
            owner.failListener.onFail(AppPaths.errorMessage);
            return;
        }

        owner.successListener.onSuccess("successful");
    }
}
