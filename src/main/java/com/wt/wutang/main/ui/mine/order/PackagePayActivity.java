/*
 * Shows the payment details for the package whose id arrives in the "package_id" extra, and lets
 * the user pay with beans, money or both. The receipt is fetched through ReceiptLoader, and
 * updatePrice works out payAmount and the shown price from the bean balance and the useBeans
 * toggle. On commit, a shown price of exactly "0" pays straight through ReceiptPayer; otherwise a
 * confirm dialog asks about topping up first. onActivityResult refreshes the receipt after a
 * successful request 1 result and reloads it after request 10 returns.
 */
package com.wt.wutang.main.ui.mine.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.wt.wutang.R;
import com.wt.wutang.main.common.AppPaths;
import com.wt.wutang.main.entity.ReceiptEntity;
import com.wt.wutang.main.entity.payPartEntity;
import com.wt.wutang.main.http.ChargeClient;
import com.wt.wutang.main.http.receipts.ReceiptLoader;
import com.wt.wutang.main.http.receipts.ReceiptPayer;
import com.wt.wutang.main.ui.adapter.PayPartAdapter;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.ui.mine.mypaid.CMBPayActivity;
import com.wt.wutang.main.utils.AppUtils;
import com.wt.wutang.main.widget.SubmitDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 支付详情
 */
public class PackagePayActivity extends BaseActivity implements View.OnClickListener{

    private ImageView usedImage;//是否使用
    private TextView myBeansText;//我的智慧豆
    private TextView needBeansText;//需要智慧豆
    private TextView lessonNameText;//课程名称
    private TextView originalPriceText;//原价
    TextView priceText;//价格
    private TextView commitText;//确认支付
    ReceiptEntity receipt;

    int packageId;

    /**
     * Toggled by the img_used icon. initViews sets it to true before the first price calculation.
     */
    private boolean useBeans;//标识是否使用智慧豆，默认使用
    private String usedBeansLabel="自由额度";
    private String noDiscountLabel="无折扣";

    PayPartAdapter payAdapter;
    /**
     * -1 means no payment method is selected, used when beans cover the whole price. 0 selects the
     * first method.
     */
    private int selectedIndex = -1;
    private ListView payList;
    private ArrayList<payPartEntity> payParts = new ArrayList<>();
    /**
     * The amount updatePrice works out. calculatePrice returns it, and it fills the shown price on
     * the top-up branches.
     */
    float payAmount = 0;
    private TextView payModeText;
    SubmitDialog submitDialog;

    @Override
    public void initView(Bundle savedInstanceState) {
        titleBar.setTitleContent("支付详情");
        titleBar.setLeftOnClickListener(this);
        readPackageId();
        initViews();
        bindCommit();
        loadReceipt();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_package_order_detail;
    }

    /**
     * Both loaders fetch the same receipt. They differ only in the callbacks that handle the
     * result.
     */
    private void loadReceipt() {
        if (!AppUtils.isLoginbyToken(context)) {
            showToast("先登录");
        } else {
            showDialog();
            new ReceiptLoader(context).getReceipt(packageId, new ReceiptLoadCallback(this), new PayCloseFailCallback(this));
        }
    }

    private void refreshReceipt() {
        if (!AppUtils.isLoginbyToken(context)) {
            showToast("先登录");
        } else {
            showDialog();
            new ReceiptLoader(context).getReceipt(packageId, new ReceiptSetupCallback(this), new PayDismissFailCallback(this));
        }
    }

    private void bindCommit() {
        commitText.setOnClickListener(this);
        usedImage.setOnClickListener(this);
    }

    /**
     * Example: with beans 300 and price 200, payAmount becomes 200, the deduction shows "-200",
     * the price shows "0" and the pay list is hidden. With beans 50, the deduction is "-50",
     * payAmount is 150 and the price shows "150.0". With beans off, the deduction is "-0",
     * payAmount is 200 and the price shows "200.0".
     */
    private void updatePrice(TextView buyBeans, TextView realPrice, ReceiptEntity per, boolean state, TextView payMode) {
        payList.setVisibility(View.VISIBLE);
        payModeText.setVisibility(View.VISIBLE);
        if (state) {
            //使用
            if (per.getBeans().intValue() >= per.getPriceint().intValue()) {
                // On this branch payAmount holds the full price, while the shown price is the
                // literal "0".
                payAmount = per.getPriceint().longValue();
                buyBeans.setText("-" + per.getPriceint().longValue());
                realPrice.setText("0");
                payMode.setText("直接支付");
                selectedIndex = -1;
                payAdapter.setSelectItem(selectedIndex);
                // The pay list is hidden here; it is shown again at the start of this method.
                hidePayViews();
            } else {
                selectedIndex = 0;
                payAdapter.setSelectItem(selectedIndex);
                buyBeans.setText("-" + per.getBeans().longValue());
                // The int difference is stored in the float field. For example, price 200 minus
                // beans 50 gives 150.0.
                payAmount = per.getPriceint().intValue() - per.getBeans().intValue();
                // The float is turned into text with a trailing ".0", so only the full-bean branch
                // above shows the exact text "0".
                realPrice.setText(calculatePrice(0) + "");
                payMode.setText("充值并支付");
            }
        }else{
            // No beans are deducted when beans are switched off.
            buyBeans.setText("-" + 0);
            selectedIndex = 0;
            payAmount = per.getPriceint().longValue();
            realPrice.setText(calculatePrice(0)+"");
            payMode.setText("充值并支付");
            payAdapter.setSelectItem(selectedIndex);

        }
    }

