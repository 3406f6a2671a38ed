/*
 * Drives the package screen's WebView. Each finished page stops the pull-to-refresh spinner, turns
 * image loading on and sends urls other than the main one to H5parseUtil. Every link tap opens
 * BannerListActivity instead of navigating, and load errors replace the body with a message.
 */
package com.wt.wutang.main.ui.home;

import android.content.Intent;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.wt.wutang.main.ui.home.view.banner.BannerListActivity;
import com.wt.wutang.main.utils.H5parseUtil;
import com.wt.wutang.main.widget.webview.MyWebViewClient;

class PackageWebViewClient extends MyWebViewClient {

	final PackageActivity packageActivity;

	PackageWebViewClient(PackageActivity activity) {

		packageActivity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {

		packageActivity.refreshLayout.refreshFinish(0);
		// Images are fetched once this setting is on; the check avoids setting it again when it is
		// already enabled.
		if(!packageActivity.webView.getSettings().getLoadsImagesAutomatically()) {
			packageActivity.webView.getSettings().setLoadsImagesAutomatically(true);
		}
		// Finished urls other than the main page are sent to H5parseUtil.
		if(!url.equals(packageActivity.url)) {
			H5parseUtil urlRouter = new H5parseUtil(packageActivity.activity);
			urlRouter.parseUrl(url);
		}
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError sslError) {

		super.onReceivedSslError(view, sslErrorHandler, sslError);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		Log.e(packageActivity.tag, "shouldOverrideUrlLoading: ");

		Intent intent = new Intent(packageActivity.activity, BannerListActivity.class);
		intent.putExtra("url", url);
		packageActivity.startActivity(intent);

		// Returning true keeps the WebView on its current page, so the tapped url is handled only
		// by BannerListActivity.
		return true;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

		Log.e(packageActivity.tag, "onReceivedError: 404");

		// A javascript: url replaces the document body with a fixed message while keeping the
		// WebView itself in place.
		packageActivity.webView.loadUrl("javascript:document.body.innerHTML=" + "\"" + "网络异常！" + "\"");
	}
}
