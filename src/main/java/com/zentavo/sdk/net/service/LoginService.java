/*
 * Builds signed account requests for login, registration, phone codes, password recovery and
 * change, email and phone binding, logout and payment signing, sends them as form-style POST
 * bodies and turns the replies into model objects. Every method except getPaySign follows the same
 * steps: take the current time in milliseconds, build a sign value from KEY_SALT formatted with an
 * app id plus that time, add a do=action field and the action's own fields, post the body through
 * callHttpRequestAndResponse, then read result.result. Most methods pass the result to
 * transformsException before reading it. getHistoryAccount is the only method that returns nothing
 * and delivers its data through a callback that gets a shared main-looper Handler.
 */
package com.zentavo.sdk.net.service;

import android.os.Handler;
import android.os.Looper;

import com.zentavo.mobile.status.SGBaseInfo;
import com.zentavo.sdk.net.HttpCallResult;
import com.zentavo.sdk.net.HttpUtility;
import com.zentavo.sdk.net.SGRequestCallback;
import com.zentavo.sdk.net.context.ApplicationContext;
import com.zentavo.sdk.net.model.CommenHttpResult;
import com.zentavo.sdk.net.model.EncryptType;
import com.zentavo.sdk.net.model.GetPaySignResult;
import com.zentavo.sdk.net.model.HistoryLoginResult;
import com.zentavo.sdk.net.model.LoginReturn;
import com.zentavo.sdk.net.model.RegisterModel;
import com.zentavo.sdk.net.utils.MD5;
import com.zentavo.sdk.net.utils.SGRequestSend;
import com.zentavo.sdk.net.utils.StringHelper;
import com.zentavo.sdk.net.utils.json.JsonUtility;
import com.zentavo.sdk.net.utils.reflection.ReflectionUtils;

import java.net.URLEncoder;
import java.util.HashMap;

/**
 * Each public method is one blocking network round trip, because it waits for
 * callHttpRequestAndResponse to return before it reads the reply.
 */
public class LoginService extends BaseService
{
	// Salt for request signatures; %s takes the app id
	private static final String KEY_SALT = "SIGN_KEY_PLACEHOLDER#%s#SIGN_SECRET_PLACEHOLDER";

	/**
	 * A single Handler shared by all instances and read through getMainLoopHandler. It is bound to
	 * the main looper, so it is the same whichever thread creates it.
	 */
	private static Handler mMainLoopHandler;

	/**
	 * Each new instance replaces the shared static Handler, so the last construction decides which
	 * object getMainLoopHandler returns.
	 */
	public LoginService()
	{
		mMainLoopHandler = new Handler(Looper.getMainLooper());
	}

	/**
	 * Creates the Handler on first use, so a caller who never built a LoginService still gets a
	 * Handler. The null check is not synchronized.
	 */
	public static Handler getMainLoopHandler()
	{
		if (mMainLoopHandler == null)
		{
			mMainLoopHandler = new Handler(Looper.getMainLooper());
		}

		return mMainLoopHandler;
	}

	/**
	 * app_key is used both to format the salt and as the appid field, so the signature and the id
	 * sent always match. The reply is parsed into a LoginReturn.
	 */
	public LoginReturn login(String userName, String pwd,
			EncryptType encryptType, String app_key, String agentId,
			String siteid, String version, String channelId) throws Exception
	{
		long time = System.currentTimeMillis();

		// The MD5 input is the formatted salt with the current time appended as decimal digits.
		// With app_key "17" and time 12345, the digest covers the salt with "17" in place of %s,
		// followed by "12345". The same time goes out as the time field, so both values in one
		// body come from one clock read.
		String signStr = "sign=" + MD5.getMD5String(String.format(KEY_SALT,app_key) + time);

		// type=1 marks the password as given. A password of exactly 32 characters, the length of a
		// hex MD5 digest, is sent as type=2 instead. A 6-character "abc123" stays type=1. A null
		// pwd throws NullPointerException here, before any request is sent.
		int pwdType = 1;

		if (pwd.length() == 32)
		{
			pwdType = 2;
		}

		// Only uname and pwd go through URLEncoder with UTF-8. The other values are concatenated
		// as given and appear in the body exactly as the caller passed them.
		String parameter = signStr + "&time=" + time + "&do=login&uname="
				+ URLEncoder.encode(userName, "UTF-8") + "&pwd=" + URLEncoder.encode(pwd, "UTF-8") + "&uuid=" + encryptUDID() + "&type="
				+ pwdType + "&appid=" + app_key + "&agentid=" + agentId
				+ "&siteid=" + siteid + "&version=" + version + "&channelID=" + channelId;

		// BASE_URL serves most actions. registerByPhone and getRegisterVerificationCode use
		// DATAS_URL, and getPaySign uses GETSIGN_URL.
		HttpCallResult result = callHttpRequestAndResponse(BASE_URL, "utf8",parameter, HttpUtility.HttpMethod.POST);

		transformsException(result);

		return (LoginReturn) JsonUtility.createStrongObjectFromJSON(
				ReflectionUtils.discoverType(LoginReturn.class), result.result);
	}

