package com.zentavo.sdk.net.model;

/**
 * Result of do=gameInfo.
 */
public class CoinInfo {
	/**
	 * A missing ret leaves 0. A quoted number such as "1" still converts.
	 */
	private int ret;

	public int getRet() {
		return ret;
	}
}
