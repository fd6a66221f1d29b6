/*
 * Shared base for the SDK's service classes, holding endpoint URLs, status-code checking and RSA
 * encryption of the device UDID. Subclasses inherit the HTTP call from HttpUtility and pass it one
 * of these URL constants. They then call transformsException on the result before reading its
 * body.
 */
package com.zentavo.sdk.net.service;

import com.zentavo.game.sdk.SGSDK;
import com.zentavo.sdk.net.HttpCallResult;
import com.zentavo.sdk.net.HttpUtility;
import com.zentavo.sdk.net.context.ApplicationContext;
import com.zentavo.sdk.net.exception.NetworkException;
import com.zentavo.sdk.net.exception.TimeoutException;
import com.zentavo.sdk.net.utils.Base64;
import com.zentavo.sdk.net.utils.RuntimeContext;
import com.zentavo.sdk.net.utils.StringHelper;

import javax.crypto.Cipher;

public class BaseService extends HttpUtility {
	/**
	 * Format template with one %s slot, which AnalysisService.channelUpload fills with the game id
	 * before hashing.
	 */
	public static final String KEY = "YOUR_SIGN_KEY_PREFIX#%s#YOUR_SIGN_KEY_SUFFIX";

	/**
	 * All URLs are built once, when this class is initialised, from the domain and pay domain that
	 * SGSDK holds at that moment. Later changes to those domains never reach these constants, so
	 * the domains must be set before any service class is first used.
	 */
	protected static final String DATAS_URL = SGSDK.getInstance().getDomain()
			+ "/user/sdk_passport.php";
	protected static final String BASE_URL = SGSDK.getInstance().getDomain()
			+ "/user/sdk_passport.php";
	protected static final String IS_UPLOAD_PAY = SGSDK.getInstance().getDomain()
			+ "/user/sdk_report.php";
	protected static final String ORDER_PAY_URL = SGSDK.getInstance().getPayDomain()
			+ "/api/Order/getOrder";
	protected static final String UPDATE_ORDER_STATUS_URL = SGSDK.getInstance().getPayDomain()
			+ "/api/Order/orderUpRequiteSave";
	protected static final String GET_PAY_LIST = SGSDK.getInstance().getPayDomain()
			+ "/api/Order/getOrderlist";
	protected static final String UPDATE_URL = SGSDK.getInstance().getDomain()
			+ "/user/version_update.php";
	protected static final String BASE_PAY_URL = SGSDK.getInstance().getDomain()
			+ "/pay/sdk/index.php";
	public static final String BASE_PAY_CALLBACK_URL = SGSDK.getInstance().getDomain()
			+ "/api/get_order_state.php";
	protected static final String BASE_DATAUP_URL = SGSDK.getInstance()
			.getDomain() + "/user/getUserInfo/getUserInfo.php";
	protected static final String BASE_PLATFORMSTATE = SGSDK.getInstance().getDomain()
			+ "/user/state.php";
	
	protected static final String PAY_WFT_WAY = SGSDK.getInstance().getDomain()
			+ "/user/p_change.php";
	
	protected static final String GETORDER_URL = SGSDK.getInstance().getDomain()
			+ "/pay/sdk/getOrderID.php";
	protected static final String GETSIGN_URL = SGSDK.getInstance().getDomain()
			+ "/pay/sdk/Jiuyou/pay_query.php";
	protected static final String KF_ADDRESS_URL = SGSDK.getInstance().getDomain()
			+ "/api/kf.php";
	protected static final String HONGBAO_URL = SGSDK.getInstance().getDomain()
			+ "/user/sdk_red.php";

	/**
	 * Returns quietly only for status 200. Status 408 becomes a TimeoutException, and any other
	 * code becomes a NetworkException carrying the code and the response body. Callers should read
	 * result.result only after this returns.
	 */
	protected void transformsException(HttpCallResult objResult)
			throws Exception {
		if (objResult.state != 200) {
			if (objResult.state == 408)
				throw new TimeoutException();
			else
				throw new NetworkException("服务器异常:" + objResult.state
						+ "|result:" + objResult.result);
		}
	}

	// 使用RSA算法加密
	protected String encryptUDID() throws Exception {
		if (ApplicationContext.shareContext().privateKey == null)
			throw new IllegalArgumentException("私钥不能为空");
		if (StringHelper.isBlank(ApplicationContext.shareContext().UDID))
			throw new IllegalArgumentException("UDID不能为空");

		// PKCS#1 v1.5 padding limits the input to the key's byte length minus 11, so a longer UDID
		// makes doFinal throw.
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE,
				ApplicationContext.shareContext().privateKey);
		byte[] enBytes = cipher.doFinal(ApplicationContext.shareContext().UDID
				.getBytes());

		RuntimeContext.writeDebugMsg("ZentavoSDK", new String(enBytes));
		// The ciphertext is binary, so it is Base64-encoded to travel as text.
		String encrypted = Base64.encode(enBytes);
		RuntimeContext.writeDebugMsg("ZentavoSDK", "encrypted:" + encrypted);

		return encrypted;
	}
}
