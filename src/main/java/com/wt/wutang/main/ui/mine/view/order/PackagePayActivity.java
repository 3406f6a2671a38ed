/*
 * Confirms payment for a lesson package using the user's bean balance. onCreate reads the package
 * id, binds views and click handlers, then loads the package receipt if the user is logged in.
 * showReceipt fills the fixed fields, and updatePriceViews derives the bean deduction, remaining
 * price and button label from the balance, the price and the useBeans toggle. The commit button
 * pays straight away only when the shown remaining price is "0"; otherwise it offers a recharge
 * screen.
 */
package com.wt.wutang.main.ui.mine.view.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;
import com.wt.wutang.R;
import com.wt.wutang.main.config.ApiConstants;
import com.wt.wutang.main.api.order.PackagePayRepository;
import com.wt.wutang.main.api.order.PackageReceiptRepository;
import com.wt.wutang.main.entity.receipt.ReceiptEntity;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.util.NetworkUtils;
import com.wt.wutang.main.widget.SubmitDialog;

public class PackagePayActivity extends BaseActivity implements
		View.OnClickListener {
	PackagePayActivity activity;
	private LinearLayout backLayout;
	private TextView address;
	private TextView myBeans;
	TextView needBeans;
	private TextView lessonName;
	private TextView lessonTime;
	private TextView memberCount;
	private TextView originalPrice;
	TextView price;
	TextView commitButton;

	ReceiptEntity receipt;
	/**
	 * -1 when the "package_id" extra is absent.
	 */
	int packageId;
	ImageView usedImage;
	/**
	 * Whether beans count toward the price; initViews sets it to true and each tap on usedImage
	 * flips it.
	 */
	boolean useBeans;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_package_order_detail);
		// activity must be set before readPackageId, which passes it to the analytics event.
		activity = this;
		readPackageId();
		initViews();
		bindListeners();
		loadReceipt();
	}

	private void loadReceipt() {
		// A logged-out user only sees a message, and receipt stays null.
		if (!NetworkUtils.isLoggedIn(activity)) {
			showMessage("先登录");
		} else {
			showLoading();
			new PackageReceiptRepository(activity).getReceipt(packageId,
					new Listener<ReceiptEntity>() {
						@Override
						public void onSuccess(final ReceiptEntity resp) {
							dismiss();
							receipt = resp;
							if (receipt != null) {
								showReceipt();
							}
						}

					}, new ErrorListener() {
						@Override
						public void onError(Error error) {
							showMessage(error.getMessage());
							dismiss();
						}
					});
		}
	}

	private void bindListeners() {
		backLayout.setOnClickListener(activity);
		commitButton.setOnClickListener(activity);
		usedImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The toggle recomputes prices from the receipt field, which is null until the
				// receipt request succeeds.
				useBeans = !useBeans;
				usedImage.setImageResource(useBeans ? R.drawable.checked
						: R.drawable.unchecked);
				updatePriceViews(needBeans, price, receipt, useBeans,
						commitButton);
			}
		});
	}

	/**
	 * Requires a non-null receipt, and compares and subtracts the values as ints. With a price of
	 * 50, a balance of 80 shows "-50", a price of "0" and the "直接支付" label. A balance of 30 shows
	 * "-30", a price of "20" and the recharge label. With beans off, the deduction reads "-0" and
	 * the full 50 is due.
	 */
	final void updatePriceViews(TextView beans, TextView price,
			ReceiptEntity receipt, boolean used, TextView button) {
		if (used) {
			if (receipt.getBeans().intValue() >= receipt.getPriceint().intValue()) {
				beans.setText("-" + receipt.getPriceint().longValue());
				price.setText("" + 0);
				button.setText("直接支付");
			} else {
				beans.setText("-" + receipt.getBeans().longValue());
				price.setText(""
						+ (receipt.getPriceint().intValue() - receipt.getBeans().intValue()));
				button.setText("充值并支付");
			}
		} else {
			// No beans are deducted when beans are switched off.
			beans.setText("-" + 0);
			price.setText("" + receipt.getPriceint().longValue());
			button.setText("充值并支付");
		}
	}

	private void initViews() {//初始化控件
		useBeans = true;
		usedImage = (ImageView) findViewById(R.id.img_used);
		backLayout = (LinearLayout) findViewById(R.id.ll_back);
		address = (TextView) findViewById(R.id.tv_address);
		myBeans = (TextView) findViewById(R.id.tv_my_beans);
		needBeans = (TextView) findViewById(R.id.tv_need_beans);
		lessonName = (TextView) findViewById(R.id.tv_lesson_name);
		lessonTime = (TextView) findViewById(R.id.tv_lesson_time);
		memberCount = (TextView) findViewById(R.id.tv_lesson_member_count);
		originalPrice = (TextView) findViewById(R.id.tv_order_original_price);
		price = (TextView) findViewById(R.id.tv_order_price);
		commitButton = (TextView) findViewById(R.id.tv_commit);
	}

	private void readPackageId() {//获得课程包ID
		packageId = getIntent().getIntExtra("package_id", -1);
		if (packageId != -1) {
			MobclickAgent.onEvent(activity, "book");
		}
	}

	public void showReceipt() {
		lessonName.setText(receipt.getTitle());
		address.setText(receipt.getAddress());
		myBeans.setText("" + receipt.getBeans().longValue());
		String begintime = receipt.getBegintime();
		String endtime = receipt.getEndtime();
		// Drops the last three characters of both times and joins them with " ~ ", so each string
		// must hold at least three characters.
		String time = begintime.substring(0, begintime.length() - 3) + " ~ "
				+ endtime.substring(0, endtime.length() - 3);
		lessonTime.setText(time);
		originalPrice.setText("" + receipt.getPriceint().longValue());
		// Applies the current toggle state, which starts as beans on.
		updatePriceViews(needBeans, price, receipt, useBeans, commitButton);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The page name is the class name plus a fixed suffix, paired with onPageEnd in onPause;
		// the onResume and onPause calls also report the analytics session.
		MobclickAgent.onPageStart(getLocalClassName() + "购买");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getLocalClassName() + "购买");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.ll_back: {
			finish();
			break;
		}
		case R.id.tv_commit: {
			if (!NetworkUtils.isLoggedIn(activity)) {
				showMessage("先登录");
			} else {
				payOrder();
			}
			break;
		}
		}
	}

	private void payOrder() {
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			showMessage(ApiConstants.NETWORK_ERROR);
		} else {
			// The branch is chosen from the displayed text. It reads "0" only when
			// updatePriceViews found the balance covers the price with beans on, or when the price
			// itself is 0.
			if ("0".equals(price.getText().toString())) {
				showLoading();
				// Pays with the receipt's package id rather than the id read from the intent.
				new PackagePayRepository(activity).pay("" + receipt.getPackageID(),
						new Listener<LessonEntity>() {

							@Override
							public void onSuccess(LessonEntity response) {
								dismiss();
								finish();
							}
						}, new ErrorListener() {
							@Override
							public void onError(Error error) {
								// On failure the message is shown and the screen still closes,
								// just as on success.
								showMessage(error.getMessage());
								dismiss();
								finish();
							}
						});
			} else {
				new SubmitDialog.Builder().setContext(activity)
						.setContent("是否充值？")
						.setListener(new SubmitDialog.ConfirmListener() {
							@Override
							public void confirmSubmit() {
								// Confirming opens the bean recharge screen; nothing is paid from
								// here.
								Intent intent = new Intent(activity,
										MyBeansActivity.class);
								startActivity(intent);
							}
						}).create().show();
			}
		}
	}
}
