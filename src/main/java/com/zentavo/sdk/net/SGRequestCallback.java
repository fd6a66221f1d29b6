package com.zentavo.sdk.net;

/**
 * Receives the result of a platform request; flag is the tag the caller passed with it.
 */
public interface SGRequestCallback {
	/**
	 * Runs through SGRequestSend, on the thread of the handler it was given.
	 */
	void onSGRequestFinished(String flag, Object result);
}
