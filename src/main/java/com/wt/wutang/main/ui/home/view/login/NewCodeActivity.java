/*
 * A reset-password screen that shows the account phone number from the "phone" extra and can
 * request a new reset code for a number. onCreate reads the extra before initViews so the number
 * appears in the account line, then binds back, password-change and eye listeners that receive
 * this activity. togglePasswordVisibility switches the field between masked and plain text by
 * checking its current transformation. sendNewCode sends the phone through ResetCodeApi.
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
import com.wt.wutang.main.api.user.ResetCodeApi;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.widget.EditTextWithDel;
import com.wt.wutang.main.widget.MarqueeText;

public class NewCodeActivity extends BaseActivity {
    NewCodeActivity activity;
    private TextView phoneText;
    private MarqueeText titleView;
    EditTextWithDel passwordEdit;
    TextView submitButton;
    private String phone;
    private PasswordApi resetApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_new_code);
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        initViews();
        bindListeners();
    }

    private void bindListeners() {
        findViewById(R.id.ll_back).setOnClickListener(new NewCodeBackClickListener(this));
        passwordEdit.addTextChangedListener(new NewCodePasswordWatcher(this));
        findViewById(R.id.ll_eye).setOnClickListener(new NewCodeEyeClickListener(this));
    }

    /**
     * Same rule as in BRegisterPasswordActivity: the HideReturns transformation means plain text,
     * so the field is masked; any other transformation makes it plain. The cursor goes to the
     * trimmed length.
     */
    final void togglePasswordVisibility() {
        String password = passwordEdit.getText().toString().trim();
        if (passwordEdit.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
            passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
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
        // The submit button is the view with the tv_register id in this layout.
        submitButton = (TextView) findViewById(R.id.tv_register);
        phoneText = (TextView) findViewById(R.id.text_phone);
        phoneText.setText("您的登录帐号为：" + phone);
        titleView.setText("重置密码");
    }

    public void sendNewCode(String phone) {
        ResetCodeApi codeApi = new ResetCodeApi(activity);
        // There is no network check or loading indicator here. The phone is passed both to the
        // request and to the success callback.
        codeApi.sendCode(phone, new SendNewCodeSuccessCallback(this, phone), new SendNewCodeErrorCallback(this));
    }
}
