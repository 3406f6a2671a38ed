/*
 * Shows a package list page in a WebView inside a pull-to-refresh layout, together with a popup
 * menu and a dialog for redeeming a sugar code. onCreate builds the views, the popup and the click
 * listeners, then loads the page. Each listener and callback object is built with this activity.
 * loadPage picks a WebView cache mode from the network state and appends a location query built
 * from the application object. The back key finishes the activity only on a second press within
 * two seconds.
 */
package com.wt.wutang.main.ui.home.view;

import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.wt.wutang.main.api.exchange.ExchangeApi;
import com.wt.wutang.main.app.MyApplication;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.util.NetworkUtils;
import com.wt.wutang.main.widget.refresh.PullToRefreshLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PackageActivity extends BaseActivity {

    /**
     * Set to this in initViews and used as the Context for dialogs and API calls, so it stays null
     * until initViews has run.
     */
    PackageActivity activity;

    WebView webView;

    PullToRefreshLayout refreshLayout;

    private RelativeLayout sweepLayout;
    private TextView locationText;

    /**
     * Milliseconds of the last back press. Starting at 0 makes the first press always fall outside
     * the two-second window.
     */
    private long lastBackPressTime = 0;

    private MyApplication app;

    PopupWindow popupWindow;
    private View popupView;
    /**
     * Base address only; loadPage appends "?" and the query from buildPageUrl.
     */
    String packageUrl = "http://www.app-host.example:8080/member/package/index";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_package);
        // initViews must run first: bindClickListeners needs sweepLayout and locationText, and
        // loadPage needs activity, app and webView, all of which it assigns.
        initViews();
        initPopupWindow();
        bindClickListeners();
        loadPage();
    }

    private void initPopupWindow() {
        // Inflated with a null parent, so the root's layout params are dropped and the popup size
        // comes from the wrap-content values below.
        popupView = this.getLayoutInflater().inflate(R.layout.popup_window_index, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow外部区域是否可触摸
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // An alpha of 140 out of 255 leaves the popup background about 55% opaque.
        popupWindow.getBackground().setAlpha(140);

        popupView.setOnClickListener(new PopupClickListener(this));

        LinearLayout mRLSwept = (LinearLayout) popupView.findViewById(R.id.rl_swept);
        LinearLayout mRLCoupon = (LinearLayout) popupView.findViewById(R.id.rl_coupon);

        mRLSwept.setOnClickListener(new SweptClickListener(this));
        mRLCoupon.setOnClickListener(new CouponClickListener(this));

    }

    public void showExchangeDialog() {
        AlertDialog dlg = new AlertDialog.Builder(activity).create();
        View v = View.inflate(activity, R.layout.dialog_exchange_sugar, null);
        dlg.setView(v);
        // The dialog window exists only after show(), so the content is set on the window
        // afterwards and the views below are looked up in that window, not in v.
        dlg.show();
        Window window = dlg.getWindow();
        // 设置窗口的内容页面
        window.setContentView(R.layout.dialog_exchange_sugar);
        final EditText et_sugarcode = (EditText) window.findViewById(R.id.et_sugarcode);
        View rl_close = window.findViewById(R.id.rl_close);
        rl_close.setOnClickListener(new CloseDialogListener(this, dlg));
        View tv_exchange_sure = window.findViewById(R.id.tv_exchange_sure);
        tv_exchange_sure.setOnClickListener(new ExchangeSureListener(this, et_sugarcode, dlg));

    }

    /**
     * Needs a logged-in user; otherwise it shows a toast and returns without a request. On the
     * request path the loading indicator is shown first, and both callbacks receive the dialog.
     */
    final void redeemSugarCode(String sugarCode, AlertDialog dlg) {
        if (!NetworkUtils.isLoggedIn(activity)) {
            showToast("请先登录");
            return;
        }
        this.showLoading();
        ExchangeApi exchangeApi = new ExchangeApi(activity);
        exchangeApi.exchange(sugarCode, new ExchangeSuccessCallback(this, dlg), new ExchangeFailCallback(this, dlg));
    }

    private void bindClickListeners() {
        sweepLayout.setOnClickListener(new SweepClickListener(this));
        locationText.setOnClickListener(new LocationClickListener(this));
    }

    private void initViews() {
        activity = this;
        app = (MyApplication) getApplication();
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));

        initWebView();

        sweepLayout = (RelativeLayout) findViewById(R.id.rl_sweep);
        locationText = (TextView) findViewById(R.id.tv_currentlocation);
    }


    private void initWebView() {
        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setOnLongClickListener(new PageLongClickListener(this));
        webView.setWebViewClient(new PageWebClient(this));
    }

    final void loadPage() {
        this.showLoading();
        // With a network the page is always fetched fresh; without one, LOAD_CACHE_ELSE_NETWORK
        // lets a cached copy be shown offline.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // 有网，不使用缓存
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            // 没网，则从本地获取，即离线加载
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        // If any location value is missing, buildPageUrl returns "" and the address ends in a bare
        // "?".
        String loadUrl = packageUrl + "?" + buildPageUrl();
        webView.loadUrl(loadUrl);

    }

    /**
     * Builds "lat=…&lng=…&address=…" from the application's location. Only the address is
     * URL-encoded; latitude and longitude are appended as their string form. Example: lat 30.5,
     * lng 114.3, address "A B" gives "lat=30.5&lng=114.3&address=A+B", because URLEncoder turns a
     * space into "+".
     */
    private String buildPageUrl() {
        if (app.latitude == null || app.longitude == null || app.address == null) {
            return "";
        }

        StringBuffer buffer = new StringBuffer();

        buffer.append("lat");
        buffer.append("=");
        buffer.append(app.latitude);

        buffer.append("&");

        buffer.append("lng");
        buffer.append("=");
        buffer.append(app.longitude);

        buffer.append("&");

        buffer.append("address");
        buffer.append("=");

        String address = buffer.toString();

        try {
            return address + URLEncoder.encode(app.address, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only when the UTF-8 encoding throws, and then the whole query is dropped.
        return "";
    }


    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        // onPause reports the same page name, so the start and end events pair up.
        MobclickAgent.onPageStart(this.getLocalClassName() + "首页中的训练营界面列表");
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
        MobclickAgent.onPageEnd(this.getLocalClassName() + "首页中的训练营界面列表");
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN of the back key is handled, and it is consumed by returning true.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {// 两次点击退出程序,判断两次点击的时间间隔，
            // Strictly more than 2000 ms. Example: a first press at t shows the toast. A press at
            // t+1500 finishes. A press at t+2500 shows the toast again and restarts the window.
            if ((System.currentTimeMillis() - lastBackPressTime) > 2 * 1000L) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_LONG).show();
                lastBackPressTime = System.currentTimeMillis();
                return true;
            } else {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
