/*
 * Home screen that lists nearby gyms in a WebView. The page URL carries the latitude, longitude
 * and URL-encoded address held by the application object, and the cache mode follows network
 * availability. A pop-up menu opened from the sweep area offers scanning and coupon exchange. The
 * exchange path runs from exchangeCoupon, which builds the code dialog, to requestCoupon, which
 * checks the login token and sends the code to CouponService with callbacks that receive the
 * dialog. Back must be pressed twice within two seconds to finish.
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

/**
 * 首页 - 场馆列表
 */
public class GymActivity extends BaseActivity {

	private RelativeLayout sweepLayout;
	PopupWindow popupWindow;
	private View popupView;
	private long lastBackPressTime = 0;
	public String indexUrl = "http://app.example/member240/gym/index";
	PullToRefreshLayout refreshLayout;
	WebView webView;


	/*位置*/
	private  GlobalApplication app;
	GymActivity activity;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_gym;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		// initViews runs first because it sets activity, app, sweepLayout and webView, which
		// initListeners and loadGymPage read.
		initViews();
		//弹窗菜单
		initPopup();

		// 绑定各种事件，回调
		initListeners();

		loadGymPage();
	}

	private void initPopup() {
		//弹窗
		popupView = getLayoutInflater().inflate(R.layout.popup_window_index, null);
		popupWindow = new PopupWindow(popupView,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		popupWindow.setOutsideTouchable(true);
		// Giving the popup a background, together with setOutsideTouchable, lets a touch outside
		// the popup dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		popupView.setOnClickListener(new PopupDismissListener(this));

		LinearLayout sweptLayout = (LinearLayout) popupView.findViewById(R.id.rl_swept);
		LinearLayout couponLayout = (LinearLayout) popupView.findViewById(R.id.rl_coupon);


		// 设置弹窗菜单绑定事件
		sweptLayout.setOnClickListener(new ScanClickListener(this));
		couponLayout.setOnClickListener(new ExchangeClickListener(this));
	}

	/**
	 * 提取卡券
	 */
	public void exchangeCoupon() {
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
		AlertDialog dialog = builder.create();
		View view = View.inflate(activity, R.layout.dialog_exchange_sugar, null);
		dialog.setView(view);
		// show() comes before getWindow so the window exists. setContentView then replaces the
		// view passed to setView, which is why the views below are looked up on the window.
		dialog.show();

		Window dialogWindow = dialog.getWindow();
		dialogWindow.setContentView(R.layout.dialog_exchange_sugar);

		EditText cardText = (EditText) dialogWindow.findViewById(R.id.et_sugarcode);

		dialogWindow.findViewById(R.id.rl_close).setOnClickListener(new DialogDismissListener(this, dialog));

		dialogWindow.findViewById(R.id.tv_exchange_sure).setOnClickListener(new ExchangeSubmitListener(this,cardText,dialog));
	}

	final void requestCoupon(String card,AlertDialog dialog) {
		// Without a login token only a toast is shown and no request is sent. Otherwise the
		// progress dialog appears before the request, and the exchange dialog is handed to both
		// callbacks.
		if (!AppUtils.isLoginbyToken(activity)) {
			showToast("请先登录");
		} else{
			showDialog();
			CouponService couponService = new CouponService(activity);
			couponService.getCoupon(card, new ExchangeSuccessCallback(this,dialog), new ExchangeFailCallback(this,dialog));
		}
	}

	// 绑定各种事件，回调
	private void initListeners() {
		findViewById(R.id.tv_currentlocation).setOnClickListener(new CityToastListener(this));
		//显示弹窗
		sweepLayout.setOnClickListener(new PopupToggleListener(this));
	}
	private void initViews() {
		// activity is the context used by the dialog, coupon and network calls elsewhere in this
		// class.
		activity=GymActivity.this;
		app=(GlobalApplication) GymActivity.this.getApplication();
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		refreshLayout.setOnRefreshListener(new PullRefreshListener(this));
		sweepLayout= (RelativeLayout) findViewById(R.id.rl_sweep);
		initWebView();
	}

	private void initWebView() {
		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);

		webView.setWebViewClient(new GymWebViewClient(this));
	}

	/**
	 * 根据位置，显示附近的场馆信息
	 */
	final void loadGymPage() {
		//判断手机是否联网的方法
		if (AppUtils.isNetworkAvailable(activity))
			webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		else
			webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		// Online, the page is always fetched fresh; offline, cached copies are used when present.
		// Without a full location the query is empty and the URL ends in a bare question mark.
		webView.loadUrl(indexUrl + "?" + buildLocationParams());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The WebView is resumed and paused along with the activity, and the Umeng page name here
		// matches the one passed to onPageEnd in onPause.
		webView.onResume();

		/**
		 * 友盟统计
		 */
		MobclickAgent.onPageStart(getLocalClassName() + "首页中的场馆列表");	//手动统计页面
		MobclickAgent.onResume(this);			//统计时长

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		webView.onPause();

		/**
		 * 友盟统计
		 */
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
	public boolean onKeyDown(int key, KeyEvent event) {
		if (key == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// lastBackPressTime starts at 0, so the first press always shows the hint. A second
			// press 1500 ms later finishes the activity, while one 2500 ms later shows the hint
			// again and restarts the two second window. Returning true consumes the back key
			// either way.
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_LONG).show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
				this.finish();
			}
			return true;
		}
		return super.onKeyDown(key, event);
	}

	private String buildLocationParams() {


		String params = "";
		// All three location values must be present, or no parameters are sent. Only the address
		// is URL-encoded, and lat and lng are appended as they print.
		if (app.latitude != null && app.longitude != null && app.address != null) {
			params += "lat=" + app.latitude;
			params += "&lng=" + app.longitude;
			try {
				params += "&address=" + URLEncoder.encode(app.address, "UTF-8");
				// Gives a string like "lat=30.5&lng=114.3&address=…". If encoding fails, the code
				// falls through and returns "".
				return params;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return "";
	}
}
