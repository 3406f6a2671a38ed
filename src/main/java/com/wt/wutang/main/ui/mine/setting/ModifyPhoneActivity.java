/*
 * Lets a user bind a new phone number. An 11-character phone enables the send-code button and a
 * 6-character code enables submit. Submit then posts the phone, the code and the password from the
 * launching intent. The two text watchers swap listeners onto the buttons, and the network
 * callbacks report back through this activity's dialog and toast helpers.
 */
package com.wt.wutang.main.ui.mine.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.wt.wutang.R;
import com.wt.wutang.main.http.message.NewPhoneClient;
import com.wt.wutang.main.http.message.SmsCodeApi;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.widget.EditTextWithDel;
import com.wt.wutang.main.widget.MyCodeButton;

/**
 * 修改绑定的手机号
 */

public class ModifyPhoneActivity extends BaseActivity {

    EditTextWithDel phoneInput;
    EditTextWithDel codeInput;
    MyCodeButton sendCodeButton;
    TextView submitButton;
    /**
     * Read from the "password" extra and passed on as is; it is null if the launching intent
     * carried none.
     */
    String password;

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking is paired: onPageStart here and onPageEnd in onPause, both keyed by the
        // local class name.
        MobclickAgent.onPageStart(getLocalClassName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getLocalClassName());
        MobclickAgent.onPause(this);
    }
    @Override
    public void initView(Bundle savedInstanceState) {
        titleBar.setTitleContent("绑定新手机号");
        titleBar.setLeftOnClickListener(new FinishClickListener(ModifyPhoneActivity.this));
        readIntent();
        bindViews();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_modifypsd;
    }

    private void readIntent() {

        password = getIntent().getStringExtra("password");

    }

    private void bindViews() {
        // Sets the inherited context before any listener can run, because sendCode and modifyPhone
        // build their clients from it.
        context = this;
        codeInput = (EditTextWithDel) findViewById(R.id.et_passcode);
        phoneInput = (EditTextWithDel) findViewById(R.id.et_phone);
        sendCodeButton = (MyCodeButton) findViewById(R.id.codebutton);
        submitButton = (TextView) findViewById(R.id.submit);
        // Submit starts inert; CodeTextWatcher attaches a listener only once the code has six
        // characters.
        submitButton.setOnClickListener(null);

        phoneInput.addTextChangedListener(new PhoneTextWatcher(ModifyPhoneActivity.this));
        codeInput.addTextChangedListener(new CodeTextWatcher(ModifyPhoneActivity.this));
    }

    void sendCode(String phone) {
        new SmsCodeApi(context).getAnthCode(phone, new SendCodeSuccessListener(ModifyPhoneActivity.this), new SendCodeFailListener(ModifyPhoneActivity.this));
    }

    final void modifyPhone(String phone, String code, String password) {
        // The dialog opened here is closed by both the success listener and the failure listener.
        showDialog();
        new NewPhoneClient(context).getNewPhone(code, password, phone, new ModifyPhoneSuccessListener(ModifyPhoneActivity.this, phone), new ModifyPhoneFailListener(ModifyPhoneActivity.this));
    }
}
