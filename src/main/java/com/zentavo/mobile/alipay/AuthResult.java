/*
 * Parses the raw result map once in the constructor and is read-only afterwards.
 */
package com.zentavo.mobile.alipay;

import java.util.Map;

/**
 * 支付宝授权结果：结果表的 resultStatus、memo，以及从 result（形如 a=1&result_code=200&…）中取出的 result_code。
 */
public class AuthResult {
	private String resultStatus;
	private String memo;
	private String resultCode;

	/**
	 * @param removeBrackets 为 true 时去掉 result_code 值两端的引号
	 */
	public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
		resultStatus = rawResult.get("resultStatus");
		memo = rawResult.get("memo");
		String result = rawResult.get("result");
		if (result != null) {
			// Every pair is checked, so if result_code appears twice the last one wins, and a
			// missing pair leaves resultCode null. With removeBrackets, result_code="200" yields
			// 200.
			for (String pair : result.split("&")) {
				if (pair.startsWith("result_code=")) {
					resultCode = pair.substring("result_code=".length());
					if (removeBrackets) {
						resultCode = resultCode.replaceAll("^\"|\"$", "");
					}
				}
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResultCode() {
		return resultCode;
	}

	public String getMemo() {
		return memo;
	}
}
