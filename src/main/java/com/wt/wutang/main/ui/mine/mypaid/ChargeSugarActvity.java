/*
 * Lets the user pick a count and a payment channel, then pay. SugarCountWatcher limits the count
 * field to four characters and mirrors the count one to one as the amount in rmbCountView. On the
 * charge button, channel 0 hands the raw text to CMBPayActivity. The other channels create an
 * order through ChargeClient, and its success callback starts the payment screen with request code
 * 1. onActivityResult then logs the outcome and, when a packageID extra was given, buys that
 * package through ReceiptPayer after a successful payment.
 */
package com.wt.wutang.main.ui.mine.mypaid;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.wt.wutang.R;
import com.wt.wutang.main.http.ChargeClient;
import com.wt.wutang.main.http.receipts.ReceiptPayer;
import com.wt.wutang.main.ui.adapter.PayAdapter;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.ui.home.login.LoginActivity;
import com.wt.wutang.main.utils.AppUtils;
import com.wt.wutang.main.widget.MarqueeText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChargeSugarActvity extends BaseActivity implements android.view.View.OnClickListener {
	private MarqueeText titleView;;
	private EditText sugarCountInput;
	private int need;
	private String packageId;
	private TextView rmbCountView, chargeButton;
    private ListView payListView;
    private ChargeClient orderApi;
    /**
     * Package-private so that ChargeChannelItemClickListener can set the selected row.
     */
    PayAdapter<String> payAdapter;
    /**
     * The icons follow the order of getPayChannels, so index 0 to 3 in both lists refers to the
     * same channel.
     */
    private int[] payIcons = { R.drawable.cmb_icon, R.drawable.zhifubao_icon, R.drawable.weixin_icons, R.drawable.yinlian_cion };
	/**
	 * Set to this in initViews; the callbacks use it as the context for analytics and intents.
	 */
	ChargeSugarActvity activity;

	/**
	 * Fixed labels that createChargeOrder sends with every order.
	 */
	private String freeQuotaLabel = "自由额度";
	private String noDiscountLabel = "无折扣";

	private Integer sugarCount;
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getLocalClassName() + "充值界面");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getLocalClassName() + "充值界面");
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void initView(Bundle savedInstanceState) {
		readIntentData();
		initViews();
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_chargesugar;
	}
	
	private void readIntentData(){
		// need prefills both the input and the amount and defaults to 5. packageId stays null when
		// absent, which skips the package purchase after payment.
		need = getIntent().getIntExtra("need", 5);
		packageId = getIntent().getStringExtra("packageID");
	}
	
	private void initViews(){
		activity = this;
		orderApi = new ChargeClient(activity);
		titleView = (MarqueeText) findViewById(R.id.title_center);
		sugarCountInput = (EditText) findViewById(R.id.et_sugarCount);
		rmbCountView = (TextView) findViewById(R.id.rmbCount);
		chargeButton = (TextView) findViewById(R.id.charge);
		payListView = (ListView) findViewById(R.id.lv_pay);
		titleView.setText("充值");
		
		chargeButton.setOnClickListener(this);
		sugarCountInput.setText(need + "");
		rmbCountView.setText(need + "");
		
		List<String> tempChannels = getPayChannels();
	
		payAdapter = new PayAdapter<String>(activity, tempChannels, R.drawable.select_selector, payIcons);
		payListView.setAdapter(payAdapter);
		payListView.setOnItemClickListener(new ChargeChannelItemClickListener(this));
	    
		SugarCountWatcher watcher = new SugarCountWatcher(sugarCountInput, 4);
		sugarCountInput.addTextChangedListener(watcher);
		
		findViewById(R.id.ll_back).setOnClickListener(this);
	}

   private List<String> getPayChannels() {
	   List<String> payChannels = new ArrayList<String>();
       payChannels.add("一网通支付");
       payChannels.add("支付宝支付");
       payChannels.add("微信支付");
       payChannels.add("银联支付");
       return payChannels;
   }

	@Override
	public void onClick(View v) {
		// Channels 1 to 3 overwrite this value; any other selection index keeps alipay.
		String payChannel = "alipay";
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;
		case R.id.charge:
			// Without a login, the login screen opens and no payment starts.
			if(!AppUtils.isLoginbyToken(activity)){
				startActivity(new Intent(activity,LoginActivity.class));
				break;
			}
			String count = sugarCountInput.getText().toString();
			switch (payAdapter.getSelectItem()) {
			// The bank channel returns before the checks below, so an empty count on that path is
			// left to CMBPayActivity, which rejects only a missing or empty count.
			case 0:
				startCmbPay(count);
				return;
			case 1:
				payChannel = "alipay";
				break;
			case 2:
				payChannel = "wx";
				break;
			case 3:
				payChannel = "upacp"; // 银联
				break;
			default:
				break;
			}
			if ("".equals(count) || count == null) {
				showToast("请输入充值金额");
				return;
			}
			// Parses the whole field, so "0042" becomes 42; zero or a negative value is rejected
			// before any order is created.
			sugarCount = Integer.valueOf(count);
			if (sugarCount == null || sugarCount <= 0) {
				showToast("充值金额要求大于0");
				chargeButton.setOnClickListener(this);
				return;
			}

			createChargeOrder(sugarCount, payChannel);
			break;
		}
	}
	
	private void startCmbPay(String count){
		Intent intent = new Intent(activity, CMBPayActivity.class);
 		intent.putExtra("count", count);
 		startActivity(intent);
	}
	
	private void createChargeOrder(Integer sugarCount, String payChannel){
		orderApi.createOrder(sugarCount, payChannel, freeQuotaLabel, noDiscountLabel, new ChargeOrderSuccessCallback(this), new ChargeOrderFailCallback(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Re-attaches the charge listener on every result, whatever the request code.
		chargeButton.setOnClickListener(activity);
	    if (requestCode == 1 && resultCode == RESULT_OK) {
	        // Extras are read only for request code 1 with RESULT_OK. A pay_result of "success"
	        // counts as success, and any other value is logged as fail.
	        String result = data.getExtras().getString("pay_result"); 
	        String errorMsg = data.getExtras().getString("error_msg");
	        data.getExtras().getString("extra_msg"); 
	        if ("success".equals(result)) {
	        	HashMap<String, String> businessMap = new HashMap<String, String>();
		        businessMap.put("status", "success");
		        // The package is bought only after a successful payment and only when the screen
		        // was opened with a packageID.
		        if(packageId != null){
		        	purchasePackage();
		        }
		        MobclickAgent.onEvent(activity, "chargesugar_click",businessMap);
	        }else{
	        	HashMap<String, String> businessMap = new HashMap<String, String>();
		        businessMap.put("status", "fail");
		        MobclickAgent.onEvent(activity, "chargesugar_click",businessMap);
	        }
	        
	        if("unionpay_plugin_not_found".equals(errorMsg)){
	        	showToast("您还未安装银联客户端或银联在线支付服务插件");
	        }
	    }
	}

	private void purchasePackage() {
		showDialog();
		new ReceiptPayer(activity).toPay(packageId, new PackagePurchaseSuccessCallback(this), new PackagePurchaseFailCallback(this));

	}

	private class SugarCountWatcher implements TextWatcher{

		private EditText editText;
		private int maxLength;
		private CharSequence lastText;
		private int selectionStart;
		private int selectionEnd;
		
		
		private SugarCountWatcher(EditText editText, int maxLength){
			this.editText = editText;
			this.maxLength = maxLength;
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			lastText = s;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Above four characters the amount display is left unchanged, and afterTextChanged
			// trims the extra character.
			if(s.length() > maxLength){
				return;
			}
			
			if(s.toString() == null || "".equals(s.toString())){
				rmbCountView.setText("0.00");
			}else{
				// The amount equals the count, so "0042" shows "42", and an empty field shows
				// "0.00".
				int sugar = Integer.valueOf(s.toString());
				rmbCountView.setText(String.valueOf(sugar));
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
            selectionStart = editText.getSelectionStart();
            selectionEnd = editText.getSelectionEnd();
            // lastText is the sequence handed to beforeTextChanged. When it is longer than
            // maxLength, the character before the cursor is deleted: typing 5 at the end of "1234"
            // gives "12345", delete(4, 5) restores "1234", and the cursor moves to the end.
            if (lastText.length() > maxLength) {
            	s.delete(selectionStart-1, selectionEnd);
            	editText.setText(s);
                editText.setSelection(s.length());
            }
		}
		
	}
}
