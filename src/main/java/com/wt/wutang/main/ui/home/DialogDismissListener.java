/*
 * Click handler that closes the alert dialog it was given and changes nothing else on the gym
 * screen.
 */
package com.wt.wutang.main.ui.home;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final GymActivity activity;
    final AlertDialog dialog;

    DialogDismissListener(GymActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
