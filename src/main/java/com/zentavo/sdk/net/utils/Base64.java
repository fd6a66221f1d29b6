package com.zentavo.sdk.net.utils;

/**
 * Base64 for values put raw into form bodies: the URL-safe alphabet on one line, so no '+' turns
 * into a space at the server.
 */
public class Base64 {
	public static String encode(byte[] data) {
		// The output uses '-' and '_', so decoders must use URL_SAFE too.
		return android.util.Base64.encodeToString(data, android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP);
	}
}
