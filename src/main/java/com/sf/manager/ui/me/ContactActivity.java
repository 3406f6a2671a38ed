/*
 * A feedback screen. Back closes it, the contact icon places a call to the number in the
 * contract_us string, and submit sends non-empty text through BalanceApi. The outcome of a submit
 * goes to separate success and failure callback objects.
 */
package com.sf.manager.ui.me;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.sf.manager.base.BaseActivity;
import com.sf.manager.util.PrefsUtil;
import com.sf.manager.util.api.BalanceApi;
import com.wt.wutang.R;

public class ContactActivity extends BaseActivity implements View.OnClickListener{

	private EditText contentInput;
	private TextView submitButton;
	private LinearLayout backLayout;
	private ImageView contactUsButton;
	
	private ContactActivity self;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact);
		self = this;
		initViews();
	}
	
	private void initViews() {
		contentInput = (EditText) findViewById(R.id.et_content);
		submitButton = (TextView) findViewById(R.id.tv_submit);
		backLayout = (LinearLayout) findViewById(R.id.ll_back);
		contactUsButton = (ImageView) findViewById(R.id.iv_contact_us);
		
		backLayout.setOnClickListener(self);
		contactUsButton.setOnClickListener(self);
		submitButton.setOnClickListener(self);
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch(v.getId()){
		case R.id.ll_back:
			finish();
			break;
		case R.id.iv_contact_us:
			// ACTION_CALL dials at once instead of opening the dialer, which on Android requires
			// the CALL_PHONE permission.
			startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                    + self.getResources().getString(R.string.contract_us))));
			break;
		case R.id.tv_submit: {
			// -1 when no id is stored.
			String userId = String.valueOf(PrefsUtil.getInt(this, "id", -1));
			String content = contentInput.getText().toString();
			submitFeedback(userId, content);
		}
			break;
		default:
			break;
		}
	}

	private void submitFeedback(String userId, String content) {
		// Empty text is refused before showLoading, so the loading indicator appears only when a
		// request is actually sent.
		if(null == content || content.equals("")){
			showToast("内容不能为空");
			return;
		}
		showLoading();
		BalanceApi ba = new BalanceApi(self);
		ba.submitFeedback(content,new FeedbackSuccessCallback(this),new FeedbackFailureCallback(this));
	}

}
