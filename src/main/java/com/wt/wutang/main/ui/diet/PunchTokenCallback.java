/*
 * Receives the upload token and continues the punch chain by uploading the compressed file.
 */
package com.wt.wutang.main.ui.diet;

import android.util.Log;

import com.wt.wutang.main.entity.TokenEntity;
import com.wt.wutang.main.http.HttpCallbacks;

import java.io.File;

class PunchTokenCallback implements HttpCallbacks.SuccessListener {
    final DietPunchActivity activity;
    /**
     * The time compression finished, so the logged difference is how long the token request took.
     */
    final long timeSmallEnd;
    final File file;

    PunchTokenCallback(DietPunchActivity activity, long timeSmallEnd, File file) {
        this.activity = activity;
        this.timeSmallEnd = timeSmallEnd;
        this.file = file;
    }

    @Override
    public <T> void onSuccess(T entity) {
        // Stored on the activity so PunchUploadCompleteHandler can log the upload duration against
        // it.
        activity.tokenTime = System.currentTimeMillis();
        Log.d("Updatetime", "timeTokenEnd=" + (activity.tokenTime - timeSmallEnd));
        TokenEntity tokenEntity = (TokenEntity) entity;
        activity.uploadImage(tokenEntity, file);
    }
}
