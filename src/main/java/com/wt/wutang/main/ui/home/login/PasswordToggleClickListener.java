/*
 * Click handler for the eye icon on RegisterPasswordActivity that switches the password field
 * between plain and masked text.
 */
package com.wt.wutang.main.ui.home.login;

import android.view.View;

class PasswordToggleClickListener implements View.OnClickListener {
    final RegisterPasswordActivity activity;

    PasswordToggleClickListener(RegisterPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.togglePasswordVisibility();
    }
}
