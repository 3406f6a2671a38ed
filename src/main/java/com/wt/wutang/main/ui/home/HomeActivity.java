/*
 * Runs the check-in home screen: three day tabs above a stack of collapsible cards (meals,
 * training, sleep) that the layout declares as fragments. initView finds the views, wires the
 * listeners, shows the saved avatar and then asks DiagnoseClient and StatisticsClient for data,
 * handing each callback this activity. selectDay copies one entry of list1 into entity and
 * highlights its tab. showDayData then gives each card its part of that day, collapses them all
 * and reopens the ones whose enableSign is 1. EventBus subscribers reload everything on a
 * ScheduleEntity event and swap the avatar on a PersonEntity event, and checkBluetooth leads to
 * QingNiuActivity once Bluetooth is on.
 */
package com.wt.wutang.main.ui.home;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wt.wutang.R;
import com.wt.wutang.main.entity.PersonEntity;
import com.wt.wutang.main.entity.ScheduleEntity;
import com.wt.wutang.main.http.diagnose.DiagnoseClient;
import com.wt.wutang.main.http.diagnose.StatisticsClient;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.utils.ImageLoader2;
import com.wt.wutang.qingniu.QingNiuActivity;
import com.wt.wutang.qingniu.storage.PersonPrefs;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class HomeActivity extends BaseActivity {

    /**
     * The card fragments are looked up by id in findViews and stay null until initView has run it,
     * so any method that touches a card relies on initView having finished first.
     */
    private HomeFragmentMorning fragmentMorning;
    private HomeFragmentUpMorning fragmentUpMorning;
    private HomeFragmentNoon fragmentNoon;
    private HomeFragmentUpNoon fragmentUpNoon;
    private HomeFragmentEvening fragmentEvening;
    private HomeFragmentOffTrain fragmentOffTrain;
    /**
     * fragmentOnTrain and fragmentOffTrain both receive entity.train. Only fragmentOnTrain is
     * opened by openEnabledFragments, and closeFragmentsExcept never closes it.
     */
    private HomeFragmentOnTrain fragmentOnTrain;
    private HomeFragmentSleep fragmentSleep;
    LinearLayout llShowHealthCard;
    private TextView text1, text2, text3;
    private ImageView img1, img2, img3, avatar;
    /**
     * The day now on screen. selectDay sets it from list1, and showDayData and
     * openEnabledFragments read it. It is public and not final, so code outside this class can
     * also replace it.
     */
    public ScheduleEntity entity;


    /**
     * Any posted ScheduleEntity starts a full reload; the event's own fields are not read.
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void Refresh(ScheduleEntity entity) {
        loadData();
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        titleBar.setLeftVisibility(false);
        titleBar.setTitleContent("打卡");
        titleBar.setRight_image(R.drawable.home_scale);
        titleBar.setRightOnClickListener(new HomeReloadClickListener(this));
        // findViews must come before bindClickListeners, because the listeners are attached to the
        // fragments and tabs it looks up.
        findViews();
        bindClickListeners();

        // The avatar saved in PersonPrefs is shown at once, before any network reply;
        // onEventMainThread replaces it when a PersonEntity is posted.
        loadAvatar(PersonPrefs.getAvator(context));
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    private void loadAvatar(String url) {
        ImageLoader2.getDefault().loadImage(HomeActivity.this, avatar, url);
    }

    @Subscribe
    public void onEventMainThread(PersonEntity entity) {
        // Puts the new avatar URL into the same ImageView that initView filled from the
        // preferences.
        loadAvatar(entity.getAvatar());
    }

    private void loadData() {
        // Both requests start together, and each callback object is built with this activity so
        // the results come back here. StatisticsClient also takes a second callback,
        // IgnoreFailureCallback.
        new DiagnoseClient(context).getDiagnose(new ScheduleResultCallback(this));
        new StatisticsClient(context).getData(new StatisticsResultCallback(this), new IgnoreFailureCallback(this));
    }

    /**
     * Summary text views found in findViews; this class never writes to them itself.
     */
    TextView tvDay, tvCount, tvKcal;

    /**
     * index is the tab position (0, 1 or 2) and is passed to every card's setData along with the
     * plan id and day. With a null entity only a toast appears and the cards keep their previous
     * content; an index outside 0 to 2 with a null entity shows nothing.
     */
    final void showDayData(int index) {
        showDataChange();
        if (null == entity) {
            if (index == 0)
                showToast("今天没有任务");
            else if (index == 1)
                showToast("明天没有任务");
            else if (index == 2)
                showToast("后天没有任务");
        } else {
            // Each card gets its own part of the day. Every setData ignores a null part, so a
            // missing part leaves that card showing the previous day.
            fragmentMorning.setData(entity.morningDiet, entity.memberSchemeId, entity.day, index);
            fragmentUpMorning.setData(entity.morningUpDiet, entity.memberSchemeId, entity.day, index);
            fragmentNoon.setData(entity.noonDiet, entity.memberSchemeId, entity.day, index);
            fragmentUpNoon.setData(entity.noonUpDiet, entity.memberSchemeId, entity.day, index);
            fragmentEvening.setData(entity.eveningDiet, entity.memberSchemeId, entity.day, index);
            fragmentOffTrain.setData(entity.train, entity.memberSchemeId, entity.day, index);
            fragmentOnTrain.setData(entity.train, entity.memberSchemeId, entity.day, index);
            fragmentSleep.setData(entity.sleep, entity.memberSchemeId, entity.day, index);

            // -1 collapses every card except fragmentOnTrain, which is collapsed separately, so an
            // expanded card from the previous day never stays open.
            closeFragmentsExcept(-1);
            fragmentOnTrain.Close();
            // Reopening after the full collapse means the set of expanded cards depends only on
            // the new day's enableSign flags.
            openEnabledFragments();
        }
    }

    /**
     * Opens each card whose part has enableSign exactly 1. Every part of entity is read without a
     * null check, so entity and all seven parts must be non-null here. fragmentOffTrain is never
     * opened by this method.
     */
    private void openEnabledFragments() {
        if (entity.morningDiet.getEnableSign() == 1)
            fragmentMorning.open();
        if (entity.morningUpDiet.getEnableSign() == 1)
            fragmentUpMorning.open();
        if (entity.noonDiet.getEnableSign() == 1)
            fragmentNoon.open();
        if (entity.noonUpDiet.getEnableSign() == 1)
            fragmentUpNoon.open();
        if (entity.eveningDiet.getEnableSign() == 1)
            fragmentEvening.open();
        if (entity.train.getEnableSign() == 1)
            fragmentOnTrain.open();
        if (entity.sleep.getEnableSign() == 1)
            fragmentSleep.open();


    }

    /**
     * text1 to text3 are the day tabs whose colours and markers selectDay switches; each listener
     * object is built with this activity.
     */
    private void bindClickListeners() {
        fragmentMorning.setMyClick(new HomeMorningClickListener(this));
        fragmentUpMorning.setMyClick(new HomeUpMorningClickListener(this));
        fragmentNoon.setMyClick(new HomeNoonClickListener(this));
        fragmentUpNoon.setMyClick(new HomeUpNoonClickListener(this));
        fragmentEvening.setMyClick(new HomeEveningClickListener(this));
        fragmentOnTrain.setMyClick(new HomeTrainClickListener(this));
        fragmentOffTrain.setMyClick(new HomeOffTrainClickListener(this));
        fragmentSleep.setMyClick(new HomeSleepClickListener(this));
        text1.setOnClickListener(new HomeFirstTabClickListener(this));
        text2.setOnClickListener(new HomeSecondTabClickListener(this));
        text3.setOnClickListener(new HomeThirdTabClickListener(this));
    }

    /**
     * Collapses every card except the one that index names: 1 keeps fragmentMorning open, 2
     * fragmentUpMorning, 3 fragmentNoon, 4 fragmentUpNoon, 5 fragmentEvening, 7 fragmentOffTrain
     * and 8 fragmentSleep. Any value not listed does nothing. Close does nothing on a card that is
     * already collapsed, so repeating a call changes nothing.
     */
    final void closeFragmentsExcept(int index) {
        switch (index) {
            case -1:
                fragmentMorning.Close();
                fragmentUpMorning.Close();
                fragmentNoon.Close();
                fragmentUpNoon.Close();
                fragmentEvening.Close();
                fragmentOffTrain.Close();
                fragmentSleep.Close();
                break;
            case 1:
                fragmentUpMorning.Close();
                fragmentNoon.Close();
                fragmentUpNoon.Close();
                fragmentEvening.Close();
                fragmentOffTrain.Close();
                fragmentSleep.Close();
                break;
            case 2:
                fragmentMorning.Close();
                fragmentNoon.Close();
                fragmentUpNoon.Close();
                fragmentEvening.Close();
                fragmentOffTrain.Close();
                fragmentSleep.Close();
                break;
            case 3:
                fragmentMorning.Close();
                fragmentUpMorning.Close();
                fragmentUpNoon.Close();
                fragmentEvening.Close();
                fragmentOffTrain.Close();
                fragmentSleep.Close();
                break;
            case 4:
                fragmentMorning.Close();
                fragmentUpMorning.Close();
                fragmentNoon.Close();
                fragmentEvening.Close();
                fragmentOffTrain.Close();
                fragmentSleep.Close();
                break;
            case 5:
                fragmentMorning.Close();
                fragmentUpMorning.Close();
                fragmentNoon.Close();
                fragmentUpNoon.Close();
                fragmentOffTrain.Close();
                fragmentSleep.Close();

                break;
            // Case 6 closes the same seven cards as case -1.
            case 6:
                fragmentMorning.Close();
                fragmentUpMorning.Close();
                fragmentNoon.Close();
                fragmentUpNoon.Close();
                fragmentEvening.Close();
                fragmentOffTrain.Close();
                fragmentSleep.Close();
                break;
            case 7:
                fragmentMorning.Close();
                fragmentUpMorning.Close();
                fragmentNoon.Close();
                fragmentUpNoon.Close();
                fragmentEvening.Close();
                fragmentSleep.Close();
                break;
            case 8:
                fragmentMorning.Close();
                fragmentUpMorning.Close();
                fragmentNoon.Close();
                fragmentUpNoon.Close();
                fragmentEvening.Close();
                fragmentOffTrain.Close();
                break;
        }
    }

    /**
     * The days that selectDay picks from, by position 0 to 2. While it is null, selectDay does
     * nothing at all, not even move the tab highlight.
     */
    List<ScheduleEntity> list1;

    /**
     * Turns the chosen tab's text black and shows its marker, greys the other two, then shows that
     * day. Case 0 calls list1.get(0) with no size check, so the list must hold at least one entry.
     * For 1 and 2, a list too short still moves the highlight but leaves entity and the cards on
     * the previous day. For example, size 2 with index 2 changes only the colours. Indexes outside
     * 0 to 2 change nothing.
     */
    final void selectDay(int index) {
        if (list1 != null)
            switch (index) {
                case 0:
                    text1.setTextColor(Color.BLACK);
                    text2.setTextColor(Color.GRAY);
                    text3.setTextColor(Color.GRAY);
                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.INVISIBLE);
                    img3.setVisibility(View.INVISIBLE);
                    entity = list1.get(0);
                    showDayData(0);
                    break;
                case 1:
                    text1.setTextColor(Color.GRAY);
                    text2.setTextColor(Color.BLACK);
                    text3.setTextColor(Color.GRAY);
                    img1.setVisibility(View.INVISIBLE);
                    img2.setVisibility(View.VISIBLE);
                    img3.setVisibility(View.INVISIBLE);
                    if (list1.size() > 1) {
                        entity = list1.get(1);
                        showDayData(1);
                    }
                    break;
                case 2:
                    text1.setTextColor(Color.GRAY);
                    text2.setTextColor(Color.GRAY);
                    text3.setTextColor(Color.BLACK);
                    img1.setVisibility(View.INVISIBLE);
                    img2.setVisibility(View.INVISIBLE);
                    img3.setVisibility(View.VISIBLE);
                    if (list1.size() > 2) {
                        entity = list1.get(2);
                        showDayData(2);
                    }
                    break;
            }

    }

    /**
     * Each cast must match the fragment class the layout declares for that id, or a
     * ClassCastException is thrown here.
     */
    private void findViews() {
        fragmentMorning = (HomeFragmentMorning) getSupportFragmentManager().findFragmentById(R.id.fragment_1);
        fragmentUpMorning = (HomeFragmentUpMorning) getSupportFragmentManager().findFragmentById(R.id.fragment_2);
        fragmentNoon = (HomeFragmentNoon) getSupportFragmentManager().findFragmentById(R.id.fragment_3);
        fragmentUpNoon = (HomeFragmentUpNoon) getSupportFragmentManager().findFragmentById(R.id.fragment_4);
        fragmentEvening = (HomeFragmentEvening) getSupportFragmentManager().findFragmentById(R.id.fragment_5);
        fragmentOffTrain = (HomeFragmentOffTrain) getSupportFragmentManager().findFragmentById(R.id.fragment_6);
        fragmentOnTrain = (HomeFragmentOnTrain) getSupportFragmentManager().findFragmentById(R.id.fragment_6_1);
        fragmentSleep = (HomeFragmentSleep) getSupportFragmentManager().findFragmentById(R.id.fragment_7);
        llShowHealthCard = (LinearLayout) findViewById(R.id.showHealthCard);
        text1 = (TextView) findViewById(R.id.text_1);
        text2 = (TextView) findViewById(R.id.text_2);
        text3 = (TextView) findViewById(R.id.text_3);
        img1 = (ImageView) findViewById(R.id.img_1);
        img2 = (ImageView) findViewById(R.id.img_2);
        img3 = (ImageView) findViewById(R.id.img_3);
        avatar = (ImageView) findViewById(R.id.riv_person_avatar);
        tvDay = (TextView) findViewById(R.id.tv_day);
        tvCount = (TextView) findViewById(R.id.tv_count);
        tvKcal = (TextView) findViewById(R.id.tv_kcal);
    }

    /**
     * With no adapter, only a toast appears. With the adapter off, the system is asked to enable
     * it under request code 2, which onActivityResult checks for. With it on, QingNiuActivity
     * opens directly.
     */
    final void checkBluetooth() {
        // 检查蓝牙
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) { // 无蓝牙
            Toast.makeText(HomeActivity.this, "本机没有找到蓝牙硬件或驱动！", Toast.LENGTH_SHORT).show();
        } else { // 有蓝牙
            if (!bluetoothAdapter.isEnabled()) { // 是否开启
                // 打开蓝牙
                startActivityForResult(new Intent(
                        BluetoothAdapter.ACTION_REQUEST_ENABLE), 2);
            } else {
                startActivity(new Intent(context, QingNiuActivity.class));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only reports how the Bluetooth request ended. Even on RESULT_OK it does not start
        // QingNiuActivity, so checkBluetooth has to run again to get there. Other request codes
        // are ignored.
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                Toast.makeText(HomeActivity.this, "蓝牙已经开启", Toast.LENGTH_SHORT).show();
            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(HomeActivity.this, "不允许蓝牙开启", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
