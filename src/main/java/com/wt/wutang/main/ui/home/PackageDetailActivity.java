/*
 * Shows one package page, whose id comes from the launching Intent, in a WebView, along with
 * collect and share actions. The id sets packageUrl, and the page is loaded by a POST that carries
 * a readonly flag. For a logged-in user, loadData first asks FavorClient whether the package is
 * already collected and leaves the page load to that check's callbacks; otherwise it loads the
 * page directly. Share information is fetched from ShareLoader in parallel, and shareDetail later
 * uses the share field that is filled in.
 */
package com.wt.wutang.main.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.wt.wutang.R;
import com.wt.wutang.main.common.AppPaths;
import com.wt.wutang.main.entity.Share;
import com.wt.wutang.main.entity.ShareEntity;
import com.wt.wutang.main.http.FavorClient;
import com.wt.wutang.main.http.packages.ShareLoader;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.utils.AppUtils;
import com.wt.wutang.main.widget.ShareDialog;

/**
 * 训练营详情
 */
public class PackageDetailActivity extends BaseActivity {

    WebView webView;
    private FavorClient packageApi;
    /**
     * Starts null; shareDetail shows an error toast until it has been set.
     */
    Share share;
    ImageView collectionImage;

    private String readonlyParam;
    private TextView shareText;

    /**
     * The package id is appended directly to this prefix to form packageUrl.
     */
    private String baseUrl = "http://shop.example/member240//package/";
    /**
     * Sent as readonly=1 when true and readonly=0 when false in the page POST body.
     */
    boolean readonly;
    String packageUrl, packageId;

    /**
     * readIntent runs first because packageUrl and packageId are needed by loadData; initViews
     * must come before loadData, which uses packageApi and webView.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        readIntent();
        initViews();
        bindListeners();
        loadData();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_package_detail;
    }

    private void bindListeners() {
        shareText.setOnClickListener(new PackageDetailRetryClickListener(this));

        findViewById(R.id.ll_back).setOnClickListener(new PackageDetailCloseClickListener(this));

        collectionImage.setOnClickListener(new PackageDetailCollectClickListener(this));
    }

    /**
     * Passes type 1 and the package id to FavorClient.add; the same type value is used by
     * checkCollection.
     */
    void addCollection(Integer cid) {
        packageApi.add(1, cid, new PackageDetailCollectSuccessCallback(this), new PackageDetailFetchFailCallback(this));
    }

    /**
     * Only reached when logged in; loadData does not call loadWebPage on this path.
     */
    private void checkCollection(Integer cid) {
        packageApi.exist(1, cid, new PackageDetailInfoCallback(this), new PackageDetailInfoFailCallback(this));
    }

    final void shareDetail() {
        ShareEntity mShareEntity = new ShareEntity();
        if (share == null) {
            showToast(AppPaths.errorMessage);
        } else {
            // Concatenating "" turns each field into a String, so a null field becomes the text
            // "null".
            mShareEntity.setTitle(share.title + "");
            mShareEntity.setDescription(share.description + "");
            mShareEntity.setImageUrl(share.imageUrl + "");
            mShareEntity.setUrl(share.shareUrl + "");
            ShareDialog shareDialog;
            // The drawables and labels are parallel arrays; index i of one pairs with index i of
            // the other in ShareDialog.
            int[] imgIds = {R.drawable.share_wx, R.drawable.share_wxmoments,R.drawable.share_qq};
            String[] shareText = {getString(R.string.share_wx), getString(R.string.share_wechat),getString(R.string.share_qq)};
            shareDialog = new ShareDialog(context, imgIds, shareText, mShareEntity);
            shareDialog.showDialog();
        }
    }

    /**
     * Either extra may be absent, which gives null; a null packageId makes packageUrl end in
     * "null".
     */
    private void readIntent() {
        Intent intent = getIntent();
        packageId = intent.getStringExtra("packageID");
        readonlyParam = intent.getStringExtra("readonly");

        packageUrl = baseUrl + packageId;
    }

    private void initViews() {
        context = this;

        collectionImage = (ImageView) findViewById(R.id.image_collection);
        shareText = (TextView) findViewById(R.id.tv_share);
        packageApi = new FavorClient(context);
        webView = (WebView) findViewById(R.id.webView);
    }

    private void loadData() {
        //加载原网页之前就要去帅选收藏信息
        if(AppUtils.isLoginbyToken(context)){
            // packageId must be a decimal integer string here, or Integer.valueOf throws
            // NumberFormatException.
            checkCollection(Integer.valueOf(packageId));
        }else{
            loadWebPage();
        }

        // 查询分享信息
        fetchShareInfo();
    }

    /**
     * postUrl sends the form body as bytes in the platform's default charset; the body is only
     * ASCII, so it reads the same in any common charset.
     */
    final void loadWebPage() {
        webView.getSettings().setJavaScriptEnabled(true);
        String postParam = "readonly=" + (readonly ? 1 : 0);
        webView.postUrl(packageUrl, postParam.getBytes());

        webView.setWebViewClient(new PackageDetailWebViewClient(this));
    }

    private void fetchShareInfo() {
        ShareLoader shareLoader = new ShareLoader(context);
        shareLoader.getShare(packageId, new ShareCallback(this), new PackageDetailFailCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        MobclickAgent.onPageStart(getLocalClassName() + "训练营详情页");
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
        MobclickAgent.onPageEnd(getLocalClassName() + "训练营详情页");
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
