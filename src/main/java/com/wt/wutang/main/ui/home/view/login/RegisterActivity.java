/*
 * Registration by phone number and SMS code. initViews looks up the views, creates the SmsApi that
 * sendCode uses and dims the code and register buttons. bindListeners then attaches back, phone
 * and code listeners that receive this activity. sendCode shows loading and asks SmsApi for a
 * register code. register checks the network, shows loading and has RegisterApi verify the code.
 */
package com.wt.wutang.main.ui.home.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.api.account.RegisterApi;
import com.wt.wutang.main.api.account.SmsApi;
import com.wt.wutang.main.constant.ApiConstants;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.util.NetworkUtils;
import com.wt.wutang.main.widget.EditTextWithDel;
import com.wt.wutang.main.widget.MarqueeText;
import com.wt.wutang.main.widget.MyCodeButton;

public class RegisterActivity extends BaseActivity {
    RegisterActivity activity;
    private MarqueeText titleView;
    EditTextWithDel phoneEdit;
    private EditTextWithDel passcodeEdit;
    MyCodeButton codeButton;
    TextView registerButton;
    private SmsApi api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_register);
        initViews();
        bindListeners();
    }

    private void bindListeners() {
        findViewById(R.id.ll_back).setOnClickListener(new RegisterBackClickListener(this));
        phoneEdit.addTextChangedListener(new RegisterPhoneWatcher(this));
        passcodeEdit.addTextChangedListener(new RegisterPasscodeWatcher(this));
    }

    private void initViews() {
        activity = this;
        api = new SmsApi(activity);
        titleView = (MarqueeText) findViewById(R.id.title_center);
        phoneEdit = (EditTextWithDel) findViewById(R.id.et_phone);
        passcodeEdit = (EditTextWithDel) findViewById(R.id.passcode);
        codeButton = (MyCodeButton) findViewById(R.id.codebutton);
        // Both buttons start at 0.6 alpha, the value LoginActivity uses for a disabled button.
        codeButton.setAlpha((float) 0.6);
        registerButton = (TextView) findViewById(R.id.tv_register);
        registerButton.setAlpha((float) 0.6);
        titleView.setText("注册");
    }

    /**
     * The second parameter is passed as the code to verifyRegisterCode, and it is also given to
     * the success callback together with phone. Without a connection only a toast appears and no
     * loading indicator is shown.
     */
    final void register(String phone, String password) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            showToast(ApiConstants.NO_NETWORK_MESSAGE);
            return;
        }

        showLoading();
        RegisterApi registerApi = new RegisterApi(activity);
        registerApi.verifyRegisterCode(phone, password, new RegisterSuccessCallback(this, phone, password), new RegisterErrorCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result code of 1 closes this screen; the request code and data are not examined.
        if (resultCode == 1) {
            finish();
        }
    }

    //想服务器发送验证码
    public void sendCode(String phone) {
        // Loading is shown before the request is sent, and this method does not hide it again.
        showLoading();
        api.sendRegisterCode(phone, new RegisterSendCodeSuccessCallback(this), new RegisterSendCodeErrorCallback(this));
    }
}
