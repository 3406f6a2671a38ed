/*
 * Change-password screen that sends the password fields through PasswordClient.setRPassword;
 * UpdatePwdCallback shows the reply and finishes with result 1 on success. Two intent flags shape
 * the screen. "flag" (showClose) chooses between a Close title-bar button with the hint shown and
 * a back arrow with the hint hidden. "loginOutUpdatePws" (logoutOnExit) makes the back key call
 * setIgnorePwd and makes onDestroy log the user out.
 */
package com.wt.wutang.main.ui.home.login;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.http.message.PasswordClient;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.utils.AppUtils;

public class UpdatePwdActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public void initView(Bundle savedInstanceState) {
        loginButton = findView(R.id.tv_login);// 获得tv_login
        pwdEditText = findView(R.id.pwdEt);
        hintLayout = findView(R.id.updatePwdHint);
        repeatPwdEditText = findView(R.id.pwdEt);
        showClose = getIntent().getBooleanExtra("flag",false);
        // 确认用户是否失效的清空密码
        logoutOnExit = getIntent().getBooleanExtra("loginOutUpdatePws",false);
        if(!showClose){
            hintLayout.setVisibility(View.GONE);
            titleBar.setLetBack(true);
        }else {
            titleBar.setLeftTextView("关闭");
        }
        accountApi = new PasswordClient(this);
        titleBar.setTitleContent("修改密码");
        loginButton.setOnClickListener(this); // 设置单击事件
        titleBar.setLeftOnClickListener(new UpdatePwdFinishClickListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held back key is handled. It calls setIgnorePwd when
        // logoutOnExit is set, sets result 1 and finishes, and the event still goes on to the
        // superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if(logoutOnExit){ // 清除密码
                accountApi.setIgnorePwd();
            }
            setResult(1);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_updatepwd;
    }

    private TextView loginButton;
    private EditText pwdEditText;
    private EditText repeatPwdEditText;
    private LinearLayout hintLayout;
    PasswordClient accountApi;
    boolean showClose = false;
    private boolean logoutOnExit = false;
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_login://点击事件
                accountApi.setRPassword(pwdEditText.getText().toString(),
                        repeatPwdEditText.getText().toString(),
                        new UpdatePwdCallback(this));
                break;
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs on every destroy, including after a successful change, so with the flag set
        // the user is logged out whenever the screen closes.
        if(logoutOnExit){
            AppUtils.logOut(this);
        }
    }



}
