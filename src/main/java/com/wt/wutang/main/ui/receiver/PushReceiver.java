/*
 * Receives JPush broadcasts and acts on two notification actions, both driven by a "type" field in
 * the notification's JSON extras. onReceive only dispatches on the intent action.
 * handleNotification runs when a notification arrives and logs the user out for type "1".
 * openNotification runs when the user taps a notification and starts an activity chosen by type.
 * Each handler parses EXTRA_EXTRA itself and returns without acting when parsing throws. Every
 * activity is started with FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an
 * activity from a non-activity context such as a receiver's.
 */
package com.wt.wutang.main.ui.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.wt.wutang.main.ui.home.SugarFreeActivity;
import com.wt.wutang.main.ui.home.view.banner.BannerListActivity;
import com.wt.wutang.main.ui.home.login.LoginActivity;
import com.wt.wutang.main.ui.mine.order.OrderActivity;
import com.wt.wutang.main.utils.AppUtils;

import org.json.JSONObject;

public class PushReceiver extends BroadcastReceiver {

    private NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent) {

        // The system service is looked up on the first broadcast and cached in the field for later
        // calls on the same receiver instance.
        if (null == nm) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // The same extras bundle is handed to whichever handler matches the action.
        Bundle bundle = intent.getExtras();
        // The constant is compared first, so a null action falls through every branch to the final
        // log line instead of throwing.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            Log.e("  loadData();", "JPush用户注册成功");
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.e("  loadData();", "接受到推送下来的自定义消息");
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.e("  loadData();", "接受到推送下来的通知");
            // Only the notification-received action reaches handleNotification, the one path that
            // can log the user out without a tap.
            handleNotification(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.e("  loadData();", "用户点击打开了通知");
            // A tap on a notification routes the user according to its type.
            openNotification(context, bundle);
        } else {
            Log.e("  loadData();", "Unhandled intent - " + intent.getAction());
        }
    }


    //接收推送信息
    private void handleNotification(Context context, Bundle bundle) {
        // Title and alert text are read only for logging; the decision below depends only on the
        // JSON extras.
        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        String message = bundle.getString(JPushInterface.EXTRA_ALERT);
        Log.e("  loadData();" , ' ' + "title : " + title);
        Log.e("  loadData();" , "message : " + message);
        String extrasRece = bundle.getString(JPushInterface.EXTRA_EXTRA);
        Log.e("  loadData();" , "extrasRece : " + extrasRece);
        // Empty defaults make a missing key act like an unknown type, since optString also returns
        // "" for an absent key.
        String type = "", xid = "";
        try {
            // Any exception from parsing the extras string is caught below, and the method then
            // returns without logging anyone out.
            JSONObject extrasJson = new JSONObject(extrasRece);
            type = extrasJson.optString("type");
            xid = extrasJson.optString("xid");
        } catch (Exception e) {
            Log.e("  loadData();" , "Unexpected: extras is not a valid json", e);
            return;
        }
        // type comes from optString and is never null, so this comparison cannot throw; type "1"
        // logs the user out as soon as the notification arrives.
        if (type.equals("1")) {
            AppUtils.logOut(context);
        }
    }

    //点击通知后按类型跳转
    private void openNotification(Context context, Bundle bundle) {
        // Parses the same extras as handleNotification; if parsing fails, nothing is opened.
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        Log.e("  loadData();" , "extrasOpen : " + extras);
        String type = "", xid = "";
        try {
            JSONObject extrasJson = new JSONObject(extras);
            type = extrasJson.optString("type");
            xid = extrasJson.optString("xid");
        } catch (Exception e) {
            Log.e("  loadData();" , "Unexpected: extras is not a valid json", e);
            return;
        }
        // Type "0" opens the main SugarFreeActivity, as does any unlisted or missing type in the
        // final branch.
        if (type.equals("0")) {
            Intent mainIntent = new Intent(context, SugarFreeActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mainIntent);
        } else if (type.equals("1")) {
            Intent mainIntent = new Intent(context, SugarFreeActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mainIntent);
            Intent loginIntent = new Intent(context, LoginActivity.class);
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(loginIntent);
        } else if (type.equals("2")) {
            // Type "2" records an analytics event and forwards the whole notification bundle to
            // the main screen so it can read the push extras.
            MobclickAgent.onEvent(context, "daily_push");
            Intent mainIntent = new Intent(context, SugarFreeActivity.class);
            mainIntent.putExtras(bundle);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mainIntent);
        } else if (type.equals("3")) {
            // 类型3不做处理
        } else if (type.equals("4")) {
            // Types "4", "5" and "6" open OrderActivity with the push bundle when a login token
            // exists; otherwise they start the main screen and then login, as type "1" does.
            if (AppUtils.isLoginbyToken(context)) {
                Intent mainIntent = new Intent(context, OrderActivity.class);
                mainIntent.putExtras(bundle);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mainIntent);
            } else {
                Intent mainIntent = new Intent(context, SugarFreeActivity.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mainIntent);
                Intent loginIntent = new Intent(context, LoginActivity.class);
                loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(loginIntent);
            }
        } else if (type.equals("5")) {
            if (AppUtils.isLoginbyToken(context)) {
                Intent mainIntent = new Intent(context, OrderActivity.class);
                mainIntent.putExtras(bundle);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mainIntent);
            } else {
                Intent mainIntent = new Intent(context, SugarFreeActivity.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mainIntent);
                Intent loginIntent = new Intent(context, LoginActivity.class);
                loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(loginIntent);
            }
        } else if (type.equals("6")) {
            if (AppUtils.isLoginbyToken(context)) {
                Intent mainIntent = new Intent(context, OrderActivity.class);
                mainIntent.putExtras(bundle);
                // Type "6" differs from "4" and "5" only by this extra "finish" entry for
                // OrderActivity.
                mainIntent.putExtra("finish", "finish");
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mainIntent);
            } else {
                Intent mainIntent = new Intent(context, SugarFreeActivity.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mainIntent);
                Intent loginIntent = new Intent(context, LoginActivity.class);
                loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(loginIntent);
            }
        } else if (type.equals("7")) {
            Log.e("  loadData();" , "openNotification: "+ xid +"|"+ type);
            // Type "7" opens BannerListActivity only for a non-empty xid, so a missing key (which
            // optString turns into "") opens nothing; only type and xid are passed, not the
            // bundle.
            if (!"".equals(xid) && xid != null) {
                Intent mainIntent = new Intent(context, BannerListActivity.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mainIntent.putExtra("type", "7");
                mainIntent.putExtra("xid", xid);
                context.startActivity(mainIntent);
            }
        } else {
            Intent mainIntent = new Intent(context, SugarFreeActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mainIntent);
        }
    }

}
