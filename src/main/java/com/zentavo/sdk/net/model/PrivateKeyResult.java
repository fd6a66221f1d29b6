package com.zentavo.sdk.net.model;

/**
 * Result of do=getprivkey: the private key text.
 */
public class PrivateKeyResult {
	/**
	 * Base64 PKCS#8 text for ApplicationContext.constructPrivateKey.
	 */
	private String pri_k2;

	public String getPri_k2() {
		return pri_k2;
	}
}
