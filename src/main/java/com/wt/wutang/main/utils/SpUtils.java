/*
 * Thin wrapper over one private SharedPreferences file. Every getter and setter opens the same
 * file by name, so values written by one screen are read by any other.
 */
package com.wt.wutang.main.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings and session values, kept in one shared-preferences file.
 */
public class SpUtils {
    /**
     * All keys share this one file, so the same key name used for two values overwrites the first.
     */
    private static final String FILE_NAME = "config";
    /** Version the user chose to skip in the update dialog. */
    public static final String KEY_NEXT_VERSION = "codeNextUsersion";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        // apply() writes to disk in the background. The new value is visible to later reads in
        // this process at once.
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * "" when nothing is stored under key.
     */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void saveIntValue(Context context, String key, int value) {
        // Ints live in the same file as strings. Reading a key with the wrong type's getter throws
        // ClassCastException.
        prefs(context).edit().putInt(key, value).apply();
    }

    public static int getIntValue(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        // Returns false for a key that was never saved.
        return prefs(context).getBoolean(key, false);
    }

    public static String getcodeNextUsersion(Context context, String defValue) {
        // Unlike getString, the caller picks the default returned when no version has been
        // skipped.
        return prefs(context).getString(KEY_NEXT_VERSION, defValue);
    }
}
