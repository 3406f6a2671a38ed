// Stand-in for Bugly crash reporting: records the settings it is given and reports nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    static String appId;
    static boolean debug;
    static UserStrategy strategy;

    /**
     * Installs no crash handler, unlike Bugly, which starts catching crashes from this call.
     */
    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
        CrashReport.appId = appId;
        CrashReport.debug = debug;
        CrashReport.strategy = strategy;
    }

    public static class UserStrategy {
        String appVersion;
        String appPackageName;

        public UserStrategy(Context context) {
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setAppPackageName(String appPackageName) {
            this.appPackageName = appPackageName;
        }
    }
}
