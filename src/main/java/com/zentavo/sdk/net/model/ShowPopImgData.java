package com.zentavo.sdk.net.model;

/**
 * Result of do=news: address is the notice image's URL, empty when there is no notice.
 */
public class ShowPopImgData {
	/**
	 * Check with StringHelper.isBlank; empty means there is no notice.
	 */
	private String address;

	public String getAddress() {
		return address;
	}
}
