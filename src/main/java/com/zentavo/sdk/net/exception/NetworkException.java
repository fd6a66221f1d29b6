package com.zentavo.sdk.net.exception;

/**
 * A request that did not end with HTTP 200.
 */
public class NetworkException extends Exception {
	/**
	 * A checked exception, so callers must catch or declare it.
	 */
	public NetworkException(String message) {
		super(message);
	}
}
