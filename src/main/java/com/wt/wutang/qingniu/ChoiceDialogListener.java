/*
 * Handles the two answers of a choice dialog on QingNiuActivity. Submit opens BodyTestActivity
 * from the activity's context, and cancel finishes the activity, so declining leaves the screen.
 */
package com.wt.wutang.qingniu;

import android.content.Intent;

import com.wt.wutang.main.ui.mine.mycenter.BodyTestActivity;
import com.wt.wutang.main.widget.ChoiceDialog;

class ChoiceDialogListener implements ChoiceDialog.Listener {
    final QingNiuActivity activity;

    ChoiceDialogListener(QingNiuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void submit() {
        activity.startActivity(new Intent(activity.context, BodyTestActivity.class));
    }

    @Override
    public void cancel() {
        activity.finish();
    }
}
