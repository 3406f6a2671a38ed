/*
 * Second registration step, where the user sets a password for the phone that RegisterActivity
 * verified. On start it saves the auth token from the "token" extra, sets result 0 and shows the
 * phone. Typing enables the register button, whose click calls sendPassword. SetPasswordCallback
 * calls registerAndLogin when the reply body is empty, and LoginTokenCallback then saves the new
 * token, sets result 1 and finishes. readIntent must run before initViews, because it sets the
 * activity and phone fields that initViews uses.
 */
package com.wt.wutang.main.ui.home.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.wt.wutang.R;
import com.wt.wutang.main.entity.LoginNew_Entity;
import com.wt.wutang.main.common.AppPaths;
import com.wt.wutang.main.http.RequestHelper;
import com.wt.wutang.main.http.message.PasswordClient;
import com.wt.wutang.main.http.repository.LoginRepository;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.utils.AppUtils;
import com.wt.wutang.main.widget.EditTextWithDel;

/**
 * Description：设置密码
 */
public class RegisterPasswordActivity extends BaseActivity {

    @Override
    public void initView(Bundle savedInstanceState) {
        titleBar.setTitleContent("注册");// 标题
        titleBar.setLeftOnClickListener(new RegisterPasswordFinishClickListener(this)); // 头部左按钮
        readIntent(); // 读取意图
        initViews();
        initListeners();

    }

    @Override
    protected int getLayoutId() {
        return  R.layout.activity_register_password;
    }
    RegisterPasswordActivity activity;
    EditTextWithDel passwordInput;
    TextView registerView;
    private PasswordClient accountApi;
    String phone;
    String token;
    private TextView phoneLabel;
    private void readIntent(){
        activity = this;
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        token = intent.getStringExtra("token");
        // The extra holds the raw response text that TokenSuccessListener received. Its data
        // object is parsed as LoginNew_Entity and must carry an authToken, whose token is saved.
        if(token != null)
            new RequestHelper().getAndSaveToken(JSON.parseObject(token).getObject("data", LoginNew_Entity.class).getAuthToken().getToken(),activity); // 读取token 并保存
        // Result 0 stands until LoginTokenCallback replaces it with 1; RegisterActivity finishes
        // only on 1.
        setResult(0, intent);
    }
    private void initListeners() {
        passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
        findViewById(R.id.ll_eye).setOnClickListener(new PasswordToggleClickListener(this));
    }
    /**
     * If the field is showing plain text it switches to masked, otherwise to plain. In both cases
     * the cursor moves to the length of the trimmed text.
     */
    final void togglePasswordVisibility() {
        String password = passwordInput.getText().toString().trim();
        if (passwordInput.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
            passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordInput.setSelection(password.length());
        } else {
            passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordInput.setSelection(password.length());
        }
    }

    private void initViews() {
        accountApi = new PasswordClient(activity);
        passwordInput = (EditTextWithDel) findViewById(R.id.et_password);
        registerView = (TextView) findViewById(R.id.tv_register);
        phoneLabel = (TextView) findViewById(R.id.text_phone);
        phoneLabel.setText("您的登录帐号为："+phone);
    }

    // 发送注册信息
    public void sendPassword(String phoneNum,String passcode){
        // When offline nothing is sent and no dialog is shown.
        if(!AppUtils.isNetworkAvailable(activity)){
            showToast(AppPaths.errorMessage);
        }else {
            // Here passcode is the new password typed by the user, not the SMS code; it is sent as
            // both the password and its confirmation.
            accountApi.setRPassword(passcode, passcode, new SetPasswordCallback(this, phoneNum, passcode));
        }
    }
    /**
     * Logs in with the password just set. The dialog opened here is closed by LoginTokenCallback
     * on both its success and failure paths.
     */
    final void registerAndLogin(String phoneNum,String passcode) {
        showDialog();
        LoginRepository loginRepository = new LoginRepository(activity);
        // The JPush registration ID of this device is logged and sent along with the phone and
        // password.
        String registrationID = JPushInterface.getRegistrationID(activity.getApplicationContext());
        Log.e("registration",""+registrationID);
        loginRepository.getToken(phoneNum, passcode,registrationID, new LoginTokenCallback(this));
    }

}
