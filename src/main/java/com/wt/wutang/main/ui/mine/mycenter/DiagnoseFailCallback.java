/*
 * Failure listener for the diagnose request. It shows the shared error message and, unlike the
 * token failure listener, leaves the dialog as it is.
 */
package com.wt.wutang.main.ui.mine.mycenter;

import com.wt.wutang.main.common.AppPaths;
import com.wt.wutang.main.http.HttpCallbacks;

class DiagnoseFailCallback implements HttpCallbacks.FailListener
{
    final BodyTestActivity activity;

    DiagnoseFailCallback (BodyTestActivity parent)
    {
        activity = parent;
    }

    @Override
    public void onFail(String message)
    {
        activity.showToast(AppPaths.errorMessage);
    }
}
