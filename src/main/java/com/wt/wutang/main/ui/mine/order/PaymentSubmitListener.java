/*
 * Runs when the submit dialog is confirmed: it picks a channel from the selected method's index,
 * then either hands off to the CMB flow or creates an order for the whole-number amount.
 */
package com.wt.wutang.main.ui.mine.order;

import com.wt.wutang.main.widget.SubmitDialog;

class PaymentSubmitListener implements SubmitDialog.Listener {
    final PackagePayActivity activity;

    PaymentSubmitListener(PackagePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void submit() {
        String pay_executeLoan = activity.payAmount + "";
        // Returns before getSelectItem is reached when no methods are loaded.
        if (activity.payAdapter.getCount() == 0) {
            return;
        }

        String channel = "alipay";
        // Index 1 calls goToCmbPay with the uncast amount text; 2 and any unlisted index keep
        // "alipay", 3 gives "wx", 4 gives "upacp".
        switch (activity.payAdapter.getSelectItem().getIndex()) {
            case 1:
                activity.goToCmbPay(pay_executeLoan);
                return;
            case 2:
                channel = "alipay";
                break;
            case 3:
                channel = "wx";
                break;
            case 4:
                channel = "upacp";
                break;
            default:
                break;
        }
        String amount = (int) activity.payAmount + "";
        if ("".equals(amount) || amount == null) {
            activity.showToast("请输入充值金额");
        } else {
            // Only a positive amount creates an order; the int cast drops any fraction, so an
            // amount below 1 creates none.
            Integer temp = Integer.valueOf(amount);
            if (temp != null && temp > 0) {
                activity.createOrder(temp, channel);
            }
        }
    }

    @Override
    public void cancel() {

    }
}
