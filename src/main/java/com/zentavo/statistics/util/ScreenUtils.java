/*
 * Screen helpers: size from the resource display metrics, physical diagonal from the real display
 * metrics, dialog snapshots drawn into a bitmap and saved to the gallery, and a reflective read of
 * system properties.
 */
package com.zentavo.statistics.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * 屏幕尺寸、刘海屏判断和截图。
 */
public class ScreenUtils {

	/** OPPO 刘海屏 */
	public static boolean hasNotchInScreenAtOppo(Context context) {
		return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/** 屏幕对角线英寸 */
	public static double getScreenInch(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
		// Pixels divided by dots per inch gives inches per side; e.g. 1080 px at 400 xdpi is 2.7
		// in, 2400 px at 400 ydpi is 6 in, so the diagonal is sqrt(7.29 + 36), about 6.58 in.
		double width = dm.widthPixels / dm.xdpi;
		double height = dm.heightPixels / dm.ydpi;
		return Math.sqrt(width * width + height * height);
	}

	/** 对话框当前画面 */
	public static Bitmap snapShotDialog(Activity activity, Dialog dialog) {
		View view = dialog.getWindow().getDecorView();
		// The decor view must already be laid out: its current size sets the bitmap size, and with
		// a zero width or height createBitmap throws.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** 存入系统相册 */
	@SuppressWarnings("deprecation")
	public static void saveBitmap(Activity activity, Bitmap bitmap) {
		MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap,
				"zentavo_" + System.currentTimeMillis(), "账号密码");
	}

	/** 读系统属性（android.os.SystemProperties 不对应用公开） */
	public static class SystemProperties {

		/** 没有或读不到时为 "" */
		public static String get(String key) {
			try {
				// The hidden class is reached by reflection and its get method is static, hence
				// the null receiver passed to invoke.
				return (String) Class.forName("android.os.SystemProperties")
						.getMethod("get", String.class).invoke(null, key);
			} catch (Exception e) {
				return "";
			}
		}
	}
}
