/*
 * After a profile update succeeds, it closes the dialog, shows a toast and fetches the person
 * again, passing on the flag set at construction.
 */
package com.wt.wutang.main.ui.mine.mycenter;

import com.wt.wutang.main.http.HttpCallbacks;

class UpdateSuccessCallback implements HttpCallbacks.SuccessListener
{
    final ProfileActivity activity;
    final boolean refresh;

    UpdateSuccessCallback (ProfileActivity parent, boolean value)
    {
        activity = parent;
        refresh = value;
    }

    @Override
    public <T> void onSuccess (T result)
    {
        activity.closeDialog();
        activity.showToast("成功更新资料");
        activity.fetchPerson(refresh);
    }
}
