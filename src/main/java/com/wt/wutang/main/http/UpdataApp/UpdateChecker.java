/*
 * Drives the in-app update check. checkUpdate can show a wait dialog, then requests update info.
 * The result handler stores the parsed entity in updateBean and calls notifyResult, which compares
 * versions and either offers the update or shows a notice. showProgress separates a check the user
 * started, which reports being current and network errors, from a silent one, which also honours a
 * saved skipped version.
 */
package com.wt.wutang.main.http.UpdataApp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import cn.jpush.android.api.JPushInterface;

import com.wt.wutang.main.app.GlobalApplication;
import com.wt.wutang.main.entity.UpdateBean;
import com.wt.wutang.main.utils.DialogUtils;
import com.wt.wutang.main.utils.SpUtils;

public class UpdateChecker {
    Context context;
    AlertDialog updateDialog;
    /**
     * True for checks the user started: it enables the wait dialog and both notices, and turns off
     * the skipped-version filter.
     */
    boolean showProgress = false;
    private ProgressDialog waitDialog;
    /**
     * Set by the result handler before notifyResult runs; it stays null until a response arrives.
     */
    UpdateBean updateBean;

    public UpdateChecker(Context context, boolean showProgress) {
        this.context = context;
        this.showProgress = showProgress;
    }


    /**
     * 显示版本更新结果
     */
    final void notifyResult() {
        if (haveNew()) {
            showUpdateDialog();
        } else {
            if (showProgress)
                showLatestNotice();
        }
    }

    public void checkUpdate() {
        if (showProgress) {
            showWaitDialog();
        }
        HttpCheckVersion();
    }

    public void HttpCheckVersion() {
        new UpdateApi(context).getData(JPushInterface.getRegistrationID(context.getApplicationContext()),
                "" + getVersionNameS(GlobalApplication.getInstance().getPackageName(), context), Build.MODEL,
                new UpdateResultHandler(this),
                new UpdateErrorHandler(this)
        );

    }

    /**
     * Versions are compared as floats. For example, installed "1.7" (1.7) against server "1.80"
     * (1.8) gives true, and the skipped-version check may then turn it back to false.
     */
    public boolean haveNew() {
        boolean haveNew = false;
        if (updateBean != null) {
            /**
             * 如果个人版本要小于服务器版本
             * 就说明可以更新
             */
            if (getVersionNameS(GlobalApplication.getInstance().getPackageName(), context) < Float.parseFloat(updateBean.getToVersionName())) {
                haveNew = true;
            }
            haveNew = isNext(haveNew);
        }
        return haveNew;
    }

    /**
     * Only in silent checks: a saved value other than the "-1" default that equals the server's
     * target version suppresses the update.
     */
    public boolean isNext(boolean haveNew) {
        if (!showProgress) {
            String codeNextUsersion = SpUtils.getcodeNextUsersion(context, "-1");
            if (!codeNextUsersion.equals("-1")) {
                if (codeNextUsersion.equals(updateBean.getToVersionName())) {
                    haveNew = false;
                }
            }
        }
        return haveNew;
    }

    /**
     * 获取版本号
     */
    public static float getVersionNameS(String versionName, Context context) {
        String versionCode = "0";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return Float.parseFloat(versionCode);
    }

    /**
     * 显示更新信息
     */
    private void showUpdateDialog() {
        if (updateBean == null) {
            return;
        }

        // Weight "0" shows nothing, and weight "2" is passed to the dialog builder as a compulsory
        // update.
        if (updateBean.getWeight().equals("0")) {
            return;
        }

        boolean isCompulsoryUpdate = updateBean.getWeight().equals("2");
        updateDialog = DialogUtils.getCustomerViewUpdateApk(context, updateBean, isCompulsoryUpdate, new DownloadClickListener(this));
        if (updateDialog == null) {
        }
    }

    //已是最新版本提示
    final void showLatestNotice() {
        DialogUtils.getMessageDialog(context, "已经是新版本了").show();
    }

    //更新信息获取失败
    final void showNetworkError() {
        DialogUtils.getMessageDialog(context, "网络异常，无法获取新版本信息").show();
    }

    final void dismissWaitDialog() {
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }

    //显示获取版本更新的等待对话框
    private void showWaitDialog() {
        // Created once, on first use, and reused after that; the context must be an Activity or
        // the cast fails.
        if (waitDialog == null) {
            waitDialog = DialogUtils.getWaitDialog((Activity) context, "正在获取新版本信息...");
        }
        waitDialog.show();
    }

    /**
     * Starts the service so it keeps running apart from the binding, then binds with a connection
     * that holds a no-op result callback; the URL and title travel as intent extras.
     */
    public static void openDownLoadService(Context context, String url, String tile) {
        NoOpBackResult callback = new NoOpBackResult();
        DownloadConnection connection = new DownloadConnection(callback, context);
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("download_url", url);
        intent.putExtra("title", tile);
        context.startService(intent);
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }
}
