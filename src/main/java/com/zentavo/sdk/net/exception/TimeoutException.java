package com.zentavo.sdk.net.exception;

/**
 * A request that timed out (HTTP 408 or a socket timeout).
 */
public class TimeoutException extends Exception {
	/**
	 * Not java.util.concurrent.TimeoutException, so watch the imports. The message is fixed and no
	 * cause is kept.
	 */
	public TimeoutException() {
		super("请求超时");
	}
}
