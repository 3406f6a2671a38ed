package com.wt.wutang.huanxinhelper.chat.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings of the customer-service chat: the chat service app key, the customer-service account
 * that users talk to and its tenant id. Each is read from the chat's own preferences, with a
 * default when none is saved.
 */
public class ChatSettings {

    private static final String PREFS = "chat_settings";
    private static ChatSettings instance;
    private final SharedPreferences prefs;

    private ChatSettings(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized ChatSettings getInstance(Context context) {
        if (instance == null) {
            instance = new ChatSettings(context);
        }
        return instance;
    }

    public String getSettingCustomerAppkey() {
        return prefs.getString("customer_appkey", "YOUR_EASEMOB_APPKEY");
    }

    public String getSettingCustomerAccount() {
        return prefs.getString("customer_account", "kefu");
    }

    public String getSettingTenantId() {
        return prefs.getString("tenant_id", "0");
    }
}
