/*
 * Counts a finished upload, closes the dialog when the count reaches the picture count, and
 * announces it; with three pictures the list holds four entries, and the third callback closes the
 * dialog.
 */
package com.wt.wutang.main.ui.home.comment;

import com.wt.wutang.main.http.HttpCallbacks;

class UploadSuccessCallback implements HttpCallbacks.SuccessListener{

    final PackageReceiptCommentActivity activity;

    UploadSuccessCallback(PackageReceiptCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T> void onSuccess(T response) {
        activity.uploadedCount++;
        if(activity.uploadedCount == activity.imageList.size()-1){
            activity.closeDialog();
        }
        activity.showToast("第"+activity.uploadedCount+"张图片上传成功");
    }

}
