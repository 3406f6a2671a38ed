/*
 * Verifies a phone number with an SMS code as the step before resetting a password, reusing the
 * registration layout. onCreate looks up the views, attaches the back, phone and code listeners,
 * then sets the title. The phone field, code button and register button are package-visible and
 * are handed, through this activity, to the listener objects. sendCode asks SmsApi for a reset
 * code. register checks the network before RegisterApi verifies the code.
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

public class BRegisterActivity extends BaseActivity {
    BRegisterActivity activity;
    private TextView titleText;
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
        // Must run after initViews: titleText and titleView are the same title_center view, so
        // this text replaces the one initViews sets.
        setVerifyTitle();
    }

    private void setVerifyTitle() {
        titleText.setText("验证手机号");
    }

    private void bindListeners() {
        findViewById(R.id.ll_back).setOnClickListener(new BRegisterBackClickListener(this));
        phoneEdit.addTextChangedListener(new BRegisterPhoneWatcher(this));
        passcodeEdit.addTextChangedListener(new BRegisterPasscodeWatcher(this));
    }

    private void initViews() {
        activity = this;
        titleText = (TextView) findViewById(R.id.title_center);
        api = new SmsApi(activity);
        titleView = (MarqueeText) findViewById(R.id.title_center);
        phoneEdit = (EditTextWithDel) findViewById(R.id.et_phone);
        passcodeEdit = (EditTextWithDel) findViewById(R.id.passcode);
        codeButton = (MyCodeButton) findViewById(R.id.codebutton);
        // Both buttons start at 0.6 alpha, the dimmed look that LoginActivity uses for its
        // disabled login button.
        codeButton.setAlpha((float)0.6);
        registerButton = (TextView) findViewById(R.id.tv_register);
        registerButton.setAlpha((float)0.6);
        titleView.setText("注册");
    }

    /**
     * Without a connection only a toast is shown. Otherwise the phone and code go to
     * verifyResetCode, and the phone is also handed to the success callback.
     */
    final void register(String phone, String code) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            showToast(ApiConstants.NO_NETWORK_MESSAGE);
            return;
        }

        RegisterApi registerApi = new RegisterApi(activity);
        registerApi.verifyResetCode(phone, code, new BRegisterSuccessCallback(this, phone), new BRegisterErrorCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result code of 1 closes this screen; the request code and data are not examined.
        if (resultCode == 1) {
            finish();
        }
    }

    //向服务器发送验证码
    public void sendCode(String phone) {
        api.sendResetCode(phone, new BRegisterSendCodeSuccessCallback(this), new BRegisterSendCodeErrorCallback(this));
    }
}
