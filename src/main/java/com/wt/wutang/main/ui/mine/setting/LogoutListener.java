/*
 * Handles the answers of the logout confirmation dialog. Confirming logs the user out, exits
 * through the application singleton and opens the loading screen; cancelling does nothing.
 */
package com.wt.wutang.main.ui.mine.setting;

import android.content.Intent;

import com.wt.wutang.main.app.GlobalApplication;
import com.wt.wutang.main.ui.home.login.LoadingActivity;
import com.wt.wutang.main.utils.AppUtils;
import com.wt.wutang.main.widget.ChoiceDialog;

class LogoutListener implements ChoiceDialog.Listener {
    final SettingActivity activity;

    LogoutListener(SettingActivity activity) {
        this.activity=activity;
    }

    @Override
    public void submit() {
        // Relies on SettingActivity's self-reference field, which is set in its bindViews, so the
        // dialog must be built after initView has run.
        AppUtils.logOut(activity.activity);
        GlobalApplication.getInstance().exit();
        Intent intent = new Intent(activity.activity, LoadingActivity.class);
        activity.startActivityForResult(intent, 110);

    }

    @Override
    public void cancel() {

    }
}
