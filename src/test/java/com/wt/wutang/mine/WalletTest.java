/*
 * Walks the wallet screen from the my-center tab: the balance, the bill list, the redeem-code
 * dialog and top-up through the payment-channel list. wallet() opens the screen and waits until
 * the balance reads 0, which fixes the state every test starts from. topUp() then opens the charge
 * screen, types a count, picks a channel by its list position and presses charge. Channel 0 leads
 * to the in-app bank web page, channel 1 to a payment screen carrying an alipay order, and channel
 * 3 to a payment result the test answers itself. Results of started screens are fed back by hand
 * with receiveResult.
 */
package com.wt.wutang.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.wt.wutang.R;
import com.wt.wutang.main.ui.home.SugarFreeActivity;
import com.wt.wutang.main.ui.mine.BillActivity;
import com.wt.wutang.main.ui.mine.MyCenterActivity;
import com.wt.wutang.main.ui.mine.mypaid.CMBPayActivity;
import com.wt.wutang.main.ui.mine.mypaid.ChargeSugarActvity;
import com.wt.wutang.main.ui.mine.mypaid.SugarBoxActivity;
import com.wt.wutang.support.AppTestCase;
import com.wt.wutang.support.Ui;
import com.wt.wutang.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** "我的钱包" from the my-center tab: balance, bills, redeem codes, top-up by app channels and by 一网通. */
public class WalletTest extends AppTestCase {

    /**
     * Waiting for 0 lets the balance load and also fixes the starting value that later checks
     * compare with.
     */
    static SugarBoxActivity wallet(MyCenterActivity center) {
        center.findViewById(R.id.ll_sugar_box).performClick();
        SugarBoxActivity wallet = Ui.follow(center, SugarBoxActivity.class);
        Ui.until(() -> "0".equals(balance(wallet)));
        return wallet;
    }

    /**
     * Reads the balance as the displayed text, not as a number.
     */
    static String balance(SugarBoxActivity wallet) {
        return ((TextView) wallet.findViewById(R.id.mysugar)).getText().toString();
    }

    /**
     * channel is the row position in the pay list, and count is typed as given, an empty string
     * included, so the validation paths can be reached.
     */
    private static ChargeSugarActvity topUp(SugarBoxActivity wallet, int channel, String count) {
        wallet.findViewById(R.id.chargesugar).performClick();
        ChargeSugarActvity charge = Ui.follow(wallet, ChargeSugarActvity.class);
        ((EditText) charge.findViewById(R.id.et_sugarCount)).setText(count);
        shadowOf((ListView) charge.findViewById(R.id.lv_pay)).performItemClick(channel);
        charge.findViewById(R.id.charge).performClick();
        return charge;
    }

    @Test
    public void balanceAndBillsAreShown() {
        SugarBoxActivity wallet = wallet(Mine.myCenter());
        wallet.findViewById(R.id.tv_bill).performClick();
        BillActivity bills = Ui.follow(wallet, BillActivity.class);
        // Waits for the top-up row to load, then checks the purchase row and its -199 against one
        // snapshot of the screen's text.
        Ui.until(() -> Ui.texts(bills).contains("充值 298糖豆"));
        String texts = Ui.texts(bills);
        assertTrue(texts, texts.contains("购买 21天减脂训练营") && texts.contains("-199"));
    }

    @Test
    public void aRedeemCodeIsRefused() {
        SugarBoxActivity wallet = wallet(Mine.myCenter());
        wallet.findViewById(R.id.right_LL).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty dialog is refused at once. The code sent after that is refused by the server,
        // which also closes the dialog and leaves the balance at 0.
        dialog.findViewById(R.id.tv_exchange_sure).performClick();
        assertEquals("请输入兑换码", Ui.lastToast());
        ((EditText) dialog.findViewById(R.id.et_sugarcode)).setText("WT2016");
        dialog.findViewById(R.id.tv_exchange_sure).performClick();
        Ui.until(() -> "兑换码无效".equals(Ui.lastToast()));
        assertFalse(dialog.isShowing());
        Ui.until(() -> "0".equals(balance(wallet)));
    }

