package com.zentavo.mobile.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.zentavo.mobile.log.Log;
import com.zentavo.sdk.net.model.OrderMesDetail;

/**
 * 渠道统计钩子（启动、注册、登录、创角、付费）。本包没有接入任何渠道统计 SDK，钩子只记日志。
 */
public class SGChannels {

	private static final String TAG = "SGChannels";

	private static SGChannels sInstance;

	/** context 可以是 Activity、Application 或其他 Context */
	public static SGChannels getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new SGChannels();
		}
		return sInstance;
	}

	public void applicationInit(Application application) {
		Log.i(TAG, "applicationInit");
	}

	public void init(Activity activity) {
		Log.i(TAG, "init");
	}

	public void firstOpen() {
		Log.i(TAG, "firstOpen");
	}

	public void recordOnPause(Activity activity) {
		Log.i(TAG, "onPause");
	}

	public void onResultInit(Activity activity) {
		Log.i(TAG, "onResume");
	}

	public void recordCreateRole(String roleName, Activity activity) {
		Log.i(TAG, "createRole: " + roleName);
	}

	public void isUploadReg(Context context) {
		Log.i(TAG, "register");
	}

	public void isUploadLogin(Activity activity) {
		Log.i(TAG, "login");
	}

	/** 在后台线程上调用 */
	public void isUploadPay(Activity activity, OrderMesDetail order) {
		Log.i(TAG, "pay: " + order.getOrderid());
	}
}
