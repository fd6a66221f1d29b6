package com.zentavo.sdk.net.model;

/**
 * An order in OrderMes.data.
 */
public class OrderMesDetail {
	/**
	 * Matches the lowercase JSON key orderid exactly.
	 */
	private String orderid;

	public String getOrderid() {
		return orderid;
	}
}
