/*
 * Shows the server-rendered detail page for a completed check-in and lets the user share it. The
 * PunchShareEntity passed by PunchResponseCallback supplies the page URL. It also supplies the
 * text, image and link that fill the ShareDialog when the title-bar share action is tapped. The
 * page is loaded with the stored login token as an Authorization header. WebView state and
 * analytics page tracking follow the activity's resume and pause.
 */
package com.wt.wutang.main.ui.diet;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.umeng.analytics.MobclickAgent;
import com.wt.wutang.R;
import com.wt.wutang.main.entity.PunchShareEntity;
import com.wt.wutang.main.entity.ShareEntity;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.utils.SpUtils;
import com.wt.wutang.main.widget.ShareDialog;

import java.util.HashMap;
import java.util.Map;

public class DietShareActivity extends BaseActivity {
    WebView webView;

    /**
     * A self-reference set in bindViews and used as the share dialog's context.
     */
    private DietShareActivity activity;
    private PunchShareEntity shareEntity;

    @Override
    public void initView(Bundle savedInstanceState) {

        titleBar.setTitleContent("拍照分享");
        titleBar.setLeftOnClickListener(new ShareBackListener(this));

        titleBar.setRight_tv("分享");
        titleBar.setRightOnClickListener(new ShareClickListener(this));

        // Must run before setupWebView, which reads the detail URL from shareEntity.
        readIntentExtras();

        bindViews();

        setupWebView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diet_share;
    }

    final void shareDiet() {

        // This local ShareEntity shadows the field, so the PunchShareEntity is reached through
        // this.shareEntity.
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.setTitle("饮食打卡");
        shareEntity.setDescription(this.shareEntity.getText() + "");
        shareEntity.setImageUrl(this.shareEntity.getImageUrl());
        shareEntity.setUrl(this.shareEntity.getSharedUrl());

        // The icon and label arrays are parallel: entry i of one pairs with entry i of the other.
        int[] icons = {R.drawable.fenxiang_wechat, R.drawable.fenxiang_friends, R.drawable.fenxiang_qq};
        String[] names = {getString(R.string.share_wx), getString(R.string.share_wechat), getString(R.string.share_qq)};
        ShareDialog shareDialog = new ShareDialog(activity, icons, names, shareEntity);
        shareDialog.showDialog();
    }

    private void readIntentExtras() {
        shareEntity = (PunchShareEntity) getIntent().getSerializableExtra("shareEntity");
    }

    private void bindViews() {
        activity = this;
        webView = (WebView) findViewById(R.id.webView);
    }

    private void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // The token comes from shared preferences under "token". A header passed to loadUrl
        // applies only to this first request, not to later navigation.
        String token = SpUtils.getString(this, "token");

        Map<String, String> header = new HashMap<>();
        header.put("Authorization", token);
        webView.loadUrl(shareEntity.getDietSignDetailUrl(), header);
        webView.setWebViewClient(new ShareWebViewClient(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with webView.onPause in onPause, so the page's activity follows the screen's
        // visibility.
        webView.onResume();
        MobclickAgent.onPageStart(getLocalClassName());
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
        MobclickAgent.onPageEnd(getLocalClassName());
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
