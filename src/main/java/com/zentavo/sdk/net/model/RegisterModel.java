package com.zentavo.sdk.net.model;

/**
 * Result of do=reg / do=reg_phone (ret 1 = ok).
 */
public class RegisterModel {
	private int ret;
	private int error;
	private String msg;

	public int getRet() {
		return ret;
	}

	public int getError() {
		return error;
	}

	public String getMsg() {
		return msg;
	}
}
