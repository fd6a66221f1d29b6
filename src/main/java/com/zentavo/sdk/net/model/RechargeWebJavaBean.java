/*
 * Order reply bean filled by JsonUtility; ret is 0 when absent, which is not the 1 that means open
 * pay_url, and absent strings stay null.
 */
package com.zentavo.sdk.net.model;

/**
 * Result of the /pay/sdk/index.php orders (ret 1 = open pay_url).
 */
public class RechargeWebJavaBean {
	private int ret;
	private String msg;
	private String pay_url;
	private String orderid;
	private String pay_way;
	private String referer_url;

	public int getRet() {
		return ret;
	}

	public String getMsg() {
		return msg;
	}

	public String getPay_url() {
		return pay_url;
	}

	public String getOrderid() {
		return orderid;
	}

	public String getPay_way() {
		return pay_way;
	}

	public String getReferer_url() {
		return referer_url;
	}
}
