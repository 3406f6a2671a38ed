/*
 * Static wrappers that forward to android.util.Log or System.out only while logFlag is true; the
 * flag is private, starts true and nothing here changes it.
 */
package com.lorvorio.httputil;

import android.util.Log;

public class LogUtil {

	private static boolean logFlag = true;

	public static void i(String tag, String msg) {

		if (logFlag) {
			Log.i(tag, msg);
		}
	}

	public static void e(String tag, String msg) {

		if (logFlag) {
			Log.e(tag, msg);
		}
	}

	public static void println(String tag, String msg) {

		if (logFlag) {
			System.out.println(tag + "  :  " + msg);
		}
	}
}
