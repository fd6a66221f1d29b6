/*
 * Version-check reply bean, each field read by JsonUtility from the key of the same name; missing
 * ints stay 0 and missing strings stay null.
 */
package com.zentavo.sdk.net.model;

/**
 * Result of /user/version_update.php.
 */
public class SGNewAppVersionInfo {
	private int state;
	private String message;
	private String url;
	private String game_name;
	private String game_version;
	private int show_icon;

	public int getState() {
		return state;
	}

	public String getMessage() {
		return message;
	}

	public String getUrl() {
		return url;
	}

	public String getGame_name() {
		return game_name;
	}

	public String getGame_version() {
		return game_version;
	}

	public int getShow_icon() {
		return show_icon;
	}
}
