/*
 * Wraps a set of server calls (update checks, support address, notices, gift codes, keys, coin
 * info, account registration, device and game data upload, real-name checks) behind one shared
 * instance. Most calls build a query string with a timestamp and an MD5 sign, send it through the
 * inherited callHttpRequestAndResponse, pass the result to transformsException, and map the JSON
 * body onto a model class. The blocking methods return that model or throw. The threaded methods
 * report back in one of two ways: as a single Message to a caller-supplied Handler, or through
 * SGRequestSend with the main-looper Handler that this class keeps.
 */
package com.zentavo.sdk.net.service;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zentavo.mobile.status.SGBaseInfo;
import com.zentavo.sdk.net.HttpCallResult;
import com.zentavo.sdk.net.HttpUtility;
import com.zentavo.sdk.net.SGRequestCallback;
import com.zentavo.sdk.net.model.AlreadyReadJBean;
import com.zentavo.sdk.net.model.BBSUrl;
import com.zentavo.sdk.net.model.CoinInfo;
import com.zentavo.sdk.net.model.DownLoadFragmentJBean;
import com.zentavo.sdk.net.model.FastRegResult;
import com.zentavo.sdk.net.model.GiftCodeJBean;
import com.zentavo.sdk.net.model.GiftFragmentJBean;
import com.zentavo.sdk.net.model.KfAddress;
import com.zentavo.sdk.net.model.MsgFragmentJBean;
import com.zentavo.sdk.net.model.PrivateKeyResult;
import com.zentavo.sdk.net.model.SGNewAppVersionInfo;
import com.zentavo.sdk.net.model.ShowPopImgData;
import com.zentavo.sdk.net.utils.MD5;
import com.zentavo.sdk.net.utils.SGRequestSend;
import com.zentavo.sdk.net.utils.json.JsonUtility;
import com.zentavo.sdk.net.utils.reflection.ReflectionUtils;

import java.util.HashMap;

/**
 * Holds no per-request state; the only shared fields are the static instance and the main-looper
 * Handler, so one object serves every caller.
 */
public class SystemService extends BaseService
{
    /**
     * Used only by uploadBaseInfo, where it is appended to the IMEI before hashing instead of a
     * timestamp.
     */
    private static final String UPLOAD_KEY = "YOUR_UPLOAD_KEY";
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static SystemService mInstance;
    /**
     * Bound to the main looper, so callbacks posted through it run on the UI thread whatever
     * thread made the request.
     */
    private static Handler mMainLoopHandler;
    
    /**
     * Creates the instance and the main-looper Handler together on first use; later calls return
     * the same object.
     */
    public static SystemService getInstance()
    {
        if (mInstance == null)
        {
            mInstance = new SystemService();
            // Set here as well as in getMainLoopHandler, so callers that reach the service through
            // getInstance find the Handler already present.
            mMainLoopHandler = new Handler(Looper.getMainLooper());
        }
        return mInstance;
    }
    
    /**
     * Lazily creates the Handler if getInstance has not run yet; the result always targets the
     * main looper.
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
     * 检测新版本
     * @param appid
     * @param version
     * @param imei
     * @return
     * @throws Exception 
     */
    public SGNewAppVersionInfo checkAppUpdate(String appid, String version, String imei) throws Exception 
    {
    	long time = System.currentTimeMillis();
    	// The sign covers version, then time, then appid, with no separators: version "1.2", time
    	// 1000 and appid "7" give the MD5 of "1.210007".
    	String sign = MD5.getMD5String(version + time + appid);
        String parameter = "sign=" + sign + "&time=" + time + "&game_id=" + appid + "&version=" + version + "&imei=" + imei;
        // The version check is sent as a POST to UPDATE_URL.
        HttpCallResult callResult = callHttpRequestAndResponse(UPDATE_URL, "utf8", parameter, HttpUtility.HttpMethod.POST);
        
        // The response goes straight to the JSON parser; no transformsException call comes before
        // it here.
        return (SGNewAppVersionInfo) JsonUtility.createStrongObjectFromJSON(ReflectionUtils.discoverType(SGNewAppVersionInfo.class), callResult.result);
    }
    
