/*
 * Checks for an app update, shows the matching dialog and starts the APK download when the user
 * accepts. checkUpdate optionally shows a wait dialog, then HttpCheckVersion queries the server
 * through UpdateApkLoader and stores the reply in mUpdate. A non-zero weight leads through
 * onFinshCheck, haveNew and isNext to showUpdateInfo. Accepting the update dialog calls
 * openDownLoadService, which starts and binds DownloadService. The isShow flag set at construction
 * decides whether the wait, up-to-date and failure dialogs appear, and whether a stored version
 * can suppress the offer.
 */
package com.wt.wutang.main.http.UpdataApp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.wt.wutang.main.app.GlobalApplication;
import com.wt.wutang.main.entity.UpdateBean;
import com.wt.wutang.main.http.HttpCallback;
import com.wt.wutang.main.utils.DialogHelp;
import com.wt.wutang.main.utils.SharedConfiger;

/**
 * 版本更新检测
 */
public class UpdateManager {
    /**
     * Built lazily on the first showCheckDialog call and reused by later checks on the same
     * instance.
     */
    private ProgressDialog _waitDialog;
    private AlertDialog alertDialog;
    /**
     * Filled only by the success callback, so haveNew returns false and showUpdateInfo does
     * nothing before a reply has arrived.
     */
    private UpdateBean mUpdate;
    /**
     * True for a check the user asked for: all dialogs are shown and isNext ignores the stored
     * version. False for a silent check, where only an offered update produces a dialog.
     */
    private boolean isShow = false;//是否显示更新
    private Context mContext;

    public UpdateManager(Context context, boolean is) {
        mContext = context;
        this.isShow = is;
    }

    /**
     * Reached only after a reply whose weight is not "0".
     */
    private void onFinshCheck() {
        if (haveNew()) {//有新版本
            showUpdateInfo();
        } else if (isShow) {//无新版本
            showLatestDialog();//已经是新版本了
        }
    }

    /**
     * 检查更新
     */
    public void checkUpdate() {
        if (isShow) {
            showCheckDialog();
        }

        // The request is sent whether or not the wait dialog was shown; hideCheckDialog in both
        // callbacks does nothing when no dialog exists.
        HttpCheckVersion();
    }

    /**
     * 获取版本信息
     */
    public void HttpCheckVersion() {

        UpdateApkLoader updateApkLoader = new UpdateApkLoader(mContext);
        //获取JPush
        String deviceToken = JPushInterface.getRegistrationID(mContext.getApplicationContext());
        // The version goes out in float form, for example an installed "2.40" parses to 2.4f and
        // is sent as "2.4", which UpdateApkLoader pads back to "2.40".
        updateApkLoader.getData(deviceToken, getVersionNameS(GlobalApplication.getInstance().getPackageName(), mContext) + "", Build.MODEL, new HttpCallback.MySuccessListener() {
            @Override
            public <T> void onSuccess(T result) {
                hideCheckDialog();//隐藏loding 提示框
                mUpdate = (UpdateBean) result;
                // Weight "0" means the server offers nothing, so the version comparison is
                // skipped.
                if (!mUpdate.getWeight().equals("0")) {
                    onFinshCheck();
                } else if (isShow) {
                    showLatestDialog();//已经是新版本了
                }
            }
        }, new HttpCallback.MyErrorListener() {
            @Override
            public void onFail(String msg) {
                hideCheckDialog();
                if (isShow) {
                    showFaileDialog();
                }
            }
        });
    }

    /**
     * 是否有新版本
     *
     * @return
     */
    public boolean haveNew() {
        if (mUpdate == null) {
            return false;
        }
        boolean is = false;
        // Versions are compared as floats: installed "2.4" against an offered "2.41" gives 2.4 <
        // 2.41, so an update is reported.
        float curVersionCode = getVersionNameS(GlobalApplication.getInstance().getPackageName(), mContext);
        try {
            // A missing or non-numeric toVersionName throws inside this try block and leaves the
            // result false.
            if (curVersionCode < Float.parseFloat(mUpdate.getToVersionName())) {//有新版本
                is = true;
            }
        } catch (RuntimeException e) {
            // toVersionName missing or not a decimal version name: no update offered
        }
        return isNext(is);
    }

