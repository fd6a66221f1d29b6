/*
 * ZentaVoUser forwards each call here only when a plugin instance exists.
 */
package com.zentavo.game.sdk;

/**
 * 用户插件（类型 1），由 ZentaVoUser 调用，只用于第三方登录。
 */
public interface SGUser {

	void submitExtraData(SGUserExtraData extraData);

	void exit();

	void logout();

	boolean isSupportMethod(String method);
}
