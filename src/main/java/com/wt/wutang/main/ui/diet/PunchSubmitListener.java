/*
 * Submit handler for the punch screen: it refuses to go on without a chosen photo, and otherwise
 * starts compression and upload.
 */
package com.wt.wutang.main.ui.diet;

import android.text.TextUtils;
import android.view.View;

import com.wt.wutang.main.utils.ToastUtils;

class PunchSubmitListener implements View.OnClickListener {
    final DietPunchActivity activity;

    PunchSubmitListener(DietPunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // TextUtils.isEmpty covers both null, when no photo was ever picked, and empty, after the
        // photo was cleared.
        if (TextUtils.isEmpty(activity.localImagePath)) {
            ToastUtils.show(activity, "请上传照片");
        } else {
            // 发送数据到云端
            activity.compressAndUpload(activity.localImagePath);
        }
    }
}
