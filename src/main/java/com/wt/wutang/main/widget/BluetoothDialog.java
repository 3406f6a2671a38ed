/*
 * Shows a dialog that lists Bluetooth devices in a horizontal RecyclerView backed by
 * DeviceAdapter, and reports the user's choice to a Listener. The Builder fills in context,
 * content and listener, and create checks the context and listener before it returns the single
 * instance. show must run before updataDevice or dismiss, because show creates both the
 * AlertDialog and the adapter that those methods use. updataDevice swaps in a new device list and
 * wires item clicks, so a tap sends the chosen pair to the listener and stores it through
 * DevicePrefs.
 */
package com.wt.wutang.main.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.model.credential.StringPair;
import com.wt.wutang.main.utils.AppUtils;
import com.wt.wutang.qingniu.DeviceAdapter;
import com.wt.wutang.qingniu.storage.DevicePrefs;

import java.util.ArrayList;
import java.util.List;

public class BluetoothDialog {

    Listener listener;
    Context context;
    AlertDialog dialog;
    private String content;
    private RecyclerView viewDevice;
    public DeviceAdapter deviceListAdapter;
    List<StringPair> deviceList;


    public BluetoothDialog show() {
        // Starts with an empty list, so the adapter shows no devices until updataDevice supplies
        // some.
        deviceList = new ArrayList<StringPair>();
        dialog = new AlertDialog.Builder(context).create();
        // Back-key or outside-touch cancellation reports cancel. The bottom button also calls
        // cancel, so submit only ever comes from tapping a device.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                listener.cancel();
            }
        });

        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_bluetooth, null);
        viewDevice = (RecyclerView) view.findViewById(R.id.device_recle_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // Horizontal orientation lays the devices out side by side in one scrolling row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewDevice.setLayoutManager(linearLayoutManager);
        deviceListAdapter = new DeviceAdapter(context);
        viewDevice.setAdapter(deviceListAdapter);
        deviceListAdapter.setQnData(deviceList);
        View btSubmit = view.findViewById(R.id.bn_submit);
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss does not fire the OnCancelListener, so the button produces a single
                // cancel callback.
                dialog.dismiss();
                listener.cancel();
            }
        });

        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvContent.setText(content);

        dialog.setCancelable(true);//true时可按返回键取消或s;
        dialog.show();

        // The window is adjusted after show() because AlertDialog installs its own layout when it
        // is first shown; setContentView afterwards replaces that layout with the inflated view.
        Window window = dialog.getWindow();

        WindowManager.LayoutParams params = window.getAttributes();
        // Moves the window vertically by 220 dp, passed through AppUtils.dip2px, from the position
        // its gravity gives it.
        params.y = AppUtils.dip2px(context,220);
        window.setAttributes(params);
        dialog.getWindow().setContentView(view);
        return this;
    }


    public BluetoothDialog dismiss() {
        dialog.dismiss();
        return this;
    }

    /**
     * Keeps the caller's list reference rather than a copy. The click handler reads
     * this.deviceList at click time, so a position always indexes the most recently supplied list.
     */
    public void updataDevice(List<StringPair> deviceList){
        this.deviceList=deviceList;
        deviceListAdapter.setQnData(this.deviceList);
        deviceListAdapter.setOnItemClickLitener(new DeviceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The listener is notified before the pair's first and second values are saved as
                // the chosen device.
                listener.submit(BluetoothDialog.this.deviceList.get(position));
                DevicePrefs.saveDevice(context,
                        BluetoothDialog.this.deviceList.get(position).first,
                        BluetoothDialog.this.deviceList.get(position).second);
            }
        });
    }

    /**
     * Each Builder wraps one BluetoothDialog, so calling create twice returns the same object.
     */
    public static final class Builder {
        private BluetoothDialog dialog = new BluetoothDialog();

        public Builder setContext(Context context) {
            dialog.context = context;
            return this;
        }

        public Builder setContent(String content) {
            dialog.content = content;
            return this;
        }

        public Builder setListener(Listener listener) {
            dialog.listener = listener;
            return this;
        }

        /**
         * Content is not required; if it is left null, the text view simply shows nothing.
         */
        public BluetoothDialog create() {
            if (dialog.context == null) {
                throw new RuntimeException("请设置context");
            }

            if (dialog.listener == null) {
                throw new RuntimeException("请设置listener");
            }

            return dialog;
        }
    }

    public interface Listener {
        public void submit(StringPair s);

        public void cancel();

    }
}
