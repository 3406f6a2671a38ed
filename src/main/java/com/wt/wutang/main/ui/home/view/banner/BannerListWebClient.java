/*
 * Hooks the banner page's WebView. Finished pages other than the start URL go to H5parseUtil,
 * tapped links start BannerDetailActivity, and load errors replace the page body with an error
 * text.
 */
package com.wt.wutang.main.ui.home.view.banner;

import android.content.Intent;
import android.webkit.WebView;

import com.wt.wutang.main.utils.H5parseUtil;
import com.wt.wutang.main.widget.webview.MyWebViewClient;

/**
 * Web client of the banner page: in-page markers go to the router, a link opens the second-level
 * banner page.
 */
class BannerListWebClient extends MyWebViewClient {

    final BannerListActivity activity;

    BannerListWebClient(BannerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Skips the start URL kept on the activity, so only pages reached after it are parsed.
        if (!url.equals(activity.url)) {
            new H5parseUtil(activity).parseUrl(url);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every link opens the new activity, with the link passed as its "url" extra. Returning
        // true stops this WebView from loading the link itself.
        Intent intent = new Intent(activity, BannerDetailActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Runs a javascript: URL in the same WebView to overwrite the body text.
        activity.webView.loadUrl("javascript:document.body.innerHTML=\"" + "网络异常！" + "\"");
    }
}
