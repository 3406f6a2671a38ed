/*
 * Screen that binds a phone number to an account that signed in through a third-party login. The
 * login data arrives as intent extras and is stored in fields. On submit it is sent together with
 * the phone, the SMS code and the push registration id. Watchers on the two inputs drive
 * updateSubmitState. Sending a code and submitting both check the phone locally before calling
 * AccountApi, whose callback objects are handed this activity.
 */
package com.sf.manager.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.sf.manager.base.BaseActivity;
import com.sf.manager.custom.EditTextWithDel;
import com.sf.manager.custom.MarqueeText;
import com.sf.manager.custom.MyCodeButton;
import com.sf.manager.util.StringUtil;
import com.sf.manager.util.api.AccountApi;
import com.umeng.message.UmengRegistrar;
import com.wt.wutang.R;

/**
 * <p>
 * 手机认证界面
 * </p>
 */
public class CheckMobileActivity extends BaseActivity implements
		View.OnClickListener {

	private MarqueeText titleCenter;

	EditTextWithDel phoneInput, passcodeInput;


	/** 获取手机验证码*/
	MyCodeButton codeButton;

	/** 提交*/
	private TextView submitButton;

	RelativeLayout passcodeLayout;

	CheckMobileActivity activity;

    /*------------------ 第三方登录数据 ------------------*/
	/** 第三方账号*/
	private String oid;
	/** 昵称*/
	private String name;
	/** 性别*/
	private String gender;
	/** 头像*/
	private String avatar;
	/** 平台*/
	private String platform;
	/** unionId */
	private String unionId;

	private AccountApi accountApi;

    /*------------------ 第三方登录数据 ------------------*/

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acitivty_checkmobile);
		activity = this;
		initViews();
	}

    /**
     * 初始化UI界面
     */
	private void initViews() {
		// Any extra that was not passed reads as null and is forwarded as null to bindMobile.
		if (getIntent() != null) {
			//登录标示
			oid = getIntent().getStringExtra("oid");
			//登录昵称
			name = getIntent().getStringExtra("name");
			//性别
			gender = getIntent().getStringExtra("gender");
			//用户头像
			avatar = getIntent().getStringExtra("avatar");
			//unionId
			unionId = getIntent().getStringExtra("unionId");
			//平台
			platform = getIntent().getStringExtra("platform");
		}

		accountApi = new AccountApi(activity);

		titleCenter = (MarqueeText) findViewById(R.id.title_center);//标题
		phoneInput = (EditTextWithDel) findViewById(R.id.et_phone);//手机号码
		passcodeInput = (EditTextWithDel) findViewById(R.id.passcode);//验证码

		passcodeLayout = (RelativeLayout) findViewById(R.id.rl_passcode);//验证码

		codeButton = (MyCodeButton) findViewById(R.id.codebutton);// 获取验证码
		submitButton = (TextView) findViewById(R.id.tv_register);

		titleCenter.setText("验证手机号");
		codeButton.setmyparent(passcodeLayout);
		// Both start with no handler; the submit button gets one from updateSubmitState once a
		// code is entered.
		passcodeLayout.setOnClickListener(null);
		submitButton.setOnClickListener(null);

		findViewById(R.id.ll_back).setOnClickListener(this);//返回

		phoneInput.addTextChangedListener(new CheckMobilePhoneWatcher(this));
		passcodeInput.addTextChangedListener(new CheckMobilePasscodeWatcher(
				this));
	}

    /**
     * 更新提交按钮状态，当输入为空时，提交按钮置为不可点击
     */
	final void updateSubmitState(String passCode) {
		if (StringUtil.isEmpty(passCode)) {
			disableSubmit();
		} else {
			submitButton.setAlpha(1.0f);
			submitButton.setOnClickListener(activity);
		}
	}

	final void disableSubmit() {
		submitButton.setAlpha(0.6f);
		submitButton.setOnClickListener(null);
	}

    /**
     * 响应用户行为
     */
	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		switch (view.getId()) {
        //验证码点击发送
		case R.id.rl_passcode:
			sendCode();
			break;
        //验证码点击提交
		case R.id.tv_register:
			submit();
			break;
		// 返回
		case R.id.ll_back:
			finish();
			break;
		}
	}

	/**
	 * 表单提交
	 */
	private void submit() {
		String phone = phoneInput.getText().toString().trim();
		String code = passcodeInput.getText().toString();
		// Empty checks come before the length check, so an empty phone shows the empty message
		// rather than the format one; a phone needs exactly 11 characters after trimming.
		if ("".equals(phone)) {
			showToast("手机号不能为空!");
		} else if ("".equals(code)) {
			showToast("验证码不能为空!");
		} else if (phone.length() != 11) {
			showToast("手机号码格式不正确!");

		} else {
			bindMobile(phone, code);
		}
	}

	/**
	 * 验证码发送操作
	 */
	private void sendCode() {
		String phone = phoneInput.getText().toString().trim();
		if ("".equals(phone)) {
			showToast("手机号不能为空!");
		} else if (phone.length() != 11) {
			showToast("手机格式不正确!");

		} else {
			requestCode(phone);
		}
	}



	/*------------------ 登录请求 ------------------*/

    public void bindMobile(String phone, String code) {
        showLoading();
        String umengToken = UmengRegistrar.getRegistrationId(activity);
        accountApi.bindMobile(oid, name, gender, avatar, unionId, platform, phone, code, umengToken,
                new CheckMobileSubmitSuccessCallback(this),
                new CheckMobileSubmitErrorCallback(this));
    }

	/*------------------ 登录请求 ------------------*/

	/**
	 * 请求验证码
	 *
	 * @param phone
	 */
    public void requestCode(final String phone) {
        accountApi.requestCode(phone, new CheckMobileCodeSuccessCallback(this),
                new CheckMobileCodeErrorCallback(this));
    }
}
