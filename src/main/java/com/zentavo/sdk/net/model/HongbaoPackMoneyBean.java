/*
 * Wallet list reply read by JsonUtility; a missing ret stays 0, which is the ok value.
 */
package com.zentavo.sdk.net.model;

import java.util.List;

/**
 * Result of do=wallet_list (ret 0 = ok).
 */
public class HongbaoPackMoneyBean {
	private int ret;
	private List<HongbaoPackMoneyDetailsBean> data;

	public int getRet() {
		return ret;
	}

	public List<HongbaoPackMoneyDetailsBean> getData() {
		return data;
	}
}
