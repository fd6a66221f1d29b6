package com.zentavo.sdk.net;

/**
 * Outcome of one HTTP call: the status code (408 on timeout) and the body text ("" when none).
 */
public class HttpCallResult {
	/**
	 * -1 when the request failed before any reply, per HttpUtility.
	 */
	public int state;
	public String result;
}
