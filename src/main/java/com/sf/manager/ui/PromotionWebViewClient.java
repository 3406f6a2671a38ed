package com.sf.manager.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Closes the waiting dialog of the promotion page once the page has loaded.
 */
class PromotionWebViewClient extends WebViewClient {

    final PromotionalActivity activity;

    PromotionWebViewClient(PromotionalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.closeDialog();
    }
}
