/*
 * Member-benefits screen that reads a LoginNewEntity from the "LoginNewEntity" intent extra and
 * loads its member benefits URL into a WebView. Two layouts work as buttons through onClick. One
 * opens the chat LoginActivity, and the other hands the entity's youzan URL to any app that can
 * view it, using ACTION_VIEW.
 */
package com.wt.wutang.main.ui.home.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.wt.wutang.R;
import com.wt.wutang.huanxinhelper.chat.ui.LoginActivity;
import com.wt.wutang.main.entity.LoginNewEntity;
import com.wt.wutang.main.ui.base.BaseActivity;

public class SugarFreeIntroduceActivity extends BaseActivity implements View.OnClickListener {
    private WebView webView;
    private String memberBenefitsUrl;
    private String youzanUrl;
    private LinearLayout chatLayout;
    private LinearLayout purchaseLayout;
    private LoginNewEntity loginEntity;

    @Override
    public void initView(Bundle savedInstanceState) {

        titleBar.setTitleContent("会员权益");
        titleBar.setLeftOnClickListener(new SugarFreeFinishClickListener(this));
        // The extra must be present; without it the next line throws a NullPointerException.
        loginEntity = (LoginNewEntity) getIntent().getSerializableExtra("LoginNewEntity");
        memberBenefitsUrl = loginEntity.getMemberBenefitsUrl();
        youzanUrl = loginEntity.getYouzanUrl();
        webView = findView(R.id.ShoppingActivity);
        chatLayout = findView(R.id.chatLinkman);
        purchaseLayout = findView(R.id.Purchase);
        purchaseLayout.setOnClickListener(this);
        webView.setOnClickListener(this);
        chatLayout.setOnClickListener(this);
        webView.loadUrl(memberBenefitsUrl);
        WebSettings webSettings = webView.getSettings();
        // Wide viewport together with overview mode fits the page's width to the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);//设置web支持js,这句话不加可能会导致javascript无法使用
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sugarfreeintroduce;
    }

    @Override
    public void onClick(View v) {
        // Only the chat and purchase ids have cases; clicks from any other registered view fall
        // through and do nothing.
        switch (v.getId()){
            case R.id.chatLinkman:
                Intent intents=new Intent(this, LoginActivity.class);
                startActivity(intents);
                break;
            case R.id.Purchase:
                // Uri.parse does not validate the string. If no installed app can view the URI,
                // startActivity throws ActivityNotFoundException.
                Uri uri = Uri.parse(youzanUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;
        }

    }
}
