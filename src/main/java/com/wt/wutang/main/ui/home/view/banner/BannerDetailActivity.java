/*
 * Opens the web address passed in the "url" intent extra in a WebView, with back and share
 * controls. onCreate reads the extra before loadPage uses it. shareBanner shares that same address
 * under a fixed title, with no image or description.
 */
package com.wt.wutang.main.ui.home.view.banner;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.wt.wutang.R;
import com.wt.wutang.main.entity.ShareEntity;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.widget.ShareDialog;

public class BannerDetailActivity extends BaseActivity {

    BannerDetailActivity activity;
    WebView webView;
    private TextView shareText;
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This reuses the activity_gym_detail layout, which must provide the tv_share, webView and
        // ll_back ids looked up below.
        this.setContentView(R.layout.activity_gym_detail);

        readUrlExtra();
        initViews();
        bindClickListeners();
        loadPage();
    }

    private void bindClickListeners() {
        shareText.setOnClickListener(new BannerDetailShareListener(this));
        findViewById(R.id.ll_back).setOnClickListener(new BannerDetailBackListener(this));
    }

    /**
     * Only the title and url are set on the entity; url is whatever the extra held, including
     * null.
     */
    final void shareBanner() {
        ShareEntity entity = new ShareEntity();
        entity.setTitle("无糖");
        entity.setUrl(url);

        int[] icons = {R.drawable.share_wx, R.drawable.share_wxmoments, R.drawable.share_qq};
        String[] iconNames = {getString(R.string.share_wx), getString(R.string.share_wechat), getString(R.string.share_qq)};
        ShareDialog dialog = new ShareDialog(activity, icons, iconNames, entity);
        dialog.showDialog();
    }

    private void initViews() {
        activity = this;
        shareText = (TextView) findViewById(R.id.tv_share);
        webView = (WebView) findViewById(R.id.webView);
    }

    private void readUrlExtra() {
        Intent intent = this.getIntent();
        // Null when the extra is missing, and loadPage passes it unchanged to loadUrl.
        url = intent.getStringExtra("url");
    }

    private void loadPage() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        webView.setWebViewClient(new BannerDetailWebClient(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        // Paired with the identical name in onPause.
        MobclickAgent.onPageStart(this.getLocalClassName() + "banner 2级页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
        MobclickAgent.onPageEnd(this.getLocalClassName() + "banner 2级页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
