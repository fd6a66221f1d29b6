package com.zentavo.sdk.net.utils;

import com.zentavo.mobile.log.Log;

/**
 * Debug output of the network layer; shown only while the SDK log is switched on.
 */
public class RuntimeContext {
	public static void writeDebugMsg(String tag, String msg) {
		// Whether this shows depends on com.zentavo.mobile.log.Log, not on this method.
		Log.d(tag, msg);
	}
}
