/*
 * Shows the user's bills as a list of month entries loaded from the server. initView binds the
 * views and then starts the request through BillClient, with success and failure callbacks that
 * hold this activity. On success, BillSuccessCallback hands the list to showBills, which sets a
 * new MonthBillAdapter on the ListView.
 */
package com.wt.wutang.main.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;
import com.wt.wutang.R;
import com.wt.wutang.main.entity.MonthBillEntity;
import com.wt.wutang.main.http.message.BillClient;
import com.wt.wutang.main.ui.adapter.MonthBillAdapter;
import com.wt.wutang.main.ui.base.BaseActivity;

import java.util.List;

/**
 * 账单activity
 *
 */
public class BillActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout backLayout;
    private ListView billListView;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getLocalClassName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getLocalClassName());
        MobclickAgent.onPause(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initViews();
        showDataChange();
        loadBill();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill;
    }

    private void loadBill() {
        new BillClient(context).getBill(new BillSuccessCallback(this), new BillFailCallback(this));
    }

    private void initViews() {
        // context is assigned here, and initView calls initViews before loadBill, which builds
        // BillClient from context.
        context = this;
        backLayout = (LinearLayout) findViewById(R.id.ll_back);
        backLayout.setOnClickListener(this);
        billListView = (ListView) findViewById(R.id.listOne);

    }

    /**
     * Package-private so BillSuccessCallback can call it. Each call replaces the adapter, so the
     * list shows only the latest result.
     */
    void showBills(List<MonthBillEntity> monthBillEntityList) {
        MonthBillAdapter monthBillAdapter = new MonthBillAdapter(context, monthBillEntityList);
        billListView.setAdapter(monthBillAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            default:
                break;
        }
    }

}
