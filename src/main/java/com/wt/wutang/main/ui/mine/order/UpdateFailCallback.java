/*
 * Failure handler for the UpdateFragment list: it ends the refresh animation and, while the
 * fragment is attached, shows the failure text it was given.
 */
package com.wt.wutang.main.ui.mine.order;

import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.ui.base.BaseActivity;

class UpdateFailCallback implements HttpCallbacks.FailListener {
    final UpdateFragment fragment;

    UpdateFailCallback(UpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFail(String content) {
        fragment.refreshLayout.refreshComplete();
        BaseActivity activity = (BaseActivity) fragment.currentFragment.getActivity();
        if (activity != null) {
            // Adding "" turns a null content into the text "null" rather than passing null.
            activity.showToast(content + "");
        }

    }
}
