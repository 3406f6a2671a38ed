/*
 * Web client for the share page. It keeps every link inside the WebView and replaces the page body
 * with a network-error message when loading fails.
 */
package com.wt.wutang.main.ui.diet;

import android.webkit.WebView;

import com.wt.wutang.main.widget.webview.MyWebViewClient;

class ShareWebViewClient extends MyWebViewClient {
    final DietShareActivity shareActivity;

    ShareWebViewClient(DietShareActivity shareActivity) {
        this.shareActivity = shareActivity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {

        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The error text is injected through a javascript: URL, which depends on JavaScript being
        // enabled, as setupWebView does.
        shareActivity.webView.loadUrl("javascript:document.body.innerHTML=\"" + "网络异常！" + "\"");
    }
}
