package com.zentavo.mobile.utils;

/**
 * 手机号格式检查。
 */
public class PhoneFormatCheckUtils {

	/** 中国大陆手机号：1 开头，第二位 3-9，共 11 位数字 */
	public static boolean isPhoneLegal(String phone) {
		// matches requires the whole string to match, so spaces or a +86 prefix fail.
		return phone.matches("1[3-9]\\d{9}");
	}
}
