/*
 * Handles the text result of a payment request: text with "700" in it is shown as an error; any
 * other text counts as a purchase, is logged as an analytics event, and opens InvitationActivity
 * when a receipt id can be read.
 */
package com.wt.wutang.main.ui.mine.order;

import android.content.Intent;

import com.umeng.analytics.MobclickAgent;
import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.ui.home.InvitationActivity;
import com.wt.wutang.main.utils.AppUtils;
import com.wt.wutang.main.utils.SpUtils;

import org.json.JSONException;
import org.json.JSONObject;

class PaymentResultCallback implements HttpCallbacks.SuccessListener {
    final PackagePayActivity activity;

    PaymentResultCallback(PackagePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T> void onSuccess(T data) {
        String chargeResult = (String) data;
        activity.closeDialog();
        // The test is a plain substring search over the whole text, not a parsed field.
        if (chargeResult.indexOf("700") != -1) {
            activity.showToast(AppUtils.getErrorMessage(chargeResult));
        } else {
            activity.showToast("购买成功");
            MobclickAgent.onEvent(activity.context, "buy_package");
            String receipt_id = "";

            try {
                JSONObject json = new JSONObject(chargeResult);
                // getString throws if "message" is missing or the text is not JSON; receipt_id
                // then stays empty and no screen opens.
                receipt_id = json.getString("message");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The id is saved under "receipt_id", then passed as the "receiptId" extra.
            if (receipt_id.length() > 0) {
                Intent intent = new Intent(activity.context,
                        InvitationActivity.class);
                SpUtils.saveString(activity.context, "receipt_id",
                        receipt_id);
                intent.putExtra("receiptId", receipt_id + "");
                activity.startActivity(intent);
            }
        }
    }
}
