/*
 * Changes the account's phone number from a new number, an SMS code and the password, using the
 * activity_modifypsd layout. The submit button starts dimmed and without a listener.
 * updateSubmitState enables it once phone and code are both non-empty, and disableSubmit turns it
 * off again. Requesting a code checks the number's length first. Submitting checks all three
 * fields before AccountApi.changePhone is called. The text watchers and API callbacks are separate
 * classes given this activity, and it is added to the application's activity manager.
 */
package com.sf.manager.ui.me;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.sf.manager.app.MyApplication;
import com.sf.manager.base.BaseActivity;
import com.sf.manager.custom.EditTextWithDel;
import com.sf.manager.custom.MarqueeText;
import com.sf.manager.custom.MyCodeButton;
import com.sf.manager.entity.SFPerson;
import com.sf.manager.util.StringUtil;
import com.sf.manager.util.api.AccountApi;
import com.wt.wutang.R;

public class ModifyPhoneActivity extends BaseActivity implements
		View.OnClickListener {

	private MarqueeText titleView;
	EditTextWithDel passcodeInput;
	EditTextWithDel phoneInput;
	EditTextWithDel passwordInput;
	MyCodeButton codeButton;
	RelativeLayout passcodeLayout;
	private ImageView eyeButton;
	private TextView submitButton;
	ModifyPhoneActivity self;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		self = this;
		setContentView(R.layout.activity_modifypsd);
		
		((MyApplication)getApplication()).getActivityManager().addActivity(this);
		initViews();
	}

	private void initViews() {
		// Null when the starting intent carries no "PERSON_INFO" extra.
		person = (SFPerson) getIntent().getSerializableExtra("PERSON_INFO");
		phoneService = new AccountApi(this);
		titleView = (MarqueeText) findViewById(R.id.title_center);
		passcodeInput = (EditTextWithDel) findViewById(R.id.et_passcode);
		phoneInput = (EditTextWithDel) findViewById(R.id.et_phone);
		passwordInput = (EditTextWithDel) findViewById(R.id.et_password);
		codeButton = (MyCodeButton) findViewById(R.id.codebutton);
		passcodeLayout = (RelativeLayout) findViewById(R.id.rl_passcode);
		eyeButton = (ImageView) findViewById(R.id.img_eye);
		submitButton = (TextView) findViewById(R.id.submit);

		titleView.setText("修改手机号");
		// Hands the code button the passcode area, which it is given as its parent.
		codeButton.setmyparent(passcodeLayout);
		// Both start without click listeners; the submit button only gains one through
		// updateSubmitState.
		submitButton.setOnClickListener(null);
		passcodeLayout.setOnClickListener(null);
		findViewById(R.id.ll_back).setOnClickListener(this);
		findViewById(R.id.ll_eye).setOnClickListener(this);
		
		phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
		passcodeInput.addTextChangedListener(new PasscodeTextWatcher(this));
		passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
	}

	/**
	 * Checks only that neither value is empty, not their format: phone "13800000000" with code ""
	 * stays disabled, and any non-empty pair enables it at full opacity.
	 */
	final void updateSubmitState(String phone, String code){
		if(StringUtil.isEmpty(phone) || StringUtil.isEmpty(code)){
			disableSubmit();
			return;
		}
		submitButton.setAlpha(1.0f);
		submitButton.setOnClickListener(self);
	}
	
	final void disableSubmit() {
		submitButton.setAlpha(0.6f);
		submitButton.setOnClickListener(null);
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.submit:
			submitChange();
			break;
		case R.id.rl_passcode:
			requestPasscodeIfValid();
			break;
		case R.id.ll_back:
			finish();
			break;
		case R.id.ll_eye:
			togglePasswordVisibility();
			break;
		default:
			break;
		}
	}

	/**
	 * Only length is checked, so any 11-character string passes and a code is requested for it.
	 */
	private void requestPasscodeIfValid() {
		String phone = phoneInput.getText().toString().trim();
		if ("".equals(phone)) {
			this.showToast("手机号不能为空!");
			return;
		}
		if (phone.length() != 11) {
			this.showToast("手机格式不正确!");
			return;
		}
		sendPasscode(phone);
	}

	/**
	 * Checks run in a fixed order: phone, password and code emptiness, then phone length, then
	 * password length; the first failure shows a toast and stops. A password of 6 to 32 characters
	 * passes, so 5 fails and 6 passes.
	 */
	private void submitChange() {
		String phone = phoneInput.getText().toString().trim();
		String pwd = passwordInput.getText().toString().trim();
		// Unlike the phone and password, the code is not trimmed.
		String pin = passcodeInput.getText().toString();
		if ("".equals(phone)) {
			this.showToast("手机号不能为空!");
			return;
		}
		if ("".equals(pwd)) {
			this.showToast("密码不能为空!");
			return;
		}
		if ("".equals(pin)) {
			this.showToast("验证码不能为空!");
			return;
		}
		if (phone.length() != 11) {
			this.showToast("手机号码格式不正确!");
			return;
		}
		if (pwd.length() < 6 || pwd.length() > 32) {
			this.showToast("密码数必须大于6位小于32位");
			return;
		}
		changePhone(phone, pin, pwd);
	}

	/**
	 * HideReturnsTransformationMethod shows the text plainly, and PasswordTransformationMethod
	 * masks it. The cursor is moved to the trimmed length after each switch.
	 */
	private void togglePasswordVisibility() {
		String pwd = passwordInput.getText().toString().trim();
		if (psdvisible) {
			eyeButton.setBackgroundResource(R.drawable.eye_close);
			passwordInput
					.setTransformationMethod(PasswordTransformationMethod
							.getInstance());
			passwordInput.setSelection(pwd.length());
			psdvisible = false;
		} else {
			eyeButton.setBackgroundResource(R.drawable.eye_open);
			passwordInput.setTransformationMethod(HideReturnsTransformationMethod
					.getInstance());
			passwordInput.setSelection(pwd.length());
			psdvisible = true;
		}
	}

	private boolean psdvisible = false;
	private AccountApi phoneService;
	/**
	 * The phone is passed to the success callback along with this activity.
	 */
	private void sendPasscode(String phone) {
		phoneService.requestPasscode(phone,new PasscodeSentCallback(this,phone),new PasscodeFailureCallback(this));
	}

	final void verifyPhone(String phone) {
		phoneService.checkPhone(phone,new PhoneVerifiedCallback(this),new PhoneVerifyFailedCallback(this));
	}
	
	/**
	 * This method takes (phone, code, pwd), but AccountApi.changePhone takes phone, password, code
	 * in that order.
	 */
	private void changePhone(String phone, String code, String pwd) {
		showLoading();
		phoneService.changePhone(phone, pwd, code, new PhoneChangeSuccessCallback(this,phone),new PhoneChangeFailureCallback(this));
	}
	private SFPerson person;
}
