/*
 * Value holder for the outcome of a login check. suc is true only after the seven-argument
 * constructor or an explicit setSuc(true), and msg carries the server's failure text. Setters let
 * later code clear or overwrite the fields in place, so every holder of the same SGToken reference
 * sees those changes.
 */
package com.zentavo.game.sdk.verify;

/**
 * 登录校验（/user/getToken）得到的令牌。只有带用户数据的构造方法得到成功的令牌；登出时各字段被清空。
 */
public class SGToken {

	private boolean suc;
	private String msg;
	/**
	 * userID stays 0 after both failure constructors, so callers should check isSuc() rather than
	 * testing the ID.
	 */
	private int userID;
	private String sdkUserID;
	private String username;
	private String sdkUsername;
	private String token;
	private String extension;
	/**
	 * channelID and sdkUsername have no getters here, and channelID can only be set through the
	 * success constructor.
	 */
	private String channelID;

	/** 校验失败，没有服务器消息 */
	public SGToken() {
	}

	/** 校验失败，带服务器返回的 msg */
	public SGToken(String msg) {
		this.msg = msg;
	}

	/** 校验成功 */
	public SGToken(int userID, String sdkUserID, String username, String sdkUsername, String token, String extension, String channelID) {
		this.userID = userID;
		this.sdkUserID = sdkUserID;
		this.username = username;
		this.sdkUsername = sdkUsername;
		this.token = token;
		this.extension = extension;
		this.channelID = channelID;
		this.suc = true;
	}

	public boolean isSuc() {
		return suc;
	}

	public void setSuc(boolean suc) {
		this.suc = suc;
	}

	public String getMsg() {
		return msg;
	}

	public int getUserID() {
		return userID;
	}

	public void setUserID(int userID) {
		this.userID = userID;
	}

	public String getSdkUserID() {
		return sdkUserID;
	}

	public void setSdkUserID(String sdkUserID) {
		this.sdkUserID = sdkUserID;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setSdkUsername(String sdkUsername) {
		this.sdkUsername = sdkUsername;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	/** 用于日志，不含令牌本身 */
	@Override
	public String toString() {
		return "SGToken{suc=" + suc + ", msg=" + msg + ", userID=" + userID + ", sdkUserID=" + sdkUserID
				+ ", username=" + username + ", sdkUsername=" + sdkUsername + ", extension=" + extension
				+ ", channelID=" + channelID + "}";
	}
}
