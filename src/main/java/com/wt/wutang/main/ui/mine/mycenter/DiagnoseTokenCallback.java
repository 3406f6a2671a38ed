/*
 * Receives the upload token and starts the upload on the body test screen, using the suffix
 * captured at construction.
 */
package com.wt.wutang.main.ui.mine.mycenter;

import com.wt.wutang.main.entity.TokenEntity;
import com.wt.wutang.main.http.HttpCallbacks;

class DiagnoseTokenCallback implements HttpCallbacks.SuccessListener
{
    final BodyTestActivity activity;
    final String text;

    DiagnoseTokenCallback (BodyTestActivity parent, String suffix)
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
        activity.doUpload(entity, text);
    }
}
