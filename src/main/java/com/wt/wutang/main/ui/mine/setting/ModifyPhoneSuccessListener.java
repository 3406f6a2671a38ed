/*
 * Handles the server reply to a phone change and tells success from refusal by the text of the
 * reply.
 */
package com.wt.wutang.main.ui.mine.setting;

import android.content.Intent;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.ui.home.login.LoginActivity;
import com.wt.wutang.main.utils.SpUtils;

class ModifyPhoneSuccessListener implements HttpCallbacks.SuccessListener {
    final ModifyPhoneActivity activity;
    final String phone;

    ModifyPhoneSuccessListener(ModifyPhoneActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public <T> void onSuccess(T success) {
        // The reply must be a String or the cast throws. Any reply containing "40" anywhere is
        // shown as is; a reply such as "ok" takes the success branch.
        String msg = (String) success;
        activity.closeDialog();
        if (msg.indexOf("40") == -1) {
            activity.showToast("成功修改手机号");

            SpUtils.saveString(activity.context, "mobile",phone);
            SpUtils.saveIntValue(activity.context,"id",-1);
            // After the new number is saved, the user is sent to the login screen and this
            // activity is finished.
            Intent intent = new Intent(activity.context, LoginActivity.class);
            activity.startActivity(intent);
            activity.finish();

        } else {
            activity.showToast(""+msg);
        }
    }


}
