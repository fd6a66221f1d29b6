/*
 * Wraps the hongbao calls of HongbaoService behind one lazily created instance. Each request
 * method follows the same path: it reads server and role values through
 * ImageUtils.getStringKeyForValue, calls the matching service method directly, and passes the
 * result to SGRequestSend. The caller's tag, the callback and a Handler bound to the main looper
 * go along with it. Exceptions from the service are printed and swallowed, so the callback path is
 * still reached with a null bean or an empty string. The service field is static but filled only
 * by the private constructor, so getInstance must run before any request.
 */
package com.zentavo.mobile;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zentavo.mobile.status.SGBaseInfo;
import com.zentavo.mobile.utils.ImageUtils;
import com.zentavo.sdk.net.SGRequestCallback;
import com.zentavo.sdk.net.model.HongbaoBean;
import com.zentavo.sdk.net.model.HongbaoPackMoneyBean;
import com.zentavo.sdk.net.model.HongbaoSettingBean;
import com.zentavo.sdk.net.model.HongbaoUserBean;
import com.zentavo.sdk.net.service.HongbaoService;
import com.zentavo.sdk.net.utils.SGRequestSend;

public class SGHongbaoControl {

	private static final String TAG = "SGHongbaoControl";
	
	/**
	 * Set by the first getInstance call and returned unchanged on every later call.
	 */
	private static SGHongbaoControl mHongbaoControl = null;
	private static HongbaoService mHongbaoService;
	/**
	 * Only stored and returned through setmHandler and getmHandler; no request method in this
	 * class reads it.
	 */
	private static Handler mHandler;
	/**
	 * Created in getInstance and, if still null, in getMainLoopHandler, so every request gets a
	 * non-null handler for the main looper.
	 */
	private static Handler mMainLoopHandler;
	
	/**
	 * 
	 * Method Description: 红包功能接口调用对象
	 * @return mHongbaoControl
	 */
	public static SGHongbaoControl getInstance() {
		if (null == mHongbaoControl) {
			mHongbaoControl = new SGHongbaoControl();
			mMainLoopHandler = new Handler(Looper.getMainLooper());
		}
		return mHongbaoControl;
	}

	private SGHongbaoControl() {
		mHongbaoService = new HongbaoService();
	}

	/**
	 * Returns whatever setmHandler last stored, or null before the first call.
	 */
	public static Handler getmHandler() {
		return mHandler;
	}

	public static Handler getMainLoopHandler() {
		if (mMainLoopHandler == null) {
			mMainLoopHandler = new Handler(Looper.getMainLooper());
		}
		return mMainLoopHandler;
	}
	
	public static void setmHandler(Handler mHandler) {
		SGHongbaoControl.mHandler = mHandler;
	}

