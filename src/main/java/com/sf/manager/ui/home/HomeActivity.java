/*
 * Home screen with six entry tiles, each of which starts another activity when clicked. The scan
 * tile first checks login and sends guests to LoginActivity, while the explore and private-lesson
 * tiles open the same MySportActivity with a different "activity" extra. Pressing back twice
 * within 2000 ms finishes the screen and ends the process, and a single press only shows a toast.
 */
package com.sf.manager.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sf.manager.base.BaseActivity;
import com.sf.manager.ui.LoginActivity;
import com.sf.manager.ui.PromotionalActivity;
import com.sf.manager.ui.order.MipcaActivityCapture;
import com.sf.manager.util.LoginUtil;
import com.wt.wutang.R;

public class HomeActivity extends BaseActivity implements View.OnClickListener {
	private HomeActivity activity;

	/**
	 * 豹场
	 */
	private ImageView leopardView;
	/**
	 * 搜索功能
	 */
	private RelativeLayout searchLayout;
	/**
	 * 扫一扫优惠券
	 */
	private RelativeLayout sweepLayout;
	/**
	 * 探索课程
	 */
	private ImageView exploreView;
	/**
	 * 约私教课程
	 */
	private ImageView privateLessonView;
	/**
	 * 糖果地图
	 */
	private ImageView sugarMapView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_home);
		activity = this;
		initViews();
	}

	/**
	 * 初始化控件。
	 */
	private void initViews() {
		leopardView = (ImageView) findViewById(R.id.iv_leopard);
		exploreView = (ImageView) findViewById(R.id.iv_expore);
		privateLessonView = (ImageView) findViewById(R.id.iv_private_lesson);
		sugarMapView = (ImageView) findViewById(R.id.iv_sugar_map);
		sweepLayout = (RelativeLayout) findViewById(R.id.rl_sweep);
		searchLayout = (RelativeLayout) findViewById(R.id.rl_search);

		// Each URI names a drawable by a literal numeric resource id instead of an R.drawable
		// constant, and ImageLoader loads it into the matching tile.
		ImageLoader.getInstance().displayImage("drawable://2130837549", leopardView);
		ImageLoader.getInstance().displayImage("drawable://2130837535", exploreView);
		ImageLoader.getInstance().displayImage("drawable://2130837609", sugarMapView);
		ImageLoader.getInstance().displayImage("drawable://2130837585", privateLessonView);
		
		// Using one shared listener means every tile's behaviour is decided in the onClick switch.
		leopardView.setOnClickListener(activity);
		exploreView.setOnClickListener(activity);
		privateLessonView.setOnClickListener(activity);
		sugarMapView.setOnClickListener(activity);
		sweepLayout.setOnClickListener(activity);
		searchLayout.setOnClickListener(activity);
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.rl_search:// 搜索
			startActivity(new Intent(activity, SearchGymsActivity.class));
			break;
		case R.id.rl_sweep:// 扫一扫优惠券

			// Scanning requires a login; guests are sent to LoginActivity and the scanner is not
			// opened.
			if(!LoginUtil.isLogin(activity)){
				startActivity(new Intent(activity, LoginActivity.class));
			}else{
				showToast("扫一扫");
				startActivity(new Intent(activity, MipcaActivityCapture.class));
			}

			break;
		case R.id.iv_leopard:// 豹场
			startActivity(new Intent(this, PromotionalActivity.class));
			break;
		case R.id.iv_expore:// 探索课程
			// 不用登录直接进入
			Intent intent = new Intent(activity, MySportActivity.class);
			// The value "explore" here and "coach" for the private-lesson tile is the only thing
			// that tells MySportActivity which mode to open in.
			intent.putExtra("activity", "explore");
			startActivity(intent);
			break;
		case R.id.iv_private_lesson:// 约私教课程
			Intent intent2 = new Intent(activity, MySportActivity.class);
			intent2.putExtra("activity", "coach");
			startActivity(intent2);
			break;
		case R.id.iv_sugar_map:// 糖果地图
			startActivity(new Intent(activity, SugarOnMapActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * 上次按返回键的时间
	 */
	private long lastBackPressTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the system does not close the activity itself.
		boolean bl = true;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// lastBackPressTime starts at 0, so the first press always shows the toast. If the
			// first press is at time t, a press at t+1500 exits, while a press at t+2500 shows the
			// toast again and resets the time.
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				Toast.makeText(HomeActivity.this, "再按一次退出程序", Toast.LENGTH_LONG).show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
				finish();
				// After finish, System.exit(0) ends the whole process rather than just this
				// activity.
				System.exit(0);
			}
		} else
			bl = super.onKeyDown(keyCode, event);
		return bl;
	}

}
