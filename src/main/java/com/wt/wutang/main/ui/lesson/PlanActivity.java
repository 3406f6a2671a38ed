/*
 * Shows the user's plan: the plan's sign info list plus the scheme's name and validity period.
 * initView binds the views and then starts two independent requests; PlanCallback stores the plan
 * and calls showPlan, while PlanServiceCallback stores the update service and calls
 * refreshRightButton. The title bar's left button closes the screen and its right button opens
 * BodyTestActivity, though that button starts hidden.
 */
package com.wt.wutang.main.ui.lesson;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.entity.PlanInfo;
import com.wt.wutang.main.entity.PlanWrapper;
import com.wt.wutang.main.entity.UpdateService;
import com.wt.wutang.main.http.update.UpdateStatusClient;
import com.wt.wutang.main.http.message.PlanApi;
import com.wt.wutang.main.ui.adapter.PlanAdapter;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.ui.mine.mycenter.BodyTestActivity;

public class PlanActivity extends BaseActivity implements View.OnClickListener {
    private ListView planList;
    PlanWrapper plan;
    private TextView titleView;
    private TextView timeView;

    UpdateService updateService;

    @Override
    public void initView(Bundle savedInstanceState) {
        titleBar.setTitleContent("我的记录");
        titleBar.setRight_tv("重新计划");
        titleBar.setLeftOnClickListener(this);
        titleBar.setRightOnClickListener(this);
        titleBar.setRightVisibility(false);
        bindViews();
        showDataChange();
        // The plan and the update service load separately and may finish in either order; each
        // callback touches only its own field and views.
        loadPlan();
        loadUpdateService();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plan;
    }

    private void loadUpdateService() {
        new UpdateStatusClient(context).getData(new PlanServiceCallback(this));
    }

    /**
     * Needs updateService set, so it is called only from PlanServiceCallback once the service has
     * loaded.
     */
    final void refreshRightButton() {
        if ("6666".equals(updateService.getOptionCode())) {
            titleBar.setRightVisibility(false);
        } else {
            titleBar.setRightVisibility(false);
        }
    }

    private void loadPlan() {
        new PlanApi(context).getPlan(new PlanCallback(this));
    }

    /**
     * Needs plan set; PlanCallback assigns it just before calling this. An empty sign info list
     * gives an empty list view.
     */
    final void showPlan() {
        PlanAdapter adapter = new PlanAdapter(context, plan.getSignInfoList());
        planList.setAdapter(adapter);

        PlanInfo info = plan.getSchemeInfo();

        // Appending "" turns any value type into a String; a null value shows as the text "null".
        titleView.setText(info.getSchemeName() + "");
        timeView.setText(info.getValidityPeriod() + "");

    }

    private void bindViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        timeView = (TextView) findViewById(R.id.tv_time);
        planList = (ListView) findViewById(R.id.list_plan);
    }

    /**
     * Both title bar buttons share this handler and are told apart by view id; any other id is
     * ignored.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.left_LL:
                finish();
                break;
            case R.id.right_LL:
                startActivity(new Intent(context, BodyTestActivity.class));
                break;
        }

    }
}
