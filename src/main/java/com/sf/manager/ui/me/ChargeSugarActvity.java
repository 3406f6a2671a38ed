/*
 * Lets a user enter a sugar-bean count of at most four digits, shows its price live, pick a
 * payment row and send a charge request through ChargeRecordRequest. The charge button loses its
 * click listener while a request is under way. onActivityResult and the non-positive-amount branch
 * set it again. When a result for request code 1 reports "success", a BeansUpdateEvent with the
 * charged amount is posted and the screen closes.
 */
package com.sf.manager.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.sf.manager.adapter.PayMethodAdapter;
import com.sf.manager.base.BaseActivity;
import com.sf.manager.custom.MarqueeText;
import com.sf.manager.event.BeansUpdateEvent;
import com.sf.manager.ui.LoginActivity;
import com.sf.manager.util.LoginUtil;
import com.sf.manager.util.PrefsUtil;
import com.sf.manager.util.api.ChargeRecordRequest;
import com.wt.wutang.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ChargeSugarActvity extends BaseActivity implements View.OnClickListener{

	private MarqueeText titleView;
	private EditText amountInput;
	private TextView rmbText;
	private TextView chargeButton;
	private ListView payList;
	private ChargeSugarActvity activity;
	private ChargeRecordRequest payService;
	/**
	 * Read from the "id" preference, -1 when none is stored.
	 */
	private int userId;
	private PayMethodAdapter<String> payAdapter;
	/**
	 * Kept in a field so onActivityResult can put the same amount into the BeansUpdateEvent.
	 */
	private Integer chargeAmount;
	/**
	 * Icons in the same order as the rows from getPayMethods.
	 */
	private int[] payIcons = { R.drawable.zhifubao_icon, R.drawable.yinlian_cion };

		/**
		 * Passed unchanged to requestCharge with every charge.
		 */
		private String freeQuotaLabel = "自由额度";
		private String noDiscountLabel = "无折扣";
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chargesugar);
		activity = this;
		initViews();
	}

	private void initViews() {
		// Read once here, so every charge sends the id that was stored when the screen was
		// created.
		userId = PrefsUtil.getInt(activity, "id", -1);
		payService = new ChargeRecordRequest(activity);
		titleView = (MarqueeText) findViewById(R.id.title_center);
		amountInput = (EditText) findViewById(R.id.et_sugarCount);
		rmbText = (TextView) findViewById(R.id.rmbCount);
		chargeButton = (TextView) findViewById(R.id.charge);
		payList = (ListView) findViewById(R.id.lv_pay);
		
		titleView.setText("充值糖豆");
		chargeButton.setOnClickListener(this);
		
		payAdapter = new PayMethodAdapter<String>(activity,
				getPayMethods(),R.drawable.select_selector,payIcons);
		payList.setAdapter(payAdapter);
		payList.setOnItemClickListener(payAdapter);
		// 糖豆数量最多4位
		amountInput.addTextChangedListener(new AmountTextWatcher(amountInput, 4));
		findViewById(R.id.ll_back).setOnClickListener(this);
	}

	/**
	 * Row order sets the adapter positions that onClick maps to a pay channel.
	 */
	private List<String> getPayMethods() {
		List<String> list = new ArrayList<String>();
		list.add("支付宝支付");
		list.add("银联支付");
		return list;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;
		case R.id.charge:
			if (!LoginUtil.isLoggedIn(activity)) {
				Intent i = new Intent(activity, LoginActivity.class);
				startActivity(i);
				break;
			}
			// Falls back to "alipay" when the selected position matches none of the cases below;
			// positions 0, 1 and 2 map to "alipay", "wx" and "upacp".
			String payChannel = "alipay";
			switch (payAdapter.getSelectedPosition()) {
			case 0:
				payChannel = "alipay";
				break;
			case 1:
				payChannel = "wx";
				break;
			case 2:
				payChannel = "upacp";
				break;
			default:
				break;
			}
			String amount = amountInput.getText().toString();
			if("".equals(amount)||null==amount){
				showToast("请输入糖豆数量");
				break;
			}
			chargeAmount = Integer.valueOf(amount);
			// A count such as "0" or "0000" parses to 0 and is refused here; the listener is set
			// again so the button stays usable.
			if(null==chargeAmount || chargeAmount <= 0){
				showToast("糖豆数量要求大于0");
				chargeButton.setOnClickListener(activity);
				break;
			}
			
			// Clearing the listener before the request means further taps send no second charge;
			// onActivityResult restores it.
			chargeButton.setOnClickListener(null);
			startPay(chargeAmount,payChannel);
			break;
		default:
			break;
		}
	}
	
	private void startPay(Integer chargeAmount,String payChannel) {
		payService.requestCharge(userId,chargeAmount,null,payChannel,
				freeQuotaLabel, noDiscountLabel,new PaySuccessCallback(this),new PayFailureCallback(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The button is made clickable again for any result, whether or not the payment succeeded.
		chargeButton.setOnClickListener(activity);
		if(requestCode == 1) {
			if (resultCode == RESULT_OK) {	
				String payResult = data.getExtras().getString("pay_result");
				String errorMsg = data.getExtras().getString("error_msg");
				data.getExtras().getString("extra_msg");
				if ("success".equals(payResult)) {
					// MyCenterActivity subscribes to this event and reloads the person data when
					// it arrives.
					BeansUpdateEvent bue = new BeansUpdateEvent(chargeAmount);
					EventBus.getDefault().post(bue);
					finish();
				}
				// Checked separately from the success branch, so this toast can appear for any
				// RESULT_OK result carrying that error message.
				if("unionpay_plugin_not_found".equals(errorMsg)) {
					showToast("您还未安装银联客户端或银联在线支付服务插件");
				}
			}
		}
	}
	
	/**
	 * Limits the input to maxLength characters and writes the matching price into rmbText as the
	 * user types.
	 */
	private class AmountTextWatcher implements TextWatcher {
		private CharSequence lastText;
		private int selectionStart;
		private int selectionEnd;
		private EditText input;
		private int maxLength;
		
		private AmountTextWatcher(EditText input, int maxLength) {
			this.input = input;
			this.maxLength = maxLength;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			// Kept so afterTextChanged can compare its length with maxLength.
			lastText = s;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Text longer than the limit leaves the price unchanged; afterTextChanged shortens it.
			if(s.length() > maxLength) {
				return;
			}
			if (null == s.toString() || "".equals(s.toString())) {
				rmbText.setText("0.00");
				return;
			}
			Integer sugarCount = Integer.valueOf(s.toString());
			// Price is count times 40, so 25 shows "1000", without the decimals used for the empty
			// case.
			rmbText.setText(String.valueOf(sugarCount*40));
		}

		@Override
		public void afterTextChanged(Editable s) {
			selectionStart = input.getSelectionStart();
			selectionEnd = input.getSelectionEnd();
			// When the text is too long, removes the character before the cursor through the
			// selection end, writes the text back and places the cursor at the end.
			if (lastText.length() > maxLength) {
				s.delete(selectionStart - 1, selectionEnd);
				input.setText(s);
				input.setSelection(s.length());
			}
		}
	}
}
