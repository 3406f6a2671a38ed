/*
 * Submit handler for the coupon exchange dialog that reads the typed code and passes it, together
 * with the dialog, to the gym screen's request method.
 */
package com.wt.wutang.main.ui.home;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

class ExchangeSubmitListener implements View.OnClickListener {
    final GymActivity activity;
    final AlertDialog dialog;
    final EditText input;

    ExchangeSubmitListener(GymActivity activity, EditText input, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
        this.input = input;
    }

    @Override
    public void onClick(View view) {
        String result = input.getText().toString();
        // An empty code only shows a prompt toast and returns, which leaves the dialog open for
        // another try.
        if (result == null || "".equals(result)) {
            activity.showToast("请输入兑换码");
            return;
        }
        activity.requestCoupon(result, dialog);
    }
}
