/*
 * Lets a logged-in user enter a number of sugar beans to buy, pick one of three payment channels,
 * and send a charge request through SugarPayRepository. onCreate reads the needed count and an
 * optional package id from the intent, puts that count into the input and the amount label, and
 * wires a list adapter that records the chosen channel. A TextWatcher copies each edit into the
 * amount label one-to-one and trims input longer than four characters. When a result arrives for
 * request code 1, the outcome goes to analytics, and on success with a package id the package
 * purchase starts.
 */
package com.wt.wutang.main.ui.mine.view.mypaid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;
import com.wt.wutang.R;
import com.wt.wutang.main.api.SugarPayRepository;
import com.wt.wutang.main.api.packages.PackagePayRepository;
import com.wt.wutang.main.ui.adapter.PayMethodAdapter;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.ui.home.view.login.LoginActivity;
import com.wt.wutang.main.util.NetworkUtils;
import com.wt.wutang.main.widget.MarqueeText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChargeSugarActvity extends BaseActivity implements View.OnClickListener {
    ChargeSugarActvity activity;
    private SugarPayRepository payRepository;

    private MarqueeText titleCenter;

    private EditText sugarCountInput;
    private TextView rmbCountText;
    private TextView chargeButton;
    private PayMethodAdapter<String> payAdapter;
    private ListView payList;
    /**
     * Last count parsed when the charge button was pressed.
     */
    private Integer amount;

    /**
     * Set only when the caller passes "packageID"; when it is non-null, a successful payment goes
     * on to buy that package.
     */
    private String packageId;
    private int needCount;
    /**
     * One icon for each entry of buildPayMethods, in the same order, so list index 0, 1 and 2 line
     * up with the channels in onClick.
     */
    private int[] payIcons = {R.drawable.zhifubao_icon, R.drawable.yinlian_cion, R.drawable.weixin_icons};

    /**
     * Passed as the third argument of requestCharge, with noDiscountLabel as the fourth.
     */
    private String freeQuotaLabel = "自由额度";
    private String noDiscountLabel = "无折扣";


    @Override
    protected void onResume() {
        super.onResume();//统计时长
        // The page name must match the one given to onPageEnd in onPause so the analytics timing
        // pairs up.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chargesugar);
        readIntentExtras();
        initViews();
    }

    private void readIntentExtras() {
        // Falls back to 5 when the caller gives no "need" extra.
        needCount = getIntent().getIntExtra("need", 5);
        packageId = getIntent().getStringExtra("packageID");
    }


    private void initViews() {
        activity = this;
        payRepository = new SugarPayRepository(activity);

        titleCenter = (MarqueeText) findViewById(R.id.title_center);
        sugarCountInput = (EditText) findViewById(R.id.et_sugarCount);
        rmbCountText = (TextView) findViewById(R.id.rmbCount);
        chargeButton = (TextView) findViewById(R.id.charge);
        payList = (ListView) findViewById(R.id.lv_pay);

        titleCenter.setText("充值");

        chargeButton.setOnClickListener(this);
        // The label starts at the same number as the input, the same one-to-one mapping the
        // watcher keeps.
        sugarCountInput.setText("" + needCount);
        rmbCountText.setText("" + needCount);
        payAdapter = new PayMethodAdapter<>(activity, buildPayMethods(), R.drawable.select_selector, payIcons);
        payList.setAdapter(payAdapter);
        // The adapter is also the click listener, so it tracks the selected row that onClick reads
        // through getSelectedPosition.
        payList.setOnItemClickListener(payAdapter);

        // Caps the count at four characters, so at most 9999.
        sugarCountInput.addTextChangedListener(new AmountTextWatcher(sugarCountInput, 4));
        findViewById(R.id.ll_back).setOnClickListener(this);
    }

    private List<String> buildPayMethods() {
        List<String> payMethods = new ArrayList<>();
        payMethods.add("支付宝支付");
        payMethods.add("银联支付");
        payMethods.add("微信支付");

        return payMethods;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.charge:

                if (!NetworkUtils.isLoggedIn(activity)) {
                    startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }
                String amountText = sugarCountInput.getText().toString();
                // Stays "alipay" if the selected position is not 0, 1 or 2, for example when no
                // row has been picked.
                String payChannel = "alipay";
                switch (payAdapter.getSelectedPosition()) {
                    case 0:
                        payChannel = "alipay";
                        break;
                    case 1:
                        payChannel = "upacp";
                        break;
                    case 2:
                        payChannel = "wx";
                        break;
                }
                // Empty input stops here with a prompt, before any parsing.
                if ("".equals(amountText) || amountText == null) {
                    showToast("请输入糖豆数量");
                    return;
                }
                amount = Integer.valueOf(amountText);
                // Zero is rejected here: input "0" parses to 0 and shows the greater-than-zero
                // toast.
                if (amount == null || amount <= 0) {
                    showToast("糖豆数量要求大于0");
                    chargeButton.setOnClickListener(activity);
                    return;
                }
                doPay(amount, payChannel);
                break;
        }
    }

    private void doPay(Integer amount, String payType) {
        // Both listeners get this activity so they can act on it when the request returns.
        payRepository.requestCharge(amount, payType, freeQuotaLabel, noDiscountLabel, new PayChargeListener(this), new ChargePayErrorListener(this));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The charge button listener is bound again whenever any activity result arrives.
        chargeButton.setOnClickListener(activity);

        // Only request code 1 with RESULT_OK is handled; the result and error text come from the
        // "pay_result" and "error_msg" extras.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String result = data.getExtras().getString("pay_result");
            String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
            data.getExtras().getString("extra_msg");
            if ("success".equals(result)) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("status", "success");
                // The package purchase runs only when the screen was opened with a package id; a
                // plain top-up only logs the event.
                if (packageId != null) {
                    refreshAfterPay();
                }
                MobclickAgent.onEvent(activity, "chargesugar_click", hashMap);
            } else {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("status", "fail");
                MobclickAgent.onEvent(activity, "chargesugar_click", hashMap);
            }
            // This check does not depend on the result, so the missing-plugin hint appears
            // whenever that error text comes back.
            if ("unionpay_plugin_not_found".equals(errorMsg)) {
                showToast("您还未安装银联客户端或银联在线支付服务插件");
            }
        }
    }

    private void refreshAfterPay() {
        // The loading indicator goes up before the package purchase request is sent.
        showLoading();
        new PackagePayRepository(activity).payPackage(packageId, new PackageBuyListener(this), new PackageBuyErrorListener(this));
    }


    /**
     * Keeps the amount label in step with the input and removes characters beyond maxLength.
     */
    private class AmountTextWatcher implements TextWatcher {
        private EditText editText;
        private CharSequence previousText;
        private int maxLength;
        private int selectionStart;
        private int selectionEnd;

        private AmountTextWatcher(EditText editText, int maxLength) {
            this.editText = editText;
            this.maxLength = maxLength;
        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            // The text before the change, read in afterTextChanged to decide whether to trim.
            previousText = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Input over the limit leaves the label as it was; afterTextChanged removes the extra
            // character.
            if (s.length() > maxLength) {
                return;
            }
            // Empty input shows "0.00"; otherwise the parsed number is shown one-to-one, so "12"
            // shows "12".
            if (s.toString() == null || "".equals(s.toString())) {
                rmbCountText.setText("0.00");
            } else {
                Integer result = Integer.valueOf(s.toString());
                rmbCountText.setText(String.valueOf(result));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The cursor position marks the character just typed; typing a fifth digit at the end
            // gives selection 5 and deletes the range 4 to 5, then the text is set again and the
            // cursor moves to the end.
            selectionStart = editText.getSelectionStart();
            selectionEnd = editText.getSelectionEnd();
            if (previousText.length() > maxLength) {
                s.delete(selectionStart - 1, selectionEnd);
                editText.setText(s);
                editText.setSelection(s.length());
            }
        }

    }
}
