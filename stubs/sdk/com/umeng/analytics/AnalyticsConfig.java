// Stand-in for Umeng analytics settings: nothing is sent, so log encryption changes nothing.
package com.umeng.analytics;

public class AnalyticsConfig {

    public static void enableEncrypt(boolean enable) {
    }
}
