/*
 * Phone-verification screen. initViews dims the code and register buttons and attaches watchers to
 * the phone and code inputs. sendMobileCode asks for a code for a number, and requestNewToken
 * exchanges a key and code through RegisterTokenCallback. A returning screen with result 1 closes
 * this one too.
 */
package com.wt.wutang.main.ui.home.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.widget.EditTextWithDel;
import com.wt.wutang.main.widget.MarqueeText;
import com.wt.wutang.main.widget.MyCodeButton;

/**
 * 验证手机号
 */
public class BRegisterActivity extends BaseActivity {

    private com.wt.wutang.main.http.repository.AuthCodeRepository verifyCodeApi;
    private MarqueeText marqueeTitle;
    private TextView titleView;
    /**
     * Package-visible, along with codeButton and registerButton, for the watchers and callbacks in
     * this package.
     */
    EditTextWithDel phoneInput;
    private EditTextWithDel codeInput;
    MyCodeButton codeButton;
    TextView registerButton;
    com.wt.wutang.main.http.repository.AccountRepository tokenApi;

    @Override
    public void initView(Bundle savedInstanceState) {
        initViews();
        titleBar.setTitleContent("验证手机号");

        titleBar.setLeftOnClickListener(new FinishClickListener(this));
        // Created after initViews, because initViews is what sets context to this.
        tokenApi = new com.wt.wutang.main.http.repository.AccountRepository(context);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    private void initViews() {
        // Must come first, because verifyCodeApi below is built from context.
        context = this;
        titleView = (TextView) findView(R.id.title_center);
        verifyCodeApi = new  com.wt.wutang.main.http.repository.AuthCodeRepository(context);
        marqueeTitle = (MarqueeText) findView(R.id.title_center);
        phoneInput = (EditTextWithDel) findView(R.id.et_phone);
        codeInput = (EditTextWithDel) findView(R.id.passcode);
        codeButton = (MyCodeButton) findViewById(R.id.codebutton);
        // Both buttons start at 60% opacity.
        codeButton.setAlpha(0.6f);
        registerButton = (TextView) findView(R.id.tv_register);
        registerButton.setAlpha(0.6f);

        phoneInput.addTextChangedListener(new PhoneInputWatcher(this));
        codeInput.addTextChangedListener(new CodeInputWatcher(this));
    }

    /**
     * 发送手机验证码
     */
    public void sendMobileCode(String phoneNumber) {
        verifyCodeApi.getNewantuPwdCode(phoneNumber);
    }

    final void requestNewToken(String key, String code) {
        tokenApi.getNewToken(key,code, new RegisterTokenCallback(this));
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code is accepted; only result code 1 matters.
        if (resultCode == 1){
            finish();
        };
    }
}
