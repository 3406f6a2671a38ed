/*
 * Title-bar handler for UpdatePwdActivity: when the screen was opened with showClose it calls
 * setIgnorePwd before finishing; otherwise it only finishes.
 */
package com.wt.wutang.main.ui.home.login;

import android.view.View;

class UpdatePwdFinishClickListener implements View.OnClickListener {
    final UpdatePwdActivity activity;

    UpdatePwdFinishClickListener(UpdatePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.showClose){
            activity.accountApi.setIgnorePwd();
        }
        activity.finish();
    }
}
