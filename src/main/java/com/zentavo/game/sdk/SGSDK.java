/*
 * Single process-wide hub. The Application callbacks fill application, developInfo and domainInfo,
 * and later calls read them, so getDomain, getPayDomain and getSDKVersionCode throw
 * NullPointerException if called before onAppAttachBaseContext. Results flow one way: SDK code
 * calls onResult, onLoginResult or onLogout here, and each is forwarded to the single installed
 * SGSDKListener. That listener must be set first, or the forward throws. Login is the only
 * asynchronous path: it verifies on a pool thread and stores the returned token in uToken before
 * notifying the listener.
 */
package com.zentavo.game.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.zentavo.game.sdk.plugin.ZentaVoPay;
import com.zentavo.game.sdk.plugin.ZentaVoUser;
import com.zentavo.game.sdk.utils.SGHttpUtils;
import com.zentavo.game.sdk.verify.SGToken;
import com.zentavo.game.sdk.verify.SGVerify;
import com.zentavo.mobile.utils.ZentaVoThreadManager;
import com.zentavo.sdk.net.SGRequestCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK 核心：保存应用、配置、域名和登录令牌，把结果转给 SGSDKListener（由 SGConnectSDK 安装）。
 * 域名和 SDK 版本号在 Application.attachBaseContext（onAppAttachBaseContext）时从应用 meta-data 读取。
 */
public class SGSDK {
	private static final String DOMAIN = "ZENTAVO_DOMAIN";
	private static final String PAY_DOMAIN = "ZENTAVO_PAY_DOMAIN";
	private static final String SDK_VERSION_CODE = "ZENTAVO_SDK_VERSION_CODE";

	private static final SGSDK instance = new SGSDK();

	/** onAppCreate 时设置 */
	public Application application;
	/** SDK 配置（SDK 版本号），onAppAttachBaseContext 时读取 */
	public Map<String, String> developInfo;
	/** 平台域名和支付域名，onAppAttachBaseContext 时读取 */
	public Map<String, String> domainInfo;

	private SGSDKListener listener;
	private SGToken uToken;

	private SGSDK() {
	}

	public static SGSDK getInstance() {
		return instance;
	}

	/**
	 * 同时初始化支付插件（没有配置时用 SGSimpleDefaultPay），这样正常启动时 ZentaVoPay.pay 也有插件可用。
	 */
	public void onAppCreate(Application application) {
		this.application = application;
		ZentaVoPay.getInstance().init();
	}

	/**
	 * 必须在第一个网络服务类加载前运行：BaseService 在类加载时就用 getDomain()/getPayDomain() 拼好地址。
	 */
	public void onAppAttachBaseContext(Application application, Context context) {
		// A missing meta-data entry is stored as "" because getStringFromMateData returns "" for
		// absent keys, so once this has run the getters return "" rather than null.
		Map<String, String> develop = new HashMap<String, String>();
		develop.put(SDK_VERSION_CODE, SGHttpUtils.getStringFromMateData(context, SDK_VERSION_CODE));
		Map<String, String> domain = new HashMap<String, String>();
		domain.put(DOMAIN, SGHttpUtils.getStringFromMateData(context, DOMAIN));
		domain.put(PAY_DOMAIN, SGHttpUtils.getStringFromMateData(context, PAY_DOMAIN));
		developInfo = develop;
		domainInfo = domain;
	}

	public void onAppConfigurationChanged(Application application, Configuration newConfig) {
	}

	/** 平台域名（协议+主机，不带结尾的 /） */
	public String getDomain() {
		return domainInfo.get(DOMAIN);
	}

	/** 支付域名（协议+主机，不带结尾的 /） */
	public String getPayDomain() {
		return domainInfo.get(PAY_DOMAIN);
	}

	public String getSDKVersionCode() {
		return developInfo.get(SDK_VERSION_CODE);
	}

	/** 只保留一个监听，后设置的替换先前的 */
	public void setSDKListener(SGSDKListener listener) {
		this.listener = listener;
	}

	/** 同步转给监听 */
	public void onResult(int code, String msg) {
		// Throws NullPointerException when setSDKListener has not been called yet; onLogout below
		// behaves the same way.
		listener.onResult(code, msg);
	}

	/**
	 * 在工作线程里向服务器校验登录（SGVerify.auth 是阻塞请求）；结果回到主线程，先保存令牌，再交给监听的 onAuthResult。
	 * 校验出错时 auth 回调一个失败的令牌。
	 */
	public void onLoginResult(final String loginJson, final Activity activity) {
		// Moves the blocking auth call off the calling thread, so this method returns at once,
		// before any result exists.
		ZentaVoThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				SGVerify.auth(activity, loginJson, "auth", new SGRequestCallback() {
					@Override
					public void onSGRequestFinished(String flag, Object result) {
						// The token is stored before the listener call, so code inside
						// onAuthResult already sees the new token through getUToken.
						uToken = (SGToken) result;
						listener.onAuthResult(uToken);
					}
				});
			}
		});
	}

	public void onLogout() {
		listener.onLogout();
	}

	/** 第一次登录校验前为 null；登出只清空令牌的字段，不会置为 null */
	public SGToken getUToken() {
		return uToken;
	}

	/**
	 * 第三方登录时初始化用户插件和支付插件，再报告 33（有用户插件）或 34（没有）。
	 */
	public void init(Activity activity) {
		// ZentaVoUser.init re-creates its plugin on every call, so calling this method twice
		// replaces the first user plugin instance before 33 or 34 is reported again.
		boolean userPlugin = ZentaVoUser.getInstance().init();
		ZentaVoPay.getInstance().init();
		if (userPlugin) {
			onResult(33, "init userPlugin");
		} else {
			onResult(34, "not init userPlugin");
		}
	}

	/**
	 * This lifecycle hook and the ones after it have empty bodies and do nothing when called.
	 */
	public void onCreate(Bundle savedInstanceState) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onStart() {
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onNewIntent(Intent newIntent) {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}

	public void onRestart() {
	}

	public void onConfigurationChanged(Configuration newConfig) {
	}

	public void onSaveInstanceState(Bundle outState) {
	}
}
