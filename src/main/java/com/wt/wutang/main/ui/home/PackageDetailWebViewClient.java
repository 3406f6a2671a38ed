package com.wt.wutang.main.ui.home;

import android.util.Log;
import android.webkit.WebView;

import com.wt.wutang.main.utils.H5parseUtil;
import com.wt.wutang.main.widget.webview.MyWebViewClient;

class PackageDetailWebViewClient extends MyWebViewClient {
    final PackageDetailActivity activity;

    PackageDetailWebViewClient(PackageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Any page other than the package page itself is handed to H5parseUtil once it finishes
        // loading, so in-page navigation is routed by the app.
        if (!url.equals(activity.packageUrl)) {
            H5parseUtil router = new H5parseUtil(activity.context);
            router.parseUrl(url);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Only tel: links trigger an action here; every URL is consumed by returning true, so the
        // WebView never navigates on its own.
        if (url.startsWith("tel:")) {
            new H5parseUtil(activity.context).call(url);
        }
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Log.e(activity.tag, "onReceivedError: 404");
        // Replaces the page body with the "网络异常！" text instead of leaving the WebView's own error
        // page visible.
        activity.webView.loadUrl("javascript:document.body.innerHTML=\"" +
                "网络异常！" + "\"");
    }
}
