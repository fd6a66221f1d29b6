package com.zentavo.sdk.net.model;

/**
 * Result of do=login; kept as the session in SGBaseInfo.gSessionObj.
 */
public class LoginReturn {
	private int ret;
	private int error;
	private String msg;
	private String sessionid;
	private String uid;
	private String uname;
	private int check_verified;
	private int age;
	private String bindPhone;

	public int getRet() {
		return ret;
	}

	public int getError() {
		return error;
	}

	public String getMsg() {
		return msg;
	}

	public String getSessionid() {
		return sessionid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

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
