/*
 * Pull-to-refresh listener for the gym screen: pulling down reloads the gym page, and
 * GymWebViewClient ends the refresh once the page finishes loading.
 */
package com.wt.wutang.main.ui.home;

import com.wt.wutang.main.widget.refresh.PullToRefreshLayout;

class PullRefreshListener implements PullToRefreshLayout.OnRefreshListener {
    final GymActivity activity;

    PullRefreshListener(GymActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        activity.loadGymPage();
    }

    /**
     * Load-more is ignored, so pulling up does nothing.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }
}
