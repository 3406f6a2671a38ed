/*
 * Holds one lazily created instance whose init starts the chat SDK with the application context
 * the first time it is called.
 */
package com.wt.wutang.huanxinhelper.chat;

import android.content.Context;

import com.easemob.chat.EMChat;

/**
 * Starts the chat SDK once for the application.
 */
public class ChatManager {

    private static ChatManager instance;
    private Context appContext;

    public static synchronized ChatManager getInstance() {
        if (instance == null) {
            instance = new ChatManager();
        }
        return instance;
    }

    public synchronized void init(Context context) {
        // The stored context doubles as the done flag, so later calls, even with other contexts,
        // do nothing.
        if (appContext != null) {
            return;
        }
        appContext = context.getApplicationContext();
        EMChat.getInstance().init(appContext);
    }
}
