/*
 * Builds signed form-encoded POST bodies for payment, order-status and platform-flag requests and
 * sends them through the inherited callHttpRequestAndResponse. Most payment methods sign with an
 * MD5 of the key template filled with the app id plus the current time. They then post the body
 * and either parse the JSON reply into a model object or parse it as an integer. The platform-flag
 * and order methods do not return the reply: they pass the raw body and a caller-chosen flag to
 * SGRequestSend. SGRequestSend also receives a Handler on the main looper that the whole process
 * shares.
 */
package com.zentavo.sdk.net.service;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.zentavo.sdk.net.HttpCallResult;
import com.zentavo.sdk.net.HttpUtility;
import com.zentavo.sdk.net.SGRequestCallback;
import com.zentavo.sdk.net.model.HeepayInfo;
import com.zentavo.sdk.net.model.RechargeWebJavaBean;
import com.zentavo.sdk.net.model.ShenzhoufuResult;
import com.zentavo.sdk.net.utils.MD5;
import com.zentavo.sdk.net.utils.SGRequestSend;
import com.zentavo.sdk.net.utils.json.JsonUtility;
import com.zentavo.sdk.net.utils.reflection.ReflectionUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 支付服务类
 * sdk支付--服务端的接口
 */
public class PayService extends BaseService {
	// 签名密钥模板，%s 处填入 appid
	private static final String PayTokenKeyFormat = "YOUR_PAY_SIGN_PREFIX#%s#YOUR_PAY_SIGN_SUFFIX";

	/**
	 * Single shared instance; it is created on the first getInstance call and never replaced.
	 */
	private static PayService mInstance = null;
	/**
	 * Main-looper handler given to SGRequestSend by every callback-style method here; it is
	 * created lazily by either getInstance or getMainLoopHandler.
	 */
	private static Handler mMainLoopHandler = null;

	/**
	 * The first call creates both the instance and the handler; every later call returns the same
	 * object.
	 */
	public static PayService getInstance() {
		if (mInstance == null) {
			mInstance = new PayService();
			mMainLoopHandler = new Handler(Looper.getMainLooper());
		}
		return mInstance;
	}

	/**
	 * Creates the handler when it is still null, so callback delivery works even if getInstance
	 * was never called.
	 */
	public static Handler getMainLoopHandler() {
		if (mMainLoopHandler == null)
			mMainLoopHandler = new Handler(Looper.getMainLooper());
		return mMainLoopHandler;
	}

	/**
	 * Signs with the filled key template plus the millisecond time, and sends that same time value
	 * as the time field. orderInfo is appended verbatim as the last pair(s), so the caller must
	 * pass already form-encoded key=value text.
	 */
	public ShenzhoufuResult payByShenzhou(String appId, String appKey, String merOrderid, String orderInfo, String corpsId, String ext, String placeid) throws Exception {
	    long time = System.currentTimeMillis();
	    // The app id replaces the %s; for example, appId "7" gives the template text with "7"
	    // between the two # marks.
	    String signKey = String.format(PayTokenKeyFormat, appId);
	    String signkeyTime = signKey + time;
	    String sign = MD5.getMD5String(signkeyTime);
	    // Only ext is URL-encoded here; URLEncoder.encode throws NullPointerException for a null
	    // ext, and the other values are inserted raw.
	    String postData = "sign=" + sign + "&"
	    		+ "do=" + "shenzhoufu" + "&"
	    		+ "os=" + "android" + "&"
	    		+ "appid=" + appId + "&"
	    		+ "corpsid=" + corpsId + "&"
	    		+ "ext=" + URLEncoder.encode(ext, "UTF-8") + "&"
	    		+ "placeid=" + placeid + "&"
	    		+ "time=" + time + "&"
	    		+ orderInfo;
        HttpCallResult httpCallResult = this.callHttpRequestAndResponse(BASE_PAY_URL, "utf8", postData, HttpUtility.HttpMethod.POST);
        this.transformsException(httpCallResult);
        ShenzhoufuResult result
		= (ShenzhoufuResult) JsonUtility.createStrongObjectFromJSON(ReflectionUtils.discoverType(ShenzhoufuResult.class), httpCallResult.result);
        return result;
    }

