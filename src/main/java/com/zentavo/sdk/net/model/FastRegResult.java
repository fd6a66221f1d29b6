package com.zentavo.sdk.net.model;

/**
 * Result of do=fastreg: a new random account.
 */
public class FastRegResult extends CommenHttpResult {
	/**
	 * Inherits ret, msg and sessionid from CommenHttpResult.
	 */
	private String uname;
	private String pwd;

	public String getUname() {
		return uname;
	}

	public String getPwd() {
		return pwd;
	}
}
