/*
 * Failure listener that ignores the server message, tells the user the login has expired, and then
 * closes the dialog.
 */
package com.wt.wutang.main.ui.mine.mycenter;

import com.wt.wutang.main.http.HttpCallbacks;

class LoginExpiredCallback implements HttpCallbacks.FailListener
{
    final ProfileActivity activity;

    LoginExpiredCallback (ProfileActivity parent)
    {
        activity = parent;
    }

    @Override
    public void onFail(String message)
    {
        activity.showToast("登录状态已过期,请重新登录");
        activity.closeDialog();
    }
}
