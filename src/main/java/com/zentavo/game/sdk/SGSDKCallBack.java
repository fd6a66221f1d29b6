package com.zentavo.game.sdk;

import com.zentavo.game.sdk.verify.SGToken;

/**
 * 游戏接收 SDK 结果的回调，游戏只需重写用到的方法。
 */
public abstract class SGSDKCallBack {

	/** 初始化结果，0 为成功 */
	public void onInitResult(int resultCode) {
	}

	/** 用户插件初始化结果：33 已初始化，34 未初始化 */
	public void onInitUserPluginResult(int resultCode) {
	}

	/** 登录校验后的令牌 */
	public void onLoginResult(SGToken authResult) {
	}

	/** 登出，-81 为成功 */
	public void onLogoutResult(int resultCode) {
	}

	/** 支付结果：-62 成功，-61 失败 */
	public void onPayResult(int result) {
	}

	/** 退出游戏 */
	public void onExit() {
	}

	/** 取消登录 */
	public void onLoginCancel() {
	}

	/** 权限结果：-280 已全部拥有，-270 刚刚授予 */
	public void onPermissionsResult(int resultCode) {
	}
}
