/*
 * Static helpers for statistics and dialogs: thin wrappers over SGHttpUtils, PhoneBaseInfoHelper,
 * ImageUtils and ScreenUtils, a shared click timer, dialog title and window set-up, and a
 * Chinese-name check.
 */
package com.zentavo.statistics.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentavo.game.sdk.utils.SGHttpUtils;
import com.zentavo.mobile.base.PhoneBaseInfoHelper;
import com.zentavo.mobile.base.SGR;
import com.zentavo.mobile.utils.ImageUtils;

/**
 * 统计与界面用的小工具。
 */
public class Util {

	/** 两次点击的最短间隔（毫秒） */
	private static final long FAST_CLICK_INTERVAL = 1000;

	/**
	 * Shared by every caller of isFastDoubleClick, so a tap on one screen throttles taps on any
	 * other within the interval.
	 */
	private static long sLastClickTime;

	/** 应用 meta-data 中的整数，没有时为 0 */
	public static int getIntFromMateData(Context context, String key) {
		return SGHttpUtils.getIntFromMateData(context, key);
	}

	/** 上报用的设备标识 */
	public static String getDeviceParams(Context context) {
		return PhoneBaseInfoHelper.getUDID(context);
	}

	/** 距上次调用不到 1 秒时返回 true */
	public static boolean isFastDoubleClick(Activity activity) {
		long now = System.currentTimeMillis();
		// Example: with the last accepted tap at 5000 ms, a call at 5600 returns true and leaves
		// 5000 stored; a call at 6000 is accepted and stores 6000.
		if (now - sLastClickTime < FAST_CLICK_INTERVAL) {
			return true;
		}
		sLastClickTime = now;
		return false;
	}

	/**
	 * 填写对话框的标题栏：logo 显示 sg_login_logo，服务端 show_icon（ZENTAVO_LOGO_SHOW）为 0 时隐藏；
	 * title 写进 sg_dialog_title_bar_text。以 "message:" 开头的不是标题（悬浮菜单、消息列表），不显示文字。
	 */
	public static void setLogo(Activity activity, ImageView logo, View root, String title) {
		logo.setImageResource(SGR.drawable.sg_login_logo);
		// A stored value of 0 hides the logo; any other stored value shows it.
		logo.setVisibility(ImageUtils.getIntKeyForValue(activity, "ZENTAVO_LOGO_SHOW") == 0 ? View.GONE : View.VISIBLE);
		TextView titleText = (TextView) root.findViewById(SGR.id.sg_dialog_title_bar_text);
		// title must not be null, since startsWith is called on it.
		if (title.startsWith("message:")) {
			titleText.setVisibility(View.GONE);
		} else {
			titleText.setText(title);
			titleText.setVisibility(View.VISIBLE);
		}
	}

	/** 收起对话框里的软键盘 */
	public static void hideSoftInputForDialogFragment(Dialog dialog, Activity activity) {
		View focus = dialog.getCurrentFocus();
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	/** 全屏游戏上，让对话框窗口也可以铺到刘海区域 */
	public static void applyDialogCompat(Dialog dialog) {
		// layoutInDisplayCutoutMode exists only from API 28, so older versions keep the default
		// layout.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
			lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
			dialog.getWindow().setAttributes(lp);
		}
	}

	/** 实名：全是汉字（少数民族姓名可带间隔号 ·） */
	public static boolean checkNameChese(String name) {
		// The range covers the common CJK ideographs; digits, Latin letters, spaces and the empty
		// string all fail, since + needs at least one character.
		return name.matches("[\\u4e00-\\u9fa5·]+");
	}

	/**
	 * Nested aliases that forward unchanged to ImageUtils and ScreenUtils.
	 */
	public static class DensityUtil {

		public static int dip2px(Context context, int dipValue) {
			return ImageUtils.dip2px(context, dipValue);
		}
	}

	public static class GetScreenParams {

		public static int getWidth(Context context) {
			return ScreenUtils.getScreenWidth(context);
		}

		public static int getHeight(Context context) {
			return ScreenUtils.getScreenHeight(context);
		}
	}
}
