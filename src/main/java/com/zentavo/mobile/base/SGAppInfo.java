/*
 * Plain holder with no validation or defaults. Every field is null until its setter runs, and the
 * Context is kept as given, so a stored Activity stays reachable for as long as this object is.
 */
package com.zentavo.mobile.base;

import android.content.Context;

/**
 * 游戏接入信息：上下文、游戏 ID、AppKey、渠道 ID。
 */
public class SGAppInfo {

	private Context ctx;
	private String appId;
	private String appKey;
	private String channelId;

	public Context getCtx() {
		return ctx;
	}

	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}
}