    private void hidePayViews() {
        payList.setVisibility(View.GONE);
        payModeText.setVisibility(View.GONE);
    }

    private void initViews() {
        useBeans = true;
        usedImage = (ImageView) findViewById(R.id.img_used);
        myBeansText = (TextView) findViewById(R.id.tv_my_beans);
        needBeansText = (TextView) findViewById(R.id.tv_need_beans);
        lessonNameText= (TextView) findViewById(R.id.tv_lesson_name);
        originalPriceText= (TextView) findViewById(R.id.tv_order_original_price);
        priceText= (TextView) findViewById(R.id.tv_order_price);
        commitText= (TextView) findViewById(R.id.tv_commit);
        payModeText = (TextView) findViewById(R.id.PayMode);

        payList = (ListView) findViewById(R.id.lv_pay);
        payAdapter = new PayPartAdapter(this, payParts, R.layout.item_pay);
        payList.setAdapter(payAdapter);
        payList.setOnItemClickListener(new PaymentMethodClickListener(this));
    }



    /**
     * Every position returns payAmount unchanged. Case 0 multiplies it by 1.0.
     */
    final float calculatePrice(int position) {
        switch (position) {
            case 0:
                return 1.0f * payAmount;
            default:
                return payAmount;
        }
    }

    private void readPackageId(){
        // -1 marks a missing extra, and the analytics event is sent only when an id is present.
        this.packageId = getIntent().getIntExtra("package_id", -1);
        if(packageId!=-1){
            MobclickAgent.onEvent(context, "book");
        }

    }

    /**
     * Needs receipt to be set and initViews to have run, because it reads the receipt and writes
     * to those views.
     */
    public void setData(){
        lessonNameText.setText(receipt.getTitle());
        myBeansText.setText(""+receipt.getBeans().longValue());
        originalPriceText.setText(""+receipt.getPriceint().longValue());
        updatePrice(needBeansText, priceText, receipt, useBeans, commitText);
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getLocalClassName()+"购买");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getLocalClassName()+"购买");
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_commit:
                if(!AppUtils.isLoginbyToken(context)){
                    showToast("先登录");
                }else{
                    pay();
                }

                break;
            case R.id.img_used:
                // Flips the flag and its icon, then recomputes the price from the loaded receipt.
                if(useBeans){
                    usedImage.setImageResource(R.drawable.round_blank);
                    useBeans = false;

                    updatePrice(needBeansText, priceText, receipt, useBeans, commitText);
                }else{
                    usedImage.setImageResource(R.drawable.round_check_yellow);
                    useBeans = true;

                    updatePrice(needBeansText, priceText, receipt, useBeans, commitText);
                }
                break;
            case R.id.left_LL:
                finish();
                break;
            default:
                break;
        }
    }

    final void pay() {
        if (!AppUtils.isNetworkAvailable(context)) {
            showToast(AppPaths.errorMessage);
        } else {
            // This compares the text updatePrice wrote. "0" appears only when beans cover the
            // whole price.
            if("0".equals(priceText.getText().toString())){
                showDialog();//进度提示

                new ReceiptPayer(context).toPay("" + receipt.getPackageID(), new PaymentResultCallback(this), new PaymentErrorCallback(this));
            }else{
                submitDialog = new SubmitDialog.Builder().setContext(context)
                        .setContent("是否充值？")
                        .setListener(new PaymentSubmitListener(this)).create().show();
            }

        }
    }
    /**
     * Request code 10 is matched in onActivityResult, which reloads the receipt when this screen
     * returns.
     */
    void goToCmbPay(String count){
        Intent intent = new Intent(context,CMBPayActivity.class);
        intent.putExtra("count",count);
        intent.putExtra("packageID",packageId);
        startActivityForResult(intent, 10);
    }
    /**
     * Sends the two fixed label strings to ChargeClient along with the amount and channel.
     */
    final void createOrder(Integer amount, String channel) {
        ChargeClient client = new ChargeClient(context);
        client.createOrder(amount, channel, usedBeansLabel, noDiscountLabel, new WxChargeCallback(this), new PayLoadFailCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 1 with RESULT_OK reads the pay_result, error_msg and extra_msg extras from
        // data.
        if (requestCode ==1 && resultCode == RESULT_OK) {
        /*
         * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
         */
            String str = data.getExtras().getString("pay_result");
            String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
            String extraMsg = data.getExtras().getString("extra_msg"); // 附加信息
            if ("success".equals(str)) {
                HashMap<String,String> MPmap = new HashMap<>();
                MPmap.put("status", "success");
                // A successful result refetches the receipt so the bean balance and price are
                // redrawn.
                refreshReceipt();
                //保存充值成功
                MobclickAgent.onEvent(context, "chargesugar_click", MPmap);
            } else {
                //保存失败信息
                HashMap<String,String> MPmap1 = new HashMap<>();
                MPmap1.put("status", "fail");
                MobclickAgent.onEvent(context, "chargesugar_click", MPmap1);
            }

            // Checked apart from the success test, so this message can show whatever pay_result
            // was.
            if ("unionpay_plugin_not_found".equals(errorMsg)) {
                showToast("您还未安装银联客户端或银联在线支付服务插件");
            }

        }
        // Reloads after the CMB pay screen returns, whatever its result code.
        if(requestCode==10){
            loadReceipt();
        }
    }

}