	/**
	 * All registration metadata comes from parasMap. A missing key makes get return null, which
	 * the concatenation writes as the text "null" rather than failing. The map's "appid" entry
	 * signs the request, while agentid is sent as a separate field from the map's "agent_id".
	 */
	public RegisterModel register(String userName, String pwd,
			HashMap<String, String> parasMap, String game_version, String agentid,String siteid, String channelId) throws Exception
	{
		long time = System.currentTimeMillis();

		String signStr = "sign="
				+ MD5.getMD5String(String.format(KEY_SALT, parasMap.get("appid")) + time);

		String parameter = signStr + "&time=" + time + "&do=reg&uname="
				+ URLEncoder.encode(userName, "UTF-8") + "&pwd=" + URLEncoder.encode(pwd, "UTF-8") + "&agent_id="
				+ parasMap.get("agent_id") + "&placeid="
				+ parasMap.get("placeid") + "&cplaceid="
				+ parasMap.get("cplaceid") + "&adid=" + parasMap.get("adid")
				+ "&appid=" + parasMap.get("appid") + "&server_id="
				+ parasMap.get("server_id") + "&uuid=" + encryptUDID()
				+ "&reg_type=1" + "&game_version=" + game_version + "&agentid="
				+ agentid + "&siteid=" + siteid + "&channelID=" + channelId;


		HttpCallResult result = callHttpRequestAndResponse(BASE_URL, "utf8",parameter, HttpUtility.HttpMethod.POST);

		transformsException(result);

		return (RegisterModel) JsonUtility.createStrongObjectFromJSON(
				ReflectionUtils.discoverType(RegisterModel.class), result.result);
	}

	/**
	 * Depends on a phpsessid and a code from an earlier step, such as the session that
	 * getRegisterVerificationCode produced, and posts do=reg_phone.
	 */
	public RegisterModel registerByPhone(String app_key, String phpsessid,
			String pwd, String code, String channelId) throws Exception
	{
		long time = System.currentTimeMillis();

		String signStr = "sign=" + MD5.getMD5String(String.format(KEY_SALT, app_key) + time);

		String parameter = signStr + "&time=" + time
				+ "&do=reg_phone&os=android" + "&uuid=" + encryptUDID()
				+ "&pwd=" + URLEncoder.encode(pwd, "UTF-8") + "&code=" + code + "&phpsessid=" + phpsessid + "&appid=" + app_key + "&channelID=" + channelId;

		HttpCallResult result = callHttpRequestAndResponse(DATAS_URL, "utf8", parameter, HttpUtility.HttpMethod.POST);

		transformsException(result);

		return (RegisterModel) JsonUtility.createStrongObjectFromJSON(
				ReflectionUtils.discoverType(RegisterModel.class), result.result);
	}

	/**
	 * Unlike most methods here, the reply is parsed straight into a CommenHttpResult, with no
	 * transformsException step, so the caller must read the returned object to tell whether the
	 * code was sent.
	 */
	public CommenHttpResult getRegisterVerificationCode(String app_key,String phone, String channelId) throws Exception
	{

		long time = System.currentTimeMillis();

		String signStr = "sign="+ MD5.getMD5String(String.format(KEY_SALT, app_key) + time);

		String parameter = signStr + "&time=" + time + "&do=get_reg_phone_code&os=android&phone=" + phone + "&appid=" + app_key +"&uuid="+encryptUDID()+ "&channelID=" + channelId;

		HttpCallResult result = callHttpRequestAndResponse(DATAS_URL, "utf8",parameter, HttpUtility.HttpMethod.POST);

		return (CommenHttpResult) JsonUtility.createStrongObjectFromJSON(
				ReflectionUtils.discoverType(CommenHttpResult.class), result.result);
	}

