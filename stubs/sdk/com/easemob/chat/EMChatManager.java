// Stand-in for the Easemob chat SDK: accepts every account and login (answering on a background thread), keeps the current user and the messages sent.
package com.easemob.chat;

import android.content.Context;

import com.easemob.EMCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {
    private static final EMChatManager INSTANCE = new EMChatManager();
    private static final String PREFS = "easemob_stand_in";
    private static final String KEY_USER = "current_user";
    private String currentUser;
    private final Map<String, List<String>> sent = new HashMap<>();

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    /**
     * Registers nothing: the username and password are ignored and the call always succeeds,
     * unlike Easemob, which creates the account on its server.
     */
    public void createAccountOnServer(String username, String password, final EMCallBack callback) {
        answer(callback);
    }

    public void login(String username, String password, EMCallBack callback) {
        synchronized (this) {
            currentUser = username;
            Context context = EMChat.getInstance().context;
            if (context != null) {
                context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_USER, username).apply();
            }
        }
        answer(callback);
    }

    public synchronized String getCurrentUser() {
        Context context = EMChat.getInstance().context;
        if (currentUser == null && context != null) {
            currentUser = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_USER, null);
        }
        return currentUser;
    }

    /**
     * Only records the text for getSentMessages, and nothing reaches the recipient, unlike
     * Easemob, which sends the message through its server.
     */
    public synchronized void sendMessage(String to, String text) {
        List<String> messages = sent.get(to);
        if (messages == null) {
            messages = new ArrayList<>();
            sent.put(to, messages);
        }
        messages.add(text);
    }

    public synchronized List<String> getSentMessages(String to) {
        List<String> messages = sent.get(to);
        return messages == null ? Collections.<String>emptyList() : new ArrayList<>(messages);
    }

    private static void answer(final EMCallBack callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        }).start();
    }
}
