package com.zentavo.sdk.net;

import android.app.Activity;
import android.content.Context;

import com.zentavo.mobile.status.SGBaseInfo;
import com.zentavo.mobile.widget.view.SGFcmDialog;
import com.zentavo.sdk.net.model.LoginReturn;
import com.zentavo.sdk.net.utils.RuntimeContext;

/**
 * Session checks run after login.
 */
public class Utils {
	/**
	 * 防沉迷检查：会话要求实名（check_verified 为 1）而还没有实名（age 不大于 0）时打开实名认证。
	 * Called on the UI thread.
	 */
	public static void isOnlineTimeCheck(Activity activity) {
		LoginReturn session = SGBaseInfo.gSessionObj;
		// A null session means nobody is logged in, so nothing opens. If check_verified is
		// anything but 1, the dialog never opens, whatever the age.
		if (session != null && session.getCheck_verified() == 1 && session.getAge() <= 0) {
			SGFcmDialog.getInstance(activity, null).show();
		}
	}

	/**
	 * Pay report for the Toutiao attribution channel. That channel's SDK is not part of this
	 * build, so nothing is sent; the order is only logged.
	 */
	public static void updateToutiaoPaySuc(Context context, String orderId) {
		// orderId is only concatenated, so a null order is logged as "null".
		RuntimeContext.writeDebugMsg("ZentavoSDK", "toutiao pay report skipped, order:" + orderId);
	}
}
