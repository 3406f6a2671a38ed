// Stand-in for the DebugLog logger: the same calls as android.util.Log.
package com.logging.core;

import android.util.Log;

public class DebugLog {

    public static int d(String tag, String msg) {
        return Log.d(tag, msg);
    }
}
