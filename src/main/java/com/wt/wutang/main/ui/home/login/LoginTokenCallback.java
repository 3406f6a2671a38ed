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
        // The dialog shown by registerAndLogin is not closed on this path.
        activity.showToast(AppPaths.errorMessage);
    }

    @Override
    public void onSuccess(String info) {
        activity.closeDialog();// 关闭对话框
        if(info.indexOf("token") > -1){
            activity.showToast("登录成功");
            // Result 1 is set before finish so RegisterActivity closes as well.
            activity.setResult(1, activity.getIntent());
            new RequestHelper().getAndSaveToken(JSON.parseObject(info).getObject("data", LoginNew_Entity.class).getAuthToken().getToken(), activity.activity);
            activity.finish();
        }
        else
            activity.showToast(AppUtils.getErrorMessage(info));
    }
}