    public KfAddress getKfAddress(String gameid,String gameName,String userName,String roleId,String roleName,String serverName) throws Exception
    {
    	// Every user-visible field except gameid is run through Uri.encode, so spaces and
    	// non-ASCII names survive in the query string; the game name also gets a fixed label
    	// prefix.
    	String parameter = "gameid=" + gameid + "&gameName=安卓-" + Uri.encode(gameName) + "&userName=" + Uri.encode(userName)
    			+ "&roleId=" + Uri.encode(roleId) + "&roleName=" + Uri.encode(roleName) + "&serverName=" + Uri.encode(serverName);
        HttpCallResult callResult = callHttpRequestAndResponse(KF_ADDRESS_URL, "utf8", parameter, HttpUtility.HttpMethod.POST);
        
        // Runs before parsing, so anything it throws reaches the caller instead of a partly built
        // KfAddress.
        transformsException(callResult);
        
        return (KfAddress) JsonUtility.createStrongObjectFromJSON(ReflectionUtils.discoverType(KfAddress.class), callResult.result);
    }
    
    /**
     * Core通知
     * @param game_id
     * @param device_id
     * @param flag
     * @param gChannelId
     * @param sgRequestCallback
     * @throws Exception
     */
    public synchronized void getShowPopImgData(String game_id, String device_id, String flag, String gChannelId, SGRequestCallback sgRequestCallback)throws Exception{
    	long time = System.currentTimeMillis();
        // This sign scheme recurs through the class: the game id is wrapped in fixed text by
        // String.format, and the millisecond timestamp is appended before hashing. The same time
        // value must also go into the time parameter, or the server cannot rebuild the sign.
        String sign = MD5.getMD5String(String.format("YOUR_SIGN_PREFIX#%s#YOUR_SIGN_SUFFIX", game_id)+time);
        String parameter = "sign="+sign+"&time="+time+"&do=news&os=android&appid="+game_id+"&device_id="+device_id + "&channelID=" + gChannelId;
        // Runs on the calling thread; because the method is synchronized, concurrent callers on
        // the shared instance wait their turn.
        HttpCallResult callResult = callHttpRequestAndResponse(DATAS_URL, "utf8", parameter, HttpUtility.HttpMethod.GET);
        
        transformsException(callResult);
        ShowPopImgData result = (ShowPopImgData) JsonUtility.createStrongObjectFromJSON(ReflectionUtils.discoverType
        		(ShowPopImgData.class), callResult.result);
        // The parsed result is handed to SGRequestSend together with the caller's flag and the
        // main-looper Handler, so the callback is delivered through that Handler instead of being
        // called inline.
        SGRequestSend.doSGRequestFinished(flag, result, sgRequestCallback, getMainLoopHandler());
    }
    
