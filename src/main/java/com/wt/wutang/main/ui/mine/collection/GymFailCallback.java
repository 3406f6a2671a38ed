/*
 * When the gym favourites request fails, ends the refresh indicator and shows the app's shared
 * error text as a toast, without using the message that was passed in.
 */
package com.wt.wutang.main.ui.mine.collection;

import com.wt.wutang.main.common.AppPaths;
import com.wt.wutang.main.http.HttpCallbacks;
import com.wt.wutang.main.ui.base.BaseActivity;

class GymFailCallback implements HttpCallbacks.FailListener {

    final GymCollectionFragment fragment;

    GymFailCallback(GymCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFail(String msg) {
        fragment.refreshLayout.refreshComplete();

        // getActivity returns null after the fragment is detached, and the toast is skipped then;
        // the cast needs the host to be a BaseActivity.
        BaseActivity activity = (BaseActivity) fragment.host.getActivity();
        if (activity != null) {
            activity.showToast(AppPaths.errorMessage);
        }
    }
}
