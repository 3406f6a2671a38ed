/*
 * Shows the gym list as a web page in a WebView. The page URL carries a query string built from
 * the latitude, longitude and address held in MyApplication. A popup menu offers scanning and a
 * code-exchange dialog, and the entered code is sent through ExchangeApi. Listener and callback
 * objects are constructed with a reference to this activity. A second back press within two
 * seconds finishes the activity and posts ExitEvent on EventBus.
 */
package com.wt.wutang.main.ui.home.view;

import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.wt.wutang.R;
import com.wt.wutang.main.api.exchange.ExchangeApi;
import com.wt.wutang.main.app.MyApplication;
import com.wt.wutang.main.event.ExitEvent;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.util.NetworkUtils;
import com.wt.wutang.main.widget.refresh.PullToRefreshLayout;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Remarks:首页 gym的显示
 * 1.webview随地图定位的改变而改变
 * 2.扫一扫，优惠券兑换
 */

public class GymActivity extends BaseActivity {
    /**
     * Time of the last back press in milliseconds. Starting at 0 means the first press always
     * shows the hint instead of exiting.
     */
    private long lastBackPressTime = 0;//退出程序
    WebView webView;
    PullToRefreshLayout refreshLayout;
    private MyApplication app;
    PopupWindow popupWindow;
    private View popupView;

    /**
     * Set to this in initViews. showExchangeDialog, requestExchange and loadPage use it as their
     * Context, so they must not run before initViews.
     */
    GymActivity activity;

