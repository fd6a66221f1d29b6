package com.zentavo.sdk.net.model;

import java.util.List;

/**
 * Result of the /api/Order requests (ret 1 = ok).
 */
public class OrderMes {
	/**
	 * 1 is ok here, unlike the red packet results where 0 is ok.
	 */
	private int ret;
	private List<OrderMesDetail> data;

	public int getRet() {
		return ret;
	}

	public List<OrderMesDetail> getData() {
		return data;
	}
}
