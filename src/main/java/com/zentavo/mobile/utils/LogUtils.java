/*
 * Prints debug messages under the tag zentavo, but only while the public DEBUG_MODLE flag is set;
 * the flag is false by default.
 */
package com.zentavo.mobile.utils;

import android.util.Log;

/**
 * 调试日志：DEBUG_MODLE 为 true 时才输出。
 */
public class LogUtils {

	private static final String TAG = "zentavo";

	public static boolean DEBUG_MODLE = false;

	public static void d(String msg) {
		if (DEBUG_MODLE) {
			Log.d(TAG, String.valueOf(msg));
		}
	}
}
