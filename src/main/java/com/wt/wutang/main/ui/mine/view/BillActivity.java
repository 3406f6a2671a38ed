/*
 * Shows the user's consumption records in a list. onCreate inflates the layout, then initViews
 * caches the views and the self reference, then loadBills sends a BillRequest along with success
 * and error callback objects built from this activity. showBills is package-visible, so other
 * classes in this package can bind a list of month entries to the view.
 */
package com.wt.wutang.main.ui.mine.view;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;
import com.wt.wutang.R;
import com.wt.wutang.main.api.me.BillRequest;
import com.wt.wutang.main.entity.me.MonthBillEntity;
import com.wt.wutang.main.ui.adapter.BillAdapter;
import com.wt.wutang.main.ui.base.BaseActivity;

import java.util.List;

/**
 * 个人中心 - 消费记录
 */
public class BillActivity extends BaseActivity implements OnClickListener {

    private LinearLayout backLayout;
    private ListView billList;

    /**
     * Same object as this, assigned in initViews. loadBills passes it to BillRequest, so initViews
     * must run first or the request gets null.
     */
    private BillActivity activity;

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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill);

        initViews();
        // The order matters: activity is only assigned inside initViews.
        loadBills();
    }

    private void loadBills() {
        BillRequest billRequest = new BillRequest(activity);
        billRequest.request(new BillSuccessCallback(this), new BillErrorCallback(this));
    }

    private void initViews() {
        activity = this;

        backLayout = (LinearLayout) findViewById(R.id.ll_back);
        backLayout.setOnClickListener(this);

        billList = (ListView) findViewById(R.id.listOne);

    }

    final void showBills(List<MonthBillEntity> bills) {
        // Each call builds a new adapter, so the list's previous contents are replaced rather than
        // appended to.
        BillAdapter billAdapter = new BillAdapter(activity, bills);
        billList.setAdapter(billAdapter);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {

            // 返回
            case R.id.ll_back:
                this.finish();
                break;

            default:
                break;

        }
    }

}
