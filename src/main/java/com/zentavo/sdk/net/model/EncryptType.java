package com.zentavo.sdk.net.model;

/**
 * How the password passed to login is given: as typed (no) or already hashed (md5).
 */
public enum EncryptType {
	/**
	 * The names are lowercase, so strings given to valueOf must match exactly.
	 */
	no, md5
}
