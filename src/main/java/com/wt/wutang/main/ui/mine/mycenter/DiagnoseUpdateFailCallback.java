/*
 * Failure listener for the diagnose update sent after an avatar upload; it reaches the activity
 * through the upload handler and shows the shared error message.
 */
package com.wt.wutang.main.ui.mine.mycenter;

import com.wt.wutang.main.common.AppPaths;
import com.wt.wutang.main.http.HttpCallbacks;

class DiagnoseUpdateFailCallback implements HttpCallbacks.FailListener
{
    final DiagnoseAvatarUploadHandler upload;

    DiagnoseUpdateFailCallback (DiagnoseAvatarUploadHandler parent)
    {
        upload = parent;
    }

    @Override
    public void onFail(String message)
    {
        upload.activity.showToast(AppPaths.errorMessage);
    }
}
