/*
 * Pays for a count through the web payment page at cmbPayUrl. initView reads the count and package
 * id from the intent, finds the WebView and asks PayApi for the order fields.
 * CMBPayOnSuccessCallback hands the returned CMBPay to postData, which sets up the WebView,
 * installs CMBPayWebViewClient and loads the page with those fields as a query string. The client
 * closes the loading dialog when a page finishes and ends the flow once the merchant return URL is
 * reached.
 */
package com.wt.wutang.main.ui.mine.mypaid;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.wt.wutang.R;
import com.wt.wutang.main.entity.CMBPay;
import com.wt.wutang.main.http.message.PayApi;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.utils.AndroidJavaScrip;

public class CMBPayActivity extends BaseActivity {
	private String cmbPayUrl = "https://netpay.cmbchina.com/netpayment/BaseHttp.dll?PrePayEUserP";
	WebView webView ;
	private AndroidJavaScrip bridge = new AndroidJavaScrip();
	private String count;
	int packageId;
	@Override
	 public void initView(Bundle savedInstanceState) {
		readIntentData();

		initViews();

		requestPayData();
	}
	
	@Override 
	protected int getLayoutId() {
		return R.layout.activity_cmb_pay;
	}

	private void readIntentData() {
		String countStr = getIntent().getStringExtra("count");
		// Defaults to -1 when absent; ChargeSugarActvity.startCmbPay sends only "count", so that
		// path always requests with -1.
		packageId = getIntent().getIntExtra("packageID", -1);
		if (countStr != null && countStr.length() > 0) {
			// A decimal string is accepted and truncated, so "12.7" becomes 12 and is stored as
			// "12", while "5" stays "5".
			float count = Float.parseFloat(countStr);
			this.count = "" + (int) count;
		}
	}

	private void initViews() {
		webView = (WebView) findViewById(R.id.webview);
	}

	private void requestPayData() {

		// A missing or empty "count" extra leaves count null, so no request is made and only a
		// toast is shown.
		if (count == null) {
			showToast("数量不能为空");
			return;
		}

		PayApi payApi = new PayApi(context);
		payApi.getData(count, packageId, new CMBPayOnSuccessCallback(this), new CMBPayOnFailCallback(this));
	}

	public void postData(CMBPay pay){
		 WebSettings settings = webView.getSettings();
		 settings.setJavaScriptEnabled(true);
		 settings.setSaveFormData(false);
		 settings.setSavePassword(false);
		 settings.setSupportZoom(false);
		 // The bridge and the client are installed before loadUrl so that the first page already
		 // has both.
		 webView.addJavascriptInterface(bridge, "cmbMerchantBridge");
		 webView.setWebViewClient(new CMBPayWebViewClient(this, pay));
		 String param = "BranchID=" + pay.BranchID + 
		 "&CoNo=" + pay.CoNo + 
		 "&BillNo=" + pay.BillNo + 
		 "&Amount=" + pay.Amount + 
		 "&Date=" + pay.Date + 
		 "&ExpireTimeSpan=" + pay.ExpireTimeSpan + 
		 "&MerchantUrl=" + pay.MerchantURL + 
		 "&MerchantPara=" + pay.MerchantPara +
		 "&MerchantCode=" + pay.MerchantCode + 
		 "&MerchantRetUrl=" + pay.MerchantRetURL +
		 "&MerchantRetPara=" + pay.MerchantRetPara ;
         this.showDialog();
		 webView.loadUrl(cmbPayUrl + "?" + param);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back finishes the screen with result code 10; false is returned for every key,
			// including back.
			setResult(10);
			finish();
		}

		return false;
	}
}
