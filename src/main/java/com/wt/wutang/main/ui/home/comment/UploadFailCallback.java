/*
 * Counts a failed upload as finished and shows its message; it closes the dialog once failures and
 * successes together reach the picture count, which is imageList size minus one.
 */
package com.wt.wutang.main.ui.home.comment;

import com.wt.wutang.main.http.HttpCallbacks;

class UploadFailCallback implements HttpCallbacks.FailListener{

    final PackageReceiptCommentActivity activity;

    UploadFailCallback(PackageReceiptCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String msg) {
        activity.uploadedCount++;
        activity.showToast("上传图片失败"+msg);
        if(activity.uploadedCount == activity.imageList.size()-1){
            activity.closeDialog();
        }
    }
}
