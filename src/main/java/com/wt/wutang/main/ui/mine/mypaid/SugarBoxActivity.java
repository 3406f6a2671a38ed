/*
 * Shows the wallet balance and offers recharge, bills and coupon exchange. Every onResume reloads
 * the balance through WalletClient, so returning from recharge refreshes it, and
 * WalletSuccessCallback writes the reply straight into sugarBalanceView. The title bar's right
 * action opens the exchange dialog. Its confirm listener calls submitCoupon, and the exchange
 * callbacks close that dialog and reload the wallet.
 */
package com.wt.wutang.main.ui.mine.mypaid;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.wt.wutang.R;
import com.wt.wutang.main.http.coupon.CouponService;
import com.wt.wutang.main.http.message.WalletClient;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.utils.AppUtils;

/**
 * 糖小盒
 */
public class SugarBoxActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Package-private so that WalletSuccessCallback can set the balance text.
	 */
	TextView sugarBalanceView;

	 @Override
	 public void initView(Bundle savedInstanceState) {
		 titleBar.setTitleContent("我的钱包");
		 titleBar.setLeftOnClickListener(this);;
		 titleBar.setRight_tv("兑换");
		 titleBar.setRightOnClickListener(this);
		 initViews();
		 bindClicks();
	 }
	
	 @Override
	 protected int getLayoutId() {
		 return R.layout.activity_sugarbox;
	 }

	 private void bindClicks() {
		 findViewById(R.id.tv_bill).setOnClickListener(new OpenBillClickListener(this));
	 }

	 public void exchangeCoupon(){
		 AlertDialog dialog = new AlertDialog.Builder(context).create();
		 View  view = View.inflate(context, R.layout.dialog_exchange_sugar, null);
		 dialog.setView(view);
		 dialog.show();
		 Window window = dialog.getWindow();
		 // The content is set on the window after show(), and both views are looked up through
		 // that window, so the listeners attach to the views actually displayed.
		 window.setContentView(R.layout.dialog_exchange_sugar);
		 EditText et_sugarcode = (EditText) window.findViewById(R.id.et_sugarcode);
		 window.findViewById(R.id.rl_close).setOnClickListener(new DismissDialogClickListener(this,dialog));
		 window.findViewById(R.id.tv_exchange_sure).setOnClickListener(new ExchangeSureClickListener(this,et_sugarcode,dialog));
	 }
	
	final void submitCoupon(String code, AlertDialog dialog) {
		// Without a login only a toast appears, and the exchange dialog stays open.
		if(AppUtils.isLoginbyToken(context)){
			showDialog();
			CouponService couponService = new CouponService(context);
			couponService.getCoupon(code, new ExchangeSuccessCallback(this, dialog), new ExchangeFailCallback(this, dialog));
		}else{
			showToast("请先登录");
		}
	}
	
	 @Override
		protected void onPause() {
			super.onPause();
		 	MobclickAgent.onPageEnd(getLocalClassName());
			MobclickAgent.onPause(this);

		}
		
	  @Override
	  protected void onDestroy() {
	      super.onDestroy();
	  }
	/**
	 * 初始化Views
	 */
	private void initViews() {
		// Assigns the inherited context that loadWallet, exchangeCoupon, submitCoupon and the bill
		// listener use.
		context = this;
		sugarBalanceView = (TextView) findViewById(R.id.mysugar);
		findViewById(R.id.chargesugar).setOnClickListener(this);
	}
	 @Override
		protected void onResume() {
			super.onResume();
			loadWallet();
			MobclickAgent.onPageStart(getLocalClassName());
			MobclickAgent.onResume(this);
		}
	 
	final void loadWallet() {
		showDataChange();
		// Either wallet callback closes the loading dialog opened here.
		showDialog();
		WalletClient api = new WalletClient(context);
		api.getWallet(new WalletSuccessCallback(this), new WalletFailCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chargesugar:
			startActivity(new Intent(context, ChargeSugarActvity.class));
			break;
		case R.id.left_LL:
			finish();
			break;
		case R.id.right_LL:
			exchangeCoupon();
			break;
		}
	}
}
