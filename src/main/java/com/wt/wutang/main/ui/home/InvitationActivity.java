/*
 * Shows a post-purchase invitation page in a WebView and offers a share dialog for it. initView
 * sets up the title bar, reads the receiptId extra, builds the page URL from it, binds the
 * WebView, and then loads the page with token headers from RequestHelper and installs a custom
 * WebViewClient. shareInvitation builds a ShareEntity whose link carries the same receiptId and
 * passes it to ShareDialog with matching arrays of icons and labels. The lifecycle callbacks pause
 * and resume the WebView and report the page start, page end and session time to MobclickAgent.
 */
package com.wt.wutang.main.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.umeng.analytics.MobclickAgent;
import com.wt.wutang.R;
import com.wt.wutang.main.entity.ShareEntity;
import com.wt.wutang.main.http.RequestHelper;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.widget.ShareDialog;

import java.util.HashMap;

public class InvitationActivity extends BaseActivity {

    WebView webView;
    private String receiptId;
    String pageUrl;
    /**
     * Relies on receiptId from readIntentExtras. If the extra was missing, string concatenation
     * makes the link end in the text "null".
     */
    final void shareInvitation() {
        ShareEntity entity = new ShareEntity();
        entity.setTitle("为啥你的好友瘦到不行  你却还在欺骗自己");
        String des="你的好友参加无糖瘦身训练营马上就瘦啦，你再不抓紧怎么好意思合照呢？";
        entity.setDescription(des);
        String url="http://shop.example/member240/invitation/shared/show?invitationId="+receiptId;
		 entity.setUrl(url);

        // The icon and label arrays are matched by index, so both must keep the same length and
        // order.
        int[] shareImgIds = {R.drawable.share_wx,R.drawable.share_wxmoments,R.drawable.share_qq};
        String[] shareTxts1 = {getString(R.string.share_wx), getString(R.string.share_wechat),getString(R.string.share_qq)};
        new ShareDialog(context, shareImgIds, shareTxts1, entity).showDialog();

    }


    @Override
    public void initView(Bundle savedInstanceState) {

        titleBar.setTitleContent("购买成功");
        titleBar.setLeftOnClickListener(new InvitationCloseClickListener(this));
        // The order matters: readIntentExtras must build pageUrl, and bindViews must set webView,
        // before setupWebView loads the page.
        readIntentExtras();
        bindViews();
        setupWebView();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitation;
    }

    private void readIntentExtras() {
        Intent intent=getIntent();
        pageUrl = "https://shop.example/member240/invitation/show?receiptId=";
        // getStringExtra returns null when the extra is absent, and the next line then appends
        // "null" to the URL.
        this.receiptId=intent.getStringExtra("receiptId");
        pageUrl =pageUrl+this.receiptId;
    }

    private void bindViews() {
        // Sets the inherited context that ShareDialog uses later.
        context=this;
        webView = (WebView) findViewById(R.id.webView);
    }

    private void setupWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        HashMap<String, String> headers = new HashMap<String, String>();
        // injectToken fills the headers for this URL. WebView sends them only with this first
        // loadUrl request, not with later navigations.
        new RequestHelper().injectToken(headers, this, pageUrl);
        webView.loadUrl(pageUrl, headers);

        webView.setWebViewClient(new InvitationWebViewClient(this));
    }
    @Override
    protected void onResume() {
        super.onResume();

        webView.onResume();
        MobclickAgent.onPageStart(getLocalClassName()); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }
    @Override
    protected void onStart() {
        super.onStart();
    }
    @Override
    protected void onPause() {
        super.onPause();

        // 页面失去焦点时回调onPause方法暂停webView的布局、解析、js、定时器操作。
        webView.onPause();
        // Pairs with the onPageStart in onResume, so each visible stretch of the page is reported
        // as one page view.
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
