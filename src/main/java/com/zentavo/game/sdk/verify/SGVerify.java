/*
 * Requests a login token from the SDK server for a channel user and hands the parsed SGToken to a
 * callback through a shared main-looper Handler. auth builds the query parameters and an MD5 sign,
 * performs an HTTP GET and passes the response to parseAuthResult. A failed request or an
 * unparsable response yields a default SGToken instead of an error.
 */
package com.zentavo.game.sdk.verify;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zentavo.game.sdk.SGSDK;
import com.zentavo.game.sdk.utils.SGEncryptUtils;
import com.zentavo.game.sdk.utils.SGHttpUtils;
import com.zentavo.mobile.log.Log;
import com.zentavo.mobile.utils.ImageUtils;
import com.zentavo.sdk.net.SGRequestCallback;
import com.zentavo.sdk.net.utils.SGRequestSend;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SGVerify {
	private static Handler mMainLoopHandler;

	/**
	 * Creates the main-looper Handler on the first call and reuses it after that.
	 */
	public static Handler getMainLoopHandler() {
		if (mMainLoopHandler == null) {
			mMainLoopHandler = new Handler(Looper.getMainLooper());
		}
		return mMainLoopHandler;
	}

	/**
	 * Fetches a login token for the channel user off the main thread and posts the parsed result
	 * to the callback on the main looper. On any exception the callback gets a default (failed)
	 * SGToken.
	 */
	public static void auth(final Activity activity, final String channelUserID, final String tag, final SGRequestCallback sgRequestCallback ) {
		try {
		Map<String, String> params = new HashMap<String, String>();
		// appID and channelID are sent as decimal strings of integer metadata, and the sign below
		// must be built from the same values.
		params.put("appID", ""+SGHttpUtils.getIntFromMateData(activity,"ZENTAVO_GAME_ID"));
		params.put("channelID", ""+ImageUtils.getIntKeyForValue(activity,"zentavo_login_platformType"));
		params.put("extension", channelUserID);
		// sdkVersionCode is sent with the request but is not part of the sign.
		params.put("sdkVersionCode", SGSDK.getInstance().getSDKVersionCode());
		// sign is the md5 of the concatenated fields followed by the app key
		StringBuilder sb = new StringBuilder();
		// Fields are joined in a fixed order without separators, then the app key is appended; for
		// example appID=5, channelID=3 and extension=u1 give appID=5channelID=3extension=u1
		// followed by the key.
		sb.append("appID="+SGHttpUtils.getIntFromMateData(activity,"ZENTAVO_GAME_ID"))
		  .append("channelID="+ImageUtils.getIntKeyForValue(activity,"zentavo_login_platformType"))
		  .append("extension="+channelUserID)
		  .append(SGHttpUtils.getStringFromMateData(activity,"ZENTAVO_APP_KEY"));
		String tempSGSign = SGEncryptUtils.md5(sb.toString()).toLowerCase();
		params.put("sign", tempSGSign);
		String authResult = SGHttpUtils.httpGet(SGSDK.getInstance().getDomain() + "/user/getToken/index.php", params);

        // The parsed token, successful or not, is delivered to the callback through the
        // main-looper handler.
        SGRequestSend.doSGRequestFinished(tag, parseAuthResult(authResult), sgRequestCallback, getMainLoopHandler());
		} catch (Exception e) {
			e.printStackTrace();
			SGRequestSend.doSGRequestFinished(tag, new SGToken(), sgRequestCallback, getMainLoopHandler());
		}
	}

	private static SGToken parseAuthResult(String authResult) {
        SGToken token;
        // A null or empty response produces a default token.
        if ((authResult == null) || (TextUtils.isEmpty(authResult)))
            token = new SGToken();
        else {
            try {
            	JSONObject jsonObj = new JSONObject(authResult);
                int state = jsonObj.getInt("ret");
                // Any ret value other than 1 counts as failure, and the server's msg is stored in
                // the token.
                if (state != 1) {
                	String msg =jsonObj.getString("msg");
                    Log.d("zentavo","auth failed. the state is " + state);
                    token = new SGToken(msg);
                } else {
                	JSONObject jsonData = jsonObj.getJSONObject("data");
                	// All seven data fields must be present; a missing one throws JSONException,
                	// which leads to the default token.
                	token = new SGToken(jsonData.getInt("userID"),jsonData.getString("sdkUserID"),
                									jsonData.getString("username"),jsonData.getString("sdkUserName"),jsonData.getString("token"),
                									jsonData.getString("extension"),jsonData.getString("channelID"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                token = new SGToken();
            }
        }

	return token;
	}

}
