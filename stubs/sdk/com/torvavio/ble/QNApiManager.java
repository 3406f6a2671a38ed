// Stand-in for the QN scale SDK: one simulated scale, advertising every second while nothing is connected to it (a scan reports each advertisement until stopScan); a connection weighs the user at system property stub.scale.weight (kg). All callbacks run on the main looper.
package com.torvavio.ble;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class QNApiManager implements QNBleApi {
    /** Code of an app id the vendor has not confirmed; the stand-in confirms none. */
    private static final int APP_ID_UNCONFIRMED = 1;
    private static final String SCALE_NAME = "QN-Scale";
    private static final String SCALE_MAC = "00:00:00:00:00:01";
    private static final String DEFAULT_WEIGHT = "65.0";
    private static final long ADVERTISING_INTERVAL_MS = 1000;
    private static QNApiManager api;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean scanning;
    private QNBleScanCallback scanCallback;
    private Timer advertising;
    private Object session;
    private QNBleDevice connectedDevice;
    private QNBleCallback connectedCallback;

    public static synchronized QNApiManager getApi(Context context) {
        if (api == null) {
            api = new QNApiManager();
        }
        return api;
    }

    public void initSDK(String appId, final QNResultCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onCompete(APP_ID_UNCONFIRMED);
            }
        });
    }

    @Override
    public synchronized boolean isScanning() {
        return scanning;
    }

    @Override
    public synchronized void startLeScan(String deviceName, String mac, QNBleScanCallback callback) {
        scanning = true;
        scanCallback = callback;
        if (advertising == null) {
            advertising = new Timer("QN scale advertising", true);
            advertising.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            reportAdvertisement();
                        }
                    });
                }
            }, 0, ADVERTISING_INTERVAL_MS);
        }
    }

    /** The scale advertises only while no one is connected to it. */
    private void reportAdvertisement() {
        QNBleScanCallback callback;
        synchronized (this) {
            if (!scanning || session != null) {
                return;
            }
            callback = scanCallback;
        }
        callback.onScan(new QNBleDevice(SCALE_NAME, SCALE_MAC));
    }

    @Override
    public synchronized void stopScan() {
        scanning = false;
        if (advertising != null) {
            advertising.cancel();
            advertising = null;
        }
    }

    @Override
    public synchronized void connectDevice(String mac, String userId, int height, int gender, Date birthday,
                                           final QNBleCallback callback) {
        final QNBleDevice device = new QNBleDevice(SCALE_NAME, mac);
        final Object current = new Object();
        session = current;
        connectedDevice = device;
        connectedCallback = callback;
        final float weight = Float.parseFloat(System.getProperty("stub.scale.weight", DEFAULT_WEIGHT));
        final QNData data = new QNData(Math.round(weight * 10) / 10f, height, gender, birthday);
        Runnable[] steps = {
                new Runnable() {
                    @Override
                    public void run() {
                        callback.onConnectStart(device);
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        callback.onConnected(device);
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        callback.onUnsteadyWeight(device, Math.round(weight * 6) / 10f);
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        callback.onUnsteadyWeight(device, Math.round(weight * 9.5f) / 10f);
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        callback.onReceivedData(device, data);
                    }
                }};
        for (final Runnable step : steps) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (isSession(current)) {
                        step.run();
                    }
                }
            });
        }
    }

    @Override
    public synchronized void disconnectAll() {
        if (session == null) {
            return;
        }
        session = null;
        final QNBleDevice device = connectedDevice;
        final QNBleCallback callback = connectedCallback;
        connectedDevice = null;
        connectedCallback = null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onDisconnected(device);
            }
        });
    }

    private synchronized boolean isSession(Object current) {
        return session == current;
    }
}
