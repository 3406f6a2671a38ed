/*
 * Lets the user bind a new phone number. onCreate loads the layout, keeps the "password" intent
 * extra and gives the two input fields and the back row listener objects that each hold this
 * activity. sendCode asks for a verification code for a phone, and modifyPhone submits phone, code
 * and password; each passes its outcome to separate success and error callback objects. Umeng page
 * tracking starts in onResume and ends in onPause, so each visible span is counted once.
 */
package com.wt.wutang.main.ui.mine.view.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.wt.wutang.R;
import com.wt.wutang.main.api.account.ModifyPhoneRequest;
import com.wt.wutang.main.api.account.SendCodeRequest;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.widget.EditTextWithDel;
import com.wt.wutang.main.widget.MarqueeText;
import com.wt.wutang.main.widget.MyCodeButton;

public class ModifyPhoneActivity extends BaseActivity {
    String password;
    ModifyPhoneActivity activity;
    private MarqueeText titleView;
    EditTextWithDel phoneEdit;
    EditTextWithDel passcodeEdit;
    MyCodeButton codeButton;
    TextView submitView;

    @Override
    protected void onResume() {
        super.onResume();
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifypsd);
        // Runs before the views are wired. getStringExtra gives null when the caller sent no
        // "password" extra.
        loadPasswordExtra();
        initViews();
    }

    private void loadPasswordExtra() {
        password = getIntent().getStringExtra("password");
    }

    private void initViews() {
        activity = this;
        titleView = (MarqueeText) findViewById(R.id.title_center);
        passcodeEdit = (EditTextWithDel) findViewById(R.id.et_passcode);
        phoneEdit = (EditTextWithDel) findViewById(R.id.et_phone);
        codeButton = (MyCodeButton) findViewById(R.id.codebutton);
        submitView = (TextView) findViewById(R.id.submit);
        titleView.setText("绑定新手机号");
        // Submit starts with no click handler, so taps on it do nothing until another object
        // attaches one.
        submitView.setOnClickListener(null);
        phoneEdit.addTextChangedListener(new PhoneTextWatcher(activity));
        passcodeEdit.addTextChangedListener(new PasscodeTextWatcher(activity));
        findViewById(R.id.ll_back).setOnClickListener(new BackClickListener(activity));
    }

    final void sendCode(String phone) {
        SendCodeRequest helper = new SendCodeRequest(activity);
        helper.send(phone, new SendCodeSuccessCallback(activity), new SendCodeErrorCallback(activity));
    }

    /**
     * Shows the loading indicator before sending. The success callback also receives the password,
     * and the request uses this argument rather than the field of the same name.
     */
    final void modifyPhone(final String password, final String phone, final String passcode) {
        showLoading();
        ModifyPhoneRequest helper = new ModifyPhoneRequest(activity);
        helper.send(phone,
                passcode,
                password,
                new ModifyPhoneSuccessCallback(activity, password),
                new ModifyPhoneErrorCallback(activity));
    }
}
