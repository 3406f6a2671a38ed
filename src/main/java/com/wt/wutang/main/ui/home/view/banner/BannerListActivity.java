/*
 * Shows a banner web page with a fixed title and a share button. The page address and share data
 * normally come from intent extras. When the "url" extra is absent but "xid" is present,
 * PushLoader fetches a push record, and showPush copies its fields and loads the page. shareBanner
 * builds the share dialog from whichever values are current.
 */
package com.wt.wutang.main.ui.home.view.banner;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.wt.wutang.R;
import com.wt.wutang.main.entity.PushEntity;
import com.wt.wutang.main.entity.ShareEntity;
import com.wt.wutang.main.http.push.PushLoader;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.widget.ShareDialog;

public class BannerListActivity extends BaseActivity {

    BannerListActivity activity;

    private TextView shareText;
    private TextView titleText;

    WebView webView;
    String url;
    private String shareTitle;
    private String shareUrl;
    private String shareImage;
    private String shareDescription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_banner_list);
        readExtras();
        initViews();
        bindClickListeners();
        // The push path runs only when url is null and xid is non-null. Otherwise loadPage runs
        // with the url from the extras, which may be null.
        if (url == null && getIntent().getStringExtra("xid") != null) {
            // A banner push names only its type and xid: the page comes from the push detail.
            new PushLoader(this).getData(getIntent().getStringExtra("type"), getIntent().getStringExtra("xid"), new BannerPushListener(this), new BannerPushListener(this));
        } else {
            loadPage();
        }
    }

    /**
     * Overwrites all five page and share fields read from the extras. The push title becomes the
     * share title and the push message becomes the share description.
     */
    final void showPush(PushEntity push) {
        url = push.url;
        shareUrl = push.shareUrl;
        shareImage = push.shareImg;
        shareTitle = push.title;
        shareDescription = push.message;
        loadPage();
    }

    private void bindClickListeners() {
        shareText.setOnClickListener(new BannerListShareListener(this));

        findViewById(R.id.ll_back).setOnClickListener(new BannerListBackListener(this));
    }

    private void initViews() {
        activity = this;
        titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setText("训练营");

        shareText = (TextView) findViewById(R.id.tv_share);
        webView = (WebView) findViewById(R.id.webView);
    }

    private void readExtras() {
        Intent intent = this.getIntent();
        url = intent.getStringExtra("url");
        shareUrl = intent.getStringExtra("shareUrl");
        shareImage = intent.getStringExtra("shareImage");
        shareTitle = intent.getStringExtra("shareTitle");
        shareDescription = intent.getStringExtra("shareDescription");
    }

    private void loadPage() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        webView.setWebViewClient(new BannerListWebClient(this));
    }

    /**
     * Null share fields become the text "null" through the "" + value concatenation.
     */
    final void shareBanner() {
        ShareEntity entity = new ShareEntity();
        entity.setTitle("" + shareTitle);
        entity.setImageUrl("" + shareImage);
        entity.setDescription("" + shareDescription);
        entity.setUrl("" + shareUrl);

        // The icon and label arrays are parallel: entries at the same index form one share option.
        int[] icons = {R.drawable.share_wx, R.drawable.share_wxmoments, R.drawable.share_qq};
        String[] iconNames = {getString(R.string.share_wx), getString(R.string.share_wechat), getString(R.string.share_qq)};
        ShareDialog dialog = new ShareDialog(activity, icons, iconNames, entity);
        dialog.showDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        // Paired with the identical name in onPause.
        MobclickAgent.onPageStart(this.getLocalClassName() + "Banner 1级页面");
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
        MobclickAgent.onPageEnd(this.getLocalClassName() + "Banner 1级页面");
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
