/*
 * Handles the back button of VideoActivity. The screen closes at once unless signing is enabled
 * for the training and the user has not signed yet. In that case a CustomDiaogBack dialog asks the
 * user to keep training, and BackDialogListener handles the choice.
 */
package com.wt.wutang.main.ui.video;

import android.view.View;

import com.wt.wutang.main.widget.CustomDiaogBack;

class BackClickListener implements View.OnClickListener {
    final VideoActivity activity;

    BackClickListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.trainSchedule.getEnableSign() == 1) {
            if (activity.trainSchedule.getIsSign() == 1) {
                activity.finish();
            } else {
                new CustomDiaogBack.Builder()
                        .setContext(activity.context)
                        .setContent("你还没有训练完毕\n  不要半途而废呀。")
                        .setListener(new BackDialogListener(this))
                        .create()
                        .show();
            }
        } else {
            activity.finish();
        }

    }


}
