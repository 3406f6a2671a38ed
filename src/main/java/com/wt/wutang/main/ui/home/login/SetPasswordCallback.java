/*
 * Callback for the set-password request made by RegisterPasswordActivity.sendPassword. An empty
 * response body means success: it toasts, records a "new_regin" event through MobclickAgent and
 * calls registerAndLogin with the same phone and password. A failure or any non-empty body logs
 * the user out through AppUtils.logOut, and the non-empty case also sets result 0.
 */
package com.wt.wutang.main.ui.home.login;

import com.umeng.analytics.MobclickAgent;
import com.wt.wutang.main.http.ResultCallback;
import com.wt.wutang.main.utils.AppUtils;
import com.wt.wutang.main.utils.ToastUtils;

class SetPasswordCallback extends ResultCallback<String> {
    final RegisterPasswordActivity activity;
    final String phone;
    final String passcode;

    SetPasswordCallback(RegisterPasswordActivity activity, String phone, String passcode) {
        this.activity = activity;
        this.phone = phone;
        this.passcode = passcode;
    }

    @Override
    public void onFail(String error) {
        AppUtils.logOut(activity.activity);// 退出登录
    }

    @Override
    public void onSuccess(String info) {
        if(info.length() == 0){
            ToastUtils.show(activity.activity," 设置成功，正在登录中...");
            MobclickAgent.onEvent(activity.activity, "new_regin");
            activity.registerAndLogin(phone, passcode);
        }
        else {
            AppUtils.logOut(activity.activity);// 退出登录
            activity.setResult(0, activity.getIntent());
        }
    }
}
