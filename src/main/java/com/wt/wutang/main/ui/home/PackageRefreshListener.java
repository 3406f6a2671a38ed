/*
 * Connects pull-to-refresh on the package screen. A pull-down calls loadPage and a pull-up for
 * more is ignored; PackageWebViewClient.onPageFinished ends the refresh with refreshFinish(0).
 */
package com.wt.wutang.main.ui.home;

import com.wt.wutang.main.widget.refresh.PullToRefreshLayout;

class PackageRefreshListener implements PullToRefreshLayout.OnRefreshListener {

	final PackageActivity packageActivity;

	PackageRefreshListener(PackageActivity activity) {

		packageActivity = activity;
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

		packageActivity.loadPage();
	}
}
