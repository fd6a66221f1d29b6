package com.zentavo.sdk.net.model;

/**
 * Result of do=exchange (ret 0 = ok); data is JSON text.
 */
public class HongbaoBean {
	private int ret;
	/**
	 * A JSON object or array here keeps its text, so parse it again to read it.
	 */
	private String data;

	public int getRet() {
		return ret;
	}

	public String getData() {
		return data;
	}
}
