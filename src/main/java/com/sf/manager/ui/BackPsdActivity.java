/*
 * Screen for resetting a forgotten password using a phone number, an SMS code and a new password.
 * Text watchers on the three inputs feed updateSubmitState, which enables or dims the submit
 * button, and taps come back through onClick. Sending a code and submitting each check the fields
 * locally before passing the request to AccountApi. The callback objects that AccountApi receives
 * are handed this activity, so results are handled outside this class. The submit button has no
 * click handler until both password and code are non-empty.
 */
package com.sf.manager.ui;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.sf.manager.base.BaseActivity;
import com.sf.manager.custom.EditTextWithDel;
import com.sf.manager.custom.MarqueeText;
import com.sf.manager.custom.MyCodeButton;
import com.sf.manager.util.StringUtil;
import com.sf.manager.util.api.AccountApi;
import com.wt.wutang.R;

/**
 * <p>
 * 找回密码界面
 * </p>
 */
public class BackPsdActivity extends BaseActivity implements View.OnClickListener {

	private MarqueeText titleCenter;

	EditTextWithDel phoneInput, passwordInput, passcodeInput;
	MyCodeButton codeButton;
	private TextView submitButton;

	RelativeLayout passcodeLayout;

	private ImageView eyeIcon;

	/**
	 * Tracks whether the password is shown in plain text; false at start, flipped by each call to
	 * togglePasswordVisibility.
	 */
	private boolean passwordVisible;

	private AccountApi accountApi;

	/**
	 * Same object as this, kept for use as the Context and click listener.
	 */
	BackPsdActivity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_backpsd);
		this.activity = this;
		initViews();
	}

	/**
	 * 初始化UI界面
	 */
	private void initViews() {
		accountApi = new AccountApi(activity);
		titleCenter = (MarqueeText) findViewById(R.id.title_center);
		phoneInput = (EditTextWithDel) findViewById(R.id.et_phone);
		passwordInput = (EditTextWithDel) findViewById(R.id.et_password);
		passcodeInput = (EditTextWithDel) findViewById(R.id.passcode);

		passcodeLayout = (RelativeLayout) findViewById(R.id.rl_passcode);

		codeButton = (MyCodeButton) findViewById(R.id.codebutton);// 获取验证码
		submitButton = (TextView) findViewById(R.id.tv_register);
		eyeIcon = (ImageView) findViewById(R.id.img_eye);
		titleCenter.setText("找回密码");
		codeButton.setmyparent(passcodeLayout);
		// Both start without a handler, so tapping them does nothing until a listener is attached
		// later; for the submit button that happens in updateSubmitState.
		passcodeLayout.setOnClickListener(null);
		submitButton.setOnClickListener(null);
		findViewById(R.id.ll_eye).setOnClickListener(this);
		findViewById(R.id.ll_back).setOnClickListener(this);
		phoneInput.addTextChangedListener(new BackPsdPhoneWatcher(this));
		passcodeInput.addTextChangedListener(new BackPsdPasscodeWatcher(this));
		passwordInput.addTextChangedListener(new BackPsdPasswordWatcher(this));
	}

	/**
	 * Enables submit only when both password and code are non-empty; the phone is not checked here
	 * and is validated in submit instead. For example, password "abc" with code "" dims the
	 * button, while "abc" with "1234" enables it.
	 */
	final void updateSubmitState(String password, String passCode) {
		if (StringUtil.isEmpty(password) || StringUtil.isEmpty(passCode)) {
			disableSubmit();
		} else {
			submitButton.setAlpha(1.0f);
			submitButton.setOnClickListener(activity);
		}
	}

	final void disableSubmit() {
		// Dims to 60% opacity and removes the handler, so the disabled look and the ignored tap
		// stay in step.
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
		// 验证码
		case R.id.rl_passcode:
			sendCode();
			break;
		// 提交
		case R.id.tv_register:
			submit();
			break;
		// 返回
		case R.id.ll_back:
			finish();
			break;
		// 密码可见与显示
		case R.id.ll_eye:
			togglePasswordVisibility();
			break;
		}
	}

	/**
	 * 表单提交
	 */
	private void submit() {
		String phone = phoneInput.getText().toString().trim();
		String password = passwordInput.getText().toString().trim();
		// Unlike phone and password, the code is not trimmed, so a code of only spaces passes the
		// empty check.
		String code = passcodeInput.getText().toString();
		if ("".equals(phone)) {
			showToast("手机号不能为空!");
		} else if ("".equals(password)) {
			showToast("密码不能为空!");
		} else if ("".equals(code)) {
			showToast("验证码不能为空!");
		} else if (phone.length() != 11) {
			showToast("手机号码格式不正确!");
		} else if (password.length() < 6 || password.length() > 32) {
			showToast("密码数必须大于6位小于32位");
		} else {
			resetPassword(phone, password, code);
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

	/**
	 * 显示或隐藏密码
	 */
	private void togglePasswordVisibility() {
		String password = passwordInput.getText().toString().trim();
		if (passwordVisible) {
			eyeIcon.setBackgroundResource(R.drawable.eye_close);
			passwordInput.setTransformationMethod(PasswordTransformationMethod
					.getInstance());
			// Keeps the caret at the end of the text after the display mode changes.
			passwordInput.setSelection(password.length());

			passwordVisible = false;
		} else {
			eyeIcon.setBackgroundResource(R.drawable.eye_open);
			passwordInput.setTransformationMethod(HideReturnsTransformationMethod
					.getInstance());
			passwordInput.setSelection(password.length());
			passwordVisible = true;
		}
	}

	/**
	 * 请求验证码
	 * 
	 * @param phone
	 */
	private void requestCode(String phone) {
		accountApi.requestResetCode(phone, new BackPsdCodeSuccessCallback(this, phone),
				new BackPsdCodeErrorCallback(this));
	}

	/**
	 * Package-visible; sends the phone number read from the input field at call time to
	 * accountApi.requestCode.
	 */
	final void requestReset(final String password) {
		accountApi.requestCode(phoneInput.getText().toString().trim(), new BackPsdResetSuccessCallback(this), new BackPsdResetErrorCallback(this));
	}

	/**
	 * 提交重置密码请求
	 * @param phone
	 * @param password
	 * @param code
	 */
	private void resetPassword(String phone, final String password, String code) {
		// Shows the loading indicator before the asynchronous request; the success callback is
		// given the new password.
		showLoading();
		accountApi.resetPassword(phone, password, code,
				new BackPsdSubmitSuccessCallback(this, password), new BackPsdSubmitErrorCallback(this));
	}
}
