package com.zentavo.sdk.net;

import android.app.Activity;
import android.content.Context;

import com.zentavo.mobile.dialog.common.SGTipDialog;
import com.zentavo.mobile.status.SGBaseInfo;
import com.zentavo.mobile.widget.view.SGFcmDialog;
import com.zentavo.sdk.net.model.LoginReturn;
import com.zentavo.sdk.net.utils.RuntimeContext;

import java.util.Calendar;

/**
 * Session checks run after login.
 */
public class Utils {
	/**
	 * 防沉迷检查（会话要求实名时）：未实名则打开实名认证；未成年人不在可游戏时段（周五、周六、周日 20 时至 21 时）则提示。
	 * Called on the UI thread.
	 */
	public static void isOnlineTimeCheck(Activity activity) {
		LoginReturn session = SGBaseInfo.gSessionObj;
		if (session == null || session.getCheck_verified() != 1) {
			return;
		}
		if (session.getAge() <= 0) {
			SGFcmDialog.getInstance(activity, null).show();
		} else if (session.getAge() < 18 && !isMinorPlayTime(Calendar.getInstance())) {
			new SGTipDialog(activity, "根据防沉迷规定，未成年人仅可在周五、周六、周日的20时至21时进行游戏", null, 2, null).show();
		}
	}

	private static boolean isMinorPlayTime(Calendar now) {
		int day = now.get(Calendar.DAY_OF_WEEK);
		boolean weekend = day == Calendar.FRIDAY || day == Calendar.SATURDAY || day == Calendar.SUNDAY;
		return weekend && now.get(Calendar.HOUR_OF_DAY) == 20;
	}

	/**
	 * Pay report for the Toutiao attribution channel. That channel's SDK is not part of this
	 * build, so nothing is sent; the order is only logged.
	 */
	public static void updateToutiaoPaySuc(Context context, String orderId) {
		RuntimeContext.writeDebugMsg("ZentavoSDK", "toutiao pay report skipped, order:" + orderId);
	}
}
