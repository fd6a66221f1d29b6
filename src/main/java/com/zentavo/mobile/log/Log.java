/*
 * Sends messages to android.util.Log only while a static flag is on; the flag starts false, so
 * nothing prints until isDebug(true) is called. Each message goes through String.valueOf, so a
 * null message prints as "null" and is never passed to the platform log as null.
 */
package com.zentavo.mobile.log;

/**
 * SDK 日志：isDebug(true) 之后才输出到 android.util.Log；只传内容的写法用固定标签 "zentavo"。
 */
public class Log {

	private static final String TAG = "zentavo";

	private static boolean sDebug = false;

	public static void isDebug(boolean debug) {
		sDebug = debug;
	}

	public static void i(String msg) {
		i(TAG, msg);
	}

	public static void i(String tag, String msg) {
		if (sDebug) {
			android.util.Log.i(tag, String.valueOf(msg));
		}
	}

	public static void d(String tag, String msg) {
		if (sDebug) {
			android.util.Log.d(tag, String.valueOf(msg));
		}
	}

	public static void e(String msg) {
		e(TAG, msg);
	}

	public static void e(String tag, String msg) {
		if (sDebug) {
			android.util.Log.e(tag, String.valueOf(msg));
		}
	}
}