	/**
	 * Signs in two MD5 rounds: first over appId + appKey + "JCard" + merOrderid, then over that
	 * hex digest followed by appKey. The time value goes in the body but not in the signature, and
	 * the body also sets payversion=2.
	 */
	public int payByJCard(String appId, String appKey, String merOrderid, String orderInfo, String corpsId, String ext, String placeid) throws Exception {
	    long time = System.currentTimeMillis();
	    String strKey = appId + appKey + "JCard" + merOrderid;
	    String md5Key = MD5.getMD5String(strKey);
	    String signkeyTime = md5Key + appKey;
	    String md5Temp = MD5.getMD5String(signkeyTime);
	    String sign = md5Temp;
	    String postData = "sign=" + sign + "&"
	    		+ "do=" + "JCard" + "&"
	    		+ "payversion=" + 2 + "&"
	    		+ "os=" + "android" + "&"
	    		+ "appid=" + appId + "&"
	    		+ "corpsid=" + corpsId + "&"
	    		+ "ext=" + URLEncoder.encode(ext, "UTF-8") + "&"
	    		+ "placeid=" + placeid + "&"
	    		+ "time=" + time + "&"
	    		+ orderInfo;
        HttpCallResult httpCallResult = this.callHttpRequestAndResponse(BASE_PAY_URL, "utf8", postData, HttpUtility.HttpMethod.POST);
        this.transformsException(httpCallResult);
		// The body must be a plain integer; anything else, including surrounding whitespace, makes
		// Integer.parseInt throw NumberFormatException.
		return Integer.parseInt(httpCallResult.result);
    }

    //do=sdk_h_alipay
    public RechargeWebJavaBean alipayUpload(
    		String appid,
    		String channelkey,
    		String serverid,
    		String paymoney,
    		String username,
    		String agentid,
    		String placeidid,
    		String orderid,
    		String payChannel) throws Exception {

    	long curTime = System.currentTimeMillis();
    	String signkey = String.format(PayTokenKeyFormat, appid);
		String signkeyTime = signkey + curTime;
		String sign = MD5.getMD5String(signkeyTime); //签名

		// serverid and username are URL-encoded because they may hold arbitrary text; the other
		// fields are sent raw, and login_flag is fixed at 1.
		String postData = "sign=" + sign+ "&do=" + "sdk_h_alipay" + "&appid=" + appid + "&serverid=" + URLEncoder.encode(serverid, "UTF-8") + "&os=" + "android"
				+ "&paymoney=" + paymoney + "&channelid=" + payChannel + "&username=" + URLEncoder.encode(username, "UTF-8") + "&agentid=" + agentid + "&placeid=" + placeidid
				+ "&time=" + curTime + "&orderid=" + orderid + "&login_flag=1"; //data

    	HttpCallResult httpCallResult = this.callHttpRequestAndResponse(BASE_PAY_URL, "utf8", postData, HttpUtility.HttpMethod.POST);
	    this.transformsException(httpCallResult);
	    // The reply is mapped to RechargeWebJavaBean, the same model used by UpmpUpload and
	    // wechatUpload.
	    RechargeWebJavaBean result
			= (RechargeWebJavaBean) JsonUtility.createStrongObjectFromJSON(ReflectionUtils.discoverType(RechargeWebJavaBean.class), httpCallResult.result);
		return result;
	}

