package com.zentavo.sdk.net.model;

/**
 * A red packet task (status 0 to do, 1 exchangeable, 2 claimed, 3 expired; times in seconds).
 */
public class HongbaoTaskBean {
	private String id;
	private String red_info;
	private String amount;
	/**
	 * A missing status stays 0, which means still to do.
	 */
	private int status;
	/**
	 * Seconds, so x here is x * 1000 on a millisecond clock.
	 */
	private long condition_end_time;

	public String getId() {
		return id;
	}

	public String getRed_info() {
		return red_info;
	}

	public String getAmount() {
		return amount;
	}

	public int getStatus() {
		return status;
	}

	public long getCondition_end_time() {
		return condition_end_time;
	}
}
