package com.zentavo.sdk.net.utils;

import android.os.Handler;

import com.zentavo.sdk.net.SGRequestCallback;

/**
 * Hands a request result to its callback on the handler's thread (the main looper for all callers).
 */
public class SGRequestSend {
	public static void doSGRequestFinished(final String flag, final Object result, final SGRequestCallback callback, Handler handler) {
		// Without a callback the result is dropped before the handler is used, so the handler may
		// then be null.
		if (callback == null) {
			return;
		}
		// Always posted, never run inline, even when already on the handler's thread.
		handler.post(new Runnable() {
			@Override
			public void run() {
				callback.onSGRequestFinished(flag, result);
			}
		});
	}

	/**
	 * For raw response bodies.
	 */
	public static void doSGRequestFinishedString(String flag, String result, SGRequestCallback callback, Handler handler) {
		doSGRequestFinished(flag, result, callback, handler);
	}
}
