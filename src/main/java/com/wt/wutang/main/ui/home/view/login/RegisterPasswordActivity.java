/*
 * Collects a password for the phone number passed in the starting intent, submits it, then signs
 * the user in. initIntent must run first: it sets self and phone, which initViews needs for the
 * PasswordApi and the account label. register sends the password and, on a success status, calls
 * registerWithPush. registerWithPush logs in, stores the returned token and login data, and opens
 * BankCardBindingActivity. The only result set here is RESULT_CANCELED.
 */
package com.wt.wutang.main.ui.home.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.wt.wutang.R;
import com.wt.wutang.main.api.RegisterApi;
import com.wt.wutang.main.api.login.LoginApi;
import com.wt.wutang.main.api.password.PasswordApi;
import com.wt.wutang.main.constant.ApiConstants;
import com.wt.wutang.main.constant.Constant;
import com.wt.wutang.main.entity.LoginEntity;
import com.wt.wutang.main.entity.RetrofitResponse;
import com.wt.wutang.main.entity.VoidResult;
import com.wt.wutang.main.event.ExitEvent;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.util.AppInfoUtil;
import com.wt.wutang.main.util.NetworkUtils;
import com.wt.wutang.main.util.ToastUtil;
import com.wt.wutang.main.widget.EditTextWithDel;
import com.wt.wutang.main.widget.MarqueeText;

public class RegisterPasswordActivity extends BaseActivity {

	private MarqueeText titleView;
	/**
	 * Assigned in initIntent and null before it, so anything built with self must come after that
	 * call.
	 */
	RegisterPasswordActivity self;
	EditTextWithDel passwordEdit;
	TextView registerText;
	String phone;
	/**
	 * Optional; when present it is passed to RegisterApi.submitToken once, during onCreate.
	 */
	String token;
	private TextView phoneText;

	private PasswordApi registerApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_register_password);
		// The order matters: initIntent supplies self and phone to initViews, and initViews finds
		// passwordEdit and registerText before initListeners attaches to them.
		initIntent();
		initViews();
		initListeners();
	}

	private void initIntent() {
		self = this;
		Intent intent = getIntent();
		phone = intent.getStringExtra("phone");
		token = intent.getStringExtra("token");
		if(token != null)
			new RegisterApi().submitToken(token, self);
		// The caller's result defaults to canceled and carries back the original intent with its
		// extras.
		this.setResult(RESULT_CANCELED, intent);
	}

	private void initListeners() {
		findViewById(R.id.ll_back).setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
			}
			
		});
		
		passwordEdit.addTextChangedListener(new TextWatcher(){ 
            @Override 
            public void beforeTextChanged(CharSequence s, int start, 
                    int count, int after) { 
                } 

            @Override 
            public void onTextChanged(CharSequence s, int start, int before,int count) { 
                // One to five characters disable the button and show the gradient background.
                // Empty text, or six or more characters, enables it. For example, 'abc' disables
                // it and 'abcdef' enables it.
                if (s.length()>0&&s.length()<6) { 
                    registerText.setEnabled(false); 
                    registerText.setBackgroundResource(R.drawable.shape_rounded_gradiant);
                  
                }else{ 
                	registerText.setEnabled(true);
                	registerText.setBackgroundResource(R.drawable.shape_rounded_primary);
                  } 

            } 

            @Override 
            public void afterTextChanged(Editable s) { 

            } 
        }); 
		
		findViewById(R.id.ll_eye).setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				togglePasswordVisibility();
			}
			
		});
	}
	final void togglePasswordVisibility(){
		// The cursor goes to the trimmed length, so with trailing spaces, as in 'abc  ', it lands
		// at 3 rather than 5.
		String nowString = passwordEdit.getText().toString().trim();
		// Only the shared HideReturns instance counts as visible text; any other method is treated
		// as hidden, so the tap switches to plain text.
		if(passwordEdit.getTransformationMethod() ==   
	            HideReturnsTransformationMethod.getInstance()){   
			passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
			passwordEdit.setSelection(nowString.length());
			
			
		}else{   
			passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			passwordEdit.setSelection(nowString.length());
		}  
	}

	private void initViews() {
		registerApi = new PasswordApi(self);
		titleView = (MarqueeText) findViewById(R.id.title_center);
		passwordEdit = (EditTextWithDel) findViewById(R.id.et_password);
		registerText = (TextView) findViewById(R.id.tv_register);
		phoneText = (TextView) findViewById(R.id.text_phone);
		phoneText.setText("\u60a8\u7684\u767b\u5f55\u5e10\u53f7\u4e3a\uff1a" + phone);
		titleView.setText("\u6ce8\u518c");
	}

	/**
	 * When offline nothing is sent. A success status leads to the automatic login, any other
	 * status shows the server's error message, and a transport failure shows the request-failed
	 * text.
	 */
	public void register(final String phone, final String password) {
		if (!NetworkUtils.isConnected(self)) {
			showMessage(ApiConstants.NO_NETWORK);
		}else{
			registerApi.submitPassword(phone, password,
					new Response.Listener<RetrofitResponse<VoidResult>>() {

						@Override
						public void onResponse(
								RetrofitResponse<VoidResult> response) {
							hideLoading();
							if (response.status == ApiConstants.RESULT_SUCCESS) {
								// 自动登陆
								registerWithPush(phone, password);
							} else
								ToastUtil.show(self, response.error.message);
						}

					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							showMessage(ApiConstants.REQUEST_FAILED);
						}
					});
		}
		
	}
	
	
	/**
	 * Logs in with the same phone and password plus this device's JPush registration ID, and shows
	 * the loading indicator until a reply arrives.
	 */
	final void registerWithPush(final String phone, final String password){
		showLoading();
		LoginApi loginApi = new LoginApi(self);
		String registration = JPushInterface.getRegistrationID(self.getApplicationContext());
		Log.e("registration", registration + "");
		loginApi.login(phone, password, registration, new Response.Listener<RetrofitResponse<LoginEntity>>() {

			@Override
			public void onResponse(RetrofitResponse<LoginEntity> response) {
				// 跳到会员卡绑定页
				hideLoading();
				// On a bad status nothing is stored and the user stays on this screen.
				if (response.status != ApiConstants.RESULT_SUCCESS) {
					showMessage(ApiConstants.REQUEST_FAILED);
					return;
				}
				// The token goes into the static Constant.AUTH_TOKEN and the login data is saved
				// through AppInfoUtil, both before BankCardBindingActivity starts.
				Constant.AUTH_TOKEN = response.data.token;
				AppInfoUtil.saveLoginInfo(response.data);
				Intent intent = new Intent(self, BankCardBindingActivity.class);
				startActivity(intent);
				de.greenrobot.a.c_2.a().c(new ExitEvent());
			}

		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				hideLoading();
				// Transport errors here show the no-network text, unlike the request-failed text
				// used for a bad status.
				showMessage(ApiConstants.NO_NETWORK);
			}
		});
	}
}
