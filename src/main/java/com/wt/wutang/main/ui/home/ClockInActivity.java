/*
 * Home record screen. On setup it binds the header, tab and stats views, puts an image button on
 * the right of the title bar, queries the QingNiu weight state and requests the user profile.
 * initData then requests the diagnose schedule and the statistics, each through a callback object
 * that holds this activity. A String event on the bus reloads the round avatar from the given URL.
 * checkBluetooth either asks the system to turn Bluetooth on under request code 2 or, if it is
 * already on, opens QingNiuActivity.
 */
package com.wt.wutang.main.ui.home;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wt.wutang.R;
import com.wt.wutang.main.http.message.ProfileApi;
import com.wt.wutang.main.http.message.QingNiuClient;
import com.wt.wutang.main.http.diagnose.DiagnoseClient;
import com.wt.wutang.main.http.diagnose.StatisticsClient;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.utils.ImageLoader2;
import com.wt.wutang.qingniu.QingNiuActivity;

import org.greenrobot.eventbus.Subscribe;

/**
 * 记录
 */
public class ClockInActivity extends BaseActivity{
	ImageView overlayImage;
	LinearLayout showImageLayout;

	ScheduleTabAdapter pagerAdapter;
	TabLayout tabLayout;
	ViewPager viewPager;
	TextView insistDayText;
	TextView todayRecordText;
	TextView consumptionDayText;
	ImageView userImage;
	TextView userNameText;

	ProfileApi personService;
	QingNiuClient qiNiuWeightService;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_clockin;
	}

	@Override
	public void initView(Bundle savedInstanceState) {

		titleBar.setTitleContent("记录");
		overlayImage = (ImageView) findView(R.id.overlayImage);
		showImageLayout = (LinearLayout) findView(R.id.showImage);
		tabLayout = (TabLayout) findView(R.id.id_stickynavlayout_indicator);
		viewPager = (ViewPager) findView(R.id.id_stickynavlayout_viewpager);
		insistDayText = (TextView) findView(R.id.insistDay);
		todayRecordText = (TextView) findView(R.id.TodayRecord);
		consumptionDayText = (TextView) findView(R.id.consumptionDay);
		userImage = (ImageView) findView(R.id.User_image);
		userNameText = (TextView) findView(R.id.User_name);

		// personService has to exist before loadPersonInfo runs at the end of this method.
		personService = new ProfileApi(context);
		titleBar.setLeftVisibility(false);
		titleBar.setRight_image(R.drawable.shouye_ticheng);
		titleBar.setRightOnClickListener(new ClockInClickListener(this));
		qiNiuWeightService = new QingNiuClient(this);
		// The weight client is built with this activity rather than the context field.
		qiNiuWeightService.getQiNiuWeightState();
		loadPersonInfo();
	}

	@Subscribe
	public void onEventMainThread(String url){
		ImageLoader2.getDefault().loadImageCircle(this, userImage, url,
				R.drawable.defaul_home_image);
	}
	
	private void loadPersonInfo() {
		personService.getNewPerson(new ClockInPersonCallback(this));

	}

	/**
	 * A null adapter means the device has no Bluetooth. A disabled adapter triggers the system
	 * enable prompt, whose answer comes back in onActivityResult under code 2. Only an already
	 * enabled adapter goes straight to QingNiuActivity.
	 */
	final void checkBluetooth(){
		BluetoothAdapter mBluetoothAdapter=BluetoothAdapter.getDefaultAdapter();

		if(mBluetoothAdapter==null){
			Toast.makeText(this,"本机没有找到蓝牙硬件或驱动！",Toast.LENGTH_SHORT).show();
		}else{
//获得BluetoothAdapter后，判断蓝牙是否开启：
			if(!mBluetoothAdapter.isEnabled()){

				Intent intent = new Intent(
						BluetoothAdapter.ACTION_REQUEST_ENABLE);
				startActivityForResult(intent, 2);
			}else{
				startActivity(new Intent(context,QingNiuActivity.class));
			}

		}
	}
	//获取开启蓝牙的应答结果
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Code 2 matches the enable request sent by checkBluetooth, and either answer only shows a
		// toast.
		if(requestCode==2){
			if (resultCode == RESULT_OK) {
				Toast.makeText(this,"蓝牙已经开启",Toast.LENGTH_SHORT).show();
			} else if (resultCode == RESULT_CANCELED) {
				Toast.makeText(this,"不允许蓝牙开启",Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void initData() {
		// Both clients are local to this call, so only the callbacks, which hold this activity,
		// carry the results back.
		DiagnoseClient diagnoseService = new DiagnoseClient(context);
		diagnoseService.getNewDiagnose(new ClockInScheduleCallback(this));
		StatisticsClient statisticsClient = new StatisticsClient(context);
		statisticsClient.getNewData(new ClockInStatisticsCallback(this));
	}

	
}
