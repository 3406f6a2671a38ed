/*
 * Handles the reply to a posted comment: a reply containing the success text either ends the flow
 * or, when pictures were picked, starts their upload; any other reply closes the dialog and shows
 * the extracted error.
 */
package com.wt.wutang.main.ui.home.comment;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.utils.AppUtils;

class CommentSuccessCallback implements HttpCallbacks.SuccessListener {

    final PackageReceiptCommentActivity activity;

    CommentSuccessCallback(PackageReceiptCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T> void onSuccess(T response) {
        String str = (String) response;
        if (str.indexOf("评论成功") > -1){
            // The add tile is kept last in imageList, so a size of 1 means no pictures were
            // picked.
            if(activity.imageList.size() <= 1){
                activity.closeDialog();
                activity.showToast("评论成功");
            }else{
                activity.uploadAllImages();
            }
        }else{  // 评论失败
            activity.closeDialog();
            activity.showToast(AppUtils.getErrorMessage(str));
        }
    }
}
