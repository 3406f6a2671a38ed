/*
 * Receives an upload token for the profile avatar and passes it, with the suffix captured at
 * construction, to uploadToQiniu.
 */
package com.wt.wutang.main.ui.mine.mycenter;

import com.wt.wutang.main.entity.TokenEntity;
import com.wt.wutang.main.http.HttpCallbacks;

class UploadTokenCallback implements HttpCallbacks.SuccessListener
{
    final ProfileActivity activity;
    final String text;

    UploadTokenCallback (ProfileActivity parent, String suffix)
    {
        activity = parent;
        text = suffix;
    }

    @Override
    public <T> void onSuccess (T result)
    {
        // The cast assumes the token request delivers a TokenEntity; any other type throws
        // ClassCastException.
        TokenEntity entity = (TokenEntity)result;
        activity.uploadToQiniu(entity, text);
    }
}