    /**
     * 场馆列表HTML5页面URL
     */
    public String gymListUrl = "http://www.app.example:8080/member/gym/index";
    /**
     * 扫一扫RelativeLayout
     */
    private RelativeLayout sweepLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gym);
        // Order matters here. initViews sets activity, webView and sweepLayout, which
        // initClickListeners and loadPage then dereference.
        initViews(); // 初始化控件
        initPopupWindow(); // 初始化popup菜单
        initClickListeners();//初始化各个view的点击事件
        loadPage();
    }

    private void initPopupWindow() {
        popupView = getLayoutInflater().inflate(R.layout.popup_window_index, null);
        popupWindow = new PopupWindow(
                popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        //点击其他区域取消此popupwindow
        popupWindow.setOutsideTouchable(true);
        // An empty BitmapDrawable gives the popup a background. PopupWindow relies on that
        // background to react to outside touches and to the back key.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupView.setOnClickListener(new PopupClickListener(this));
        LinearLayout ll_swept = (LinearLayout) popupView.findViewById(R.id.rl_swept);
        LinearLayout rl_coupon = (LinearLayout) popupView.findViewById(R.id.rl_coupon);
        ll_swept.setOnClickListener(new SweptClickListener(this));//扫一扫
        rl_coupon.setOnClickListener(new CouponClickListener(this));//优惠券兑换
    }

    /**
     * The dialog is shown first, then its window content is replaced with the same layout. The
     * close and confirm views are looked up in that replaced content. The EditText and the dialog
     * are handed to ExchangeSureListener so the entered code can be read and the dialog closed
     * later.
     */
    public void showExchangeDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        View s = View.inflate(activity, R.layout.dialog_exchange_sugar, null);
        dialog.setView(s);
        dialog.show();
        Window window = dialog.getWindow();
        // This runs after show() because showing an AlertDialog installs its own layout. Setting
        // the content afterwards replaces that layout, and the findViewById calls below search the
        // replacement.
        window.setContentView(R.layout.dialog_exchange_sugar);
        final EditText sugarcodeEditText = (EditText) window.findViewById(R.id.et_sugarcode);
        View rl_close = window.findViewById(R.id.rl_close);
        rl_close.setOnClickListener(new ExchangeCloseListener(this,dialog));
        View tv_exchange_sure = window.findViewById(R.id.tv_exchange_sure);
        tv_exchange_sure.setOnClickListener(new ExchangeSureListener(this,sugarcodeEditText,dialog));
        
    }


    /**
     * A logged-out user gets only a toast and no request is sent. Otherwise showLoading runs
     * before the request, and the success and failure callbacks both receive this activity and the
     * dialog.
     */
    final void requestExchange(String code,final AlertDialog dialog) {
        if (NetworkUtils.isLoggedIn(activity)) {//是否登录
            showLoading();
            ExchangeApi exchangeApi = new ExchangeApi(activity);
            exchangeApi.exchange(code, new ExchangeSuccessCallback(this,dialog),new ExchangeFailCallback(this,dialog));
            
        } else {
            showToast("请先登录");
        }
    }

    /**
     * 初始化点击事件
     */
    private void initClickListeners() {
        // tv_currentlocation must exist in activity_gym, or setOnClickListener throws on null.
        // sweepLayout comes from initViews, which runs first.
        findViewById(R.id.tv_currentlocation).setOnClickListener(new LocationClickListener(this));//点击定位图标
        sweepLayout.setOnClickListener(new SweepClickListener(this));
    }


    /**
     * 初始化各控件
     */
    private void initViews() {
        activity = this;
        app = (MyApplication) getApplication();
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        //下拉刷新
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        sweepLayout = (RelativeLayout) findViewById(R.id.rl_sweep);//扫一扫
        initWebView();
    }

    /**
     * 初始化webView
     */
    private void initWebView() {
        webView = (WebView) findViewById(R.id.webView);

        // JavaScript is enabled before loadPage issues the first load, so the first page can
        // already run scripts.
        webView.getSettings().setJavaScriptEnabled(true);//支持js
        webView.setWebViewClient(new GymWebViewClient(this));
    }


    /**
     * Reloads the gym list. Cache mode is chosen from the current connectivity on every call.
     * Online it uses LOAD_NO_CACHE to fetch a fresh copy, and offline it uses
     * LOAD_CACHE_ELSE_NETWORK so a cached copy can still show.
     */
    final void loadPage() {
        showLoading();
        // 设置是否启用缓存
        if (NetworkUtils.isNetworkAvailable(activity)) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);// 不启用网络缓存
        } else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // When buildQueryParams returns an empty string, the URL ends in a bare "?".
        webView.loadUrl(gymListUrl + "?" + buildQueryParams());
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The WebView is resumed and paused together with the activity. The MobclickAgent page
        // start and page end calls use the same label so each pair matches.
        webView.onResume();
        MobclickAgent.onPageStart(getLocalClassName() + "首页中的场馆列表");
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
        MobclickAgent.onPageEnd(getLocalClassName() + "首页中的场馆列表");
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
        boolean result;
        // Only the key-down of BACK is handled, and it is consumed by returning true, so the
        // default back behaviour never runs. Presses 1500 ms apart exit. Presses 2500 ms apart
        // show the hint again and reset the timer.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            long curTime = System.currentTimeMillis();
            if (curTime - lastBackPressTime > 2000L) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_LONG).show();
                lastBackPressTime = curTime;
            } else {
                finish();
                // finish() ends only this activity. ExitEvent then goes to every EventBus
                // subscriber of that type.
                EventBus.getDefault().post(new ExitEvent());
            }
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * 构建场馆查询参数
     *
     * @return
     */
    private String buildQueryParams() {
        String queryParam = "";
        // Returns "" unless latitude, longitude and address are all non-null. For example, lat
        // 30.5, lng 114.3 and address "A B" give lat=30.5&lng=114.3&address=A+B.
        if (app.latitude != null && app.longitude != null && app.address != null) {
            String param = "lat=" + app.latitude + "&lng=" + app.longitude + "&address=" + app.address;
            try {
                // Each value is passed through URLEncoder.encode. If encoding fails, the
                // result stays empty.
                queryParam = "lat=" + URLEncoder.encode(app.latitude, "UTF-8") + "&lng=" + URLEncoder.encode(app.longitude, "UTF-8")
                        + "&address=" + URLEncoder.encode(app.address, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return queryParam;
    }
}
