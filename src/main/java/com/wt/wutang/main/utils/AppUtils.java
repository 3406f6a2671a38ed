package com.wt.wutang.main.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.wt.wutang.main.http.RequestHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Session, network and text helpers shared by the screens and the network layer.
 */
public class AppUtils {

    /**
     * Logged in means a session token is stored.
     */
    public static boolean isLoginbyToken(Context context) {
        return !"".equals(SpUtils.getString(context, "token"));
    }

    public static void logOut(Context context) {
        RequestHelper.logOut(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The "message" of a JSON reply; "" when it has none or is no JSON object.
     */
    public static String getErrorMessage(String json) {
        return RequestHelper.getErrorMessage(json);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Turns each "\\uXXXX" escape into its character and leaves the rest of the text as it is.
     */
    public static String decodeUnicode(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            if (c == '\\' && i + 5 < text.length() && text.charAt(i + 1) == 'u' && isHex(text, i + 2)) {
                out.append((char) Integer.parseInt(text.substring(i + 2, i + 6), 16));
                i += 6;
            } else {
                out.append(c);
                i++;
            }
        }
        return out.toString();
    }

    private static boolean isHex(String text, int start) {
        for (int i = start; i < start + 4; i++) {
            if (Character.digit(text.charAt(i), 16) < 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * URL-decodes text sent in a page link; the text is returned unchanged when it cannot be
     * decoded.
     */
    public static String decodeUTF8(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }
}
