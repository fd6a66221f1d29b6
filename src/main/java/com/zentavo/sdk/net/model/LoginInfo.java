package com.zentavo.sdk.net.model;

/**
 * An account remembered by the server for this device (u account, p password).
 */
public class LoginInfo {
	private String u;
	/**
	 * u and p are the JSON keys, so don't rename them.
	 */
	private String p;

	public String getU() {
		return u;
	}

	public String getP() {
		return p;
	}
}
