package com.zentavo.game.sdk;

/**
 * 支付插件（类型 2），由 ZentaVoPay 调用；默认实现是 SGSimpleDefaultPay。
 */
public interface SGPay {

	/**
	 * Queried with a method name; the answer comes entirely from the plugin.
	 */
	void pay(SGPayParams data);

	boolean isSupportMethod(String method);
}
