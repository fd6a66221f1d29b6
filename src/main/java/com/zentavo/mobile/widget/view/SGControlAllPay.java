/*
 * Requests payment orders from PayService for several payment channels. Each request carries the
 * app id and key from SGBaseInfo plus agent, site and platform-type values read through the
 * Context. The alipay, UPMP and WeChat methods run the request on the calling thread. They then
 * hand the result, or null if it threw, to SGRequestSend.doSGRequestFinished along with the shared
 * main-looper Handler and the caller's flag and callback. The Heepay method returns its result
 * directly instead.
 */
package com.zentavo.mobile.widget.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zentavo.mobile.SGListeners;
import com.zentavo.mobile.base.CommonFunctionUtils;
import com.zentavo.mobile.log.Log;
import com.zentavo.mobile.status.SGBaseInfo;
import com.zentavo.mobile.utils.ImageUtils;
import com.zentavo.sdk.net.SGRequestCallback;
import com.zentavo.sdk.net.model.HeepayInfo;
import com.zentavo.sdk.net.model.RechargeWebJavaBean;
import com.zentavo.sdk.net.service.PayService;
import com.zentavo.sdk.net.utils.Rsa;
import com.zentavo.sdk.net.utils.SGRequestSend;

public class SGControlAllPay {
	private static final String TAG = "SGControlAllPay";
	private static final Object object = new Object();
	private Context mContext;
	/**
	 * Static, so all instances share one Handler on the main looper. Each constructor call
	 * replaces it, and getMainLoopHandler creates it lazily if no instance has been built.
	 */
	private static Handler mMainLoopHandler;
	private String alipayId = null;
	private static SGListeners.OnPayFinishListener mOnPayFinishListener;
	
	public SGControlAllPay(Context ctx) {
		mContext = ctx;
		mMainLoopHandler = new Handler(Looper.getMainLooper());
	}
	
	public static void setOnPayFinishListener(SGListeners.OnPayFinishListener onPayFinishListener) {
		mOnPayFinishListener = onPayFinishListener;
	}
	
	public static Handler getMainLoopHandler() {
		if (mMainLoopHandler == null) {
			mMainLoopHandler = new Handler(Looper.getMainLooper());
		}
		return mMainLoopHandler;
	}
	
	public String getAlipayId() {
		return alipayId;
	}
	
	public void setAlipayId(String id) {
		alipayId = id;
	}
	
	/**
	 * Returns a fixed sign_type parameter whose quoted value is RSA.
	 */
	public String getSignType() {
		return "sign_type=\"RSA\"";
	}
	
	public String sign(String signType, String content) {
		return Rsa.sign(content, "");
	}
	
	public void getAlipayId(final String serverId, final String payMoney, 
			final String userName, final String orderid, final String flag, final SGRequestCallback grRequestCallback) {
		RechargeWebJavaBean order = null;
		String appId = SGBaseInfo.gAppId;
		String appKey = SGBaseInfo.gAppKey;
		PayService mPayService = new PayService();
		// Any exception is logged and swallowed, leaving order null, so the callback still fires
		// and must handle a null result.
		try {
			// The platform type is stored as an int and sent as its decimal string, so 2 becomes
			// "2".
			order = mPayService.alipayUpload(appId, appKey, serverId, payMoney, 
					userName, CommonFunctionUtils.getAgentId(mContext), CommonFunctionUtils.getSiteId(mContext),orderid ,ImageUtils.getIntKeyForValue(mContext, "zentavo_login_platformType")+"");
		}catch (Exception e) {
			Log.e(TAG, "getAlipayId exc:" + e.toString());
			e.printStackTrace();
		}
		SGRequestSend.doSGRequestFinished(flag, order, grRequestCallback, getMainLoopHandler());
	}
	
	/**
	 * 获取银联订单
	 */
	public void getUpmpOrderInfo(final String serverId, final String payMoney, 
			final String userName, final String orderid, final String flag, final SGRequestCallback grRequestCallback){

		RechargeWebJavaBean order = null;
		String appId = SGBaseInfo.gAppId;
		String appKey = SGBaseInfo.gAppKey;
		try {
			// Uses the PayService singleton rather than a new instance as the other methods do.
			order = PayService.getInstance().UpmpUpload(appId, appKey, serverId, payMoney, 
					userName, CommonFunctionUtils.getAgentId(mContext), orderid ,CommonFunctionUtils.getSiteId(mContext),ImageUtils.getIntKeyForValue(mContext, "zentavo_login_platformType")+"");
		}catch (Exception e) {
			Log.e(TAG, "getUpmpOrderInfo exc:" + e.toString());
			e.printStackTrace();
		}
		SGRequestSend.doSGRequestFinished(flag, order, grRequestCallback, getMainLoopHandler());
	
	}
	
	
	/**
	 * 微信支付 
	 */
	public void getWechatId(final String serverId, final String payMoney, 
			final String userName, final String agentId,final String ext, final String flag, final SGRequestCallback grRequestCallback) {
		RechargeWebJavaBean order = null;
		String appId = SGBaseInfo.gAppId;
		String appKey = SGBaseInfo.gAppKey;
		PayService mPayService = new PayService();
		try {
			// The agent id comes from the caller here, whereas the alipay and UPMP calls read it
			// from CommonFunctionUtils.
			order = mPayService.wechatUpload(appId, appKey,
					serverId, payMoney, userName, agentId, ext, CommonFunctionUtils.getSiteId(mContext), ImageUtils.getIntKeyForValue(mContext, "zentavo_login_platformType")+"");
		}catch (Exception e) {
			Log.e(TAG, "getAlipayId exc:" + e.toString());
			e.printStackTrace();
		}
		SGRequestSend.doSGRequestFinished(flag, order, grRequestCallback, getMainLoopHandler());
	}
	
	/**
	 * Heepay微信支付 
	 */
	public HeepayInfo heepayWechatUpload(final String serverId, final String payMoney, 
			final String userName, final String agentId,final String ext) {
		HeepayInfo order = null;
		String appId = SGBaseInfo.gAppId;
		String appKey = SGBaseInfo.gAppKey;
		PayService mPayService = new PayService();
		try {
			// Besides the usual values, this call also sends the corps id from
			// CommonFunctionUtils. On an exception it logs and returns null, so callers must check
			// for null.
			order = mPayService.heepayWechatUpload(appId, appKey, serverId, payMoney, userName, 
					agentId, CommonFunctionUtils.getCorpsId(mContext), ext, CommonFunctionUtils.getSiteId(mContext), 
					ImageUtils.getIntKeyForValue(mContext, "zentavo_login_platformType")+"");
		}catch (Exception e) {
			Log.e(TAG, "getAlipayId exc:" + e.toString());
			e.printStackTrace();
		}
		return order;
	}
}
