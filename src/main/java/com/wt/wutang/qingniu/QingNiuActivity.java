/*
 * Runs a body-composition measurement on a Bluetooth scale through the QN BLE API and shows and
 * uploads the result. initView binds the views and loads the user profile from PersonPrefs. It
 * checks Bluetooth only when that profile is complete, builds the scan dialog and report list, and
 * loads the stored weight-range JSON. onResume starts a polling thread that runs while the
 * volatile polling flag stays true, and onPause clears the flag, stops scanning and disconnects.
 * loadUserInfo stores birthday, gender and height, which buildUser and handleMeasureResult later
 * read. connectToDevice pairs those values with the stored MAC, and handleMeasureResult posts the
 * indexed readings to the server.
 */
package com.wt.wutang.qingniu;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.util.Log;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.torvavio.ble.QNApiManager;
import com.torvavio.ble.QNBleApi;
import com.torvavio.ble.QNData;
import com.torvavio.ble.QNItemData;
import com.torvavio.ble.QNUser;
import com.wt.wutang.R;
import com.wt.wutang.main.entity.QiNieListNewEntity;
import com.wt.wutang.main.entity.QiNiuWeightStateEntity;
import com.wt.wutang.main.entity.QiNiuWeightStateListEntity;
import com.wt.wutang.main.entity.QingNiuEntity;
import com.wt.wutang.main.http.message.QingNiuClient;
import com.wt.wutang.main.model.credential.StringPair;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.utils.SpUtils;
import com.wt.wutang.main.utils.TextUtils;
import com.wt.wutang.main.widget.BluetoothDialog;
import com.wt.wutang.main.widget.ChoiceDialog;
import com.wt.wutang.main.widget.CircleProgressBar;
import com.wt.wutang.main.widget.EmptyRecyclerView;
import com.wt.wutang.qingniu.model.QuotaItem;
import com.wt.wutang.qingniu.storage.DevicePrefs;
import com.wt.wutang.qingniu.storage.PersonPrefs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class QingNiuActivity extends BaseActivity {
    List<StringPair> deviceList;
    private ImageView addDeviceButton;
    private ImageView weightImage;
    private EmptyRecyclerView reportRecycler;
    /**
     * Set only by loadUserInfo; while false, checkBluetooth does nothing, so no adapter check or
     * enable request happens.
     */
    boolean userInfoComplete;
    /** Read by the polling thread: true from onResume to onPause. */
    volatile boolean polling;
    String logTag = TAG;
    private String birthday;
    private String gender;
    private String height;
    boolean bluetoothEnabled;
    private ImageView bluetoothIcon;
    BluetoothDialog scanDialog;
    /**
     * Filled from the "weightRangeList" preference string and scanned by getWeightStateTag.
     */
    QiNiuWeightStateListEntity weightRangeList;//全局的体重范围判断集合
    /**
     * QnSdk变量
     */
    private QNBleApi bleApi;
    /**
     * Cleared by disconnectDevice, which onPause calls.
     */
    boolean connected;
    ProgressDialog progressDialog;
    /**
     * Reset to 0 in initView.
     */
    int measureCount;
    QingNiuClient api;
    TextView weightText;//体重显示
    private TextView weightTagView;//体重标签显示
    TextView weightContentView;//体重文字显示


    /*画圆*/
    private CircleProgressBar progressView;
    /**
     * Shared with WeightProgressRunnable, which resets it to 0 on each run and raises it in steps
     * of 3.
     */
    private int progress;
    private int maxProgress = 100;
    /*数据等级评价*/
    private ArrayList<QuotaItem> measureItems = new ArrayList<>();
    QuotaAdapter adapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        weightImage = (ImageView) findView(R.id.ImageTiZhong);
        progressView = (CircleProgressBar) findView(R.id.progress_view);
        weightContentView = (TextView) findView(R.id.Weight_content);
        api = new QingNiuClient(context);
        weightText = (TextView) findView(R.id.riv_person_avatar);
        weightTagView = (TextView) findView(R.id.Weight_Tag);
        bluetoothIcon = (ImageView) findView(R.id.img_bluetooth);
        weightText.setText(replaceText("0.0kg"));
        deviceList = new ArrayList<>();
        measureCount = 0;
        bleApi = QNApiManager.getApi(this);
        loadUserInfo();
        // Must follow loadUserInfo, because checkBluetooth reads the userInfoComplete flag that
        // loadUserInfo sets.
        checkBluetooth();
        initDeviceList();
        bindClickListeners();
        loadWeightRangeList();
        // scanDialog is created inside initDeviceList, so that call must come before this one; the
        // dialog is shown and dismissed at once here.
        scanDialog.show();
        scanDialog.dismiss();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("正在搜索设备...");
        progressDialog.show();
    }


    /**
     * 获取体重范围判断集合
     */
    private void loadWeightRangeList() {
        String jsonStr = SpUtils.getString(QingNiuActivity.this, "weightRangeList");
        // The parsed object is stored as-is, and getWeightStateTag later reads its range list.
        QiNiuWeightStateListEntity weightStateList = JSON.parseObject(jsonStr, QiNiuWeightStateListEntity.class);
        weightRangeList = weightStateList;
    }

    /**
     * 获取当前体重范围标签
     */
    public QiNiuWeightStateEntity getWeightStateTag(float fweitgtDigit) {
        for (QiNiuWeightStateEntity weightState : weightRangeList.getWeightRangeList()) {
            // Ranges are half-open, start inclusive and end exclusive, and the first match wins.
            // With ranges 50–60 and 60–70, a weight of 60.0 falls in the second one. If no range
            // matches, the method returns null.
            if (fweitgtDigit >= weightState.getStart() && fweitgtDigit < weightState.getEnd()) {
                return weightState;
            }
        }
        return null;
    }

    /**
     * 设置体重标签
     */
    public void setWeight_StateTag(QiNiuWeightStateEntity qiNiuWeightStateEntity) {
        weightTagView.setText(qiNiuWeightStateEntity.getLabel());
        // Levels 1 and 2 get the persimmon border, 3 green, and 4 and 5 orange. Any other level
        // keeps the previous background while still updating the label.
        switch (qiNiuWeightStateEntity.getLevel()) {
            case 1:
            case 2:
                weightTagView.setBackgroundResource(R.drawable.bg_boder1_persimmon);
                break;
            case 3:
                weightTagView.setBackgroundResource(R.drawable.bg_boder1_green);
                break;
            case 4:
            case 5:
                weightTagView.setBackgroundResource(R.drawable.bg_boder1_orange);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.qn_activity_qingniu;
    }

    /**
     * 读取用户信息
     */
    private void loadUserInfo() {
        if (PersonPrefs.getName(context) == null) {
            ((TextView) findViewById(R.id.tv_name)).setText("昵称未设置");
        } else {
            ((TextView) findViewById(R.id.tv_name)).setText(PersonPrefs.getName(context));
        }

        // If any of the three values is missing, the fields keep their previous values, null on
        // first load, and a dialog asks the user to fill them in.
        if (PersonPrefs.getBirthday(context) == null || PersonPrefs.getGender(context) == null || PersonPrefs.getHeight(context) == null) {
            userInfoComplete = false;
            new ChoiceDialog.Builder().setContext(context).setContent("请先设置性别、身高、年龄").setListener(new ChoiceDialogListener(QingNiuActivity.this)).create().show();
        } else {
            birthday = PersonPrefs.getBirthday(context);
            gender = PersonPrefs.getGender(context);
            height = PersonPrefs.getHeight(context);
            userInfoComplete = true;
        }
    }

    private void bindClickListeners() {
        /*返回*/
        findViewById(R.id.img_back).setOnClickListener(new BackClickListener(QingNiuActivity.this));
        /*历史记录*/
        findViewById(R.id.img_history).setOnClickListener(new HistoryClickListener(QingNiuActivity.this));
        /*点击头像*/
        findViewById(R.id.riv_person_avatar).setOnClickListener(new EmptyClickListener(QingNiuActivity.this));
    }

    private void checkBluetooth() {
        if (userInfoComplete) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // A null default adapter means the device has no Bluetooth, so the screen closes after
            // the toast.
            if (adapter == null) {
                Toast.makeText(QingNiuActivity.this, "本机没有找到蓝牙硬件或驱动！", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            if (!adapter.isEnabled()) {
                bluetoothEnabled = false;
                bluetoothIcon.setImageResource(R.drawable.qingniu_nolanya);
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // Request code 1 is the one onActivityResult checks to learn the user's answer.
                startActivityForResult(intent, 1);
            } else {
                bluetoothEnabled = true;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume starts a polling thread; onPause clears polling, which ends it.
        polling = true;
        new Thread(new PollingRunnable(this)).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                bluetoothIcon.setImageResource(R.drawable.qingniu_lanya);
                Toast.makeText(QingNiuActivity.this, "蓝牙已经开启", Toast.LENGTH_SHORT).show();
                bluetoothEnabled = true;
            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(QingNiuActivity.this, "不允许蓝牙开启", Toast.LENGTH_SHORT).show();
                bluetoothEnabled = false;
                finish();
            }
        }
    }

    private void initDeviceList() {
        scanDialog = new BluetoothDialog.Builder().setContext(context).setContent("正在扫描设备...").setListener(new BluetoothDialogListener(QingNiuActivity.this)).create();

        addDeviceButton = (ImageView) findViewById(R.id.add_device);
        addDeviceButton.setOnClickListener(new StartWeighClickListener(QingNiuActivity.this));
        reportRecycler = (EmptyRecyclerView) findViewById(R.id.reportRv);
        reportRecycler.setLayoutManager(new LinearLayoutManager(context));
        adapter = new QuotaAdapter(QingNiuActivity.this, R.layout.item_newqingniu, measureItems);
        reportRecycler.setAdapter(adapter);
        // weightImage is registered as the view to stand in for the report list.
        reportRecycler.setEmptyView(weightImage);
    }

/** QNDISCONNECT ***/

    void disconnectDevice() {
        Log.e(TAG, "doDisconnect: ");
        connected = false;
        if (bleApi != null) {
            bleApi.disconnectAll();
        }
    }


    /** QNCONNECT ***/

    void connectToDevice() {
        // buildUser parses the stored height with Integer.valueOf, so this needs the profile
        // loaded with a decimal-integer height string, or it throws.
        QNUser user = buildUser();
        String mac = DevicePrefs.getMac(context);
        // With no saved MAC nothing happens, and the progress dialog keeps its earlier message.
        if (mac != null) {
            progressDialog.setMessage("正在连接设备...");
            // The connect id is "user_id" followed by the stored phone, while height, gender and
            // birthday come from the QNUser built above.
            bleApi.connectDevice(mac, "user_id" + PersonPrefs.getPhone(context), user.getHeight(), user.getGender(), user.getBirthday(), new QingNiuBleCallback(this));
        }
    }

    public Spannable replaceText(String text) {
        return TextUtils.replaceText(text, ".", 40, 20);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The flag is cleared first, so the polling thread started in onResume ends while scanning
        // and the connection are torn down.
        polling = false;
        /*停止蓝牙搜素*/
        stopScanning();
        /*取消蓝牙连接*/
        disconnectDevice();
    }





/** QNStopScan ***/

    void stopScanning() {
        if (bleApi != null) {
            bleApi.stopScan();
        }
    }

    void startScanning() {
        // Only logs the current state; startLeScan is called in both cases.
        if (bleApi.isScanning()) {
            Log.e(TAG, "is Scanning");
        } else {
            Log.e(TAG, "not is Scanning");
        }
        bleApi.startLeScan(null, null, new QingNiuScanCallback(this));
    }

    /** 结果 ***/
    void handleMeasureResult(QNData qnScaleData) {

        /*蓝牙测量完成吐司提示*/
        toast = Toast.makeText(getApplicationContext(), "测量完成", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();


        QingNiuEntity qingNiuEntity = new QingNiuEntity();
        qingNiuEntity.qnHeight = height;//用户身高
        qingNiuEntity.qnGender = gender;//用户性别
        qingNiuEntity.qnWeight = qnScaleData.getWeight() + "";//体重
        qingNiuEntity.qnBirthday = birthday;//用户出生年月日
        // Readings are taken by position in getAll(): 1 BMI, 2 fat rate, 3 water, 4 metabolism, 5
        // subcutaneous fat, 6 visceral fat level, 7 skeletal muscle, 8 bone mass and 9 protein.
        // Index 0 is not read here, and any list shorter than ten entries throws here, unlike
        // applyWeightData, which returns early.
        qingNiuEntity.bodyFatRate = qnScaleData.getAll().get(2).value + "";//脂肪率
        qingNiuEntity.bodyWater = qnScaleData.getAll().get(3).value + "";//水分
        qingNiuEntity.metabolism = qnScaleData.getAll().get(4).value + "";//代谢
        qingNiuEntity.subFateRate = qnScaleData.getAll().get(5).value + "";//皮下脂肪率
        qingNiuEntity.internalFateLevel = qnScaleData.getAll().get(6).value + "";//内脏脂肪等级
        qingNiuEntity.boneMuscleRate = qnScaleData.getAll().get(7).value + "";//骨骼
        qingNiuEntity.boneMass = qnScaleData.getAll().get(8).value + "";//骨量
        qingNiuEntity.protein = qnScaleData.getAll().get(9).value + "";//蛋白
        qingNiuEntity.qnBMI = qnScaleData.getAll().get(1).value + "";//BMi值
        // The upload mixes profile strings from loadUserInfo with the measured values, and its
        // outcome goes to the success and failure listener classes.
        api.postData(qingNiuEntity, new HttpSuccessListener(QingNiuActivity.this), new HttpFailListener(QingNiuActivity.this));


    }

    private QNUser buildUser() {
        // Only the exact string "0" maps to 0; any other value, null included, maps to 1.
        int gender = "0".equals(this.gender) ? 0 : 1;
        int height = Integer.valueOf(this.height);
        Date date = null;
        // The birthday must match yyyy/MM/dd, for example "1990/05/20". If parsing fails, the
        // error is logged and date stays null, so the QNUser is built with a null birthday.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        try {
            date = sdf.parse(this.birthday);
        } catch (Exception e) {
            Log.e(TAG, "buildUser:  请按照 yyyy-M-d 的格式输入生日" + null);
        }
        return new QNUser("user_id", height, gender, date);
    }

    public boolean IsQiNieListNewEntityNull(QiNieListNewEntity qiNieListNewEntity) {
        boolean rs = false;
        int t = 0;
        // Counts quota entries whose value is nonzero.
        for (QuotaItem quotaItem : qiNieListNewEntity.getQuotaList()) {
            if (quotaItem.getVal() != 0) {
                t++;
            }
        }
        // True only when exactly five entries are nonzero; with six nonzero entries the result is
        // false.
        if (t == 5) {
            rs = true;
        }
        return rs;
    }

    /**
     * 接口请求获取详细列表
     */
    final void applyWeightData(QNData tizhi) {
        List<QNItemData> dateList = tizhi.getAll();
        // Fewer than ten readings means no request is sent.
        if (dateList.size() < 10) {
            return;
        }
        // Passes readings 2, 8, 4, 6 and 1 in that order, which are the fat rate, bone mass,
        // metabolism, visceral fat level and BMI positions read in handleMeasureResult.
        api.getQiNiuList(new QiNieListCallback(QingNiuActivity.this), dateList.get(2).value, dateList.get(8).value, dateList.get(4).value, dateList.get(6).value, dateList.get(1).value);
    }


    /**
     * 更改进度条的线程类
     */
    class WeightProgressRunnable implements Runnable {

        //将当前的进度加3后在传递给ProgressBar
        @Override
        public void run() {
            // Starting from 0, progress rises by 3 every 100 ms. It takes 34 steps, about 3.4 s,
            // and stops at 102, past maxProgress. Each run starts again from 0.
            progress = 0;
            while (progress < maxProgress) {
                progress = progress + 3;
                //通过调用CircleProgressBar中的setValue方法设置当前进度
                progressView.setValue(progress);
                //每间隔100ms调用一次
                try {
                    // An interrupt is only printed, and the loop keeps going, so interrupting the
                    // thread does not stop the animation.
                    Thread.sleep(100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
