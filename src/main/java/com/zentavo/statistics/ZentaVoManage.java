/*
 * Singleton that sends the activation report once. activateGame skips when the saved flag is set
 * or a report is already running, runs the upload on a pool thread, and saves the flag only after
 * channelUpload returns without throwing.
 */
package com.zentavo.statistics;

import android.app.Activity;
import android.content.Context;

import com.zentavo.mobile.log.Log;
import com.zentavo.mobile.utils.ImageUtils;
import com.zentavo.mobile.utils.ZentaVoThreadManager;
import com.zentavo.sdk.net.service.AnalysisService;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 游戏激活上报：每台设备只报一次（do=reportCount，type 1），报成功后记下 zentavo_is_activated。
 */
public class ZentaVoManage {

	private static final int TYPE_ACTIVATE = 1;

	private static ZentaVoManage sInstance;

	/** 正在上报时再次调用不重复发 */
	private final AtomicBoolean mReporting = new AtomicBoolean(false);

	public static ZentaVoManage getInstance() {
		if (sInstance == null) {
			sInstance = new ZentaVoManage();
		}
		return sInstance;
	}

	public void activateGame(Activity activity) {
		if (ImageUtils.getStringKeyForBoolValue(activity, "zentavo_is_activated") || !mReporting.compareAndSet(false, true)) {
			return;
		}
		final Context context = activity.getApplicationContext();
		ZentaVoThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				try {
					new AnalysisService().channelUpload(context, TYPE_ACTIVATE, 0);
					// Set only after the upload, so a failed upload leaves the flag false and the
					// next activateGame call tries again.
					ImageUtils.setSharePreferences(context, "zentavo_is_activated", true);
				} catch (Exception e) {
					Log.e("ZentaVoManage", "激活上报失败 " + e);
				}
				// Cleared after success and after failure alike, so a later call is never held
				// back by an earlier one.
				mReporting.set(false);
			}
		});
	}
}
