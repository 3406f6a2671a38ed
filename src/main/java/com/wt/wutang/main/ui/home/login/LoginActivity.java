/*
 * Phone-and-password login screen. Text watchers on both fields call updateLoginButton, which
 * attaches the click handler to the login button only while both fields have text. A tap then runs
 * attemptLogin's checks, and doLogin sends the credentials with the push registration ID to
 * LoginResultCallback. The same onClick also routes the eye toggle, registration, password reset,
 * the customer-service chat and the title bar's back button.
 */
package com.wt.wutang.main.ui.home.login;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.wt.wutang.R;
import com.wt.wutang.main.http.repository.LoginRepository;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.utils.ActivityUtils;
import com.wt.wutang.main.widget.EditTextWithDel;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Package-visible, like passwordInput, so the text watchers in this package can read them.
     */
    EditTextWithDel phoneInput;
    EditTextWithDel passwordInput;
    private ImageView eyeIcon;
    private TextView loginButton;
    /**
     * Starts true, so the first eye tap masks the password.
     */
    private boolean passwordVisible = true;
    private TextView contactServiceView;
    @Override
    public void initView(Bundle savedInstanceState) {
        titleBar.setTitleContent("登录");

        titleBar.setLeftOnClickListener(this);
        initView();
        // Result 1 is set up front, so a caller waiting for a result receives 1 however this
        // screen closes.
        setResult(1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    public void initView() {
        passwordInput = (EditTextWithDel) findViewById(R.id.et_password);
        phoneInput = (EditTextWithDel) findViewById(R.id.et_phone);
        eyeIcon = (ImageView) findViewById(R.id.img_eye);
        loginButton = (TextView) findViewById(R.id.tv_login);
        // The button starts with no listener, so taps do nothing until updateLoginButton enables
        // it.
        loginButton.setOnClickListener(null);
        contactServiceView = (TextView) findView(R.id.ContactService);
        contactServiceView.setOnClickListener(this);
        contactServiceView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        contactServiceView.getPaint().setAntiAlias(true);//抗锯齿
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.tv_backpsd).setOnClickListener(this);
        findViewById(R.id.ll_eye).setOnClickListener(this);

        phoneInput.addTextChangedListener(new LoginPhoneWatcher(this));
        passwordInput.addTextChangedListener(new LoginPasswordWatcher(this));
    }

    /**
     * Fields are checked untrimmed here but trimmed in attemptLogin, so a password of only spaces
     * enables the button and is then reported as empty.
     */
    void updateLoginButton(CharSequence phone, String passWord) {
        if(passWord == null || "".equals(passWord)){
            loginButton.setAlpha(0.6f);
            loginButton.setOnClickListener(null);
        }else{
            if(phone == null || phone.length() <= 0){
                loginButton.setAlpha(0.6f);
                loginButton.setOnClickListener(null);
            }else{
                loginButton.setAlpha(1f);
                loginButton.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_eye:
                togglePasswordVisibility();//切换密码可见性
                break;
            case R.id.tv_register://注册
                Intent intent = new Intent();
                intent.setClass(this, RegisterActivity.class);
                // Opens registration through the transition helper without closing this screen.
                ActivityUtils.ClosePendingTransitionActivity(this,intent);
                break;
            case R.id.tv_backpsd:
                intent = new Intent();
                intent.setClass(this, BRegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_login:
                attemptLogin();
                break;
            case R.id.ContactService:
                // This is a different LoginActivity, from the chat package, named in full to tell
                // it apart from this class.
                intent = new Intent(this, com.wt.wutang.huanxinhelper.chat.ui.LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.left_LL:
                finish();
                break;
        }
    }

    //尝试登陆
    private void attemptLogin() {
        String phone = phoneInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        // Checks run in order: phone empty, password empty, phone length exactly 11, password at
        // least 6. Only the first failure is reported, e.g. a 10-digit number with a valid
        // password gets the length message.
        if (!"".equals(phone)) {
            if (!"".equals(password)) {
                if (phone.length() == 11) {
                    if (password.length() >= 6) {
                        doLogin(phone, password);
                    } else {
                        showToast("密码必须大于等于六位!");
                    }
                } else {
                    showToast("手机号码必须是十一位!");
                }
            } else {
                showToast("密码不能为空!");
            }
        } else {
            showToast("号码不能为空!");
        }
    }

    private void togglePasswordVisibility() {
        String pwd = passwordInput.getText().toString().trim();
        // Flips between masked and shown text, swapping the eye icon to match and keeping the flag
        // in step.
        if(passwordVisible){
            eyeIcon.setImageResource(R.drawable.login_btn_eye_n);
            passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // Puts the cursor after the trimmed text.
            passwordInput.setSelection(pwd.length());
            passwordVisible = false;
        }else{
            eyeIcon.setImageResource(R.drawable.login_btn_eye_s);
            passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordInput.setSelection(pwd.length());
            passwordVisible = true;
        }
    }

    private void doLogin(String phone, String password) {
        LoginRepository loginApi = new LoginRepository(context);
        // The push registration ID is looked up from the application context and sent with the
        // credentials; it is also logged.
        String registrationID = JPushInterface.getRegistrationID(context.getApplicationContext());
        Log.e("registration", "" + registrationID);
        loginApi.getNewLogin(phone,password,registrationID,new LoginResultCallback(this));
    }
}
