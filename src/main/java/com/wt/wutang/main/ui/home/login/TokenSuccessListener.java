/*
 * Success callback for RegisterActivity.register. A response that contains "token" anywhere opens
 * RegisterPasswordActivity for result, passing the phone, the SMS code under "authcode" and the
 * whole response text under "token", which that screen parses to save the auth token. Any other
 * response becomes an error toast.
 */
package com.wt.wutang.main.ui.home.login;

import android.content.Intent;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.utils.AppUtils;

class TokenSuccessListener implements HttpCallbacks.SuccessListener {
    final RegisterActivity activity;
    final String phone;
    final String passcode;

    TokenSuccessListener(RegisterActivity activity, String phone, String passcode) {
        this.activity = activity;
        this.phone = phone;
        this.passcode = passcode;
    }

    @Override
    public <T>void onSuccess(T info) {
        String token = (String) info;
        activity.closeDialog();
        if(token.indexOf("token") > -1){
            Intent intent = new Intent(activity.activity, RegisterPasswordActivity.class);
            intent.putExtra("phone", phone);
            intent.putExtra("authcode", passcode);
            intent.putExtra("token", token);
            activity.startActivityForResult(intent, 1);
        }else {
            activity.showToast(AppUtils.getErrorMessage(token));
        }
    }
}