    //do=heepay_upmp
    public RechargeWebJavaBean UpmpUpload(
    		String appid,
    		String channelkey,
    		String serverid,
    		String paymoney,
    		String username,
    		String agentid,
    		String orderid,
    		String placeidid,
    		String payChannel) throws Exception {

    	long curTime = System.currentTimeMillis();
    	String signkey = String.format(PayTokenKeyFormat, appid);
		String signkeyTime = signkey + curTime;
		String sign = MD5.getMD5String(signkeyTime); //签名

		// Carries the same fields and signature as alipayUpload but uses the heepay_upmp action
		// and sends no login_flag.
		String postData = "sign=" + sign+ "&do=" + "heepay_upmp" + "&appid=" + appid + "&serverid=" + URLEncoder.encode(serverid, "UTF-8") + "&os=" + "android"
				+ "&paymoney=" + paymoney + "&channelid=" + payChannel + "&username=" + URLEncoder.encode(username, "UTF-8") + "&agentid=" + agentid
				+ "&placeid=" + placeidid + "&time=" + curTime + "&orderid=" + orderid;

    	HttpCallResult httpCallResult = this.callHttpRequestAndResponse(BASE_PAY_URL, "utf8", postData, HttpUtility.HttpMethod.POST);
	    this.transformsException(httpCallResult);
	    RechargeWebJavaBean result
			= (RechargeWebJavaBean) JsonUtility.createStrongObjectFromJSON(ReflectionUtils.discoverType(RechargeWebJavaBean.class), httpCallResult.result);
		return result;
	}

    /**
     * The signature is built from the template text plus the millisecond time, and the body goes
     * to BASE_URL instead of BASE_PAY_URL. The server reply must be a plain integer.
     */
    public int getPayResult(String orderId, String gChannelId) throws Exception {

    	long rand = System.currentTimeMillis();
    	// 此处直接使用未格式化的模板
    	String signkey = PayTokenKeyFormat;
		String signkeyTime = signkey + rand;
		String md5Temp = MD5.getMD5String(signkeyTime);
		String sign = md5Temp; //签名

		// The channel field is spelled channelID here, unlike the lowercase channelid used by the
		// upload methods.
		String postData = "sign=" + sign + "&time=" + rand + "&do=" + "getorderresult" + "&orderid=" + orderId + "&channelID=" + gChannelId; //data
    	HttpCallResult httpCallResult = this.callHttpRequestAndResponse(BASE_URL, "utf8", postData, HttpUtility.HttpMethod.POST);
        this.transformsException(httpCallResult);
        int result = Integer.parseInt(httpCallResult.result);
        return result;
    }

    //do=weixin_h5
    public RechargeWebJavaBean wechatUpload(
    		String appid,
    		String channelkey,
    		String serverid,
    		String paymoney,
    		String username,
    		String agentid,
    		String orderid,
    		String placeid,
    		String payChannel) throws Exception {

    	long curTime = System.currentTimeMillis();
    	String signkey = String.format(PayTokenKeyFormat, appid);
		String signkeyTime = signkey + curTime;
		String sign = MD5.getMD5String(signkeyTime); //签名

		String postData = "sign=" + sign + "&do=" + "weixin_h5" + "&appid=" + appid + "&serverid=" + URLEncoder.encode(serverid, "UTF-8") + "&os=" + "android"
				+ "&paymoney=" + paymoney + "&channelid=" + payChannel + "&username=" + URLEncoder.encode(username, "UTF-8") + "&agentid=" + agentid
				+ "&orderid=" + orderid + "&placeid=" + placeid + "&time=" + curTime + "&login_flag=1"; //data


	    HttpCallResult httpCallResult = this.callHttpRequestAndResponse(BASE_PAY_URL, "utf8", postData, HttpUtility.HttpMethod.POST);
	    this.transformsException(httpCallResult);
	    RechargeWebJavaBean result = (RechargeWebJavaBean) JsonUtility.createStrongObjectFromJSON(ReflectionUtils.discoverType(RechargeWebJavaBean.class), httpCallResult.result);
		return result;
	}