    /**
     * 判断是下一个版本的更新
     * 通过版本名判断
     *
     * @param is
     * @return
     */
    public boolean isNext(boolean is) {
        // Only silent checks consult the stored value. With "2.41" stored and "2.41" offered the
        // result is false even if it is newer; the default "-1" never suppresses.
        if (!isShow) {
            String codeNextUsersion = SharedConfiger.getcodeNextUsersion(mContext, "-1");
            if (!codeNextUsersion.equals("-1")) {
                if (codeNextUsersion.equals(mUpdate.getToVersionName())) {
                    return false;
                }
            }
        }
        return is;
    }

    /**
     * 获取版本的信息内容
     *
     * @param packName
     * @param ctx
     * @return
     */
    public static float getVersionNameS(String packName, Context ctx) {
        // If the package lookup fails, "0" is parsed, so the installed version counts as 0.0 and
        // any numeric offer compares as newer.
        String verName = "0";
        try {
            PackageManager packageManager = ctx.getPackageManager();

            verName = packageManager.getPackageInfo(ctx.getPackageName(), 0).versionName;

        } catch (PackageManager.NameNotFoundException e) {
        }
        return Float.parseFloat(verName);
    }


    /**
     * 显示检查更新对话框
     */
    private void showUpdateInfo() {
        if (mUpdate == null || mUpdate.getWeight().equals("0")) {
            return;
        }
        // Weight "2" marks the update as mandatory for the dialog; any other non-zero weight is
        // passed as optional.
        boolean isMust = mUpdate.getWeight().equals("2");
        alertDialog = DialogHelp.getCustomerViewUpdateApk(mContext, mUpdate, isMust, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the download first, then closes the dialog.
                openDownLoadService(mContext, mUpdate.getPackageSourceUrl(), "无糖");
                alertDialog.cancel();
            }
        });
        if (alertDialog == null) {

        }
    }


    /**
     * 下载最新apk，并安装
     *
     * @param mContext
     * @param downurl
     * @param tilte
     */
    public static void openDownLoadService(Context mContext, String downurl, String tilte) {
        ICallbackResult callbackResult = new ICallbackResult() {
            @Override
            public void OnBackResult(Object o) {
            }
        };
        ServiceConnection conn = new ServiceConnection() {

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.d("aa", "onServiceDisconnected");
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The cast holds only if DownloadService returns its DownloadBinder from onBind.
                DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) service;
                binder.addCallback(callbackResult);
                binder.start();
                Log.d("aa", "onServiceConnected");
                // The binding is dropped right after the download starts; the service keeps
                // running because it was also started with startService.
                mContext.unbindService(this);
            }
        };
        Intent intent = new Intent(mContext, DownloadService.class);
        intent.putExtra("download_url", downurl);
        intent.putExtra("title", tilte);
        // Starting the service before binding keeps it alive after unbindService, which a service
        // created only by BIND_AUTO_CREATE would not survive.
        mContext.startService(intent);
        mContext.bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    /**
     * 版本提示
     */
    private void showLatestDialog() {
        DialogHelp.getMessageDialog(mContext, "已经是新版本了").show();
    }

    /**
     * 获取版本失败
     */
    private void showFaileDialog() {
        DialogHelp.getMessageDialog(mContext, "网络异常，无法获取新版本信息").show();
    }

    /**
     * 销毁显示dialog
     */
    private void hideCheckDialog() {
        if (_waitDialog != null) {
            _waitDialog.dismiss();
        }
    }

    /**
     * 显示 dialog
     */
    private void showCheckDialog() {
        if (_waitDialog == null) {
            // The cast requires an Activity context whenever isShow is true.
            _waitDialog = DialogHelp.getWaitDialog((Activity) mContext, "正在获取新版本信息...");
        }
        _waitDialog.show();
    }
}
