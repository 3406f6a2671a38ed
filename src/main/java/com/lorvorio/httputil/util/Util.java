/*
 * Provides static helpers: a device identifier computed once and cached in a static field,
 * URL-encoding of an object's text before passing it to Base64.encodeBytes, an MD5 hex digest of a
 * file read in 10 KB blocks, and a string splitter. split hands its work to splitWorker, which
 * walks the string once and collects the tokens in a Vector.
 */
package com.lorvorio.httputil.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;
import java.util.Vector;

public class Util {

	/**
	 * Once set, every later getUUID call returns this value without touching the context.
	 */
	private static String uuid = null;

	/**
	 * 生成唯一的uuid，缓存在静态变量里不需要每次都生成
	 */
	public static String getUUID(Context context) {
		if (uuid != null) {
			return uuid;
		}

		final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String tmDevice = "";
		tmDevice = tm.getDeviceId();
		if(TextUtils.isEmpty(tmDevice)||tmDevice.trim().equals("000000000000000")){
			// Prefixing with "" turns a null result into the text "null", so the hashCode calls
			// below cannot fail on null.
			final String tmDev = "" + tm.getDeviceId();
			final String tmSerial = "" + tm.getSimSerialNumber();
			final String androidId = "" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

			UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDev.hashCode() << 32) | tmSerial.hashCode());
			uuid = deviceUuid.toString();
		}else{
			uuid= tmDevice;
		}

		return uuid;
	}

	public static String jsonToStr(Object obj) {
		String str = null;
		try {
			// Any failure here is only printed, and the Base64 step below still runs on str.
			str = URLEncoder.encode(obj.toString(), "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		str = Base64.encodeBytes(str.getBytes());
		return str;
	}

	public static String getFileMD5(String filePath) {
		MessageDigest digest = null;
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException ex) {
			ex.printStackTrace();
		}

		FileInputStream in = null;
		String md5Str = null;
		try {
			in = new FileInputStream(filePath);
			byte[] buffer = new byte[1024 * 10];
			int len = -1;
			while ((len = in.read(buffer)) != -1) {
				// If MD5 were unavailable, digest would be null and the first update would
				// throw.
				digest.update(buffer, 0, len);
			}

			byte[] result = digest.digest();
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < result.length; i++) {
				byte b = result[i];
				// Masking gives 0..255, and values below 16 get a leading zero, so every byte
				// yields two hex digits (0x0a gives "0a") and MD5's 16 bytes give 32 characters.
				int value = b & 0xff;
				if (value < 16) {
					sb.append("0");
				}
				sb.append(Integer.toHexString(value));
			}
			md5Str = sb.toString();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// Stays null if the file could not be opened or read.
		return md5Str;
	}

	// ////////////////////////////////////////////string

	/**
	 * 用指定的字符常量分割String字符串，并将分割结果以字符串数组的形式返回。
	 * 
	 * @see str String 要分割的字符串
	 * @see pattern String 用于分割的字符串
	 * @return 分割结果的字符串数组
	 */
	public static String[] split(String str, String pattern) {
		// max -1 never equals num, which only counts up from 1, so there is no limit; keepAll
		// false drops empty tokens, so "a,,b" with "," gives ["a","b"].
		return splitWorker(str, pattern, -1, false);
	}

	/**
	 * 截取操作
	 * 
	 * @see str 要截取的源字符串
	 * @see pattern 截取时的分界符，符合String类的定义
	 * @see max 指明需要返回的数组的大小
	 * @see keepAll TRUE为保留空串，FALSE为去掉空串
	 * @return 返回操作的字符串
	 */
	private static String[] splitWorker(String str, String pattern, int max, boolean keepAll) {

		if (str == null)
			return null;

		int len = str.length();

		// An empty input gives a one-element array holding "", not an empty array.
		if (len == 0) {
			return new String[] { "" };

		}

		Vector list = new Vector();

		int i = 0;
		int start = 0;
		boolean match = false;
		boolean lastMatch = false;
		int num = 0;

		// With no pattern, each of \r, \n and \t acts as a one-character delimiter.
		if (pattern == null) { // 如果没有指定分界符时候的操作
			while (i < len) {
				if ((str.charAt(i) == '\r') || (str.charAt(i) == '\n') || (str.charAt(i) == '\t')) {
					if (match || keepAll) {
						num++;
						// When num reaches max, i jumps to len and the remainder is taken as the
						// last token: "a,b,c" with "," and max 2 gives ["a","b,c"].
						if (num == max) {
							i = len;
							lastMatch = false;
						} else {
							lastMatch = true;
						}
						list.addElement(str.substring(start, i));
						match = false;
					}
					start = ++i;
					continue;
				} else {
					lastMatch = false;
					match = true;
					i++;
				}
			}
		} else {
			if (pattern.length() == 1) { // 如果为单一的字符串的分界符
				final char sep = pattern.charAt(0);
				while (i < len) {
					if (str.charAt(i) == sep) {
						if (match || keepAll) {
							num++;
							if (num == max) {
								i = len;
								lastMatch = false;
							} else {
								lastMatch = true;
							}
							list.addElement(str.substring(start, i));
							match = false;
						}
						start = ++i;
						continue;
					} else {
						lastMatch = false;
						match = true;
						i++;
					}
				}
			} else {
				// 如果为字串形式的分界符
				while (i < len) {
					// The indexOf test is a cheap filter; the substring compare (clipped at the
					// end) confirms the whole pattern, and the scan then skips past it, so "a::b"
					// with "::" gives ["a","b"].
					if ((pattern.indexOf(str.charAt(i)) >= 0) && pattern.equals(str.substring(i, ((i + pattern.length()) < len ? (i + pattern.length()) : len)))) {
						if (match || keepAll) {
							num++;
							if (num == max) {
								i = len;
								lastMatch = false;
							} else {
								lastMatch = true;
							}
							list.addElement(str.substring(start, i));
							match = false;
						}
						start = i + pattern.length();
						i = start;
						continue;
					} else {
						lastMatch = false;
						match = true;
						i++;
					}
				}
			}
		}
		// Adds the text after the last delimiter; with keepAll, input ending on a delimiter adds a
		// trailing "", so "a," gives ["a",""].
		if (match || (keepAll && lastMatch)) {
			list.addElement(str.substring(start, i));
		}

		final String[] splits = new String[list.size()];
		list.copyInto(splits);

		return splits;

	}

}
