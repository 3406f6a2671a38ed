/*
 * Formats a duration given in whole seconds as minutes and seconds.
 */
package com.wt.wutang.main.utils;

public class DateUtil {
    /**
     * Seconds as "mm:ss", e.g. 185 gives "03:05".
     */
    public static String SecondForm(int seconds) {
        // Minutes are not wrapped at 60, so 3725 gives "62:05".
        return String.format("%02d", seconds / 60) + ":" + String.format("%02d", seconds % 60);
    }
}
