/*
 * General failure listener for the profile screen: it closes the progress dialog first, then shows
 * the shared error message and ignores the server's text.
 */
package com.wt.wutang.main.ui.mine.mycenter;

import com.wt.wutang.main.common.AppPaths;
import com.wt.wutang.main.http.HttpCallbacks;

class ProfileFailCallback implements HttpCallbacks.FailListener
{
    final ProfileActivity activity;

    ProfileFailCallback (ProfileActivity parent)
    {
        activity = parent;
    }

    @Override
    public void onFail(String errorMsg)
    {
        activity.closeDialog();
        activity.showToast(AppPaths.errorMessage);
    }
}
