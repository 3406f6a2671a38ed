/*
 * Password-reset screen that shows the account phone passed in the "phone" intent extra and holds
 * a password field with a show or hide toggle. initView wires the title bar and reads the phone,
 * then runs initViews before initListeners, because the listeners attach to views that initViews
 * looks up. sendPassword posts a phone number through PasswordApi and reports to
 * VerifyResultCallback or to NewCodeFailListener.
 */
package com.wt.wutang.main.ui.home.login;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.http.message.PasswordApi;
import com.wt.wutang.main.http.message.PasswordClient;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.widget.EditTextWithDel;

public class NewCodeActivity extends BaseActivity{
    @Override
    public void initView(Bundle savedInstanceState) {
        titleBar.setTitleContent("重置密码");
        titleBar.setLeftOnClickListener(new NewCodeCloseClickListener(this));
        // This is read before initViews, which puts it into the account label. A missing extra
        // shows there as the text "null".
        phone = getIntent().getStringExtra("phone");
        initViews();
        initListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_code;
    }
    private void initListeners() {
        passwordInput.addTextChangedListener(new NewCodePasswordWatcher(this));
        findViewById(R.id.ll_eye).setOnClickListener(new NewCodeNextClickListener(this));
    }
    /**
     * Compares against the shared HideReturnsTransformationMethod instance: plain text switches to
     * masked, anything else switches to plain. Either way the cursor is placed at the length of
     * the trimmed text.
     */
    final void togglePasswordVisibility() {
        String password = passwordInput.getText().toString().trim();
        if (passwordInput.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
            passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordInput.setSelection(password.length());
        } else {
            passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordInput.setSelection(password.length());
        }
    }
    NewCodeActivity activity;

    EditTextWithDel passwordInput;
    TextView registerView;
    private PasswordClient accountApi;
    private String phone;
    private TextView phoneLabel;
    private void initViews() {
        // activity is assigned only here, so sendPassword depends on initViews having run first.
        activity = this;
        accountApi = new PasswordClient(activity);
        passwordInput = (EditTextWithDel) findViewById(R.id.et_password);
        registerView = (TextView) findViewById(R.id.tv_register);
        phoneLabel = (TextView) findViewById(R.id.text_phone);
        phoneLabel.setText("您的登录帐号为："+phone);
    }

    public void sendPassword(String phoneNum){
        PasswordApi passwordApi = new PasswordApi(activity);
        passwordApi.sendPass(phoneNum,new VerifyResultCallback(this,phoneNum),new NewCodeFailListener(this));
    }
}