	/**
	 * 获取红包设置
	 * 
	 * @param context
	 * @param pListener
	 *            回调监听
	 */
	public void hongbaoSetting(Context context, String tag,SGRequestCallback pListener) {
		// Stays null when the service call throws, and that null is still handed to the callback
		// path below.
		HongbaoSettingBean hongbaoSettingBean = null;
		try {
			// Sends six values: the app id, then serverId, serverName, roleId, roleName and
			// roleLevel in that order.
			hongbaoSettingBean = mHongbaoService.hongbaoSetting(
					SGBaseInfo.gAppId,
					ImageUtils.getStringKeyForValue(context, "serverId"),
					ImageUtils.getStringKeyForValue(context, "serverName"),
					ImageUtils.getStringKeyForValue(context, "roleId"),
					ImageUtils.getStringKeyForValue(context, "roleName"),
					ImageUtils.getStringKeyForValue(context, "roleLevel"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs after the try in every case, so the listener is reached on success and on failure
		// alike.
		SGRequestSend.doSGRequestFinished(tag,hongbaoSettingBean,
				pListener, getMainLoopHandler());
	}

	/**
	 * 获取红包画面
	 * @param context
	 * @param pListener 回调监听
	 */
	public void hongbaoPay(Context context,String tag,SGRequestCallback pListener){
		HongbaoUserBean hongbaoUserBean = null;
		try {
			// Sends only the app id, serverId, serverName and roleId, without the role name or
			// level.
			hongbaoUserBean = mHongbaoService
					.hongbaoPay(
							SGBaseInfo.gAppId,
							ImageUtils
									.getStringKeyForValue(context, "serverId"),
							ImageUtils.getStringKeyForValue(context,
									"serverName"), ImageUtils
									.getStringKeyForValue(context, "roleId"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		SGRequestSend.doSGRequestFinished(tag,hongbaoUserBean, pListener,
				getMainLoopHandler());
	}
	
	/**
	 * 角色信息
	 * @param context
	 * @param pListener 回调监听
	 */
	public void hongbaoRole(Context context,String tag,SGRequestCallback pListener){
		// Starts as the empty string, which is what the listener receives if the service throws;
		// this String result goes through doSGRequestFinished rather than
		// doSGRequestFinishedString.
		String result = "";
		try {
			result = mHongbaoService
					.hongbaoRole(
							SGBaseInfo.gAppId,
							ImageUtils
									.getStringKeyForValue(context, "serverId"),
							ImageUtils.getStringKeyForValue(context,
									"serverName"), ImageUtils
									.getStringKeyForValue(context, "roleId"),
							ImageUtils.getStringKeyForValue(context,
									"roleName"), ImageUtils
									.getStringKeyForValue(context, "roleLevel"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		SGRequestSend.doSGRequestFinished(tag,result, pListener,
				getMainLoopHandler());
	}
	
	/**
	 * 获取红包明细
	 * @param context
	 * @param pListener 回调监听
	 */
	public void hongbaoPackMoneyDetails(Context context,String tag,int page, int num,
			SGRequestCallback pListener) {
		HongbaoPackMoneyBean hongbaoBean = null;
		try {
			// page and num are passed through unchanged after the app id, server and role values.
			hongbaoBean = mHongbaoService.hongbaoPackMoneyDetails(
					SGBaseInfo.gAppId,
					ImageUtils.getStringKeyForValue(context, "serverId"),
					ImageUtils.getStringKeyForValue(context, "serverName"),
					ImageUtils.getStringKeyForValue(context, "roleId"), page,
					num);
		} catch (Exception e) {
			e.printStackTrace();
		}
		SGRequestSend.doSGRequestFinished(tag,hongbaoBean,
				pListener, getMainLoopHandler());

	}

	/**
	 * 兑换红包
	 * 
	 * @param context
	 * @param pListener 回调监听
	 */
	public void hongbaoExchange(Context context, int taskId,String tag,
			SGRequestCallback pListener) {
		HongbaoBean hongbaoBean = null;
		try {
			// taskId is forwarded as the last argument, after the same four values used by
			// hongbaoPay.
			hongbaoBean = mHongbaoService.hongbaoExchange(SGBaseInfo.gAppId,
					ImageUtils.getStringKeyForValue(context, "serverId"),
					ImageUtils.getStringKeyForValue(context, "serverName"),
					ImageUtils.getStringKeyForValue(context, "roleId"), taskId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		SGRequestSend.doSGRequestFinished(tag,hongbaoBean, pListener,
				getMainLoopHandler());

	}

	public void hongbaoUser(Context context,String tag,SGRequestCallback pListener) {
		String result = "";
		try {
			result = mHongbaoService.hongbaoUser(SGBaseInfo.gAppId, ImageUtils
					.getStringKeyForValue(context, "serverId"), ImageUtils
					.getStringKeyForValue(context, "serverName"), ImageUtils
							.getStringKeyForValue(context, "roleId"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// String results go through doSGRequestFinishedString; an exception leaves "" as the value
		// sent.
		SGRequestSend.doSGRequestFinishedString(tag,result, pListener,
				getMainLoopHandler());
	}

	/**
	 * 绑定微信号
	 */
	public void hongbaoBangWeixin(Context context,String tag,String wxAppid, String secret,
			String code, SGRequestCallback pListener) {
		String result = "";
		try {
			// No app id is sent here; the WeChat app id, secret and code from the caller are sent
			// together with the server and role values.
			result = mHongbaoService.hongbaoBangweixin(wxAppid, secret, code,
					ImageUtils.getStringKeyForValue(context, "serverId"),
					ImageUtils.getStringKeyForValue(context, "serverName"),
					ImageUtils.getStringKeyForValue(context, "roleId"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		SGRequestSend.doSGRequestFinishedString(tag,result, pListener,
				getMainLoopHandler());
	}

	public void hongbaoGetWeixinUser(Context context,String tag,String access_token,
			String openId, SGRequestCallback pListener) {
		String result = "";
		try {
			// Uses only the token and open id, so the context is not read here.
			result = mHongbaoService.hongbaoGetWeixinUser(access_token, openId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		SGRequestSend.doSGRequestFinishedString(tag,result, pListener,
				getMainLoopHandler());
	}

	public void saveWeChatInfo(Context context,String tag,String openid, String nikeName,
			String unionId, String headimgurl, String serverId,
			SGRequestCallback pListener) {
		String result = "";
		try {
			// The serverId parameter is not forwarded; the server id comes from
			// getStringKeyForValue, as in the other calls.
			result = mHongbaoService.saveWeChatInfo(openid, nikeName, unionId,
					headimgurl, ImageUtils.getStringKeyForValue(context,
							"serverId"), ImageUtils.getStringKeyForValue(
							context, "serverName"), ImageUtils
							.getStringKeyForValue(context, "roleId"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		SGRequestSend.doSGRequestFinishedString(tag,result, pListener,
				getMainLoopHandler());
	}

	public void hongbaoAmount(Context context,String tag,int amount,
			SGRequestCallback pListener) {
		String result = "";
		try {
			// No app id is sent here either; amount is forwarded unchanged after the server and
			// role values.
			result = mHongbaoService.hongbaoAmount(ImageUtils
					.getStringKeyForValue(context, "serverId"), ImageUtils
					.getStringKeyForValue(context, "serverName"), ImageUtils
					.getStringKeyForValue(context, "roleId"), amount);
		} catch (Exception e) {
			e.printStackTrace();
		}
		SGRequestSend.doSGRequestFinishedString(tag,result, pListener,
				getMainLoopHandler());
	}

}
