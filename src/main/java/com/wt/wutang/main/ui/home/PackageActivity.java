/*
 * Shows a web page in a pull-to-refresh WebView, with a popup menu that offers a scan entry and a
 * coupon exchange dialog. initView builds the views, popup and listeners, then loads the page.
 * loadPage chooses the cache mode from network state and adds location query parameters taken from
 * GlobalApplication. Coupon exchange runs exchangeCoupon, which opens the dialog; its confirm
 * listener leads to requestCoupon, which checks login before calling CouponService. Two back
 * presses within two seconds finish the activity.
 */
package com.wt.wutang.main.ui.home;

import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.wt.wutang.R;
import com.wt.wutang.main.app.GlobalApplication;
import com.wt.wutang.main.http.coupon.CouponService;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.utils.AppUtils;
import com.wt.wutang.main.widget.refresh.PullToRefreshLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PackageActivity extends BaseActivity {

    PullToRefreshLayout refreshLayout;
    PackageActivity activity;
    PopupWindow popupWindow;
    WebView webView;
    /**
     * Base page address; loadPage always appends "?" and the result of buildQueryParams.
     */
    String url = "http://shop.example/member240/package/index";

    private RelativeLayout sweepLayout;
    private TextView locationText;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; 0 means none yet.
     */
    private long lastBackTime = 0;
    private View contentView;
    private GlobalApplication app;

    /**
     * initViews must run first because it assigns activity, app, webView and the layouts that the
     * later steps use.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        initViews();
        initPopupWindow();
        bindClickListeners();
        loadPage();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_package;
    }

    /**
     * The popup wraps its content. A background drawable is set because PopupWindow needs one for
     * outside touches to dismiss it. Alpha 140 of 255 makes it about 55 percent opaque.
     */
    private void initPopupWindow() {
        contentView = getLayoutInflater().inflate(R.layout.popup_window_index, null);
        popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.getBackground().setAlpha(140);

        contentView.setOnClickListener(new PackageDismissClickListener(this));

        LinearLayout sweptLayout = (LinearLayout) contentView.findViewById(R.id.rl_swept);
        LinearLayout couponLayout = (LinearLayout) contentView.findViewById(R.id.rl_coupon);

        sweptLayout.setOnClickListener(new PackageScanClickListener(this));
        couponLayout.setOnClickListener(new PackageExchangeClickListener(this));
    }

    /**
     * The dialog is shown before its content is set. After show, window.setContentView replaces
     * the view given to setView, so the edit field and buttons are looked up through the window.
     * The confirm listener receives the EditText and the dialog so it can read the code and close
     * the dialog later.
     */
    public void exchangeCoupon() {
        final AlertDialog dlg = new AlertDialog.Builder(activity).create();
        final View dialog = View.inflate(activity, R.layout.dialog_exchange_sugar, null);
        dlg.setView(dialog);
        dlg.show();
        final Window window = dlg.getWindow();
        window.setContentView(R.layout.dialog_exchange_sugar);

        final EditText editText = (EditText) window.findViewById(R.id.et_sugarcode);

        View rlColas = window.findViewById(R.id.rl_close);
        rlColas.setOnClickListener(new PackageDialogDismissListener(this, dlg));

        View textView = window.findViewById(R.id.tv_exchange_sure);
        textView.setOnClickListener(new PackageExchangeConfirmListener(this, editText, dlg));
    }

    /**
     * When not logged in, the method shows a toast and sends no request. Otherwise it shows the
     * progress dialog first and passes dlg to both callbacks so they can act on the exchange
     * dialog when the request ends.
     */
    final void requestCoupon(String code, AlertDialog dlg) {
        if(!AppUtils.isLoginbyToken(activity)){
            showToast("请先登录");
        }else{
            showDialog();
            new CouponService(activity).getCoupon(code, new PackageExchangeSuccessCallback(this, dlg), new PackageExchangeFailCallback(this,dlg));
        }
    }

    private void bindClickListeners() {
        sweepLayout.setOnClickListener(new PackageMenuToggleClickListener(this));
        locationText.setOnClickListener(new PackageVideoClickListener(this));
    }

    private void initViews() {
        this.activity = this;
        app = (GlobalApplication) getApplication();

        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        refreshLayout.setOnRefreshListener(new PackageRefreshListener(this));

        // Must run before bindClickListeners and loadPage, which both rely on the fields set in
        // this method.
        initWebView();

        sweepLayout = (RelativeLayout) findViewById(R.id.rl_sweep);
        locationText = (TextView) findViewById(R.id.tv_currentlocation);
    }

    /**
     * JavaScript is enabled before any load, and PackageWebViewClient handles navigation inside
     * this WebView.
     */
    private void initWebView() {
        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setOnLongClickListener(new PackageLongClickListener(this));
        webView.setWebViewClient(new PackageWebViewClient(this));
    }

    /**
     * With a network connection the cache is bypassed; without one, cached content is used if
     * present. Example: lat 30.1, lng 120.2 and address "A B" give base +
     * "?lat=30.1&lng=120.2&address=A+B".
     */
    final void loadPage() {
        if(AppUtils.isNetworkAvailable(activity)){//true有网
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }else{
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webView.loadUrl(url + "?" + buildQueryParams());
    }

    /**
     * The method returns an empty string unless latitude, longitude and address are all non-null,
     * which leaves a trailing "?" on the URL. Only the address is URL-encoded, and URLEncoder
     * turns a space into "+". If the encoding is rejected, the exception is printed and the method
     * also returns "".
     */
    private String buildQueryParams() {
        if (app.latitude!=null&&app.longitude!=null&&app.address!=null) {
            String params = "lat=" + app.latitude + "&lng=" + app.longitude + "&address=";
            try {
                return params + URLEncoder.encode(app.address, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        // The page name passed here must match the one given to onPageEnd in onPause so the
        // analytics SDK pairs the start and end.
        MobclickAgent.onPageStart(getLocalClassName() + "首页中的训练营界面列表");  //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
        MobclickAgent.onPageEnd(getLocalClassName() + "首页中的训练营界面列表");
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

    /**
     * Example: a back press at t=0 shows the toast and records the time. Another press at t=1500
     * finishes the activity; a press at t=2500 instead shows the toast again and resets the time.
     * The method returns true so the default back handling does not run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - lastBackTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_LONG).show();
                lastBackTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
