// Stand-in for the AppLog logger: when switched on by init, logs JSON (indented when it parses) through android.util.Log.
package com.logging.util;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppLog {
    private static boolean enabled;

    public static void init(boolean showLog) {
        enabled = showLog;
    }

    public static void json(String tag, String json) {
        if (!enabled) {
            return;
        }
        String text = json;
        try {
            String trimmed = json == null ? "" : json.trim();
            if (trimmed.startsWith("{")) {
                text = new JSONObject(trimmed).toString(4);
            } else if (trimmed.startsWith("[")) {
                text = new JSONArray(trimmed).toString(4);
            }
        } catch (JSONException e) {
            text = json;
        }
        Log.d(tag, String.valueOf(text));
    }
}
