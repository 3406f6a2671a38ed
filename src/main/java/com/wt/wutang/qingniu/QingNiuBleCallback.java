/*
 * Handles scale events from the BLE library for QingNiuActivity. Connection events set the
 * connected flag and drive the progress dialog, and live weights update the dialog message and the
 * weight text. A stable reading updates the weight views, starts WeightProgressRunnable on a new
 * thread and passes the data to handleMeasureResult. It is then saved and applied at once, unless
 * a previously saved weight differs from it by more than 2 kg. In that case a ChoiceDialog asks
 * first.
 */
package com.wt.wutang.qingniu;

import android.util.Log;

import com.torvavio.ble.QNBleCallback;
import com.torvavio.ble.QNBleDevice;
import com.torvavio.ble.QNData;
import com.wt.wutang.main.widget.ChoiceDialog;
import com.wt.wutang.qingniu.storage.PersonPrefs;

import java.util.List;

class QingNiuBleCallback implements QNBleCallback {

    final QingNiuActivity activity;

    QingNiuBleCallback(QingNiuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectStart(QNBleDevice device) {
        Log.e(activity.logTag, "onConnectStart: ");

    }

    @Override
    public void onConnected(QNBleDevice device) {
        // When userInfoComplete is false, the connection is dropped at once and no reading is
        // requested.
        if (!activity.userInfoComplete) {
            Log.e(activity.logTag, "onConnected:  no exist");

            // 断开体重称
            activity.disconnectDevice();
        } else {
            Log.e(activity.logTag, "onConnected:  exist");
            activity.connected = true;
            activity.progressDialog.setMessage("正在读取数据...");
            activity.progressDialog.show();

        }
    }

    @Override
    public void onDisconnected(QNBleDevice device) {
        Log.e(activity.logTag, "onDisconnected: ");
        // Cancelling here also closes the dialog that onConnected opened, whether the link ends
        // normally or mid-measurement.
        activity.connected = false;
        activity.progressDialog.cancel();
    }

    @Override
    public void onUnsteadyWeight(QNBleDevice device, float weight) {
        activity.progressDialog.setMessage("正在测量，体重"+weight + "kg");
        // A reading of exactly 0 closes the dialog, and the weight text below is still set to
        // 0.0kg.
        if (weight == 0.00000f) {
            activity.progressDialog.cancel();
        }

        activity.weightText.setText(activity.replaceText(weight + "kg"));
    }

    @Override
    public void onReceivedData(QNBleDevice device, final QNData data) {

        activity.weightText.setText(activity.replaceText(data.getWeight() + "kg"));//设置稳定体重值
        activity.weightContentView.setText(activity.weightRangeList.getOptimumWeightDesc());//设置体重展示状态文本
        activity.setWeight_StateTag(activity.getWeightStateTag(data.getWeight()));//设置体重状态标签

        // The runnable runs off the UI thread and is started before handleMeasureResult and the
        // save logic.
        Thread thread = new Thread(activity.new WeightProgressRunnable());
        thread.start();

        activity.handleMeasureResult(data);
        // 根据手机本地测量出的体重进行比较矫正
        if (PersonPrefs.getWeight(activity.context) != null) {
            float weightServer = Float.valueOf(PersonPrefs.getWeight(activity.context));
            // To be saved silently, the difference must lie within -2 to 2. Stored 60.0 and
            // measured 62.5 gives -2.5, so the dialog asks; measured 61.8 gives -1.8, so it is
            // saved.
            if (weightServer - data.getWeight() > 2 || weightServer - data.getWeight() < -2) {//测量差值超过2那么就进行矫正
                // The listener keeps this reading. On cancel nothing is saved or applied, so the
                // old stored weight remains.
                final ChoiceDialog weightDialog = new ChoiceDialog.Builder().setContext(activity.context).setContent("本次体重与上次相差超过2kg，是否保存？").setListener(new WeightDialogListener(this, data)).create();
                weightDialog.show();
            } else {
                //保存体重信息
                PersonPrefs.saveWeight(activity.context, data.getWeight() + "");
                activity.applyWeightData(data);
            }
        } else {
            //保存体重信息
            PersonPrefs.saveWeight(activity.context, data.getWeight() + "");
            activity.applyWeightData(data);
        }
    }

    @Override
    public void onReceivedStoreData(QNBleDevice device, List<QNData> dataList) {
        // Readings delivered as a stored list are only logged, not applied.
        Log.e(activity.logTag, "onReceivedStoreData: ");

    }

    @Override
    public void onCompete(int errorCode) {
        Log.e(activity.logTag, "onCompete: ");
    }

}
