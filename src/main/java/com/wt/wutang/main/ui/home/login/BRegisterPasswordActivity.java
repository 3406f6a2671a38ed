/*
 * Password-reset screen for the phone number passed in the "phone" extra. It shows the account
 * number, watches the password field through PasswordInputWatcher and lets the eye area toggle
 * visibility. sendPassword submits the new password, and PasswordResultCallback handles the reply.
 */
package com.wt.wutang.main.ui.home.login;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.common.AppPaths;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.utils.AppUtils;
import com.wt.wutang.main.widget.EditTextWithDel;

public class BRegisterPasswordActivity extends BaseActivity {
    /**
     * Package-visible, along with registerButton, for the helper listeners in this package.
     */
    EditTextWithDel passwordInput;
    TextView registerButton;
    private String phone;
    private com.wt.wutang.main.http.message.PasswordClient passwordApi;
    private TextView phoneText;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Read before initViews, which puts the number into phoneText.
        phone = getIntent().getStringExtra("phone");
        titleBar.setTitleContent("重置密码");
        titleBar.setLeftOnClickListener(new PasswordCloseClickListener(this));
        initViews();
        setListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_password;
    }

    private void setListeners() {
        passwordInput.addTextChangedListener(new PasswordInputWatcher(this));
        findViewById(R.id.ll_eye).setOnClickListener(new PasswordNextClickListener(this));
    }

    final void togglePasswordVisibility(){
        String pwd = passwordInput.getText().toString().trim();
        // The current transformation decides the direction: shown text becomes masked, and
        // anything else becomes shown.
        if(passwordInput.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()){
            passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // Moves the cursor to the end of the trimmed text; with a trailing space, "abc " puts
            // it at 3, before the space.
            passwordInput.setSelection(pwd.length());
        }else{
            passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordInput.setSelection(pwd.length());
        }
    }

    private void initViews() {
        context = this;
        passwordApi = new com.wt.wutang.main.http.message.PasswordClient(context);
        passwordInput = (EditTextWithDel) findViewById(R.id.et_password);
        registerButton = (TextView) findViewById(R.id.tv_register);
        phoneText = (TextView) findViewById(R.id.text_phone);
        phoneText.setText("您的登录帐号为：" + phone);
    }

    public void sendPassword(String phoneNumber,String passWord) {
        // When offline, only the stored error message is shown and no request is made.
        if(!AppUtils.isNetworkAvailable(context)){
            showToast(AppPaths.errorMessage);
        }else{
            passwordApi.setRPassword(phoneNumber,passWord, new PasswordResultCallback(this));            }

    }
}
