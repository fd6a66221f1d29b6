package com.zentavo.sdk.net.model;

/**
 * Common result of the account requests (ret 1 = ok); the base of the other sdk_passport.php results.
 */
public class CommenHttpResult {
	/**
	 * Field names are the JSON keys, so renaming one silently stops it being filled.
	 */
	private int ret;
	private int error;
	private String msg;
	/**
	 * Subclasses inherit these fields, and JsonUtility walks superclasses to fill them.
	 */
	private String sessionid;

	public int getRet() {
		return ret;
	}

	public void setRet(int ret) {
		this.ret = ret;
	}

	public int getError() {
		return error;
	}

	public String getMsg() {
		return msg;
	}

	public String getSessionid() {
		return sessionid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}
}
