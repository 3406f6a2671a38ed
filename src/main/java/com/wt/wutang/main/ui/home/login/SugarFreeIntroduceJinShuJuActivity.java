/*
 * Web screen that loads the URL from the "url" intent extra into a WebView, with JavaScript on and
 * the page fitted to the screen width. The title-bar back button finishes it.
 */
package com.wt.wutang.main.ui.home.login;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.wt.wutang.R;
import com.wt.wutang.main.ui.base.BaseActivity;

public class SugarFreeIntroduceJinShuJuActivity extends BaseActivity {
    private WebView webView;
    private String url;
    @Override
    public void initView(Bundle savedInstanceState) {
        titleBar.setTitleContent("试用申请须知");
        titleBar.setLeftOnClickListener(new JinShuJuFinishClickListener(this));
        webView = findView(R.id.ShoppingActivity);
        // The extra is not checked; it goes straight to loadUrl.
        url = getIntent().getStringExtra("url");
        webView.loadUrl(url);
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);//设置web支持js,这句话不加可能会导致javascript无法使用
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sugarfreejinshuju;
    }
}
