package com.wt.wutang.huanxinhelper.chat.utils;

/**
 * Welcome text that the chat screen shows first, for a tenant's customer-service account.
 */
public class WelcomeMessageHandler {

    public static String getInstance(String tenantId, String account) {
        return "您好，欢迎咨询无糖客服，请问有什么可以帮您？";
    }
}
