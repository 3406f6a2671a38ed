package com.wt.wutang.main.ui.home.view.banner;

import android.webkit.WebView;

import com.wt.wutang.main.utils.H5parseUtil;
import com.wt.wutang.main.widget.webview.MyWebViewClient;

/**
 * Web client of the second-level banner page: in-page markers go to the router, "tel:" links to
 * the call dialog; other links are not followed.
 */
class BannerDetailWebClient extends MyWebViewClient {

    final BannerDetailActivity activity;

    BannerDetailWebClient(BannerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (!url.equals(activity.url)) {
            new H5parseUtil(activity).parseUrl(url);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("tel:")) {
            new H5parseUtil(activity).call(url);
        }
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.webView.loadUrl("javascript:document.body.innerHTML=\"" + "网络异常！" + "\"");
    }
}