    // do=sdk_heepay_wx
    public HeepayInfo heepayWechatUpload(
    		String appid,
    		String channelkey,
    		String serverid,
    		String paymoney,
    		String username,
    		String agentid,
    		String corpsid,
    		String extendParam,
    		String placeid,
    		String payChannel) throws Exception {

    	long curTime = System.currentTimeMillis();
    	String signkey = String.format(PayTokenKeyFormat, appid);
		String signkeyTime = signkey + curTime;
		String sign = MD5.getMD5String(signkeyTime); //签名
		String postData = "sign=" + sign+ "&do=" + "sdk_heepay_wx" + "&appid=" + appid + "&serverid=" + URLEncoder.encode(serverid, "UTF-8") + "&os=" + "android"
				+ "&paymoney=" + paymoney + "&channelid=" + payChannel + "&username=" + URLEncoder.encode(username, "UTF-8") + "&agentid=" + agentid
				+ "&corpsid=" + corpsid + "&ext=" + URLEncoder.encode(extendParam, "UTF-8") + "&placeid=" + placeid + "&time=" + curTime; //data
	    HttpCallResult httpCallResult = this.callHttpRequestAndResponse(BASE_PAY_URL, "utf8", postData, HttpUtility.HttpMethod.POST);
	    this.transformsException(httpCallResult);
	    return (HeepayInfo) JsonUtility.createStrongObjectFromJSON(ReflectionUtils.discoverType(HeepayInfo.class), httpCallResult.result);
	}

    /**
     * Uses time in seconds, and the signature is MD5 of sdkId, time and platform joined with no
     * separator. For example, sdkId "7", time 1000 and platform "android" hash the text
     * "71000android". No value is URL-encoded. The reply is not checked with transformsException:
     * the raw body goes straight to SGRequestSend with callbackFlag and the main-loop handler.
     */
    public void getLoginPlatformFlag(String sdkId, String platform, String accountId, String uid, String channelkey, String version, final String callbackFlag, final SGRequestCallback sgRequestCallback) {
        long currentTime = System.currentTimeMillis() / 1000;
        String serverSign = MD5.getMD5String(String.format("%s%s%s", sdkId, currentTime, platform));
        String postData = "sign=" + serverSign + "&"
        		+ "do=" + "login" + "&"
        		+ "appid=" + sdkId + "&"
        		+ "platform=" +platform + "&"
        		+ "time=" + currentTime + "&"
        		+ "agent_id=" +accountId + "&"
        		+ "site_id=" +uid + "&"
        		+ "channelkey=" +channelkey + "&"
        		+ "gameVersion=" +version;

        HttpCallResult httpCallResult = callHttpRequestAndResponse(BASE_PLATFORMSTATE, "utf8", postData, HttpUtility.HttpMethod.POST);
    	SGRequestSend.doSGRequestFinished(callbackFlag, httpCallResult.result, sgRequestCallback, getMainLoopHandler());
    }

    /**
     * Uses the same seconds-based signature as getLoginPlatformFlag with the pay action. Here
     * accountId is Uri-encoded and sent as uname, while uid is sent as agent_id and sid as
     * site_id.
     */
    public void getChargePlatformFlag(String sdkId, String platformType, String accountId, String uid, String sid, String channelkey, String version, String login_flag ,
		final String callbackFlag, final SGRequestCallback sgRequestCallback) {
		long currentTime = System.currentTimeMillis() / 1000;
        String serverSign = MD5.getMD5String(String.format("%s%s%s", sdkId, currentTime, platformType));
        String postData = "sign=" + serverSign + "&"
        		+ "do=" + "pay" + "&"
        		+ "appid=" + sdkId + "&"
        		+ "platform=" +platformType + "&"
        		+ "time=" + currentTime + "&"
        		+ "uname=" +Uri.encode(accountId) + "&"
        		+ "agent_id=" +uid + "&"
        		+ "site_id=" +sid + "&"
        		+ "channelkey=" +channelkey + "&"
        		+ "gameVersion=" +version + "&"
        		+ "login_flag=" + login_flag;

        HttpCallResult httpCallResult = callHttpRequestAndResponse(BASE_PLATFORMSTATE, "utf8", postData, HttpUtility.HttpMethod.POST);
        SGRequestSend.doSGRequestFinished(callbackFlag, httpCallResult.result, sgRequestCallback, getMainLoopHandler());
    }