    @Test
    public void topUpByAnAppChannelGoesToThePaymentScreenAndStaysUnpaid() {
        SugarBoxActivity wallet = wallet(Mine.myCenter());
        ChargeSugarActvity charge = topUp(wallet, 1, "30");
        // Waits until the charge screen has started its next activity, only peeking so that
        // Ui.follow can still take it.
        Ui.until(() -> shadowOf(charge).peekNextStartedActivity() != null);
        Intent payIntent = shadowOf(charge).peekNextStartedActivity();
        WXPayEntryActivity pay = Ui.follow(charge, WXPayEntryActivity.class);
        // The order travels as JSON in the payment screen's charge extra; a count of 30 becomes an
        // amount of 3000, 100 per unit, and the order stays unpaid.
        JSONObject order = JSON.parseObject(payIntent.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE"));
        assertEquals("alipay", order.getString("channel"));
        assertEquals(3000, order.getIntValue("amount"));
        assertFalse(order.getBooleanValue("paid"));
        assertTrue(pay.isFinishing());
        // The payment screen finishes on its own, so its result is delivered to the charge screen
        // by hand, as the system would do on return. A freshly opened wallet must still read 0.
        shadowOf(charge).receiveResult(payIntent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        SugarBoxActivity again = Ui.start(SugarBoxActivity.class);
        Ui.until(() -> "0".equals(balance(again)));
    }

    @Test
    public void topUpNeedsAPositiveAmount() {
        SugarBoxActivity wallet = wallet(Mine.myCenter());
        ChargeSugarActvity charge = topUp(wallet, 2, "");
        assertEquals("请输入充值金额", Ui.lastToast());
        ((EditText) charge.findViewById(R.id.et_sugarCount)).setText("0");
        charge.findViewById(R.id.charge).performClick();
        assertEquals("充值金额要求大于0", Ui.lastToast());
        // Both refusals are toasts raised on the device, and no screen is started.
        assertEquals(null, shadowOf(charge).peekNextStartedActivity());
    }

    @Test
    public void unionPayWithoutItsPluginIsExplained() {
        ChargeSugarActvity charge = topUp(wallet(Mine.myCenter()), 3, "10");
        Ui.until(() -> shadowOf(charge).peekNextStartedActivity() != null);
        Intent payIntent = shadowOf(charge).getNextStartedActivity();
        // Answers the payment screen with a failure result whose error_msg marks the missing
        // plug-in, and the charge screen must turn it into a readable toast.
        shadowOf(charge).receiveResult(payIntent, Activity.RESULT_OK, new Intent()
                .putExtra("pay_result", "fail").putExtra("error_msg", "unionpay_plugin_not_found").putExtra("extra_msg", ""));
        assertEquals("您还未安装银联客户端或银联在线支付服务插件", Ui.lastToast());
    }

    @Test
    public void topUpByCmbLoadsTheBankPageAndItsReturnOpensMyCenter() {
        SugarBoxActivity wallet = wallet(Mine.myCenter());
        ChargeSugarActvity charge = topUp(wallet, 0, "12");
        CMBPayActivity cmb = Ui.follow(charge, CMBPayActivity.class);
        WebView web = (WebView) cmb.findViewById(R.id.webview);
        // The bank page loads asynchronously, so the test waits for the first URL; a count of 12
        // must appear with two decimals as 12.00.
        Ui.until(() -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://netpay.cmbchina.com/netpayment/BaseHttp.dll?PrePayEUserP?BranchID=0010&CoNo=000001&BillNo="));
        assertTrue(url, url.contains("&Amount=12.00&"));
        // Builds the merchant return address from the URL's own tail: the text after
        // &MerchantRetUrl= (16 characters skipped), with &MerchantRetPara= turned into ?, so that
        // the parameter becomes a query string.
        String ret = url.substring(url.indexOf("&MerchantRetUrl=") + 16).replace("&MerchantRetPara=", "?");
        // Handing that address to the page's WebViewClient plays the bank's redirect back; it must
        // start the main screen on its my-center tab.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, ret);
        Intent home = shadowOf(cmb).getNextStartedActivity();
        assertEquals(SugarFreeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("MyCenterActivity", home.getStringExtra("indexName"));

        // Back on the bank page finishes it with result code 10.
        cmb.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(10, shadowOf(cmb).getResultCode());
        assertTrue(cmb.isFinishing());
    }

    @Test
    public void cmbTopUpWithoutAnAmountStops() {
        ChargeSugarActvity charge = topUp(wallet(Mine.myCenter()), 0, "");
        // With no amount the bank screen still opens, then stops with 数量不能为空.
        Ui.follow(charge, CMBPayActivity.class);
        assertEquals("数量不能为空", Ui.lastToast());
    }
}