    /**
     * 已读消息
     * @param game_id
     * @param device_id
     * @param msgReadHandler
     * @param AlreadyReadJBeanSuccessful
     * @param AlreadyReadJBeanError
     * @param sessionid
     * @param notice_id
     * @param username
     * @param userid
     * @param gChannelId
     */
    public void getMsgIsAlreadyRead(final String game_id,final String device_id,final Handler msgReadHandler, final int AlreadyReadJBeanSuccessful,final int AlreadyReadJBeanError,
    		final String sessionid,final String notice_id,final String username,final String userid,final String gChannelId){
		
    	// Runs the request on a new thread, so the method returns at once; the outcome arrives
    	// only as a Message on msgReadHandler.
    	new Thread(new Runnable() {
				
				@Override
				public void run() {
							long times = System.currentTimeMillis();
							String sign = MD5.getMD5String(String.format("YOUR_SIGN_PREFIX#%s#YOUR_SIGN_SUFFIX", game_id)+times);
							// Same request shape as getMsgData, with do=notice_read and the extra
							// notice_id; none of the values are URL-encoded.
							String parameter = "sign="+sign+"&time="+times+"&do=notice_read&os=android&from=u8&appid="+game_id+"&device_id="+device_id+
									"&notice_id="+notice_id+"&phpsessid="+sessionid+"&username="+username+"&userid="+userid+"&channelID="+gChannelId;
					        HttpCallResult callResult = callHttpRequestAndResponse(DATAS_URL, "utf8", parameter, HttpUtility.HttpMethod.GET);
					        // Obtained before parsing so that both the success and the failure
					        // branch fill and send the same Message.
					        Message msg = msgReadHandler.obtainMessage();
					        try
							{
								transformsException(callResult);
								// A failure in transformsException or in JSON mapping lands in the
								// catch block below.
								AlreadyReadJBean result = (AlreadyReadJBean) JsonUtility.createStrongObjectFromJSON(ReflectionUtils.discoverType
										(AlreadyReadJBean.class), callResult.result);
								
								msg.what = AlreadyReadJBeanSuccessful;
								msg.obj = result;
							} catch (Exception e)
							{
								// On failure the Message carries only the error code and no result
								// object; the early return keeps the caller from getting a second
								// Message.
								msg.what = AlreadyReadJBeanError;							
								msgReadHandler.sendMessage(msg);
								e.printStackTrace();
								return;
							}
					        // Success path: exactly one Message is sent, with the parsed
					        // AlreadyReadJBean in obj.
					        msgReadHandler.sendMessage(msg);
				}
			}).start();
	}
    
