/*
 * Shows the recharge records in a pull-to-refresh list titled "充值记录". initView builds the request
 * helper and an adapter over the shared orders list, gives the refresh layout its pull handler,
 * and posts refreshTask to run on that layout. loadRecords empties orders and then requests page 1
 * of records, passing success and error callbacks that receive this activity.
 */
package com.sf.manager.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.sf.manager.adapter.ChargeRecordAdapter;
import com.sf.manager.base.BaseActivity;
import com.sf.manager.custom.MarqueeText;
import com.sf.manager.custom.ultrapulltorefresh.PtrClassicFrameLayout;
import com.sf.manager.custom.ultrapulltorefresh.PtrHandler;
import com.sf.manager.entity.SFOrder;
import com.sf.manager.util.net.ChargeRecordRequest;
import com.wt.wutang.R;

import java.util.ArrayList;
import java.util.List;

public class ChargeRecordActivity extends BaseActivity implements View.OnClickListener {

	PtrClassicFrameLayout refreshLayout;

	private ListView listView;
	List<SFOrder> orders;
	ChargeRecordAdapter adapter;

	private ChargeRecordRequest loader;
	/**
	 * Built in a field initializer, before onCreate runs, and holds a reference to this activity;
	 * it does nothing until initView posts it.
	 */
	private Runnable refreshTask = new DelayedRefreshTask(ChargeRecordActivity.this);
	private PtrHandler refreshHandler = new PullRefreshHandler(ChargeRecordActivity.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chargerecord);
		initView();
	}

	private void initView() {
		// The loader and the orders list are created before the adapter and refreshTask, which
		// depend on them.
		loader = new ChargeRecordRequest(ChargeRecordActivity.this);
		orders = new ArrayList<SFOrder>();

		MarqueeText title = (MarqueeText) findViewById(R.id.title_center);
		listView = (ListView) findViewById(R.id.lv_oder);
		refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptyFrame);

		adapter = new ChargeRecordAdapter(ChargeRecordActivity.this, orders);
		listView.setAdapter(adapter);

		refreshLayout.setLastUpdateTimeRelateObject(ChargeRecordActivity.this);
		refreshLayout.setPtrHandler(refreshHandler);

		// A zero delay still defers the task to a later turn of the main looper, so it runs after
		// onCreate has returned.
		refreshLayout.postDelayed(refreshTask, 0);

		title.setText("充值记录");
		findViewById(R.id.ll_back).setOnClickListener(this);
	}

	protected void loadRecords() {
		// The list is emptied before each request, and the page argument here is always 1.
		orders.clear();
		loader.getChargeRecords(1, new ChargeRecordSuccessCallback(this), new ChargeRecordErrorCallback(this));
	}

	@Override
	public void onClick(View v) {
		// Reports the click to the tracing agent before handling it.
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;
		default:
			break;
		}
	}
}
