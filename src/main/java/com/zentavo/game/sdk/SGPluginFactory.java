/*
 * Eager singleton that reads a plugin class name from the application's meta-data and turns it
 * into an instance by reflection. Any type other than 1 is treated as the pay plugin key.
 */
package com.zentavo.game.sdk;

import android.text.TextUtils;
import android.util.Log;

import com.zentavo.game.sdk.utils.SGHttpUtils;

/**
 * 创建渠道插件：类名配置在应用 meta-data 中，类型 1 用户插件为 ZENTAVO_USER_PLUGIN，类型 2 支付插件为 ZENTAVO_PAY_PLUGIN。
 */
public class SGPluginFactory {
	private static final SGPluginFactory instance = new SGPluginFactory();

	private SGPluginFactory() {
	}

	public static SGPluginFactory getInstance() {
		return instance;
	}

	/**
	 * 用配置的类的无参构造方法创建插件；没有配置或无法创建时返回 null。需在 SGSDK.onAppCreate 之后调用。
	 */
	public Object initPlugin(int type) {
		String className = SGHttpUtils.getStringFromMateData(SGSDK.getInstance().application,
				type == 1 ? "ZENTAVO_USER_PLUGIN" : "ZENTAVO_PAY_PLUGIN");
		if (TextUtils.isEmpty(className)) {
			return null;
		}
		try {
			// Requires a public no-argument constructor. ZentaVoUser casts the result to SGUser,
			// so a configured class of the wrong type fails at that cast, not here.
			return Class.forName(className).getConstructor().newInstance();
		} catch (Exception e) {
			Log.e("zentavo", "can't create plugin " + className, e);
			return null;
		}
	}
}
