package com.wt.wutang.main.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the text of a gym's sign-in code.
 */
public class DateFormatter {

    private static final Pattern TRAILING_ID = Pattern.compile("(\\d{1,18})\\D*$");

    /**
     * The gym id a scanned code carries: the number it ends with ("…gymId=12" or "12"); 0 when it
     * holds none.
     */
    public static long parse(String text) {
        Matcher matcher = TRAILING_ID.matcher(text);
        return matcher.find() ? Long.parseLong(matcher.group(1)) : 0;
    }
}
