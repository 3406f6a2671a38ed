/*
 * Failure listener that DietDetailActivity passes to DietService.getDiet; its onFail takes no
 * action on the error string.
 */
package com.wt.wutang.main.ui.diet;

import com.wt.wutang.main.http.HttpCallbacks;

class DietDetailFailCallback implements HttpCallbacks.FailListener {
    final DietDetailActivity activity;

    DietDetailFailCallback(DietDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String error) {

    }
}
