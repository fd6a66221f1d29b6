package com.zentavo.sdk.net.model;

/**
 * Result of do=get_gamecode (ret "1" = ok).
 */
public class GiftCodeJBean {
	/**
	 * This is text, so compare it with "1". A numeric ret in JSON also arrives as "1".
	 */
	private String ret;
	private String code;

	public String getRet() {
		return ret;
	}

	public String getCode() {
		return code;
	}
}
