package com.zentavo.sdk.net.model;

import java.util.List;

/**
 * Result of do=getuuid / do=autogetuuid: the accounts used on this device.
 */
public class HistoryLoginResult {
	/**
	 * Null, not empty, when data is missing or is not an array.
	 */
	private List<LoginInfo> data;

	public List<LoginInfo> getData() {
		return data;
	}
}
