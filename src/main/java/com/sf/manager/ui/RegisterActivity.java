/*
 * Registration screen. It collects a phone number, password and SMS passcode, validates them
 * locally, then calls the remote register and send-code APIs. Three text watchers call
 * updateRegisterButton or disableRegisterButton, which turn the register button on or off by
 * setting or clearing its click listener. Taps route through onClick by view id, and API outcomes
 * go to callback objects that are given this activity.
 */
package com.sf.manager.ui;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.sf.manager.c.BaseActivity;
import com.sf.manager.custom.EditTextWithDel;
import com.sf.manager.custom.MarqueeText;
import com.sf.manager.custom.MyCodeButton;
import com.sf.manager.util.StringUtil;
import com.sf.manager.util.e.AccountApi;
import com.sf.manager.util.e.BalanceApi;
import com.umeng.message.UmengRegistrar;
import com.wt.wutang.R;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * Starts false, so the password is masked at first. togglePasswordVisibility flips it.
	 */
	private boolean  passwordVisible;
	private TextView tvRegister;
	private ImageView eyeButton;
	/**
	 * Used for checking the phone and sending the passcode. Registration itself goes through
	 * BalanceApi.
	 */
	private AccountApi registerApi;
	private MarqueeText titleCenterView;
	RegisterActivity self;
	
	EditTextWithDel phoneInput;
	EditTextWithDel passwordInput;
	EditTextWithDel passcodeInput;
	RelativeLayout passcodeButton;
	MyCodeButton myCodeButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_register);
		self = this;
		initViews();
	}
	
	private void initViews() {
		registerApi = new AccountApi(self);
		
		titleCenterView = (MarqueeText) findViewById(R.id.title_center);
		phoneInput = (EditTextWithDel) findViewById(R.id.et_phone);
		passwordInput = (EditTextWithDel) findViewById(R.id.et_password);
		passcodeInput = (EditTextWithDel) findViewById(R.id.passcode);
		passcodeButton = (RelativeLayout) findViewById(R.id.rl_passcode);
		myCodeButton = (MyCodeButton) findViewById(R.id.codebutton);
		tvRegister = (TextView) findViewById(R.id.tv_register);
		eyeButton = (ImageView) findViewById(R.id.img_eye);
		
		titleCenterView.setText("注册");
		myCodeButton.setmyparent(passcodeButton);
		// The passcode row and the register button both start without click listeners. The button
		// gets this activity as its listener only through updateRegisterButton.
		passcodeButton.setOnClickListener(null);
		tvRegister.setOnClickListener(null);
		findViewById(R.id.ll_eye).setOnClickListener(this);
		findViewById(R.id.ll_back).setOnClickListener(this);
		
		phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
		
		passcodeInput.addTextChangedListener(new PasscodeTextWatcher(this));
		
		passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
	}
	
	/**
	 * Enables registration when both phone and password are non-empty. The passcode is not checked
	 * here and is validated later in attemptRegister. Alpha 1.0 against 0.6 shows whether the
	 * button is active.
	 */
	final void updateRegisterButton(String phoneInput, String passwordInput) {
		if (StringUtil.isEmpty(phoneInput) || StringUtil.isEmpty(passwordInput)) {
			disableRegisterButton();
		} else {
			tvRegister.setAlpha(1.0f);
			tvRegister.setOnClickListener(self);
		}
	}
	
	/**
	 * Clearing the listener, not just dimming, keeps taps on the dimmed button from reaching
	 * attemptRegister.
	 */
	final void disableRegisterButton() {
		tvRegister.setAlpha(0.6f);
		tvRegister.setOnClickListener(null);
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
			case R.id.rl_passcode:
				requestPasscode();
				break;
			case R.id.tv_register:
				attemptRegister();
				break;
			case R.id.ll_back:
				finish();
				break;
			case R.id.ll_eye:
				togglePasswordVisibility();
				break;
		}
	}
	
	private void attemptRegister() {
		String phone = phoneInput.getText().toString().trim();
		String password = passwordInput.getText().toString().trim();
		// The passcode is not trimmed, unlike the phone and password.
		String passcode = passcodeInput.getText().toString();
		
		// Checks run in a fixed order, and only the first failing one shows its toast: empty
		// phone, empty password, empty passcode, phone length other than 11, then password length
		// outside 6 to 32.
		if ("".equals(phone)) {
			showToast("手机号不能为空!");
			return;
		}
		if ("".equals(password)) {
			showToast("密码不能为空!");
			return;
		}
		if ("".equals(passcode)) {
			showToast("验证码不能为空!");
			return;
		}
		if (phone.length() != 11) {
			showToast("手机号码格式不正确!");
			return;
		} else if (password.length() < 6 || password.length() > 32) {
			showToast("密码数必须大于6位小于32位");
			return;
		}
		register(phone, password, passcode);
	}
	
	private void requestPasscode() {
		String phone = phoneInput.getText().toString().trim();
		if ("".equals(phone)) {
			showToast("手机号不能为空!");
			return;
		}
		// Only the length is checked. Any 11-character string is sent on as a phone number.
		if (phone.length() != 11) {
			showToast("手机格式不正确!");
			return;
		}
		sendPasscode(phone);
	}
	
	/**
	 * 密码可见与不可见
	 */
	private void togglePasswordVisibility() {
		String string = passwordInput.getText().toString()
				.trim();
		// Switches between the masking and plain-text transformation methods and swaps the eye
		// icon to match.
		if (passwordVisible == true) {
			eyeButton.setBackgroundResource(R.drawable.eye_close);
			passwordInput.setTransformationMethod(
					PasswordTransformationMethod.getInstance());
			// The cursor is placed at the trimmed length, which is the end of the text unless it
			// has trailing spaces.
			passwordInput.setSelection(string.length());
			passwordVisible = false;
		} else {
			eyeButton.setBackgroundResource(R.drawable.eye_open);
			passwordInput.setTransformationMethod(
					HideReturnsTransformationMethod.getInstance());
			passwordInput.setSelection(string.length());
			passwordVisible = true;
		}
	}
	
	
	public void register(String phoneTxt, String passwordTxt, String verifyTxt) {
		showLoading();
		// The Umeng push registration id is sent as the token with the registration request.
		String token = UmengRegistrar.getRegistrationId(self);
		BalanceApi balanceApi = new BalanceApi(self);
		balanceApi.register(phoneTxt, passwordTxt, verifyTxt, token,
				new RegisterSuccessCallback(this),
				new RegisterFailCallback(this)
		);
	}
	
	/**
	 * Sends the phone to the check-phone API, and the result goes to the two phone-check
	 * callbacks.
	 */
	public void verifyPhone(String phone) {
		registerApi.checkPhone(
				phone,
				new PhoneCheckSuccessCallback(this),
				new PhoneCheckFailCallback(this)
		);
	}
	
	public void sendPasscode(String phone) {
		registerApi.sendVerifyCode(
				phone,
				new PasscodeSendSuccessCallback(this, phone),
				new PasscodeSendFailCallback(this)
		);
	}
	
}
