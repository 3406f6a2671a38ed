/*
 * Lets the user set a new password for the phone number passed in the "phone" extra. onCreate
 * reads the extra before initViews, so the number appears in the account line, then binds the
 * back, password-change and eye listeners, each given this activity. togglePasswordVisibility
 * switches the password field between masked and plain text. resetPassword checks the network
 * before sending the phone and password to PasswordApi with callbacks that receive this activity.
 */
package com.wt.wutang.main.ui.home.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Window;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.api.user.PasswordApi;
import com.wt.wutang.main.constant.ApiConstants;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.util.NetworkUtils;
import com.wt.wutang.main.widget.EditTextWithDel;
import com.wt.wutang.main.widget.MarqueeText;

public class BRegisterPasswordActivity extends BaseActivity {
    private BRegisterPasswordActivity activity;
    private TextView phoneText;
    private MarqueeText titleView;
    EditTextWithDel passwordEdit;
    TextView registerButton;
    private String phone;
    private PasswordApi resetApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_register_password);
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        initViews();
        bindListeners();
    }

    private void bindListeners() {
        findViewById(R.id.ll_back).setOnClickListener(new PasswordBackClickListener(this));
        passwordEdit.addTextChangedListener(new PasswordWatcher(this));
        findViewById(R.id.ll_eye).setOnClickListener(new EyeClickListener(this));
    }

    /**
     * Uses the field's current transformation as the state: the HideReturns singleton means the
     * text is shown plainly, so it switches to masked; any other transformation switches to plain.
     */
    final void togglePasswordVisibility() {
        String password = passwordEdit.getText().toString().trim();
        if (passwordEdit.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
            passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // Puts the cursor at the trimmed length, which is the end of the text unless the text
            // has leading or trailing spaces.
            passwordEdit.setSelection(password.length());
        } else {
            passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordEdit.setSelection(password.length());
        }
    }

    private void initViews() {
        activity = this;
        resetApi = new PasswordApi(activity);
        titleView = (MarqueeText) findViewById(R.id.title_center);
        passwordEdit = (EditTextWithDel) findViewById(R.id.et_password);
        registerButton = (TextView) findViewById(R.id.tv_register);
        phoneText = (TextView) findViewById(R.id.text_phone);
        // If the extra was missing, phone is null and the concatenation shows "null".
        phoneText.setText("您的登录帐号为：" + phone);
        titleView.setText("重置密码");
    }

    //执行重置密码操作
    public void resetPassword(String phone, String password) {
        // Without a connection only a toast appears and no request is made; no loading indicator
        // is shown on either path.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            showToast(ApiConstants.NO_NETWORK_MESSAGE);
            return;
        }

        resetApi.resetPassword(phone, password, new ResetSuccessCallback(this), new ResetErrorCallback(this));
    }
}
