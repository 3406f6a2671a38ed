/*
 * Ends the punch chain when the token request fails: it closes the progress dialog opened in
 * compressAndUpload and shows the shared error text from AppPaths.
 */
package com.wt.wutang.main.ui.diet;

import com.wt.wutang.main.common.AppPaths;
import com.wt.wutang.main.http.HttpCallbacks;

class PunchTokenFailCallback implements HttpCallbacks.FailListener {
    final DietPunchActivity activity;

    PunchTokenFailCallback(DietPunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String error) {
        activity.closeDialog();
        activity.showToast(AppPaths.errorMessage);
    }
}
