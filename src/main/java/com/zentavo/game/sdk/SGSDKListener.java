/*
 * Callback surface through which SGSDK reports to its one installed listener; SGSDK itself calls
 * only onResult, onAuthResult and onLogout.
 */
package com.zentavo.game.sdk;

import com.zentavo.game.sdk.verify.SGToken;

/**
 * SDK 内部结果的监听，由 SGConnectSDK 安装（SGSDK.setSDKListener），再转给游戏的 SGSDKCallBack。
 */
public interface SGSDKListener {

	void onResult(int code, String msg);

	void onLoginResult(String authResult);

	void onPayResult(SGPayResult payResult);

	void onInitResult(SGInitResult result);

	void onAuthResult(SGToken authResult);

	void onLogout();
}
