package com.zentavo.sdk.net.model;

/**
 * Result of do=fastreg: a new random account.
 */
public class FastRegResult {
	private int ret;
	private String msg;
	private String uname;
	private String pwd;

	public int getRet() {
		return ret;
	}

	public String getMsg() {
		return msg;
	}

	public String getUname() {
		return uname;
	}

	public String getPwd() {
		return pwd;
	}
}
