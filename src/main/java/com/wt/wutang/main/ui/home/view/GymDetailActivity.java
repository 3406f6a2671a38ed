/*
 * Shows one gym's detail page in a WebView and offers sharing and a collection request through
 * CollectionApi. onCreate reads the gymID extra first, because gymUrl is built from it. initViews
 * then sets the views and collectionApi that initListeners and initWebView use. The page is loaded
 * as a POST with an empty body rather than a GET.
 */
package com.wt.wutang.main.ui.home.view;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.wt.wutang.R;
import com.wt.wutang.main.api.CollectionApi;
import com.wt.wutang.main.entity.ShareEntity;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.util.NetworkUtils;
import com.wt.wutang.main.widget.ShareDialog;

/**
 * 场馆详情页
 */
public class GymDetailActivity extends BaseActivity {
    private CollectionApi collectionApi;
    ImageView collectionIcon;
    String gymId;
    WebView webView;

    GymDetailActivity activity;
    String gymUrl;
    private TextView shareText;
    /**
     * gymUrl is this prefix with the gymID extra appended. A missing extra leaves the text "null"
     * at the end.
     */
    private String baseUrl = "http://www.app.example:8080/member/gym/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gym_detail);
        readIntentExtras();
        initViews();
        initListeners();
        initWebView(); // 初始化WebView
    }

    /**
     * 初始化监听器
     */
    private void initListeners() {
        shareText.setOnClickListener(new ShareClickListener(this));
        findViewById(R.id.ll_back).setOnClickListener(new BackClickListener(this));//点击自定义ActionBar返回图标
        collectionIcon.setOnClickListener(new CollectionClickListener(this));
        // A view keeps only one click listener, so for ll_back the CloseClickListener set here is
        // the one that runs.
        findViewById(R.id.ll_back).setOnClickListener(new CloseClickListener(this));
    }

    /**
     * The icon ids and titles are parallel arrays matched by index. Adding a share target means
     * extending both arrays at the same position.
     */
    final void showShareDialog() {
        final ShareEntity shareEntity = new ShareEntity();
        shareEntity.setTitle("示例应用");
        shareEntity.setUrl(gymUrl);
        int resIds[] = new int[]{R.drawable.share_wx, R.drawable.share_wxmoments, R.drawable.share_qq};
        String titles[] = new String[]{getString(R.string.share_wx), getString(R.string.share_wechat), getString(R.string.share_qq)};
        new ShareDialog(activity, resIds, titles, shareEntity).showDialog();
    }

    /**
     * 收藏
     *
     * @param gymId
     */
    private void addCollection(Integer gymId) {
        // The result arrives only through the two callbacks, each built with this activity, not as
        // a return value.
        collectionApi.updateCollection(0, gymId,new AddCollectionCallback(this),new AddCollectionErrorCallback(this));
    }
    
    private void cancelCollection(Integer gymId) {
        collectionApi.updateCollection(0,gymId,new CancelCollectionCallback(this), new CancelCollectionErrorCallback(this));
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        activity = this;
        collectionIcon = (ImageView) findViewById(R.id.image_collection);//收藏
        shareText = (TextView) findViewById(R.id.tv_share);//分享
        collectionApi = new CollectionApi(activity);
        webView = (WebView) findViewById(R.id.webView);
    }


    /**
     * 接收Intent extras参数
     */
    private void readIntentExtras() {
        // getStringExtra returns null when the extra is absent. For a logged-in user,
        // Integer.valueOf in initWebView then throws, and a non-numeric id throws
        // NumberFormatException there too.
        gymId = getIntent().getStringExtra("gymID");
        gymUrl = baseUrl + gymId;
    }

    /**
     * 初始化WebView
     */
    private void initWebView() {
        // The collection request is sent only for a logged-in user, and it is issued before the
        // page load.
        if (NetworkUtils.isLoggedIn(activity)) {//是否登录
            cancelCollection(Integer.valueOf(gymId));
        }
        webView.getSettings().setJavaScriptEnabled(true);//可运行JS
        // postUrl sends a POST with an empty body. The WebViewClient is attached right after the
        // request is issued.
        webView.postUrl(gymUrl, "".getBytes());
        webView.setWebViewClient(new GymDetailWebViewClient(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Same pairing as the gym list: the WebView and MobclickAgent page tracking are resumed
        // here and paused in onPause under one label.
        webView.onResume();
        MobclickAgent.onPageStart(getLocalClassName() + "场馆详情");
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
        MobclickAgent.onPageEnd(getLocalClassName() + "场馆详情");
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
