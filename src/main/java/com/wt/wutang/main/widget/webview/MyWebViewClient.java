package com.wt.wutang.main.widget.webview;

import android.webkit.WebViewClient;

/**
 * Common base of the app's web clients.
 */
public class MyWebViewClient extends WebViewClient {
}
