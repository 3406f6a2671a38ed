package com.lorvorio.httputil.util;

/**
 * Base64 text of a byte array (standard alphabet, no line breaks).
 */
public class Base64 {

    public static String encodeBytes(byte[] source) {
        return android.util.Base64.encodeToString(source, android.util.Base64.NO_WRAP);
    }
}
