/*
 * Registration screen with a phone field, an SMS code field, a send-code button and a register
 * button. Text watchers enable the buttons: PhoneTextWatcher leads to sendMobileCode, which
 * requests a code through AuthCodeRepository, and PasscodeTextWatcher leads to register, which
 * asks AccountRepository for a token. On success TokenSuccessListener opens
 * RegisterPasswordActivity for result, and a result of 1 from that screen finishes this one.
 */
package com.wt.wutang.main.ui.home.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.common.AppPaths;
import com.wt.wutang.main.http.repository.AccountRepository;
import com.wt.wutang.main.http.repository.AuthCodeRepository;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.utils.AppUtils;
import com.wt.wutang.main.widget.EditTextWithDel;
import com.wt.wutang.main.widget.MyCodeButton;

public class RegisterActivity extends BaseActivity {


    @Override
    public void initView(Bundle savedInstanceState) {
        titleBar.setTitleContent("注册");
        titleBar.setLeftOnClickListener(new RegisterFinishClickListener(this));
        initViews();
        initListeners();
        // Result 1 is set at once, so the caller receives 1 however this screen ends, unless a
        // later setResult changes it.
        setResult(1);
    }

    @Override
    protected int getLayoutId() {
        return  R.layout.activity_register;
    }

    private void initListeners() {
        phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
        passcodeInput.addTextChangedListener(new PasscodeTextWatcher(this));
    }
    RegisterActivity activity;
    EditTextWithDel phoneInput;
    private EditTextWithDel passcodeInput;
    MyCodeButton codeButton;
    TextView registerView;
    private AuthCodeRepository httpClient;
    private void initViews() {
        activity = this;
        httpClient = new AuthCodeRepository(activity);
        phoneInput = (EditTextWithDel) findViewById(R.id.et_phone);
        passcodeInput = (EditTextWithDel) findViewById(R.id.passcode);
        codeButton = (MyCodeButton) findViewById(R.id.codebutton);
        // Both buttons start at 0.6 alpha. The watchers change only background color and handler,
        // never alpha.
        codeButton.setAlpha((float) 0.6);
        registerView = (TextView) findViewById(R.id.tv_register);
        registerView.setAlpha((float) 0.6);
    }


    // 发送注册信息
    final void register(String phone,String passcode){
        if(!AppUtils.isNetworkAvailable(activity)){
            showToast(AppPaths.errorMessage);
        }else{
            showDialog();
            AccountRepository accountRepository = new AccountRepository(activity);
            accountRepository.getToken(phone,passcode,
                    new TokenSuccessListener(this,phone,passcode),
                    new RegisterFailListener(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is ignored, so any child returning 1 closes this screen as well.
        // LoginTokenCallback sets 1 after a successful login, which closes both screens.
        if(resultCode == 1){
            finish();
        }
    }




    // 发送验证码
    public void sendMobileCode(String phoneNum){
        passcodeInput.requestFocus();
        // The dialog opened here is closed by AuthCodeSuccessListener and by AuthCodeFailListener.
        showDialog();
        httpClient.getAnthCode(phoneNum,new AuthCodeSuccessListener(this),new AuthCodeFailListener(this)
        );
    }


}
