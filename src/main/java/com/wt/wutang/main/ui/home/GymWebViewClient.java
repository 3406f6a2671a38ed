/*
 * WebView client for the main gym page that finishes the pull-to-refresh state when a page loads
 * and opens each tapped link in a separate banner list screen.
 */
package com.wt.wutang.main.ui.home;

import android.content.Intent;
import android.util.Log;
import android.webkit.WebView;

import com.wt.wutang.main.ui.home.view.banner.BannerListActivity;
import com.wt.wutang.main.utils.H5parseUtil;
import com.wt.wutang.main.widget.webview.MyWebViewClient;

class GymWebViewClient extends MyWebViewClient {
    final GymActivity activity;

    GymWebViewClient(GymActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // This runs after every load, including loads started by PullRefreshListener, so the
        // refresh state is finished each time.
        activity.refreshLayout.refreshFinish(0);
        // Any finished URL other than the index URL is passed to H5parseUtil.
        if (!url.equals(activity.indexUrl)) {
            Log.e(activity.tag, "onPageFinished: " + activity.indexUrl);
            new H5parseUtil(activity.activity).parseUrl(url);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view,
                                            String url) {
        // The link is not loaded here; it is passed as the "url" extra to BannerListActivity, and
        // returning true keeps the WebView on the current page.
        Intent intent = new Intent(activity.activity, BannerListActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // On a load error the body is overwritten with a network-error message through a
        // javascript: URL.
        activity.webView.loadUrl("javascript:document.body.innerHTML=\""
                + "网络异常！" + "\"");
    }
}
