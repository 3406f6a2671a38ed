/*
 * Login screen for phone and password, with links to registration, password recovery and social
 * logins. The static notifyInputChanged lets code outside the class reach the private
 * updateLoginState, which enables the login button only when both fields hold text. A tap on login
 * validates the fields in submit. It then sends the phone, the password and the push registration
 * id through BalanceApi. Social buttons hand a platform to ThirdPartyLogin.
 */
package com.sf.manager.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.sf.manager.base.BaseActivity;
import com.sf.manager.custom.EditTextWithDel;
import com.sf.manager.custom.MarqueeText;
import com.sf.manager.social.ThirdPartyLogin;
import com.sf.manager.util.api.BalanceApi;
import com.umeng.message.UmengRegistrar;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wt.wutang.R;

/**
 * <p>
 * 登陆界面
 * </p>
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private MarqueeText titleCenter;

    EditTextWithDel phoneInput, passwordInput;

    private TextView loginButton;

    private ImageView eyeIcon;

    private boolean passwordVisible;

    /**
     * Same object as this; used as the Context, the click listener and the social login target.
     */
    LoginActivity activity;
    /*------------------ 第三方登录 ------------------*/

    private ThirdPartyLogin thirdPartyLogin;

    /*------------------ 第三方登录 ------------------*/

    /**
     * 供输入监听器更新登录按钮状态
     */
    static void notifyInputChanged(LoginActivity activity, CharSequence phone, String password) {
        activity.updateLoginState(phone, password);
    }

    /**
     * The title-bar feature is requested before setContentView, because Android requires window
     * features to be set before content is added.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login);
        activity = this;
        initViews();
    }

    /**
     * 初始化UI界面，并设置监听器
     */
    public void initViews() {
        // Created before the click listeners are attached, so the social buttons always find it
        // set.
        thirdPartyLogin = new ThirdPartyLogin();
        titleCenter = (MarqueeText) findViewById(R.id.title_center);
        passwordInput = (EditTextWithDel) findViewById(R.id.et_password);
        phoneInput = (EditTextWithDel) findViewById(R.id.et_phone);
        eyeIcon = (ImageView) findViewById(R.id.img_eye);
        loginButton = (TextView) findViewById(R.id.tv_login);
        titleCenter.setText("登录");
        // No handler at start, so the login button ignores taps until updateLoginState sees both
        // fields filled.
        loginButton.setOnClickListener(null);
        findViewById(R.id.img_qq).setOnClickListener(this);
        findViewById(R.id.img_chat).setOnClickListener(this);
        findViewById(R.id.img_weibo).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.tv_backpsd).setOnClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.ll_eye).setOnClickListener(this);

        phoneInput.addTextChangedListener(new LoginPhoneWatcher(this));
        passwordInput.addTextChangedListener(new LoginPasswordWatcher(this));
    }

    /**
     * 更新登录按钮状态
     * 输入框中无内容登录按钮不可点击
     */
    private void updateLoginState(CharSequence phone, String password) {
        // The password is checked first, and a non-empty password still leaves the button dimmed
        // while the phone is empty. Example: phone "1" with password "a" enables the button, and
        // submit then rejects the phone length.
        if (password == null || "".equals(password)) {
            loginButton.setAlpha(0.6f);
            loginButton.setOnClickListener(null);

        } else {
            if (phone != null && phone.length() > 0) {
                loginButton.setAlpha(1.0f);
                loginButton.setOnClickListener(activity);
            } else {
                loginButton.setAlpha(0.6f);
                loginButton.setOnClickListener(null);
            }
        }
    }

    /**
     * 响应用户动作
     */
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            // 注册
            case R.id.tv_register:
                Intent intent = new Intent();
                intent.setClass(this, RegisterActivity.class);
                startActivity(intent);
                break;
            // 返回
            case R.id.ll_back:
                finish();
                break;
            // 密码眼睛
            case R.id.ll_eye:
                togglePasswordVisibility();
                break;
            // 找回密码
            case R.id.tv_backpsd:
                Intent intent2 = new Intent();
                intent2.setClass(this, BackPsdActivity.class);
                startActivity(intent2);
                break;
            // 登录
            case R.id.tv_login:
                submit();
                break;

            // qq
            case R.id.img_qq:
                finish();
                thirdPartyLogin.prepareQq(activity);
                thirdPartyLogin.login(SHARE_MEDIA.QQ, this);
                break;
            // wechat
            case R.id.img_chat:
                thirdPartyLogin.prepareWeixin(activity);
                thirdPartyLogin.login(SHARE_MEDIA.WEIXIN, activity);
                break;
            // weibo
            case R.id.img_weibo:
                thirdPartyLogin.login(SHARE_MEDIA.SINA, activity);
                break;

            default:
                break;
        }
    }

    /**
     * 提交登录请求
     */
    private void submit() {
        // Both fields are trimmed, only the first failing rule is shown, and there is no upper
        // password limit here. A 5-character password with an 11-digit phone yields the
        // six-character message.
        String phone = phoneInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        if ("".equals(phone)) {
            showToast("号码不能为空!");
        } else if ("".equals(password)) {
            showToast("密码不能为空!");
        } else if (phone.length() != 11) {
            showToast("手机号码必须是十一位!");
        } else if (password.length() < 6) {
            showToast("密码必须大于等于六位!");
        } else {
            login(phone, password);
        }
    }

    /**
     * 显示或者隐藏密码
     */
    private void togglePasswordVisibility() {
        String password = passwordInput.getText().toString().trim();
        if (passwordVisible) {
            eyeIcon.setBackgroundResource(R.drawable.eye_close);
            passwordInput.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
            // Moves the caret to the end after switching between masked and plain display.
            passwordInput.setSelection(password.length());
            passwordVisible = false;
        } else {
            eyeIcon.setBackgroundResource(R.drawable.eye_open);
            passwordInput.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
            passwordInput.setSelection(password.length());
            passwordVisible = true;
        }
    }

    /*------------------ 登录请求 ------------------*/

    private void login(final String phone, final String password) {
        showLoading();

        String umengToken = UmengRegistrar.getRegistrationId(activity);

        // A new BalanceApi is built for each login; the success callback also receives the
        // password.
        BalanceApi balanceApi = new BalanceApi(activity);
        balanceApi.login(phone, password, umengToken,
                new LoginSuccessCallback(this, password),
                new LoginErrorCallback(this));
    }

    /*------------------ 登录请求 ------------------*/

}
