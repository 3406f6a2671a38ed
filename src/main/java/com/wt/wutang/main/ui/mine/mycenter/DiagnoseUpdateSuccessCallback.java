/*
 * Success listener for the diagnose update sent after an avatar upload. It reaches the activity
 * through the upload handler, shows a toast, finishes the activity and opens the overview with the
 * result.
 */
package com.wt.wutang.main.ui.mine.mycenter;

import com.wt.wutang.main.http.HttpCallbacks;

class DiagnoseUpdateSuccessCallback implements HttpCallbacks.SuccessListener
{
    final DiagnoseAvatarUploadHandler upload;

    DiagnoseUpdateSuccessCallback (DiagnoseAvatarUploadHandler parent)
    {
        upload = parent;
    }

    @Override
    public <T> void onSuccess (T result)
    {
        upload.activity.showToast("诊断成功!");
        upload.activity.finish();
        upload.activity.openOverview(result);
    }
}
