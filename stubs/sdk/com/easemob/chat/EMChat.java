// Stand-in for the Easemob chat SDK: keeps the app key; a user is signed in once EMChatManager accepted a login.
package com.easemob.chat;

import android.content.Context;

public class EMChat {
    private static final EMChat INSTANCE = new EMChat();
    private String appkey;
    Context context;

    public static EMChat getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public boolean isLoggedIn() {
        return EMChatManager.getInstance().getCurrentUser() != null;
    }
}