	/**
	 * The result is not returned. It reaches sgRequestCallback through SGRequestSend together with
	 * flag and the main-looper Handler, so flag must be whatever the callback uses to tell this
	 * request apart.
	 */
	public void getHistoryAccount(String app_key, HashMap<String,String> parasMap,String mtype, final String flag, final SGRequestCallback sgRequestCallback, String channelId) throws Exception
	{
		// Checks the device id in the shared ApplicationContext before any request is built,
		// because both request shapes below send encryptUDID().
		if (StringHelper.isBlank(ApplicationContext.shareContext().UDID)) {
			throw new IllegalArgumentException("设备id不能为空");
		}

		long time = System.currentTimeMillis();

		String signStr = "sign="+ MD5.getMD5String(String.format(KEY_SALT, app_key) + time);

		String parameter;

		// App id "17" gets a fuller do=autogetuuid request carrying the parasMap registration
		// fields. Any other id sends the short do=getuuid form. The comparison is exact, so "017"
		// takes the short form.
		if (app_key.equals("17"))
		{
			parameter = signStr + "&time=" + time
					+ "&do=autogetuuid&os=android&agent_id="
					+ parasMap.get("agent_id") + "&placeid="
					+ parasMap.get("placeid") + "&cplaceid="
					+ parasMap.get("cplaceid") + "&adid="
					+ parasMap.get("adid") + "&server_id="
					+ parasMap.get("server_id") + "&reg_type=1&uuid="
					+ encryptUDID() + "&appid=" + app_key + "&mtype=" + mtype + "&channelID=" + channelId;
		}
		else
		{
			parameter = signStr + "&time=" + time + "&do=getuuid&os=android&uuid="
					 + encryptUDID() + "&appid=" + app_key + "&mtype=" + mtype + "&channelID=" + channelId;
		}


		HttpCallResult result = callHttpRequestAndResponse(BASE_URL, "utf8",parameter, HttpUtility.HttpMethod.POST);

		transformsException(result);

		// A null body or one shorter than 10 characters is treated as no history, and the callback
		// gets null data instead of a parse being attempted. A body of "[]" (2 characters) takes
		// this path.
		if (result.result == null || result.result.length() < 10)
		{
			SGRequestSend.doSGRequestFinished(flag, null, sgRequestCallback, getMainLoopHandler());
			return;
		}

		HistoryLoginResult historyLoginResult = (HistoryLoginResult) JsonUtility.createStrongObjectFromJSON(
				ReflectionUtils.discoverType(HistoryLoginResult.class), result.result);

		SGRequestSend.doSGRequestFinished(flag, historyLoginResult.getData(), sgRequestCallback, getMainLoopHandler());
	}

	/**
	 * Signs with the global SGBaseInfo.gAppId instead of a parameter, and sends no appid field.
	 * The reply must be a plain integer. Any other text makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	public int bindMail(String username, String pwd, String email, String channelId) throws Exception
	{
		long time = System.currentTimeMillis();

		String signStr = "sign="+ MD5.getMD5String(String.format(KEY_SALT, SGBaseInfo.gAppId) + time);

		String parameter = signStr + "&time=" + time + "&do=bindemail&uname=" + URLEncoder.encode(username, "UTF-8") + "&pwd=" + URLEncoder.encode(pwd, "UTF-8") + "&email=" + URLEncoder.encode(email, "UTF-8") + "&channelID=" + channelId;

		HttpCallResult result = callHttpRequestAndResponse(BASE_URL, "utf8", parameter, HttpUtility.HttpMethod.POST);

		transformsException(result);

		return Integer.parseInt(result.result);
	}

	/**
	 * Sends the phone number with the user name and session so the server can send a binding code.
	 * The parsed CommenHttpResult is returned without a transformsException step.
	 */
	public CommenHttpResult bindPhoneCode(String userName, String app_key, String phone, String sessionid, String channelId) throws Exception
	{
		long time = System.currentTimeMillis();

		String signStr = "sign="+ MD5.getMD5String(String.format(KEY_SALT, app_key) + time);

		String parameter = signStr + "&time=" + time + "&do=bind_phone_code&os=android" + "&uname=" + URLEncoder.encode(userName, "UTF-8") + "&phone=" + phone
				+ "&appid=" + app_key + "&phpsessid=" + sessionid + "&channelID=" + channelId;
		HttpCallResult result = callHttpRequestAndResponse(BASE_URL, "utf8", parameter, HttpUtility.HttpMethod.POST);

		return (CommenHttpResult) JsonUtility.createStrongObjectFromJSON(
				ReflectionUtils.discoverType(CommenHttpResult.class), result.result);

	}

