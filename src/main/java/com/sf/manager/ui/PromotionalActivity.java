/*
 * Shows a fixed promotional web page inside a WebView, with a back row that closes the screen.
 * onCreate binds the views and then starts loading the page behind a loading dialog.
 */
package com.sf.manager.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.wt.wutang.R;
import com.wt.wutang.main.ui.base.BaseActivity;

public class PromotionalActivity extends BaseActivity implements View.OnClickListener {
	
	PromotionalActivity self;
	LinearLayout backButton;
	
	WebView webView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// self is set before super.onCreate, so it is ready for any code that runs during
		// base-class creation.
		self = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_promotional);
		initViews();
		loadPromotionPage();
	}
	
	private void initViews() {
		backButton = (LinearLayout) findViewById(R.id.ll_back);
		webView = (WebView) findViewById(R.id.wv_promotion);
		backButton.setOnClickListener(self);
	}
	
	private void loadPromotionPage() {
		// The client is set before loading so page-finished events can hide the loading state that
		// showDialog starts here.
		webView.setWebViewClient(new PromotionWebViewClient(this));
		self.showDialog();
		// JavaScript is enabled before loadUrl, so it applies to this page.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl("http://mp.weixin.qq.com/s?__biz=BIZ_ID_PLACEHOLDER&mid=MID_PLACEHOLDER&idx=1&sn=SN_PLACEHOLDER#rd");
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;
		}
	}
	
}
