/*
 * Sends order, pay-list and reporting requests to the SDK server and turns the replies into model
 * objects. Each method builds a form-style parameter string and passes it, with a URL constant
 * from BaseService, to callHttpRequestAndResponse. transformsException throws on any status other
 * than 200, and only after that check is result.result parsed as JSON into OrderMes or
 * UploadStatus. The static Handler bound to the main looper lets callers post results back to the
 * UI thread.
 */
package com.zentavo.sdk.net.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zentavo.mobile.base.CommonFunctionUtils;
import com.zentavo.mobile.base.PhoneBaseInfoHelper;
import com.zentavo.mobile.log.Log;
import com.zentavo.sdk.net.HttpCallResult;
import com.zentavo.sdk.net.model.OrderMes;
import com.zentavo.sdk.net.model.UploadStatus;
import com.zentavo.sdk.net.utils.MD5;
import com.zentavo.sdk.net.utils.json.JsonUtility;
import com.zentavo.sdk.net.utils.reflection.ReflectionUtils;
import com.zentavo.statistics.util.Util;

import java.net.URLEncoder;

public class AnalysisService extends BaseService {
	/**
	 * Shared by all instances: each constructor call replaces it with a new main-looper Handler,
	 * and the getter creates one lazily if no instance has been built yet.
	 */
	private static Handler mMainLoopHandler;

	public AnalysisService() {
		mMainLoopHandler = new Handler(Looper.getMainLooper());
	}

	public static Handler getMainLoopHandler() {
		if(mMainLoopHandler == null)
			mMainLoopHandler = new Handler(Looper.getMainLooper());
		return mMainLoopHandler;
	}

	public OrderMes getOrderMesAndPayStatus(String orderid) throws Exception {
		OrderMes orderMes = null;
		// The body is a single form field, so id A12 becomes orderid=A12.
		orderid = "orderid=" + orderid;
		HttpCallResult result = callHttpRequestAndResponse(ORDER_PAY_URL, "utf8", orderid, HttpMethod.POST);
		transformsException(result);
		orderMes = (OrderMes) JsonUtility.createStrongObjectFromJSON(ReflectionUtils.discoverType(OrderMes.class),
				result.result);
		return orderMes;
	}
	public OrderMes updatePayStatus(String orderid) throws Exception {
		OrderMes orderMes = null;
		orderid = "orderid=" + orderid;
		HttpCallResult result = callHttpRequestAndResponse(UPDATE_ORDER_STATUS_URL, "utf8", orderid, HttpMethod.POST);
		transformsException(result);
		orderMes = (OrderMes) JsonUtility.createStrongObjectFromJSON(ReflectionUtils.discoverType(OrderMes.class),
				result.result);
		return orderMes;
	}
	public OrderMes getPayList(String username,String gameid)throws Exception{
		OrderMes orderMes = null;
		// Only username is URL-encoded as UTF-8, so names with spaces or & stay one field; gameid
		// is appended as given.
		String param = "username="+URLEncoder.encode(username, "UTF-8")+"&game_id="+gameid;
		HttpCallResult result = callHttpRequestAndResponse(GET_PAY_LIST, "utf8", param, HttpMethod.POST);
		transformsException(result);
		orderMes = (OrderMes) JsonUtility.createStrongObjectFromJSON(ReflectionUtils.discoverType(OrderMes.class),
				result.result);
		return orderMes;
	}
	public UploadStatus getIsOpenUpload(String agent_id,String site_id) throws Exception {
		String param = "agent_id="+agent_id+"&site_id="+site_id;
		Log.i("zentavo", "开关参数："+param);
		HttpCallResult result = callHttpRequestAndResponse(IS_UPLOAD_PAY, "utf8", param, HttpMethod.GET);
		Log.i("zentavo", "开关返回结果1："+result.result.toString());
		transformsException(result);
		return (UploadStatus) JsonUtility.createStrongObjectFromJSON(ReflectionUtils.discoverType(UploadStatus.class),
				result.result);
	}
	public UploadStatus channelUpload(Context context,int style,int pay_money) throws Exception {
		long timer = System.currentTimeMillis();
		int gameid = Util.getIntFromMateData(context, "ZENTAVO_GAME_ID");
		// KEY is a template with one %s slot, which the game id fills. The sign is the MD5 of that
		// text followed by the millisecond timestamp. The same timer value is sent as time so the
		// server can rebuild the hash: with game id 7 and timer 5000, sign = MD5(format(KEY, 7) +
		// "5000").
		String sign1 = String.format(KEY, gameid);
		String sign2 = MD5.getMD5String(sign1 + timer);
		String param = "sign="+sign2+"&time="+timer+"&do=reportCount&imei="+PhoneBaseInfoHelper.getUDID(context)+"&type="+style
						+"&appid="+gameid+"&agent_id="+CommonFunctionUtils.getAgentId(context)+"&pay_money="+pay_money
						+"&package="+CommonFunctionUtils.getPackageName(context)+"&site_id="+CommonFunctionUtils.getSiteId(context);
		HttpCallResult result = callHttpRequestAndResponse(BASE_URL, "utf8", param, HttpMethod.POST);
		transformsException(result);
		return (UploadStatus) JsonUtility.createStrongObjectFromJSON(ReflectionUtils.discoverType(UploadStatus.class),
				result.result);
	}
	
	
}
