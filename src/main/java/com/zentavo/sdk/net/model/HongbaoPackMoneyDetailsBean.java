/*
 * One element of the wallet list, built by JsonUtility; every field is a String, so numeric JSON
 * values such as money arrive as their text.
 */
package com.zentavo.sdk.net.model;

/**
 * A wallet entry in HongbaoPackMoneyBean.data.
 */
public class HongbaoPackMoneyDetailsBean {
	private String create_time;
	private String money;
	private String status_txt;
	private String describe;

	public String getCreate_time() {
		return create_time;
	}

	public String getMoney() {
		return money;
	}

	public String getStatus_txt() {
		return status_txt;
	}

	public String getDescribe() {
		return describe;
	}
}
