/*
 * WebView client for the gym detail page that keeps all navigation under its own handling.
 */
package com.wt.wutang.main.ui.home;

import android.util.Log;
import android.webkit.WebView;

import com.wt.wutang.main.utils.H5parseUtil;
import com.wt.wutang.main.widget.webview.MyWebViewClient;

class GymDetailWebViewClient extends MyWebViewClient {
    final GymDetailActivity activity;

    GymDetailWebViewClient(GymDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The detail page's own URL is skipped, and any other page that finishes loading is handed
        // to H5parseUtil.
        if (!url.equals(activity.gymUrl)) {
            new H5parseUtil(activity.context).parseUrl(url);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view,
                                            String url) {
        // Returning true for every URL stops the WebView from navigating by itself; only tel:
        // links are acted on, through H5parseUtil.call.
        if (url.startsWith("tel:")) {
            new H5parseUtil(activity.context).call(url);
        }
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
                                String failingUrl) {
        Log.e(activity.tag, "onReceivedError: 404");
        // On a load error the page body is replaced by running a javascript: URL that writes a
        // network-error message.
        activity.webView.loadUrl("javascript:document.body.innerHTML=\""
                + "网络异常！" + "\"");
    }
}
