package com.zentavo.mobile;

import android.os.Handler;
import android.os.Looper;

/**
 * SDK 回调监听的基类：绑定主线程，从任意线程 sendEmptyMessage 的状态码都在主线程的 handleMessage 中处理。
 */
public abstract class SGCallBackBaseListener extends Handler {

	public SGCallBackBaseListener() {
		// Passing the main looper lets this be constructed on threads that have no Looper.
		super(Looper.getMainLooper());
	}
}
