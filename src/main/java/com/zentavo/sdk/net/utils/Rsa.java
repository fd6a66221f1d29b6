package com.zentavo.sdk.net.utils;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * RSA private keys from Base64 PKCS#8 text, and SHA1withRSA signatures.
 */
public class Rsa {
	private static final String SIGN_ALGORITHMS = "SHA1WithRSA";

	public static PrivateKey getPrivateKey(String keyText) throws Exception {
		// Uses the standard alphabet, not the URL-safe one of utils.Base64.
		byte[] encoded = android.util.Base64.decode(keyText, android.util.Base64.DEFAULT);
		return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(encoded));
	}

	/**
	 * Signs content with the key text; returns the Base64 signature, or null when the key is unusable.
	 */
	public static String sign(String content, String privateKey) {
		try {
			Signature signature = Signature.getInstance(SIGN_ALGORITHMS);
			// The key text is parsed again on every call.
			signature.initSign(getPrivateKey(privateKey));
			signature.update(content.getBytes(StandardCharsets.UTF_8));
			// One line, in the standard alphabet, unlike utils.Base64.
			return android.util.Base64.encodeToString(signature.sign(), android.util.Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, bad key text included, gives null, so callers must check for it.
			return null;
		}
	}
}
