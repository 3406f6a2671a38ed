package com.wt.wutang.main.ui.home.login;

import com.alibaba.fastjson.JSON;
import com.wt.wutang.main.common.AppPaths;
import com.wt.wutang.main.entity.LoginNew_Entity;
import com.wt.wutang.main.http.RequestHelper;
import com.wt.wutang.main.http.ResultCallback;
import com.wt.wutang.main.utils.AppUtils;

/**
 * Login after registration; from a body containing "token" the token is saved and result 1 returned.
 */
class LoginTokenCallback extends ResultCallback<String> {
    final RegisterPasswordActivity activity;

    LoginTokenCallback(RegisterPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String error) {
        // The dialog shown by registerAndLogin is closed on this path too.
        activity.closeDialog();
        activity.showToast(AppPaths.errorMessage);
    }

    @Override
    public void onSuccess(String info) {
        activity.closeDialog();// 关闭对话框
        LoginNew_Entity entity = info.indexOf("token") > -1 ? JSON.parseObject(info).getObject("data", LoginNew_Entity.class) : null;
        if(entity != null && entity.getAuthToken() != null){
            activity.showToast("登录成功");
            // Result 1 is set before finish so RegisterActivity closes as well.
            activity.setResult(1, activity.getIntent());
            new RequestHelper().getAndSaveToken(entity.getAuthToken().getToken(), activity.activity);
            activity.finish();
        }
        else
            activity.showToast(AppUtils.getErrorMessage(info));
    }
}
