/*
 * Phone-and-password login screen. The login button starts without a click listener;
 * updateLoginButton enables it when both values it receives are non-empty, and the two text
 * watchers are given this activity. onClick routes the login, back, forgotten-password
 * (BRegisterActivity), register (RegisterActivity) and eye taps. login validates the input, then
 * doLogin shows loading and sends the account, password and push registration ID to LoginApi.
 */
package com.wt.wutang.main.ui.home.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.wt.wutang.R;
import com.wt.wutang.main.api.account.LoginApi;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.widget.EditTextWithDel;
import com.wt.wutang.main.widget.MarqueeText;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    LoginActivity activity;
    private ImageView eyeIcon;
    private boolean passwordVisible;
    private MarqueeText titleView;
    private TextView loginButton;
    EditTextWithDel phoneEdit;
    EditTextWithDel passwordEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login);
        initViews();
    }

    public void initViews() {
        activity = this;
        titleView = (MarqueeText) findViewById(R.id.title_center);
        passwordEdit = (EditTextWithDel) findViewById(R.id.et_password);
        phoneEdit = (EditTextWithDel) findViewById(R.id.et_phone);
        eyeIcon = (ImageView) findViewById(R.id.img_eye);
        loginButton = (TextView) findViewById(R.id.tv_login);
        titleView.setText("登录");
        // With no listener, taps on the login button do nothing until updateLoginButton attaches
        // one.
        loginButton.setOnClickListener(null);
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.tv_backpsd).setOnClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.ll_eye).setOnClickListener(this);
        phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
        passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));
    }

    /**
     * 根据变化修改按钮是否有点击效果
     */
    final void updateLoginButton(CharSequence chars, String s1) {
        // Enabled only when both values are non-empty: s1 that is null or "" disables the button,
        // and so does chars that is null or has length 0. Example: chars "abc" with s1 "" leaves
        // it at 0.6 alpha.
        if (s1 == null || "".equals(s1)) {
            loginButton.setAlpha((float) 0.6);
            loginButton.setOnClickListener(null);
        } else {
            if (chars == null || chars.length() <= 0) {
                loginButton.setAlpha((float) 0.6);
                loginButton.setOnClickListener(null);
            } else {
                loginButton.setAlpha(1);
                // Attaching this activity makes taps reach the tv_login case in onClick.
                loginButton.setOnClickListener(activity);
            }
        }
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.tv_login:
                login();
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_backpsd:
                Intent intent1 = new Intent();
                intent1.setClass(this, BRegisterActivity.class);
                startActivity(intent1);
                break;
            case R.id.tv_register:
                Intent intent = new Intent();
                intent.setClass(this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_eye:
                togglePasswordVisibility();
                break;
        }
    }

    private void login() {
        String phone = phoneEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        // Checks run in order and stop at the first failure: empty phone, empty password, phone
        // length not 11, then password shorter than 6. Example: a 10-character phone gives the
        // length toast even if the password is also too short. Both values are trimmed, so input
        // made only of spaces counts as empty.
        if ("".equals(phone)) {
            showToast("号码不能为空!");
        } else if ("".equals(password)) {
            showToast("密码不能为空!");
        } else {
            if (phone.length() == 11) {
                if (password.length() >= 6) {
                    doLogin(phone, password);
                } else {
                    showToast("密码必须大于等于六位!");
                }
            } else {
                showToast("手机号码必须是十一位!");
            }
        }
    }

    /**
     * The state comes from the passwordVisible flag, which starts false, not from the field's
     * transformation. The method also swaps the eye icon between closed and open, and puts the
     * cursor at the trimmed length.
     */
    private void togglePasswordVisibility() {
        String content = passwordEdit.getText().toString().trim();
        if (passwordVisible) {
            eyeIcon.setBackgroundResource(R.drawable.eye_close);
            passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordEdit.setSelection(content.length());
            passwordVisible = false;
        } else {
            eyeIcon.setBackgroundResource(R.drawable.eye_open);
            passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordEdit.setSelection(content.length());
            passwordVisible = true;
        }
    }

    private void doLogin(String account, String pwd) {

        showLoading();

        LoginApi loginApi = new LoginApi(activity);
        // The registration ID is read through the application context and sent with the login;
        // appending "" makes a null ID log as "null".
        String registrationID = JPushInterface.getRegistrationID(activity.getApplicationContext());
        Log.e("registration", registrationID + "");
        loginApi.login(account, pwd, registrationID, new LoginSuccessCallback(this), new LoginErrorCallback(this));
    }
}
