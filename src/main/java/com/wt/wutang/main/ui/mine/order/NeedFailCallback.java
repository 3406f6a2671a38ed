/*
 * Handles a failed NeedFragment receipt load by ending the pull-to-refresh animation and then
 * showing the shared error message.
 */
package com.wt.wutang.main.ui.mine.order;

import com.wt.wutang.main.common.AppPaths;
import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.ui.base.BaseActivity;

class NeedFailCallback implements HttpCallbacks.FailListener {
    final NeedFragment fragment;

    NeedFailCallback(NeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFail(String content) {
        fragment.refreshLayout.refreshComplete();
        // getActivity returns null once the fragment is detached, so the toast shows only while
        // attached; the host must be a BaseActivity.
        BaseActivity activity = (BaseActivity) fragment.fragment.getActivity();
        if (activity != null) {
            activity.showToast(AppPaths.errorMessage);
        }
    }
}
