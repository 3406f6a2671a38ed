/*
 * Toggles the punch screen's photo frame: with no photo chosen a tap opens the picker, otherwise
 * the tap clears the selection.
 */
package com.wt.wutang.main.ui.diet;

import android.text.TextUtils;
import android.view.View;

import com.wt.wutang.R;

class PunchPhotoClickListener implements View.OnClickListener {
    final DietPunchActivity activity;

    PunchPhotoClickListener(DietPunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(activity.localImagePath)) {
            activity.pickImage();
        } else {//清空图片
            // Clearing sets localImagePath to empty, so the next tap and PunchSubmitListener both
            // treat the photo as absent.
            activity.closeView.setVisibility(View.GONE);
            activity.addPictureView.setImageResource(R.drawable.jilu_xiangji1);
            activity.localImagePath = "";
        }
    }
}