    /**
     * The millisecond time enters the signature, but the body carries only sign and the wft_wx
     * action. The raw reply body is returned with no error check or parsing.
     */
    public String getWftPayWay(String sdkId){
		long curTime = System.currentTimeMillis();
    	String signkey = String.format(PayTokenKeyFormat, sdkId);
		String signkeyTime = signkey + curTime;
		String sign = MD5.getMD5String(signkeyTime); //签名
        String postData = "sign=" + sign+ "&do=wft_wx";

        HttpCallResult httpCallResult = callHttpRequestAndResponse(PAY_WFT_WAY, "utf8", postData, HttpUtility.HttpMethod.POST);
        return httpCallResult.result;
    }

    /**
     * The signature text joins labels and values with no separators and then appends appKey. For
     * example, appID "1", channelID "2", extension "x" and appKey "k" give
     * "appID=1channelID=2extension=xk". extension is signed raw but posted URL-encoded, and
     * version is posted but not signed.
     */
    public void getThirdOrderId(String appID, String appKey, String channelID, String extension, String version,
    						final String callbackFlag, final SGRequestCallback sgRequestCallback) {
        try{
			StringBuilder strSign = new StringBuilder();
			strSign.append("appID=");
			strSign.append(appID);
			strSign.append("channelID=");
			strSign.append(channelID);
			strSign.append("extension=");
			strSign.append(extension);
			strSign.append(appKey);
			String sign = MD5.getMD5String(strSign.toString());

			StringBuilder postData = new StringBuilder();
			postData.append("sign=");
			postData.append(sign);
			postData.append("&appID=");
			postData.append(appID);
			postData.append("&channelID=");
			postData.append(channelID);
			postData.append("&extension=");
			postData.append(URLEncoder.encode(extension, "UTF-8"));
			postData.append("&version=");
			postData.append(version);

		    HttpCallResult httpCallResult = callHttpRequestAndResponse(GETORDER_URL, "utf8", postData.toString(), HttpUtility.HttpMethod.POST);
		    SGRequestSend.doSGRequestFinished(callbackFlag, httpCallResult.result, sgRequestCallback, getMainLoopHandler());
        } catch (UnsupportedEncodingException e){
        	e.printStackTrace();
        	SGRequestSend.doSGRequestFinished(callbackFlag, null, sgRequestCallback, getMainLoopHandler());
        }
    }

    public void getOrderPayState(final String orderId, final String channelId, final String callbackFlag, final SGRequestCallback sgRequestCallback){
		// Uses the millisecond time, and the hex digest is lowercased before sending so its case
		// is fixed regardless of what MD5.getMD5String returns.
		long curTime = System.currentTimeMillis();
		// sign = md5(order_id + time + game_id + salt)
    	String sign = MD5.getMD5String(orderId+curTime+channelId+"#YOUR_ORDER_SIGN_SALT#").toLowerCase();
		// The channelId argument is sent under the field name game_id, the same value that is
		// hashed into the signature.
		String postData = "sign=" + sign + "&orderid=" + orderId + "&time=" + curTime + "&game_id=" + channelId;
        HttpCallResult httpCallResult = callHttpRequestAndResponse(BASE_PAY_CALLBACK_URL, "utf8", postData, HttpUtility.HttpMethod.POST);
        SGRequestSend.doSGRequestFinished(callbackFlag, httpCallResult.result, sgRequestCallback, getMainLoopHandler());
    }
}
