/*
 * Shows the user's sugar balance screen and reloads the balance through SugarInfoRepository, with
 * a loading indicator, on every onResume, so returning from the charge screen refreshes it. The
 * back button closes the screen and the charge button opens ChargeSugarActvity. showExchangeDialog
 * opens a dialog with a code input, and its confirm listener gives the code and the dialog to
 * exchangeSugar. exchangeSugar requires a login and then sends the code through ExchangeApi, with
 * response and error listeners that hold this activity and the dialog.
 */
package com.wt.wutang.main.ui.mine.view.mypaid;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;
import com.wt.wutang.R;
import com.wt.wutang.main.api.exchange.ExchangeApi;
import com.wt.wutang.main.api.sugar.SugarInfoRepository;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.util.NetworkUtils;

public class SugarBoxActivity extends BaseActivity implements View.OnClickListener {
    SugarBoxActivity activity;
    /**
     * Balance label, looked up in initViews.
     */
    TextView mySugarText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sugarbox);
        // initViews must run first because it sets the activity field that the listeners, the
        // dialog and the requests use.
        initViews();
        initListeners();
    }

    private void initListeners() {
        findViewById(R.id.title_right).setOnClickListener(new TitleRightClickListener(this));
        findViewById(R.id.tv_bill).setOnClickListener(new BillClickListener(this));
    }


    /**
     * Public so the listener classes created in initListeners can open it.
     */
    public void showExchangeDialog() {
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        View view = View.inflate(activity, R.layout.dialog_exchange_sugar, null);
        dialog.setView(view);
        dialog.show();
        final Window window = dialog.getWindow();
        // The window content is set after show() and inflated again, so the lookups below through
        // the window find this second copy, not the view passed to setView.
        window.setContentView(R.layout.dialog_exchange_sugar);
        final EditText codeInput = (EditText) window.findViewById(R.id.et_sugarcode);


        window.findViewById(R.id.rl_close).setOnClickListener(new ExchangeCloseListener(this, dialog));
        // The confirm listener gets the input field and the dialog so it can read the code and
        // hand the dialog on to exchangeSugar.
        window.findViewById(R.id.tv_exchange_sure).setOnClickListener(new ExchangeSureListener(this, codeInput, dialog));


    }

    final void exchangeSugar(String code, AlertDialog dialog) {
        // Without a login only a toast is shown: no loading indicator and no request.
        if (!NetworkUtils.isLoggedIn(activity)) {
            showToast("请先登录");
            return;
        }
        showLoading();
        new ExchangeApi(activity).exchange(code, new ExchangeResponseListener(this, dialog), new ExchangeErrorListener(this, dialog));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Uses the same page name as onPageStart in onResume so the analytics timing pairs up.
        MobclickAgent.onPageEnd(getLocalClassName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {
        activity = this;
        mySugarText = (TextView) findViewById(R.id.mysugar);
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.chargesugar).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();//统计时长
        // Reloads on each resume, including the first one after onCreate and each return from the
        // charge screen.
        loadSugarInfo();
        MobclickAgent.onPageStart(getLocalClassName());
        MobclickAgent.onResume(this);
    }

    final void loadSugarInfo() {
        showLoading();
        new SugarInfoRepository(activity).fetchSugarInfo(new SugarInfoListener(this), new SugarInfoErrorListener(this));
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.chargesugar:
                startActivity(new Intent(activity, ChargeSugarActvity.class));
                break;
        }

    }

}