    /**
     * 消息
     * @param game_id
     * @param device_id
     * @param msgHandler
     * @param MsgFragmentSuccessful
     * @param MsgFragmentError
     * @param sessionid
     * @param username
     * @param userid
     * @param gChannelId
     */
	public void getMsgData(final String game_id,final String device_id,final Handler msgHandler, final int MsgFragmentSuccessful,final int MsgFragmentError,
			final String sessionid,final String username,final String userid,final String gChannelId){
	
		// Same threaded pattern as getMsgIsAlreadyRead, using do=notice; the caller chooses both
		// what codes.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
						long times = System.currentTimeMillis();
						String sign = MD5.getMD5String(String.format("YOUR_SIGN_PREFIX#%s#YOUR_SIGN_SUFFIX", game_id)+times);
	                    String parameter = "sign="+sign+"&time="+times+"&do=notice&os=android&from=u8&appid="+game_id+"&device_id="+device_id+
	                    		"&phpsessid="+sessionid+"&username="+username+"&userid="+userid+"&channelID="+gChannelId;
				        HttpCallResult callResult = callHttpRequestAndResponse(DATAS_URL, "utf8", parameter, HttpUtility.HttpMethod.GET);
				        Message message = msgHandler.obtainMessage();
				        try
						{
							transformsException(callResult);
							MsgFragmentJBean result = (MsgFragmentJBean) JsonUtility.createStrongObjectFromJSON(ReflectionUtils.discoverType
									(MsgFragmentJBean.class), callResult.result);
							message.what = MsgFragmentSuccessful;
							message.obj = result;
						} catch (Exception e)
						{
							// Unlike getMsgIsAlreadyRead, this error branch does not print the
							// exception, so the error what code is the only trace of the failure.
							message.what = MsgFragmentError;							
							msgHandler.sendMessage(message);
							return;
						}
				        msgHandler.sendMessage(message);
			}
		}).start();
	}
	
	/**
	 * Fetches the game list with do=gamelist; no session or user fields are sent, only app, device
	 * and channel ids.
	 */
	public void getDownLoadData(final String game_id,final String device_id,final Handler suggestHandler,final int DownLoadFragmentSuccessful,final int DownLoadFragmentError,final String channelID){
		
		new Thread(new Runnable() {
			
			@Override
			public void run() {
						long times = System.currentTimeMillis();
						String sign = MD5.getMD5String(String.format("YOUR_SIGN_PREFIX#%s#YOUR_SIGN_SUFFIX", game_id)+times);
	                    String parameter = "sign="+sign+"&time="+times+"&do=gamelist&os=android&from=u8&appid="+game_id+"&device_id="+device_id+"&channelID="+channelID;
				        HttpCallResult callResult = callHttpRequestAndResponse(DATAS_URL, "utf8", parameter, HttpUtility.HttpMethod.GET);
				        // The Handler passed in receives exactly one Message per call, with either
				        // DownLoadFragmentSuccessful and the parsed bean or DownLoadFragmentError.
				        Message msg = suggestHandler.obtainMessage();
				        try
						{
							transformsException(callResult);
							DownLoadFragmentJBean result = (DownLoadFragmentJBean) JsonUtility.createStrongObjectFromJSON(ReflectionUtils.discoverType
									(DownLoadFragmentJBean.class), callResult.result);
							msg.what = DownLoadFragmentSuccessful;
							msg.obj = result;
						} catch (Exception e)
						{
							msg.what = DownLoadFragmentError;							
							suggestHandler.sendMessage(msg);
							return;
						}
				        suggestHandler.sendMessage(msg);
			}
		}).start();
	}
	
	/**
	 *礼包数据 
	 * @param game_id
	 * @param device_id
	 * @param giftHandler
	 * @param giftFragmentSuccessful
	 * @param giftFragmentError
	 * @param sessionid
	 * @param username
	 * @param userid
	 * @param gChannelId
	 */
	public void getGiftData(final String game_id,final String device_id,final Handler giftHandler,final int giftFragmentSuccessful,final int giftFragmentError,
		final String sessionid,final String username,final String userid,final String gChannelId){
		
			// Gift list request (do=gamecode); the reply pattern is the same as getMsgData, with
			// giftFragmentSuccessful or giftFragmentError as the what code.
			new Thread(new Runnable() {
				
				@Override
				public void run() {
							long times = System.currentTimeMillis();
							String sign = MD5.getMD5String(String.format("YOUR_SIGN_PREFIX#%s#YOUR_SIGN_SUFFIX", game_id)+times);
		                    String parameter = "sign="+sign+"&time="+times+"&do=gamecode&os=android&from=u8&appid="+game_id+"&device_id="+device_id+
		                    		"&phpsessid="+sessionid+"&username="+username+"&userid="+userid+"&channelID="+gChannelId;
					        HttpCallResult callResult = callHttpRequestAndResponse(DATAS_URL, "utf8", parameter, HttpUtility.HttpMethod.GET);
					        Message msg = giftHandler.obtainMessage();
					        try
							{
								transformsException(callResult);
								GiftFragmentJBean result = (GiftFragmentJBean) JsonUtility.createStrongObjectFromJSON(ReflectionUtils.discoverType
										(GiftFragmentJBean.class), callResult.result);
								msg.what = giftFragmentSuccessful;
								msg.obj = result;
							} catch (Exception e)
							{
								msg.what = giftFragmentError;							
								giftHandler.sendMessage(msg);
								return;
							}
					        giftHandler.sendMessage(msg);
				}
			}).start();
	}
	
	/**
	 * 更换礼包码数据
	 * @param game_id
	 * @param device_id
	 * @param id
	 * @param sessionid
	 * @param popHandler
	 * @param getGiftCodeSuccessful
	 * @param getGiftCodeError
	 * @param username
	 * @param userid
	 * @param gChannelId
	 */
	public synchronized void getGiftCodeData(final String game_id,final String device_id,final String id, final String sessionid, final Handler popHandler,
			final int getGiftCodeSuccessful,final int getGiftCodeError,final String username,final String userid,final String gChannelId){
		// The synchronized lock covers only creating and starting the thread; the network request
		// itself runs on the new thread outside the lock, so overlapping calls can still run at
		// the same time.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
					long times = System.currentTimeMillis();
					String sign = MD5.getMD5String(String.format("YOUR_SIGN_PREFIX#%s#YOUR_SIGN_SUFFIX", game_id)+times);
                    // The id argument is sent as the hd parameter next to the session and user
                    // fields.
                    String parameter = "sign="+sign+"&time="+times+"&do=get_gamecode&os=android&from=u8&appid="+game_id+"&device_id="+device_id+
                    		"&hd="+id+"&phpsessid="+sessionid+"&username="+username+"&userid="+userid+"&channelID="+gChannelId;
			        HttpCallResult callResult = callHttpRequestAndResponse(DATAS_URL, "utf8", parameter, HttpUtility.HttpMethod.GET);
			        Message msg = popHandler.obtainMessage();
			        try {
						transformsException(callResult);
						GiftCodeJBean result = (GiftCodeJBean) JsonUtility.createStrongObjectFromJSON(ReflectionUtils.discoverType
								(GiftCodeJBean.class), callResult.result);
						msg.what = getGiftCodeSuccessful;
						msg.obj = result;
					} catch (Exception e) {
						// The error Message is sent and the stack trace printed before returning,
						// so the success send below is skipped.
						msg.what = getGiftCodeError;
						popHandler.sendMessage(msg);		
						e.printStackTrace();
						return;
					}
			        popHandler.sendMessage(msg);
			}
		}).start();
	}
	/**
     * 获取私钥
     * @param game_id
     * @param gChannelId
     * @return
     * @throws Exception
     */
    public String getPrivateKey(String game_id, String gChannelId) throws Exception
    {
        long time = System.currentTimeMillis();
        String sign = MD5.getMD5String(String.format("YOUR_SIGN_PREFIX#%s#YOUR_SIGN_SUFFIX", game_id)+time);
        String parameter = "sign="+sign+"&time="+time+"&do=getprivkey&os=android&appid=" + game_id+ "&channelID=" + gChannelId;
        // POSTs to BASE_URL rather than DATAS_URL, and is blocking: it runs on the caller's
        // thread.
        HttpCallResult callResult = callHttpRequestAndResponse(BASE_URL, "utf8", parameter, HttpUtility.HttpMethod.POST);
        transformsException(callResult);
        PrivateKeyResult keyResult = (PrivateKeyResult) JsonUtility.createStrongObjectFromJSON(ReflectionUtils.discoverType(PrivateKeyResult.class),
                 callResult.result);
        // Only the pri_k2 field of the parsed result is returned; the rest of PrivateKeyResult is
        // dropped.
        return keyResult.getPri_k2();
    }

    /**
     * 游戏币信息
     * @param game_id
     * @return
     * @throws Exception
     */
    public synchronized CoinInfo getGameCoinInfo(String game_id) throws Exception
    {
        long time = System.currentTimeMillis();
        String sign = MD5.getMD5String(String.format("YOUR_SIGN_PREFIX#%s#YOUR_SIGN_SUFFIX", game_id)+time);
        // Same sign as the other calls; only the parameter order differs, which does not affect
        // the sign because it is computed before the string is built.
        String parameter = "do=gameInfo&os=android&appid=" + game_id + "&time=" + time + "&sign=" + sign;
        HttpCallResult callResult = callHttpRequestAndResponse(BASE_PAY_URL, "utf8", parameter, HttpUtility.HttpMethod.GET);
        CoinInfo result = null;
        // A null or empty body skips both transformsException and parsing, so the caller gets null
        // instead of an exception.
        if (callResult.result != null && !callResult.result.equals(""))
        {
            transformsException(callResult);
            result = (CoinInfo) JsonUtility.createStrongObjectFromJSON(ReflectionUtils.discoverType(CoinInfo.class),
                    callResult.result);
        }
        else
        {
            result = null;
        }
        return result;
    }

    /**
     * 获取uid
     * @param parasMap
     * @param channelId 
     * @return
     * @throws Exception 
     */
    public FastRegResult getRandomAccount(HashMap<String, String> parasMap, String channelId) throws Exception
    {
        long time = System.currentTimeMillis();
        // The sign uses the appid taken from parasMap; a missing key makes get return null, which
        // String.format renders as the text "null".
        String sign = MD5.getMD5String(String.format("YOUR_SIGN_PREFIX#%s#YOUR_SIGN_SUFFIX", parasMap.get("appid"))+time);
        // Every value is read from parasMap by fixed key and not encoded; reg_type is always 1,
        // and uuid comes from the inherited encryptUDID.
        String parameter = "sign=" + sign + "&time=" + time + "&do=fastreg&os=android&agent_id="
                + parasMap.get("agent_id") + "&placeid=" + parasMap.get("placeid") + "&cplaceid="
                + parasMap.get("cplaceid") + "&adid=" + parasMap.get("adid") + "&appid=" + parasMap.get("appid") + "&server_id="
                + parasMap.get("server_id") + "&reg_type=1&uuid="+encryptUDID()+"&channelID=" + channelId;

        HttpCallResult callResult = callHttpRequestAndResponse(BASE_URL, "utf8", parameter, HttpUtility.HttpMethod.POST);
        transformsException(callResult);
        return (FastRegResult) JsonUtility.createStrongObjectFromJSON(ReflectionUtils.discoverType(FastRegResult.class),
                callResult.result);
    }

    /**
     * 上传手机基本信息
     * @param infoMap
     * @param sessionid
     * @param channelId 
     * @return
     * @throws Exception 
     */
    public int uploadBaseInfo(HashMap<String, String> infoMap, String sessionid, String channelId) throws Exception
    {
        // Hashes the IMEI followed by UPLOAD_KEY; there is no timestamp, so the same device always
        // produces the same sign.
        String sign = MD5.getMD5String(infoMap.get("imei") + UPLOAD_KEY);
        // Device fields are copied from infoMap by key, keeping their exact spellings, and the
        // session id travels as phpsessid.
        String parameter = "do=device&sign=" + sign + "&IMEI=" + infoMap.get("imei") + "&agent_id="
                + infoMap.get("agent_id") + "&networkType=" + infoMap.get("networkType") + "&cpuHz="
                + infoMap.get("cpuHz") + "&cpuCores=" + infoMap.get("cpuCores") + "&totalMemory="
                + infoMap.get("totalMemory") + "&ipAdress=" + infoMap.get("ipAdress") + "&androidVersion="
                + infoMap.get("androidVersion") + "&placeid=" + infoMap.get("placeid") + "&cplaceid="
                + infoMap.get("cplaceid") + "&adid=" + infoMap.get("adid") + "&uuid=" + encryptUDID() + "&phpsessid="
                + sessionid + "&channelID=" + channelId;
        HttpCallResult callResult = callHttpRequestAndResponse(BASE_URL, "utf8", parameter, HttpUtility.HttpMethod.POST);
        transformsException(callResult);
        // The server is expected to answer with a bare integer; any other body makes
        // Integer.parseInt throw NumberFormatException to the caller.
        return Integer.parseInt(callResult.result);
    }

    /**
     * BBS论坛地址
     * @param game_id
     * @param gChannelId
     * @return
     * @throws Exception
     */
    public BBSUrl getBBSUrl(String game_id, String gChannelId) throws Exception
    {
        // All parameters go into the URL itself, with no sign or timestamp.
        String url = BASE_URL + "?do=bbsUrl&appid=" + game_id + "&channelID=" + gChannelId;
        // Passes null as the body because the query is already in the URL.
        HttpCallResult callResult = callHttpRequestAndResponse(url, "utf8", null, HttpUtility.HttpMethod.GET);
        transformsException(callResult);
        return (BBSUrl) JsonUtility.createStrongObjectFromJSON(ReflectionUtils.discoverType
                (BBSUrl.class), callResult.result);
    }
    
    /**
     * 上传游戏数据
     * @param dataType
     * @param appId
     * @param mType
     * @param serverID
     * @param serverName
     * @param userId
     * @param roleId
     * @param roleName
     * @param roleLevel
     * @param moneyNum
     * @param u_id
     * @param s_id
     * @param sgRequestCallback
     */
    public void upDataToServer(final int dataType,final String appId, final String mType,final String serverID,final String serverName,
    		final String userId,final String roleId,final String roleName,final String roleLevel,final String moneyNum,final String u_id,
    		final String s_id,final SGRequestCallback sgRequestCallback){
    	
    	new Thread(new Runnable() {
    		// This field is initialised when the Runnable is built, that is on the calling thread
    		// before start(), and is in seconds: 12345678 ms becomes 12345.
    		long time = System.currentTimeMillis()/1000;
			@Override
			public void run() {
				// The sign joins appId, the seconds timestamp and mType with no separators: appId
				// "7", time 12345 and mType "2" give the MD5 of "7123452".
				String sign = MD5.getMD5String(appId + time + mType);
		        // Free-text role and server fields are encoded with Uri.encode; the ids userId,
		        // u_id and s_id are sent as they are.
		        String parameter = "sign=" + sign
		    			+ "&time="+time
		          		+ "&dataType=" + dataType
		          		+ "&appid=" + appId
		          		+ "&mtype=" + mType
		          		+ "&serverID=" + Uri.encode(serverID)
		          		+ "&serverName=" + Uri.encode(serverName)
		          		+ "&userid=" + userId
		          		+ "&roleID=" + Uri.encode(roleId)
		          		+ "&roleName=" + Uri.encode(roleName)
		          		+ "&roleLevel=" + Uri.encode(roleLevel)
		          		+ "&moneyNum=" + Uri.encode(moneyNum)
		          		+ "&uid="+u_id
		          		+ "&sid="+s_id;
		        HttpCallResult result = callHttpRequestAndResponse(BASE_DATAUP_URL, "utf8", parameter, HttpUtility.HttpMethod.POST);
		        // The raw response text is passed on with the fixed flag "submitData", without
		        // transformsException or parsing, so the callback sees whatever the server
		        // returned.
		        SGRequestSend.doSGRequestFinished("submitData", result.result, sgRequestCallback, getMainLoopHandler());
			}
		}).start();
    }

    /**
     * 防沉迷
     * @param appid
     * @param realName
     * @param idCard
     * @param flag
     * @param sgRequestCallback
     * @param gChannelId
     */
    public void fcm(String appid, String realName, String idCard, String flag, SGRequestCallback sgRequestCallback, String gChannelId)
    {
    	
    	// Uses a seconds timestamp like upDataToServer, while the other sign-prefix calls use
    	// milliseconds; the same value goes into both sign and time.
    	long time = System.currentTimeMillis()/1000;
    	String sign = MD5.getMD5String(String.format("YOUR_SIGN_PREFIX#%s#YOUR_SIGN_SUFFIX", appid)+time);
		// The session id is read from SGBaseInfo.gSessionObj at call time, so that object must be
		// set first or this line throws NullPointerException on the calling thread.
		String parameter = "sign="+sign+"&time="+time+"&idcard="+idCard+"&truename="+realName+"&do=setFcm&appid="+appid
						+ "&phpsessid=" + SGBaseInfo.gSessionObj.getSessionid()+"&channelID=" + gChannelId;
		HttpCallResult callResult = callHttpRequestAndResponse(BASE_URL, "utf8", parameter, HttpUtility.HttpMethod.POST);
		
		// Any exception from transformsException is only printed; the method goes on to report the
		// response.
		try
        {
            transformsException(callResult);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
		
		// The callback always receives the raw response text with the caller's flag, delivered
		// through the main-looper Handler, whatever the check above found.
		SGRequestSend.doSGRequestFinished(flag, callResult.result, sgRequestCallback, getMainLoopHandler());
    }
}
