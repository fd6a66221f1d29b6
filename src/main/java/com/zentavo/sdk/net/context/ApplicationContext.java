package com.zentavo.sdk.net.context;

import com.zentavo.sdk.net.utils.Rsa;

import java.security.Key;

/**
 * Process-wide request context: the device id and the private key used to encrypt it.
 */
public class ApplicationContext {
	/**
	 * Created when the class loads, so shareContext never returns null.
	 */
	private static final ApplicationContext instance = new ApplicationContext();

	public Key privateKey;
	public String UDID;

	public static ApplicationContext shareContext() {
		return instance;
	}

	/**
	 * keyText is the Base64 text of a PKCS#8 RSA private key (pri_k2 of do=getprivkey).
	 */
	public void constructPrivateKey(String keyText) throws Exception {
		// If the text fails to decode or parse, the exception is thrown before this assignment, so
		// the old key stays.
		privateKey = Rsa.getPrivateKey(keyText);
	}
}
