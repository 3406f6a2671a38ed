package com.wt.wutang;

/**
 * Paths of the member API that several clients share, relative to ".../member240/".
 */
public class AppConfig {
    public static String loginPath = "auth/login";
    public static String tokenPath = "upload/token";
    public static String SCHEDULE_PATH = "scheme/daySchedule";
    public static String DIAGNOSE_PATH = "me/diagnose";
    public static String UPDATE_STATUS_PATH = "me/updateStatus";
    public static String PAY_ORDER_PATH = "pay/cmbOrder";
}
