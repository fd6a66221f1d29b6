package com.zentavo.sdk.net.model;

/**
 * Result of do=notice_read (ret 1 = ok).
 */
public class AlreadyReadJBean {
	/**
	 * Stays 0 when the reply has no ret, which reads as not ok.
	 */
	private int ret;

	public int getRet() {
		return ret;
	}
}
