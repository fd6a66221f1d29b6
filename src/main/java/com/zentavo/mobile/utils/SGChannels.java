/*
 * A single shared instance holding channel hooks. The lifecycle and role hooks only write logs,
 * while the register, login and pay hooks each post a task to the shared thread pool. Each task
 * builds a new AnalysisService and calls channelUpload with the type code and an amount, so
 * callers never wait on the network.
 */
package com.zentavo.mobile.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.zentavo.mobile.log.Log;
import com.zentavo.sdk.net.model.OrderMesDetail;
import com.zentavo.sdk.net.service.AnalysisService;

/**
 * 渠道统计钩子。本包没有接入第三方渠道统计 SDK：注册、登录、付费在后台线程上报到平台
 * （do=reportCount，type 2 注册、3 登录、4 付费；1 是 ZentaVoManage 的激活），其余钩子只记日志。
 */
public class SGChannels {

	private static final String TAG = "SGChannels";

	private static final int TYPE_REG = 2;
	private static final int TYPE_LOGIN = 3;
	private static final int TYPE_PAY = 4;

	private static SGChannels sInstance;

	/** context 可以是 Activity、Application 或其他 Context */
	public static SGChannels getInstance(Context context) {
		// The context is not used; once the instance exists, every caller gets that same instance.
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
		// Register and login always report an amount of 0; only the pay hook sends money.
		upload(context, TYPE_REG, 0);
	}

	public void isUploadLogin(Activity activity) {
		upload(activity, TYPE_LOGIN, 0);
	}

	/** 在后台线程上调用；金额取本机最近一次下单的价格（zentavo_pay_price），没下过单时为 0 */
	public void isUploadPay(Activity activity, OrderMesDetail order) {
		Log.i(TAG, "pay: " + order.getOrderid());
		// getIntKeyForValue returns -1 when no price was saved, and max turns that into 0; a
		// stored 600 is sent as 600.
		upload(activity, TYPE_PAY, Math.max(0, ImageUtils.getIntKeyForValue(activity, "zentavo_pay_price")));
	}

	private void upload(final Context context, final int type, final int payMoney) {
		ZentaVoThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				try {
					// Catching Exception keeps any failure, from the network or from parsing,
					// inside the pool task; it is logged and never retried.
					new AnalysisService().channelUpload(context, type, payMoney);
				} catch (Exception e) {
					Log.e(TAG, "上报失败 type=" + type + " " + e);
				}
			}
		});
	}
}
