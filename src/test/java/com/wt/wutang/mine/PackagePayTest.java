/*
 * Pays for the first package in the upgrade list, starting from the my-center tab. It checks the
 * receipt figures, the four pay channels and the recharge question shown when the member has no
 * beans. One test follows the default channel into a web page whose URL carries the amount and
 * package. The other picks an app channel, checks the charge it sends, and checks that only a
 * success result makes the receipt reload and ask again. The receipt helper and the recharge
 * helper must be called in that order.
 */
package com.wt.wutang.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.wt.wutang.R;
import com.wt.wutang.main.ui.lesson.UpdateActivity;
import com.wt.wutang.main.ui.mine.MyCenterActivity;
import com.wt.wutang.main.ui.mine.mypaid.CMBPayActivity;
import com.wt.wutang.main.ui.mine.order.PackagePayActivity;
import com.wt.wutang.support.AppTestCase;
import com.wt.wutang.support.Ui;
import com.wt.wutang.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Paying for a package chosen in the upgrade list of the my-center tab: the receipt, the pay parts, 一网通 and app channels. */
public class PackagePayTest extends AppTestCase {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** 升级课程 → the first package offered → its receipt. */
    private static PackagePayActivity openReceipt() {
        MyCenterActivity center = Mine.myCenter();
        // The upgrade row acts only after the center screen has filled its private updateService
        // field, so the test waits on that field by reflection before tapping.
        Ui.until(() -> ReflectionHelpers.getField(center, "updateService") != null);
        center.findViewById(R.id.tv_update).performClick();
        UpdateActivity upgrades = Ui.follow(center, UpdateActivity.class);
        ListView list = (ListView) upgrades.findViewById(R.id.list_one);
        // The adapter can be null until the package list loads.
        Ui.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        shadowOf(list).performItemClick(0);
        PackagePayActivity pay = Ui.follow(upgrades, PackagePayActivity.class);
        // An empty course name means the receipt has not loaded yet.
        Ui.until(() -> text(pay, R.id.tv_lesson_name).length() > 0);
        return pay;
    }

    /** 确认支付 with too few beans: the recharge question, answered yes. */
    private static void payAndRecharge(PackagePayActivity pay) {
        pay.findViewById(R.id.tv_commit).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否充值？", ((TextView) ask.findViewById(R.id.tv_content)).getText().toString());
        ask.findViewById(R.id.bn_submit).performClick();
    }

    @Test
    public void receiptWithoutBeansAsksToRechargeThroughCmb() {
        PackagePayActivity pay = openReceipt();
        assertEquals("0", text(pay, R.id.tv_my_beans));
        assertEquals("充值并支付", text(pay, R.id.tv_commit));
        String price = text(pay, R.id.tv_order_original_price);
        // The payable price is shown as the original whole price with ".0" added, for example
        // "199" and "199.0".
        assertEquals(price + ".0", text(pay, R.id.tv_order_price));
        assertEquals(4, ((ListView) pay.findViewById(R.id.lv_pay)).getAdapter().getCount());

        payAndRecharge(pay);
        // Peeked rather than taken, so the following step can still start the same intent.
        Intent cmbIntent = shadowOf(pay).peekNextStartedActivity();
        CMBPayActivity cmb = Ui.follow(pay, CMBPayActivity.class);
        // Different defaults (-1 and -2) make the check fail if either extra is missing.
        assertEquals(pay.getIntent().getIntExtra("package_id", -1), cmbIntent.getIntExtra("packageID", -2));
        WebView web = (WebView) cmb.findViewById(R.id.webview);
        Ui.until(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The web page gets the amount with two decimals, for example "&Amount=199.00&".
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("&Amount=" + price + ".00&"));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("packageId=" + pay.getIntent().getIntExtra("package_id", -1)));
    }

    @Test
    public void anAppChannelChargesThePriceAndOnlyASuccessPaysAgain() {
        PackagePayActivity pay = openReceipt();
        String price = text(pay, R.id.tv_order_original_price);
        // Channel 2 sends the payment to the "wx" app channel.
        shadowOf((ListView) pay.findViewById(R.id.lv_pay)).performItemClick(2);
        payAndRecharge(pay);
        // The payment screen starts only once the charge is ready, so the test waits until an
        // intent is queued.
        Ui.until(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent payIntent = shadowOf(pay).peekNextStartedActivity();
        WXPayEntryActivity screen = Ui.follow(pay, WXPayEntryActivity.class);
        assertEquals("wx", JSON.parseObject(payIntent.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE")).getString("channel"));
        // The charge amount is the whole price times 100, for example 199 → 19900.
        assertEquals(Integer.parseInt(price) * 100,
                JSON.parseObject(payIntent.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE")).getIntValue("amount"));
        Dialog before = ShadowDialog.getLatestDialog();
        // The payment screen's own result is passed back unchanged. Since it is not a success, no
        // new dialog may appear within the 300 ms settle.
        shadowOf(pay).receiveResult(payIntent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        Ui.settle(300);
        assertTrue(before == ShadowDialog.getLatestDialog());

        // what a paid charge would do: the receipt is read again and paid again; the beans are still 0
        shadowOf(pay).receiveResult(payIntent, Activity.RESULT_OK, new Intent()
                .putExtra("pay_result", "success").putExtra("error_msg", "").putExtra("extra_msg", ""));
        // the receipt's loading dialog may come first
        Ui.until(() -> before != ShadowDialog.getLatestDialog() && ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) != null);
        // A success makes the receipt reload and pay again. With beans still 0, that brings back
        // the recharge question.
        assertEquals("是否充值？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
    }
}
