/*
 * Contact reply bean filled by JsonUtility from keys named like its fields; ints stay 0 when
 * absent, so a missing ret does not count as ok.
 */
package com.zentavo.sdk.net.model;

/**
 * Customer service contacts from /api/kf.php (ret 1 = ok).
 */
public class KfAddress {
	private int ret;
	private String phonenum;
	private String contact_url;
	private String qq_url;
	private int state;

	public int getRet() {
		return ret;
	}

	public String getPhonenum() {
		return phonenum;
	}

	public String getContact_url() {
		return contact_url;
	}

	public String getQq_url() {
		return qq_url;
	}

	public int getState() {
		return state;
	}
}
