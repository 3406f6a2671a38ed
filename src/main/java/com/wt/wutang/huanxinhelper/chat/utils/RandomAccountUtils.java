package com.wt.wutang.huanxinhelper.chat.utils;

import java.util.Random;

/**
 * Makes the name part of a new anonymous chat account: the current time in base 36 followed by
 * four random digits, so two installs do not pick the same name.
 */
public class RandomAccountUtils {

    public static String getRandomAccount() {
        return Long.toString(System.currentTimeMillis(), 36) + String.format("%04d", new Random().nextInt(10000));
    }
}
