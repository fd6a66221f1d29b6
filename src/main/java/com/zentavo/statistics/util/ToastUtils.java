/*
 * Both overloads end in the string form, which compares the current looper with the main one to
 * choose direct display or a post.
 */
package com.zentavo.statistics.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 短提示；可在任何线程调用（不在界面线程时转到界面线程显示）。
 */
public class ToastUtils {

	public static void toastShow(final Context context, final String text) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
		} else {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	public static void toastShow(Context context, int resId) {
		// The resource is resolved on the caller's thread; only showing the toast moves to the
		// main thread.
		toastShow(context, context.getString(resId));
	}
}