	/**
	 * Second step of phone binding: posts the received code with the same phpsessid that was used
	 * in bindPhoneCode.
	 */
	public  CommenHttpResult bindPhone(String app_key, String code, String sessionid, String channelId) throws Exception
	{
		long time = System.currentTimeMillis();

		String signStr = "sign="+ MD5.getMD5String(String.format(KEY_SALT, app_key) + time);

		String parameter = signStr + "&time=" + time + "&do=bind_phone&os=android" + "&code=" + code
				+ "&appid=" + app_key + "&phpsessid=" + sessionid + "&channelID=" + channelId;
		HttpCallResult result = callHttpRequestAndResponse(BASE_URL, "utf8", parameter, HttpUtility.HttpMethod.POST);

		transformsException(result);

		return (CommenHttpResult) JsonUtility.createStrongObjectFromJSON(
				ReflectionUtils.discoverType(CommenHttpResult.class), result.result);
	}

	/**
	 * Sends do=getpwd_mobile_reset without the code and phone fields that findPwdAndChangePwd adds
	 * to the same action.
	 */
	public CommenHttpResult findPassword(String userName, String newPwd, String app_key, String sessionid, String channelId) throws Exception
	{
		long time = System.currentTimeMillis();

		String signStr = "sign="+ MD5.getMD5String(String.format(KEY_SALT, app_key) + time);

		String parameter = signStr + "&time="+time+"&do=getpwd_mobile_reset" +
				"&uname="+URLEncoder.encode(userName, "UTF-8")+"&newpwd="+URLEncoder.encode(newPwd, "UTF-8")+"&appid="+app_key+"&os=android&phpsessid="+sessionid+"&channelID=" + channelId;
		HttpCallResult result = callHttpRequestAndResponse(BASE_URL, "utf8",parameter, HttpUtility.HttpMethod.POST);

		transformsException(result);

		return (CommenHttpResult) JsonUtility.createStrongObjectFromJSON(
				ReflectionUtils.discoverType(CommenHttpResult.class), result.result);
	}

	/**
	 * First step of password recovery: asks for a code for the given user name and phone. It needs
	 * no session id.
	 */
	public CommenHttpResult findPasswordCode(String userName, String phone, String app_key, String channelId) throws Exception
	{
		long time = System.currentTimeMillis();

		String signStr = "sign="+ MD5.getMD5String(String.format(KEY_SALT, app_key) + time);

		String parameter = signStr + "&time=" + time + "&do=getpwd_mobile_code" + "&uname=" + URLEncoder.encode(userName, "UTF-8") + "&phone=" + phone
				+ "&appid=" + app_key + "&os=android&channelID=" + channelId;
		HttpCallResult result = callHttpRequestAndResponse(BASE_URL, "utf8", parameter, HttpUtility.HttpMethod.POST);

		transformsException(result);

		return (CommenHttpResult) JsonUtility.createStrongObjectFromJSON(
				ReflectionUtils.discoverType(CommenHttpResult.class), result.result);
	}

	/**
	 * Folds the reply into one int. It returns 1 on success and otherwise the server's error
	 * value, so with ret=0 and error=5 the caller gets 5. An error value of 1 would look the same
	 * as success.
	 */
	public  int findPasswordCodeCheck(String userName, String code, String app_key, String sessionid, String channelId) throws Exception
	{
		long time = System.currentTimeMillis();

		String signStr = "sign="+ MD5.getMD5String(String.format(KEY_SALT, app_key) + time);

		String parameter = signStr + "&time=" + time + "&do=getpwd_mobile_check&uname=" + URLEncoder.encode(userName, "UTF-8") + "&code=" + code
				+ "&appid=" + app_key + "&os=android&phpsessid=" + sessionid + "&channelID=" + channelId;
		HttpCallResult result = callHttpRequestAndResponse(BASE_URL, "utf8",parameter, HttpUtility.HttpMethod.POST);

		transformsException(result);

		CommenHttpResult commenHttpResult = (CommenHttpResult) JsonUtility.createStrongObjectFromJSON(
				ReflectionUtils.discoverType(CommenHttpResult.class), result.result);
		return commenHttpResult.getRet() == 1 ? commenHttpResult.getRet() : commenHttpResult.getError();
	}

	/**
	 * Same check as the int overload but with do=getpwd_mobile_check_back and the phone field, and
	 * it returns the whole CommenHttpResult instead of folding it into one int.
	 */
	public CommenHttpResult findPasswordCodeCheck(String userName, String phone, String code, String app_key, String sessionid, String channelId) throws Exception
	{
		long time = System.currentTimeMillis();

		String signStr = "sign="+ MD5.getMD5String(String.format(KEY_SALT, app_key) + time);

		String parameter = signStr + "&time=" + time + "&do=getpwd_mobile_check_back&uname=" + URLEncoder.encode(userName, "UTF-8") + "&code=" + code
				+ "&appid=" + app_key + "&os=android&phpsessid=" + sessionid+"&phone="+phone+"&channelID=" + channelId;
		HttpCallResult result = callHttpRequestAndResponse(BASE_URL, "utf8",parameter, HttpUtility.HttpMethod.POST);

		transformsException(result);

		return (CommenHttpResult) JsonUtility.createStrongObjectFromJSON(
				ReflectionUtils.discoverType(CommenHttpResult.class), result.result);
	}

