/*
 * Wraps one private SharedPreferences file that holds typed SDK settings, and adds helpers for
 * image download and caching and for window dimming. Writes use apply, so they return at once and
 * reach disk asynchronously. Reads supply a fixed default for each type, which callers take to
 * mean absent. Image downloads run on ZentaVoThreadManager's pool, save a PNG copy under external
 * storage and hand the bitmap to the view's UI thread with post.
 */
package com.zentavo.mobile.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.zentavo.mobile.base.CommonFunctionUtils;
import com.zentavo.sdk.net.model.CoinInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * SDK 的本地存储（所有键都在同一个 SharedPreferences 文件里）和几个界面小工具。
 * 同一个键始终用同一种类型读写。
 */
public class ImageUtils {

	private static final String PREFS_NAME = "zentavo_sdk";

	/**
	 * Every getter and setter goes through this method, so all keys share the zentavo_sdk file;
	 * reading a key as a type other than the one it was written with makes SharedPreferences throw
	 * ClassCastException.
	 */
	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static void setSharePreferences(Context context, String key, String value) {
		// apply updates the in-memory map before it queues the disk write, so a read made straight
		// after already sees the new value.
		getPreferences(context).edit().putString(key, value).apply();
	}

	public static void setSharePreferences(Context context, String key, int value) {
		getPreferences(context).edit().putInt(key, value).apply();
	}

	public static void setSharePreferences(Context context, String key, boolean value) {
		getPreferences(context).edit().putBoolean(key, value).apply();
	}

	public static void setSharePreferences(Context context, String key, long value) {
		getPreferences(context).edit().putLong(key, value).apply();
	}

	public static void setSharePreferences(Context context, String key, float value) {
		getPreferences(context).edit().putFloat(key, value).apply();
	}

	/** 没有时为 "" */
	public static String getStringKeyForValue(Context context, String key) {
		return getPreferences(context).getString(key, "");
	}

	/** 没有时为 -1（0 在 weixin_status 里表示绑定成功） */
	public static int getIntKeyForValue(Context context, String key) {
		return getPreferences(context).getInt(key, -1);
	}

	/** 没有时为 false */
	public static boolean getStringKeyForBoolValue(Context context, String key) {
		return getPreferences(context).getBoolean(key, false);
	}

	/** 没有时为 0 */
	public static long getLongKeyForValue(Context context, String key) {
		return getPreferences(context).getLong(key, 0);
	}

	/** 游戏币信息只有结果码可存 */
	public static void setCoinInfoToSharePreferences(Context context, CoinInfo coinInfo) {
		// The ret code is stored as an int under zentavo_coin_info_ret; read it back with
		// getIntKeyForValue.
		setSharePreferences(context, "zentavo_coin_info_ret", coinInfo.getRet());
	}

	public static int dip2px(Context context, float dipValue) {
		// Adding 0.5 before the int cast rounds to the nearest value: 10dp at density 2.75 is
		// 27.5, plus 0.5 gives 28.0, so the result is 28 and not the truncated 27.
		return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static String getApplicationName(Activity activity) {
		return activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
	}

	/** 是否装了 QQ 或 TIM */
	public static boolean isQQClientAvailable(Context context) {
		return CommonFunctionUtils.isAppInstalled(context, "com.tencent.mobileqq")
				|| CommonFunctionUtils.isAppInstalled(context, "com.tencent.tim");
	}

	/** 存为 外部存储/zentavoDownload/fileName（公告图） */
	public static void addImageToCache(Bitmap bitmap, String fileName) {
		saveBitmap(bitmap, "zentavoDownload", fileName);
	}

	/**
	 * 在后台下载 url 的图片，存为 外部存储/ZentavoDownload/fileName，再在界面线程设到 target 上。
	 */
	public static void downLoadAndSetBitmap(int position, final ImageView target, ViewGroup parent,
			final String fileName, final String url) {
		ZentaVoThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					InputStream in = conn.getInputStream();
					// decodeStream returns null when the bytes are not an image; the null check
					// below then ends the task, so nothing is saved or shown.
					bitmap = BitmapFactory.decodeStream(in);
					in.close();
					conn.disconnect();
				} catch (IOException e) {
					// On a failed download the task simply ends, and target keeps whatever image
					// it already had.
					LogUtils.d("图片下载失败：" + url + " " + e);
					return;
				}
				if (bitmap == null) {
					return;
				}
				// The file is saved on this background thread before the post, so it already
				// exists by the time the image appears.
				saveBitmap(bitmap, "ZentavoDownload", fileName);
				// An ImageView may only be changed on the UI thread, so post queues the
				// setImageBitmap call there.
				target.post(new Runnable() {
					@Override
					public void run() {
						target.setImageBitmap(bitmap);
					}
				});
			}
		});
	}

	private static void saveBitmap(Bitmap bitmap, String dirName, String fileName) {
		// The folder is created under the external storage root. The result of mkdirs is ignored,
		// so a failure shows up as an IOException from the stream, which is only logged.
		File dir = new File(Environment.getExternalStorageDirectory(), dirName);
		dir.mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(new File(dir, fileName));
			// PNG is lossless, so the encoder ignores the quality value of 100.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (IOException e) {
			LogUtils.d("图片保存失败：" + fileName + " " + e);
		}
	}

	/** 弹窗显示时把 activity 窗口调暗，弹窗关闭后恢复 */
	public static void setBackGroundAlpha(PopupWindow popupWindow, final Activity activity) {
		// 0.5 makes the whole activity window half transparent while the popup is up, and the
		// dismiss listener restores 1, which is fully opaque. setOnDismissListener replaces any
		// listener the popup already had.
		setWindowAlpha(activity, 0.5f);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				setWindowAlpha(activity, 1f);
			}
		});
	}

	private static void setWindowAlpha(Activity activity, float alpha) {
		// The window's attributes are changed in lp and then written back, because setAttributes
		// is the call that applies the change.
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = alpha;
		activity.getWindow().setAttributes(lp);
	}
}
