/*
 * Failure listener for the avatar-token request on the body test screen: it closes the activity's
 * progress dialog, then shows the shared error message and ignores the server's text.
 */
package com.wt.wutang.main.ui.mine.mycenter;

import com.wt.wutang.main.common.AppPaths;
import com.wt.wutang.main.http.HttpCallbacks;

class AvatarTokenFailCallback implements HttpCallbacks.FailListener
{
    final BodyTestActivity activity;

    AvatarTokenFailCallback (BodyTestActivity parent)
    {
        activity = parent;
    }

    @Override
    public void onFail(String errorMsg)
    {
        activity.closeDialog();;
        activity.showToast(AppPaths.errorMessage);
    }
}
