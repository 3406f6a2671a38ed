/*
 * Shows one package's detail page in a WebView, with back, share and collect controls. onCreate
 * reads the intent extras first, because detailUrl and packageId feed the loads that follow. It
 * then binds listeners and starts loading. loadDetailInfo requests the package detail through
 * PackageDetailApi, and each listener and callback object is built with this activity.
 * sharePackage shows a toast instead of the share dialog while the share field is null.
 */
package com.wt.wutang.main.ui.home.view;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.wt.wutang.R;
import com.wt.wutang.main.api.CollectionApi;
import com.wt.wutang.main.api.packages.PackageDetailApi;
import com.wt.wutang.main.config.ApiConstants;
import com.wt.wutang.main.entity.ShareEntity;
import com.wt.wutang.main.entity.packages.Share;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.util.NetworkUtils;
import com.wt.wutang.main.widget.ShareDialog;

public class PackageDetailActivity extends BaseActivity {

    PackageDetailActivity activity;

    ImageView collectionIcon;
    WebView webView;

    private TextView shareText;

    /**
     * loadWebView sends readonly=1 when this is true and readonly=0 otherwise.
     */
    boolean readOnly;
    Share share;

    /**
     * detailUrl is this prefix followed by the packageID extra. When the extra is absent, string
     * concatenation appends the text "null".
     */
    private String baseUrl = "http://www.app-host.example:8080/member//package/";
    String detailUrl;

    String packageId;
    private String readOnlyExtra;
    private CollectionApi packageController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_package_detail);
        readExtras();
        initViews();
        bindClickListeners();
        loadDetail();
    }

    private void bindClickListeners() {
        shareText.setOnClickListener(new DetailShareListener(this));
        findViewById(R.id.ll_back).setOnClickListener(new DetailBackListener(this));
        collectionIcon.setOnClickListener(new CollectClickListener(this));
    }

    private void collectPackage(Integer packageId) {
        packageController.collect(Integer.valueOf(1), packageId, new CollectSuccessCallback(this), new CollectFailCallback(this));
    }


    private void uncollectPackage(Integer packageId) {
        packageController.collect(Integer.valueOf(1), packageId, new UncollectSuccessCallback(this), new UncollectFailCallback(this));
    }

    /**
     * The "" + value concatenations turn a null field into the text "null" rather than passing
     * null to the entity.
     */
    final void sharePackage() {
        ShareEntity entity = new ShareEntity();
        if (share == null) {
            showToast(ApiConstants.loginMessage);
            return;
        }
        entity.setTitle("" + share.title);
        entity.setDescription("" + share.description);
        entity.setImageUrl("" + share.imageUrl);
        entity.setUrl("" + share.shareUrl);

        // The icon and label arrays are parallel: entries at the same index form one share option.
        int[] icons = {R.drawable.share_wx, R.drawable.share_wxmoments, R.drawable.share_qq};
        String[] iconNames = {getString(R.string.share_wx), getString(R.string.share_wechat), getString(R.string.share_qq)};
        ShareDialog dialog = new ShareDialog(activity, icons, iconNames, entity);
        dialog.showDialog();
    }

    private void readExtras() {
        Intent intent = getIntent();
        // packageId stays a String here. It is converted with Integer.valueOf only on the
        // logged-in path of loadDetail.
        packageId = intent.getStringExtra("packageID");
        readOnlyExtra = intent.getStringExtra("readonly");
        detailUrl = baseUrl + packageId;

    }

    private void initViews() {
        activity = this;
        collectionIcon = (ImageView) findViewById(R.id.image_collection);
        shareText = (TextView) findViewById(R.id.tv_share);
        packageController = new CollectionApi(activity);
        webView = (WebView) findViewById(R.id.webView);
    }

    private void loadDetail() {

        if (NetworkUtils.isLoggedIn(activity)) {
            // Integer.valueOf throws NumberFormatException when the packageID extra is missing or
            // not numeric.
            uncollectPackage(Integer.valueOf(packageId));
        } else {
            loadWebView();
        }
        // Runs on both login branches, so the detail request is always made.
        loadDetailInfo();

    }

    final void loadWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        String read = readOnly == true ? "readonly=1" : "readonly=0";
        // postUrl sends a POST with the body "readonly=0" or "readonly=1" as form bytes, instead
        // of a GET.
        webView.postUrl(detailUrl, read.getBytes());
        webView.setWebViewClient(new DetailWebClient(this));
    }

    private void loadDetailInfo() {
        PackageDetailApi packageDetailApi = new PackageDetailApi(activity);
        packageDetailApi.getPackageDetail(packageId, new DetailLoadSuccessCallback(this), new DetailLoadFailCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        // Paired with the identical name in onPause.
        MobclickAgent.onPageStart(this.getLocalClassName() + "训练营详情页");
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
        MobclickAgent.onPageEnd(this.getLocalClassName() + "训练营详情页");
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
