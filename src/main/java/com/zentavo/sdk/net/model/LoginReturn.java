/*
 * ret, msg and sessionid come from CommenHttpResult; JsonUtility also walks superclass fields, so
 * both levels fill from one login reply.
 */
package com.zentavo.sdk.net.model;

/**
 * Result of do=login; kept as the session in SGBaseInfo.gSessionObj.
 */
public class LoginReturn extends CommenHttpResult {
	private String uid;
	private String uname;
	/**
	 * Utils.isOnlineTimeCheck opens the verification dialog when this is 1 and age is 0 or less.
	 */
	private int check_verified;
	private int age;
	private String bindPhone;

	public String getUid() {
		return uid;
	}

	public String getUname() {
		return uname;
	}

	public int getCheck_verified() {
		return check_verified;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public String getBindPhone() {
		return bindPhone;
	}

	public void setBindPhone(String bindPhone) {
		this.bindPhone = bindPhone;
	}
}
