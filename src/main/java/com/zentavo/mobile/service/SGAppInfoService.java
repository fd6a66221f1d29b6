/*
 * Logs the host app's label, package name and version name from a task on the shared thread pool.
 * The activity given to the constructor is kept and read only when getAppInfoThread runs that
 * task.
 */
package com.zentavo.mobile.service;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zentavo.mobile.log.Log;
import com.zentavo.mobile.utils.ZentaVoThreadManager;

/**
 * 在后台线程读取游戏自身的应用信息（名称、包名、版本）并记入日志。
 */
public class SGAppInfoService {

	private final Activity mActivity;

	public SGAppInfoService(Activity activity) {
		mActivity = activity;
	}

	public void getAppInfoThread() {
		ZentaVoThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				PackageManager pm = mActivity.getPackageManager();
				try {
					// Flags 0 asks only for the basic PackageInfo, which already carries
					// applicationInfo, packageName and versionName. A NameNotFoundException is
					// only logged and never reaches the caller, and through Log both lines appear
					// only after Log.isDebug(true).
					PackageInfo info = pm.getPackageInfo(mActivity.getPackageName(), 0);
					Log.i("SGAppInfoService", "游戏信息：" + info.applicationInfo.loadLabel(pm) + " "
							+ info.packageName + " " + info.versionName);
				} catch (PackageManager.NameNotFoundException e) {
					Log.e("SGAppInfoService", "读取游戏信息失败 " + e);
				}
			}
		});
	}
}