	/**
	 * Last step of recovery: resends the code, phone and phpsessid from the check step together
	 * with the URL-encoded new password.
	 */
	public CommenHttpResult  findPwdAndChangePwd(String userName, String phone, String code, String app_key, String sessionid, String channelId, String newpwd) throws Exception
	{
		long time = System.currentTimeMillis();

		String signStr = "sign="+ MD5.getMD5String(String.format(KEY_SALT, app_key) + time);

		String parameter = signStr + "&time=" + time + "&do=getpwd_mobile_reset&uname=" + URLEncoder.encode(userName, "UTF-8") + "&code=" + code
				+ "&appid=" + app_key + "&os=android&phpsessid=" + sessionid+"&phone="+phone+ "&channelID=" + channelId + "&newpwd=" + URLEncoder.encode(newpwd, "UTF-8");
		HttpCallResult result = callHttpRequestAndResponse(BASE_URL, "utf8",parameter, HttpUtility.HttpMethod.POST);

		transformsException(result);

		return (CommenHttpResult) JsonUtility.createStrongObjectFromJSON(
				ReflectionUtils.discoverType(CommenHttpResult.class), result.result);
	}

	/**
	 * Returns only the ret field of the parsed reply. There is no user name field, so the server
	 * is left to identify the session.
	 */
	public  int logout(String app_key, String channelId) throws Exception
	{
		long time = System.currentTimeMillis();

		String signStr = "sign="+ MD5.getMD5String(String.format(KEY_SALT, app_key) + time);

		String parameter = signStr + "&time=" + time + "&do=unlogin&&appid=" + app_key + "&os=android" + "&channelID=" + channelId;
		HttpCallResult result = callHttpRequestAndResponse(BASE_URL, "utf8",parameter, HttpUtility.HttpMethod.POST);

		transformsException(result);

		CommenHttpResult commenHttpResult = (CommenHttpResult) JsonUtility.createStrongObjectFromJSON(
				ReflectionUtils.discoverType(CommenHttpResult.class), result.result);

		return commenHttpResult.getRet();
	}

	/**
	 * The only method without a time or sign field. Its five values are concatenated unencoded
	 * into the body posted to GETSIGN_URL, and the reply is parsed into a GetPaySignResult.
	 */
	public GetPaySignResult getPaySign(String callbackInfo, String amount, String notifyUrl, String gameOrder, String roleno) throws Exception
	{
		String parameter = "callbackInfo="+callbackInfo+"&amount="+amount+"&notifyUrl="+notifyUrl+"&cpOrderId="+gameOrder+"&accountId="+roleno;
		HttpCallResult result = callHttpRequestAndResponse(GETSIGN_URL, "utf8",parameter, HttpUtility.HttpMethod.POST);

		transformsException(result);

		return (GetPaySignResult) JsonUtility.createStrongObjectFromJSON(
				ReflectionUtils.discoverType(GetPaySignResult.class), result.result);
	}

    /**
     * Sends both the current and the new password, each URL-encoded, along with phpsessid, so the
     * caller needs an existing session id.
     */
    public CommenHttpResult changePassword(String userName, String pwd, String newpwd, String app_key, String sessionid,String channelId) throws Exception
	{
		long time = System.currentTimeMillis();

		String signStr = "sign="+ MD5.getMD5String(String.format(KEY_SALT, app_key) + time);

		String parameter = signStr + "&time=" + time + "&do=password&os=android" + "&uname=" + URLEncoder.encode(userName, "UTF-8") + "&pwd=" + URLEncoder.encode(pwd, "UTF-8")
				+ "&newpwd=" + URLEncoder.encode(newpwd, "UTF-8") + "&appid=" + app_key + "&phpsessid=" + sessionid + "&channelID=" + channelId;
		HttpCallResult result = callHttpRequestAndResponse(BASE_URL, "utf8",parameter, HttpUtility.HttpMethod.POST);

		transformsException(result);

		return (CommenHttpResult) JsonUtility.createStrongObjectFromJSON(
				ReflectionUtils.discoverType(CommenHttpResult.class), result.result);
	}

}
