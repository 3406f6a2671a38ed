/*
 * Landing page shown before login, with three entries. The member login button opens LoginActivity
 * and closes this page, while the other two links open pages that need the LoginNewEntity loaded
 * from the server. The entity is requested once at start with LoginInfoCallback. If loginInfo is
 * still null when a link is tapped, the request is repeated with a callback specific to that link
 * instead of opening the page directly.
 */
package com.wt.wutang.main.ui.home.login;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.entity.LoginNewEntity;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.utils.ActivityUtils;

/**
 * 登陆页
 */
public class LoginNewActivity extends BaseActivity implements View.OnClickListener {

    private TextView lookVipView;
    private TextView quickVipView;
    /**
     * Package-visible and null until set outside this class; the link handlers check it before
     * using it.
     */
    LoginNewEntity loginInfo;
    /**
     * Kept as a field so the link handlers can repeat the request.
     */
    com.wt.wutang.main.http.repository.LoginRepository loginApi;
    private Button vipLoginButton;

    @Override
    public void initView(Bundle savedInstanceState) {
        lookVipView = (TextView) findView(R.id.LookVip);
        quickVipView = (TextView) findView(R.id.quickVip);
        vipLoginButton = (Button) findView(R.id.vip_login);
        vipLoginButton.setOnClickListener(this);
        lookVipView.setOnClickListener(this);
        quickVipView.setOnClickListener(this);
        lookVipView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        lookVipView.getPaint().setAntiAlias(true);//抗锯齿
        quickVipView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        quickVipView.getPaint().setAntiAlias(true);//抗锯齿
        loginApi = new com.wt.wutang.main.http.repository.LoginRepository(context);
        loginApi.getNewHomePagerLogin(new LoginInfoCallback(this));
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_loginnew;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.vip_login:
                Intent intent = new Intent(this, LoginActivity.class);
                ActivityUtils.openPendingTransitionActivity(this,intent);
                // Closed after opening login, so going back does not return here.
                finish();
                break;
            case R.id.quickVip:
                if(loginInfo == null){
                    openJinShuJuAfterLoad();
                }else{
                    Intent intent1 = new Intent(this , SugarFreeIntroduceJinShuJuActivity.class);
                    // Only the form URL is passed here, while the introduce page receives the
                    // whole entity.
                    intent1.putExtra("url",loginInfo.getJinshujuUrl());
                    startActivity(intent1);
                }
                break;
            case R.id.LookVip:
                if(loginInfo == null){
                    openIntroduceAfterLoad();
                }else{
                    Intent intent1 = new Intent(this , SugarFreeIntroduceActivity.class);
                    intent1.putExtra("LoginNewEntity",loginInfo);
                    ActivityUtils.openPendingTransitionActivity(this,intent1);
                }
                break;
        }
    }
    /**
     * Repeats the landing request, with JinShuJuCallback handling the reply in place of the direct
     * form launch.
     */
    public void openJinShuJuAfterLoad(){
            loginApi.getNewHomePagerLogin(new JinShuJuCallback(this));
    }
    public void openIntroduceAfterLoad(){
            loginApi.getNewHomePagerLogin(new IntroduceCallback(this));
    }
}
